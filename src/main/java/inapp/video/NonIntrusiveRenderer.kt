package inapp.video

import android.widget.RelativeLayout
import enums.DisplayMode
import inapp.rating.ViewUtils
import model.CampaignPayload
import model.Spacing
import model.ViewCreationMeta
import sdk.Dimension
import sdk.SdkInstance
import styles.ContainerStyle

/** Lays out a non-intrusive (nudge) campaign's primary container for its display mode. */
open class NonIntrusiveRenderer(
    val sdkInstance: SdkInstance,
    val viewCreationMeta: ViewCreationMeta,
    val payload: CampaignPayload,
    val density: Float
) {
    private val primaryContainerStyle = payload.primaryContainer!!.style as ContainerStyle

    /** A nudge without a display mode shows at its own size. */
    protected val displayMode = primaryContainerStyle.displayMode ?: DisplayMode.MINIMISED

    /** The primary container's margin in pixels. */
    protected val layoutMargin: Spacing =
        ViewUtils.transformMargin(sdkInstance, viewCreationMeta.deviceDimensions, primaryContainerStyle.margin)

    private var margin = layoutMargin

    /** The margin that setContainerLayout gives the primary container. */
    fun applyMargin(margin: Spacing) {
        this.margin = margin
    }

    fun primaryContainerStyleForDisplayMode() = primaryContainerStyle

    /** The whole screen below the status bar. */
    fun getFullscreenDimension(style: ContainerStyle) = Dimension(
        viewCreationMeta.deviceDimensions.width,
        viewCreationMeta.deviceDimensions.height - viewCreationMeta.statusBarHeight
    )

    fun setContainerLayout(holder: RelativeLayout, style: ContainerStyle, boundingBox: Dimension) {
        val params = RelativeLayout.LayoutParams(
            if (style.displayMode == DisplayMode.FULLSCREEN) RelativeLayout.LayoutParams.MATCH_PARENT else boundingBox.width,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(margin.left, margin.top, margin.right, margin.bottom)
        holder.layoutParams = params
    }
}
