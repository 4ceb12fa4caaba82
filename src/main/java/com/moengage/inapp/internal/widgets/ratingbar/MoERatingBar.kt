/*
 * A RatingBar whose setColor tints the star progress drawable with one colour for every state.
 */
package com.moengage.inapp.internal.widgets.ratingbar

import android.content.Context
import android.content.res.ColorStateList
import android.widget.RatingBar

class MoERatingBar(context: Context) : RatingBar(context) {

    /** Colours the stars. */
    fun setColor(color: Int) {
        progressTintList = ColorStateList.valueOf(color)
    }
}
