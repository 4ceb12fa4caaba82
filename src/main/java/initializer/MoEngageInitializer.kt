package initializer

import android.app.Application
import android.content.Context
import app.lifecycle.GlobalActivityLifecycleObserver
import com.moengage.core.MoEngage

/**
 * Initialises the SDK from the app's builder and lets Heap follow every activity of the app.
 */
object MoEngageInitializer {

    fun initialise(context: Context, builder: MoEngage.Builder) {
        MoEngage.initialise(builder.build())
        (context.applicationContext as Application)
            .registerActivityLifecycleCallbacks(GlobalActivityLifecycleObserver())
    }
}
