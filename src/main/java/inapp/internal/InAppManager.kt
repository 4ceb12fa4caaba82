/*
 * Keeps one InAppController per app id, created on first request. Each controller owns one
 * ViewController, whose o call detaches an in-app view from its parent. Callers reach it through
 * getInAppController(sdkInstance).getViewController().
 */
package inapp.internal

import android.content.Context
import android.view.View
import android.view.ViewGroup
import inapp.meta.InAppConfigMeta
import sdk.SdkInstance

/** The in-app module's controllers, one per SDK instance. */
object InAppManager {

    /**
     * Keyed by app id, so two SdkInstance objects with the same app id share one controller, built
     * from whichever asked first.
     */
    private val controllers = mutableMapOf<String, InAppController>()

    fun getInAppController(sdkInstance: SdkInstance) =
        controllers.getOrPut(sdkInstance.getRemoteConfig().appId) { InAppController(sdkInstance) }
}

class InAppController(sdkInstance: SdkInstance) {

    private val viewController = ViewController(sdkInstance)

    fun getViewController() = viewController
}

class ViewController(private val sdkInstance: SdkInstance) {

    /** Removes the in-app's view from the screen. */
    fun o(context: Context, configMeta: InAppConfigMeta, view: View) {
        sdkInstance.logger.log { "InApp_8.4.0_ViewController removeViewFromHierarchy() : ${configMeta.campaignId}" }
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
