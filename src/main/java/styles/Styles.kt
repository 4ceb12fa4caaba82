/*
 * Style types for in-app views. The base carries a size in percent of the device size, margin,
 * padding, visibility and focusability. Each subclass adds what one kind of view needs, such as a
 * border, font, display mode, star count or close position. ViewUtils turns these values into
 * pixels, drawables and gravities.
 */
package styles

import enums.ClosePosition
import enums.DisplayMode
import enums.TextAlignment
import enums.ViewVisibility
import model.Background
import model.Animation
import model.Focus
import model.Font
import model.ImageMeta
import model.MarginSpacing
import model.PaddingSpacing

/** Width and height in percent of the device size. */
open class Style(
    val width: Double,
    val height: Double,
    val margin: MarginSpacing,
    val padding: PaddingSpacing,
    val isVisible: Boolean,
    val isFocusable: Boolean
)

/**
 * displayMode may be null, and NonIntrusiveRenderer then treats the nudge as MINIMISED.
 */
class ContainerStyle(
    width: Double, height: Double, margin: MarginSpacing, padding: PaddingSpacing,
    isVisible: Boolean, isFocusable: Boolean,
    val background: Background?,
    val border: ImageMeta?,
    val animation: Animation?,
    val visibility: ViewVisibility,
    val displayMode: DisplayMode?
) : Style(width, height, margin, padding, isVisible, isFocusable)

open class TextStyle(
    width: Double, height: Double, margin: MarginSpacing, padding: PaddingSpacing,
    isVisible: Boolean, isFocusable: Boolean,
    val font: Font,
    val background: Background?,
    val border: ImageMeta?,
    val alignment: TextAlignment?,
    val maxLines: Int,
    val visibility: ViewVisibility
) : Style(width, height, margin, padding, isVisible, isFocusable)

/**
 * Passes maxLines -1 and VISIBLE to TextStyle, so every button style has those two values,
 * whatever the caller wants.
 */
class ButtonStyle(
    width: Double, height: Double, margin: MarginSpacing, padding: PaddingSpacing,
    isVisible: Boolean, isFocusable: Boolean,
    font: Font, background: Background?, border: ImageMeta?, alignment: TextAlignment?,
    /** In dp. */
    val minHeight: Double,
    val focus: Focus?
) : TextStyle(width, height, margin, padding, isVisible, isFocusable, font, background, border,
    alignment, -1, ViewVisibility.VISIBLE)

/**
 * Adds realWidth and realHeight alongside the percent width and height inherited from Style.
 */
class ImageStyle(
    width: Double, height: Double, margin: MarginSpacing, padding: PaddingSpacing,
    isVisible: Boolean, isFocusable: Boolean,
    val realWidth: Double,
    val realHeight: Double,
    val border: ImageMeta?
) : Style(width, height, margin, padding, isVisible, isFocusable)

/** Its height is in dp. */
class RatingStyle(
    width: Double, height: Double, margin: MarginSpacing, padding: PaddingSpacing,
    isVisible: Boolean, isFocusable: Boolean,
    val numberOfStars: Int,
    val isHalfStepAllowed: Boolean,
    val color: String,
    val border: ImageMeta?
) : Style(width, height, margin, padding, isVisible, isFocusable)

class CloseButtonStyle(
    width: Double, height: Double, margin: MarginSpacing, padding: PaddingSpacing,
    isVisible: Boolean, isFocusable: Boolean,
    val position: ClosePosition
) : Style(width, height, margin, padding, isVisible, isFocusable)
