package actions

import enums.ActionType

/** An action run on a tap: DISMISS, NAVIGATE to url, or RATING_CHANGE (see RatingIcon). */
open class ClickAction(val actionType: ActionType, val url: String?) {
    override fun toString() = "ClickAction($actionType, $url)"
}
