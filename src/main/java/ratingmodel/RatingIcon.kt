package ratingmodel

import actions.ClickAction
import enums.ActionType

/** The rating-change action: on a rating, it runs the chosen rating item's actions. */
class RatingIcon(val actions: MutableList<ClickAction>) : ClickAction(ActionType.RATING_CHANGE, null)
