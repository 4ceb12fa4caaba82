package app.lifecycle

import android.app.Activity

/**
 * The app's activities, most recently started last, and the one that is resumed (main thread only).
 */
object Heap {

    private val stack = ArrayList<Activity>()
    private var resumed: Activity? = null

    fun addToStack(activity: Activity) {
        stack.add(activity)
    }

    fun bringToFront(activity: Activity) {
        stack.remove(activity)
        stack.add(activity)
    }

    fun setResumed(activity: Activity) {
        resumed = activity
    }

    fun clearResumed(activity: Activity) {
        if (resumed === activity) resumed = null
    }

    fun markStopped(activity: Activity) = clearResumed(activity)

    fun remove(activity: Activity) {
        stack.remove(activity)
        clearResumed(activity)
    }

    /** The resumed activity, or null when none is. */
    fun getCurrentActivity(): Activity? = resumed
}
