package com.moengage.inapp.internal.widgets.ratingbar

import android.content.Context
import android.widget.RatingBar
import enums.RatingIconType

/** A rating bar of the given icon type that keeps the campaign's icon per rating. */
class MoECustomRatingBar(context: Context, val iconType: RatingIconType) : RatingBar(context) {

    private var icons: Map<Int, String> = emptyMap()

    fun setRatingIcons(icons: Map<Int, String>) {
        this.icons = icons
    }
}
