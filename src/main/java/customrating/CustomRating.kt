package customrating

import actions.ClickAction
import model.WidgetComponent
import styles.Style

/** ratingIcons: the icon per rating; ratingItems: the item, with its actions, per rating. */
class CustomRatingComponent(
    style: Style,
    val ratingIcons: Map<Int, String>,
    val ratingItems: Map<Int, CustomRatingItem>
) : WidgetComponent(style, null)

class CustomRatingItem(val actions: List<ClickAction>)
