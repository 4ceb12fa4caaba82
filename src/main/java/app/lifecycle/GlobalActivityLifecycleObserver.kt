package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import ok.Logger

/**
 * Receives every activity's lifecycle callbacks once registered on the Application, logs each one
 * and passes the activity to Heap, except for the save-state callback.
 */
internal class GlobalActivityLifecycleObserver : Application.ActivityLifecycleCallbacks {

    /**
     * Prefix on each log line so these entries can be filtered together.
     */
    private val tag = "Core_GlobalActivityLifecycleObserver"

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Logger.print { "$tag onActivityCreated(): ${activity::class.java.simpleName}" }
        // The platform calls this first for a new activity instance, before started and resumed.
        Heap.addToStack(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        Logger.print { "$tag onActivityStarted(): ${activity::class.java.simpleName}" }
        Heap.bringToFront(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        Logger.print { "$tag onActivityResumed(): ${activity::class.java.simpleName}" }
        Heap.setResumed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        Logger.print { "$tag onActivityPaused(): ${activity::class.java.simpleName}" }
        // Pause always comes before stop, so the resumed mark is cleared before the stopped mark
        // is set.
        Heap.clearResumed(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        Logger.print { "$tag onActivityStopped(): ${activity::class.java.simpleName}" }
        Heap.markStopped(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        Logger.print { "$tag onActivityDestroyed(): ${activity::class.java.simpleName}" }
        // This is the last callback for this activity instance.
        Heap.remove(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Only logs; Heap state is left as it was.
        Logger.print { "$tag onActivitySaveInstanceState(): ${activity::class.java.simpleName}" }
    }
}
