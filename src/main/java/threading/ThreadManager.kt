package threading

import android.os.Handler
import android.os.Looper

/** Runs the in-app module's view work on the main thread. */
class ThreadManager private constructor() {

    val handler = Handler(Looper.getMainLooper())

    companion object {
        @JvmField
        val instance = ThreadManager()
    }
}
