/*
 * Sends lazily built messages to android.util.Log under one tag, picking the call by level. Any
 * level outside 1 to 4 goes to verbose. The message lambda runs on every call, whatever the level.
 */
package ok

import android.util.Log

/**
 * Writes to android.util.Log. Levels: 1 error, 2 warning, 3 info, 4 debug, 5 verbose.
 */
class Logger(private val tag: String = "karmm") {

    fun verbose(message: () -> String) = log(5, null, message)

    fun log(message: () -> String) = log(3, null, message)

    fun log(level: Int, message: () -> String) = log(level, null, message)

    fun log(level: Int, throwable: Throwable?, message: () -> String) {
        val text = message()
        when (level) {
            1 -> Log.e(tag, text, throwable)
            2 -> Log.w(tag, text, throwable)
            3 -> Log.i(tag, text, throwable)
            4 -> Log.d(tag, text, throwable)
            else -> Log.v(tag, text, throwable)
        }
    }

    /**
     * Logs at debug level through one shared Logger with the default tag.
     */
    companion object {
        private val default = Logger()

        fun print(message: () -> String) = default.log(4, null, message)
    }
}
