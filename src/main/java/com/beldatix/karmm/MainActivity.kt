/*
 * Answers a Dart-side "call_utils" method channel by reporting whether the device audio mode shows
 * a phone or VoIP call in progress. Flutter invokes configureFlutterEngine while setting up the
 * engine, so plugins are registered first and the handler is installed after. Each incoming call
 * gets exactly one reply: success, notImplemented or error.
 */
package com.beldatix.karmm

import android.content.Context
import android.media.AudioManager

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant

class MainActivity : FlutterActivity() {
    @JvmField
    val CHANNEL = "call_utils"

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        GeneratedPluginRegistrant.registerWith(flutterEngine)

        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, CHANNEL)
            .setMethodCallHandler { call, result ->
                try {
                    // Only "checkForActiveCall" is answered; any other method name replies
                    // notImplemented, which the Dart caller sees as a MissingPluginException.
                    if (call.method == "checkForActiveCall") {
                        val audioManager: AudioManager =
                            getSystemService(Context.AUDIO_SERVICE) as AudioManager
                        // Both MODE_IN_CALL (telephony) and MODE_IN_COMMUNICATION (VoIP or chat
                        // audio) count as active, while normal or ringtone mode yields false.
                        val inCall =
                            audioManager.mode == AudioManager.MODE_IN_CALL || audioManager.mode == AudioManager.MODE_IN_COMMUNICATION
                        result.success(inCall)
                    } else {
                        result.notImplemented()
                    }
                } catch (e: Exception) {
                    // Any exception, such as a failed cast of the system service, is sent back to
                    // Dart as error code "501" carrying the exception message.
                    result.error(
                        "501",
                        "Internal error in checkForActiveCall: ${e.message}",
                        null
                    )
                }
            }
    }
}
