package base

import android.app.Application

/**
 * The app's Application base; MoEngageInit extends it.
 */
open class BaseApplication : Application()
