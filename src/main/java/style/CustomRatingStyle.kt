package style

import model.ImageMeta
import model.MarginSpacing
import model.PaddingSpacing
import styles.Style

/** itemSize is in dp. */
class CustomRatingStyle(
    width: Double, height: Double, margin: MarginSpacing, padding: PaddingSpacing,
    isVisible: Boolean, isFocusable: Boolean,
    val numberOfStars: Int,
    val itemSize: Double,
    val border: ImageMeta?
) : Style(width, height, margin, padding, isVisible, isFocusable)
