package sdk

import android.os.Handler
import android.os.Looper
import ok.Logger

/**
 * One SDK instance: its app id, its logger and the handler that runs its tasks on the main thread.
 */
class SdkInstance(appId: String) {

    class RemoteConfig(val appId: String)

    private val remoteConfig = RemoteConfig(appId)

    @JvmField
    val logger = Logger("MoEngage_$appId")

    @JvmField
    val taskHandler = Handler(Looper.getMainLooper())

    fun getRemoteConfig() = remoteConfig
}
