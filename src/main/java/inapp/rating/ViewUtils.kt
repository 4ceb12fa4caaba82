/*
 * Turns style values into Android layout values. Percentages of the device size become pixel sizes
 * and margins, and dp borders become GradientDrawable strokes and corner radii. Alignment enums
 * become gravities or RelativeLayout rules, and visibility enums become view visibilities. It also
 * finds and refills a widget's rating-change action and moves focus. Every function is a JVM
 * static, so Java code can call it without INSTANCE.
 */
package inapp.rating

import actions.ClickAction
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import enums.InAppAlignment
import enums.Orientation
import enums.TextAlignment
import enums.ViewVisibility
import model.Accessibility
import model.CampaignPayload
import model.ImageMeta
import model.InAppWidget
import model.MarginSpacing
import model.Spacing
import ratingmodel.RatingIcon
import sdk.Dimension
import sdk.SdkInstance
import styles.ButtonStyle
import styles.Style
import styles.TextStyle

/** Sizes, colours, borders and placement for the in-app views. */
object ViewUtils {

    /** A percentage of a size in pixels. */
    @JvmStatic
    fun transformToPixels(value: Double, size: Int) = (value * size / 100).toInt()

    /**
     * Each side scales by its own device axis, and the result is truncated. For example, a 50 by
     * 30 style on a 1080 by 1920 screen gives 540 by 576.
     */
    @JvmStatic
    fun getViewDimension(deviceDimension: Dimension, style: Style) = Dimension(
        transformToPixels(style.width, deviceDimension.width),
        transformToPixels(style.height, deviceDimension.height)
    )

    @JvmStatic
    fun transformMargin(sdkInstance: SdkInstance, deviceDimension: Dimension, margin: MarginSpacing): Spacing {
        // Spacing's constructor takes left, right, top, bottom, which differs from the setMargins
        // order below. Left and right scale by the width; top and bottom scale by the height.
        val spacing = Spacing(
            transformToPixels(margin.left, deviceDimension.width),
            transformToPixels(margin.right, deviceDimension.width),
            transformToPixels(margin.top, deviceDimension.height),
            transformToPixels(margin.bottom, deviceDimension.height)
        )
        sdkInstance.logger.verbose { "InApp_8.4.0_ViewUtils transformMargin() : $spacing" }
        return spacing
    }

    @JvmStatic
    fun applyMargins(params: LinearLayout.LayoutParams, style: Style, deviceDimension: Dimension) {
        // setMargins takes left, top, right, bottom. Each margin is a percentage of the matching
        // axis, so a 5 percent top margin on a height of 1920 gives 96 px.
        params.setMargins(
            transformToPixels(style.margin.left, deviceDimension.width),
            transformToPixels(style.margin.top, deviceDimension.height),
            transformToPixels(style.margin.right, deviceDimension.width),
            transformToPixels(style.margin.bottom, deviceDimension.height)
        )
    }

    /** Centres a child across its container's orientation. */
    @JvmStatic
    fun applyLayoutGravity(params: LinearLayout.LayoutParams, orientation: Orientation, style: Style) {
        params.gravity = crossAxisGravity(orientation)
    }

    @JvmStatic
    fun applyFrameLayoutGravity(params: FrameLayout.LayoutParams, orientation: Orientation, style: Style) {
        params.gravity = crossAxisGravity(orientation)
    }

    /**
     * Centres across the main axis: VERTICAL gives CENTER_HORIZONTAL, and HORIZONTAL gives
     * CENTER_VERTICAL.
     */
    private fun crossAxisGravity(orientation: Orientation) =
        if (orientation == Orientation.VERTICAL) Gravity.CENTER_HORIZONTAL else Gravity.CENTER_VERTICAL

    @JvmStatic
    fun applyVisibility(view: View, visibility: ViewVisibility) {
        view.visibility = visibility.toViewVisibility()
    }

    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap, dimension: Dimension): Bitmap? = try {
        // Filtering is on. A zero or negative target size makes createScaledBitmap throw
        // IllegalArgumentException, which this returns as null.
        Bitmap.createScaledBitmap(bitmap, dimension.width, dimension.height, true)
    } catch (e: Exception) {
        null
    }

    /** "#RRGGBB" or "#AARRGGBB". */
    @JvmStatic
    fun parseColor(color: String) = Color.parseColor(color)

    @JvmStatic
    fun applyBorder(border: ImageMeta, drawable: GradientDrawable, density: Float) {
        // A stroke is drawn only when a colour is given. Its dp width times density is truncated
        // to px, so 1.5 dp at density 2 gives 3 px.
        border.color?.let { drawable.setStroke((border.width * density).toInt(), parseColor(it)) }
        // The radius is always set, so a 0 radius gives square corners.
        drawable.cornerRadius = (border.radius * density).toFloat()
    }

    /**
     * A new drawable with only the border applied and no fill colour.
     */
    @JvmStatic
    fun createBorderDrawable(border: ImageMeta, density: Float) =
        GradientDrawable().also { applyBorder(border, it, density) }

    @JvmStatic
    fun setBackgroundDrawable(view: View, drawable: Drawable, inAppType: String) {
        view.background = drawable
    }

    /** Insets the view's content by the border width. */
    @JvmStatic
    fun applyBorderPadding(border: Int, view: View) {
        // Adds to the existing padding rather than replacing it, so calling this twice insets by
        // twice the border.
        view.setPadding(
            view.paddingLeft + border, view.paddingTop + border,
            view.paddingRight + border, view.paddingBottom + border
        )
    }

    @JvmStatic
    fun createButtonBackground(sdkInstance: SdkInstance, density: Float, style: ButtonStyle): GradientDrawable {
        val drawable = GradientDrawable()
        // A fill is set only when the background has a colour. parseColor throws
        // IllegalArgumentException on a string it can't read.
        style.background?.color?.let { drawable.setColor(parseColor(it)) }
        style.border?.let { applyBorder(it, drawable, density) }
        return drawable
    }

    @JvmStatic
    fun getTextColor(sdkInstance: SdkInstance, style: TextStyle) = parseColor(style.font.color!!)

    @JvmStatic
    fun getTextGravity(alignment: TextAlignment?): Int? = when (alignment) {
        TextAlignment.START -> Gravity.START
        TextAlignment.CENTER -> Gravity.CENTER_HORIZONTAL
        TextAlignment.END -> Gravity.END
        null -> null
    }

    /** Places the in-app's wrapper in its parent. */
    @JvmStatic
    fun applyAlignment(sdkInstance: SdkInstance, container: RelativeLayout, alignment: InAppAlignment?) {
        // The container must already hold RelativeLayout params, or this cast throws
        // ClassCastException. A null alignment adds no rule.
        val params = container.layoutParams as RelativeLayout.LayoutParams
        when (alignment) {
            InAppAlignment.TOP -> params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            InAppAlignment.CENTER -> params.addRule(RelativeLayout.CENTER_IN_PARENT)
            InAppAlignment.BOTTOM -> params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            null -> {}
        }
        // Setting the params again makes the view request a new layout with the added rule.
        container.layoutParams = params
    }

    @JvmStatic
    fun applyAccessibility(sdkInstance: SdkInstance, view: View, accessibility: Accessibility?) {
        // The description is set only when there is text; otherwise any existing one stays.
        accessibility?.text?.let { view.contentDescription = it }
    }

    /**
     * The first RatingIcon in the list, or null when the list is null or holds none.
     */
    @JvmStatic
    fun getRatingChangeAction(actions: List<ClickAction>?) = actions?.firstOrNull { it is RatingIcon } as RatingIcon?

    /** Replaces the rating-change action's actions with the chosen item's. */
    @JvmStatic
    fun updateRatingActions(target: MutableList<ClickAction>, source: List<ClickAction>) {
        // Clearing first makes this a replacement, not an append. Target and source must be
        // distinct lists, or the clear empties both.
        target.clear()
        target.addAll(source)
    }

    @JvmStatic
    fun setInitialFocus(sdkInstance: SdkInstance, context: Context, view: View, rootView: View, payload: CampaignPayload) {
        view.requestFocus()
    }

    /** Brings the focused view into sight. */
    @JvmStatic
    fun handleFocusGain(context: Context, sdkInstance: SdkInstance, view: View, rootView: View, payload: CampaignPayload) {
        // The rect is in the view's own coordinates, so its parents scroll the whole view into
        // sight.
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height))
    }

    /** Marks the focused widget so its state shows. */
    @JvmStatic
    fun updateFocusStyle(sdkInstance: SdkInstance, view: View, widget: InAppWidget, hasFocus: Boolean) {
        // The selected state lets a state-list background or colour show which widget has focus.
        view.isSelected = hasFocus
    }
}
