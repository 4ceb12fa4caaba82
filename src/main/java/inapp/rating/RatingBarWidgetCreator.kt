/*
 * Builds an interactive star rating bar for an in-app campaign from the widget's custom rating
 * style and component, then returns it for the caller to place. Width comes from the device
 * dimensions and style, height from the style's item size. Layout gravity, margins, an optional
 * border and a background are applied before the bar is returned. Non-intrusive campaigns have
 * their width reduced by the excluded dimension.
 */
package inapp.rating

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.LinearLayout
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar
import model.CampaignPayload
import model.InAppWidget
import model.ViewCreationMeta
import sdk.Dimension
import sdk.SdkInstance
import customrating.CustomRatingComponent
import enums.Orientation
import enums.RatingIconType
import style.CustomRatingStyle

/**
 * Creates the custom rating bar widget of an in-app campaign.
 */
class RatingBarWidgetCreator(
    val context: Context,
    val sdkInstance: SdkInstance,
    val viewCreationMeta: ViewCreationMeta,
    val payload: CampaignPayload,
    val density: Float
) {

    private val tag = "InApp_8.4.0_WidgetCreator"

    /**
     * Requires widget.component to be a CustomRatingComponent whose style is a CustomRatingStyle;
     * otherwise the casts below throw ClassCastException.
     */
    fun createCustomRatingBar(
        widget: InAppWidget,
        parentOrientation: Orientation,
        toExclude: Dimension
    ): MoECustomRatingBar {
        sdkInstance.logger.log { "$tag createCustomRatingBar() : Will create rating widget: $widget" }
        val ratingBar = MoECustomRatingBar(context, RatingIconType.STAR)
        ratingBar.setIsIndicator(false)
        val style = widget.component.style as CustomRatingStyle
        ratingBar.setNumStars(style.numberOfStars)
        // A step size of 1 limits ratings to whole stars.
        ratingBar.setStepSize(1F)
        val ratingComponent = widget.component as CustomRatingComponent
        ratingBar.setRatingIcons(ratingComponent.ratingIcons)
        val ratingWidth =
            ViewUtils.getViewDimension(
                viewCreationMeta.deviceDimensions,
                style
            ).width
        // Converts item size to pixels and truncates, e.g. itemSize 24 at density 2.5 gives 60.
        val ratingHeight = (style.itemSize * density).toInt()

        val campaignDimension = Dimension(ratingWidth, ratingHeight)

        // Only non-intrusive campaigns subtract the excluded width, e.g. 1000 - 100 = 900; height
        // is never adjusted.
        if (payload.inAppType == "NON_INTRUSIVE") {
            campaignDimension.width = ratingWidth - toExclude.width
        }

        sdkInstance.logger.log { "$tag createCustomRatingBar() : Campaign dimensions: $campaignDimension" }
        val layoutParams =
            LinearLayout.LayoutParams(campaignDimension.width, campaignDimension.height)

        ViewUtils.applyLayoutGravity(
            layoutParams,
            parentOrientation,
            style
        )

        val margin = ViewUtils.transformMargin(
            sdkInstance = sdkInstance,
            deviceDimension = viewCreationMeta.deviceDimensions,
            margin = style.margin
        )
        layoutParams.setMargins(margin.left, margin.top, margin.right, margin.bottom)

        ratingBar.layoutParams = layoutParams

        // Each bar gets a new drawable; a border is added only when the style defines one.
        val drawable = GradientDrawable()
        style.border?.let { ViewUtils.applyBorder(it, drawable, density) }
        ViewUtils.setBackgroundDrawable(ratingBar, drawable, payload.inAppType)

        sdkInstance.logger.log { "$tag createCustomRatingBar() : MoECustomRatingBar created successfully." }
        return ratingBar
    }
}
