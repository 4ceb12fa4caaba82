package inapp.video

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import enums.DisplayMode
import enums.Orientation
import inapp.assets.ControlIcon
import inapp.rating.ViewUtils
import model.CampaignPayload
import model.ViewCreationMeta
import sdk.Dimension
import sdk.SdkInstance
import styles.ContainerStyle

/** A nudge whose media (gif or video) can be shown minimised or full screen. */
abstract class ResizableImageRenderer(
    sdkInstance: SdkInstance,
    val context: Context,
    viewCreationMeta: ViewCreationMeta,
    payload: CampaignPayload,
    density: Float
) : NonIntrusiveRenderer(sdkInstance, viewCreationMeta, payload, density) {

    abstract fun createView(parentOrientation: Orientation, primaryContainerLayout: RelativeLayout, toExclude: Dimension): View

    /** Clips the nudge's background image to its border. */
    fun setBackgroundImage(style: ContainerStyle, backgroundImage: ImageView) {
        style.border?.let {
            backgroundImage.background = ViewUtils.createBorderDrawable(it, density)
            backgroundImage.clipToOutline = true
        }
    }

    fun createImageView(gravity: Int, icon: ControlIcon) = ImageView(context).apply {
        setImageResource(icon.drawable)
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, gravity
        )
    }

    fun toggleController(controllerLayout: FrameLayout, show: Boolean) {
        controllerLayout.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Shows the button that switches to the other volume state. */
    fun updateVolumeButtons(isMute: Boolean, muteButton: ImageView, unmuteButton: ImageView) {
        muteButton.visibility = if (isMute) View.GONE else View.VISIBLE
        unmuteButton.visibility = if (isMute) View.VISIBLE else View.GONE
    }

    /** Keeps the media's container at least the media view's size, so the controls cover it. */
    fun addLayoutConstraints(
        primaryContainerLayout: RelativeLayout,
        mediaContainer: FrameLayout,
        mediaDimension: Dimension,
        displayMode: DisplayMode,
        controller: FrameLayout,
        mediaView: View
    ) {
        mediaContainer.minimumWidth = mediaView.layoutParams.width
        mediaContainer.minimumHeight = mediaView.layoutParams.height
    }
}
