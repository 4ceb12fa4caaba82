package enums

import android.view.View

enum class ElementType { CONTAINER, WIDGET }

enum class WidgetType { TEXT, FEEDBACK_TEXT, BUTTON, IMAGE, RATING, CUSTOM_RATING, VIDEO, CLOSE_BUTTON }

enum class Orientation { VERTICAL, HORIZONTAL }

enum class DisplayMode { MINIMISED, FULLSCREEN }

enum class RatingIconType { STAR }

enum class ActionType { DISMISS, NAVIGATE, RATING_CHANGE }

enum class ClosePosition { LEFT, RIGHT }

/** Horizontal alignment of a text or button's content. */
enum class TextAlignment { START, CENTER, END }

/** Where the in-app sits on the screen. */
enum class InAppAlignment { TOP, CENTER, BOTTOM }

enum class ViewVisibility(private val visibility: Int) {
    VISIBLE(View.VISIBLE), INVISIBLE(View.INVISIBLE), GONE(View.GONE);

    fun toViewVisibility() = visibility
}
