package model

import actions.ClickAction
import enums.ElementType
import enums.InAppAlignment
import enums.Orientation
import enums.WidgetType
import sdk.Dimension
import styles.Style

/** An in-app campaign as the view engine renders it. */
class CampaignPayload(
    val campaignId: String,
    val campaignName: String,
    val inAppType: String,
    val status: String,
    val category: String?,
    val campaignStartTime: Long,
    val campaignContext: String?,
    val isDismissible: Boolean,
    val primaryContainer: ContainerComponent?,
    val alignment: InAppAlignment?
)

class ContainerComponent(
    val id: Int,
    @JvmField val style: Style,
    @JvmField val children: List<ViewElement>,
    @JvmField val orientation: Orientation
) {
    override fun toString() = "ContainerComponent(id=$id, orientation=$orientation)"
}

/** A child of a container: a ContainerComponent (CONTAINER) or an InAppWidget (WIDGET). */
class ViewElement(val type: ElementType, val element: Any)

class InAppWidget(
    val id: Int,
    val viewType: WidgetType,
    val component: WidgetComponent,
    val actions: List<ClickAction>?,
    val accessibility: Accessibility?
) {
    override fun toString() = "InAppWidget(id=$id, viewType=$viewType)"
}

open class WidgetComponent(@JvmField val style: Style, @JvmField val content: String?)

class ViewCreationMeta(val deviceDimensions: Dimension, val statusBarHeight: Int)

/** Pixels; constructed as left, right, top, bottom. */
class Spacing(
    @JvmField val left: Int,
    @JvmField val right: Int,
    @JvmField val top: Int,
    @JvmField val bottom: Int
) {
    override fun toString() = "Spacing(left=$left, top=$top, right=$right, bottom=$bottom)"
}

/** Percent of the device width (left, right) and height (top, bottom). */
class MarginSpacing(
    @JvmField val left: Double,
    @JvmField val right: Double,
    @JvmField val top: Double,
    @JvmField val bottom: Double
)

/** Percent of the device width (left, right) and height (top, bottom). */
class PaddingSpacing(
    @JvmField val left: Double,
    @JvmField val right: Double,
    @JvmField val top: Double,
    @JvmField val bottom: Double
)

/** A border: width and radius in dp, colour as "#RRGGBB" or "#AARRGGBB". */
class ImageMeta(val width: Double, val radius: Double, val color: String?)

class Background(val color: String?, val content: String?)

class Animation(val resourceId: Int)

class Font(val name: String, val size: Float, val color: String?)

class Focus(private val focus: Boolean) {
    fun hasFocus() = focus
}

class Accessibility(val text: String?)
