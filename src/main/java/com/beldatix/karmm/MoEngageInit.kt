/*
 * Application subclass that, when the process starts, builds a MoEngage SDK configuration and
 * hands it to the initializer. The base class onCreate runs before the configuration is built.
 */
package com.beldatix.karmm

import base.BaseApplication

import com.moengage.core.DataCenter
import com.moengage.core.MoEngage
import com.moengage.core.config.LogConfig
import com.moengage.core.config.NotificationConfig

import initializer.MoEngageInitializer

class MoEngageInit : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // The builder is bound to this application and DATA_CENTER_3, with log settings and
        // notification small icon, large icon and colour taken from app resources.
        val configuration = MoEngage.Builder(this, "YOUR_MOENGAGE_APP_ID", DataCenter.DATA_CENTER_3)
            .configureLogs(
                LogConfig(
                    5,
                    true
                )
            )
            .configureNotificationMetaData(
                NotificationConfig(
                    R.drawable.small_icon,
                    R.drawable.large_icon,
                    R.color.main_app_color,
                    false,
                    true,
                    true
                )
            )
        // Passes applicationContext rather than this, together with the built configuration.
        MoEngageInitializer.initialise(applicationContext, configuration)

    }

}
