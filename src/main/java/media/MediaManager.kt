package media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.net.URL
import sdk.SdkInstance

/**
 * Fetches a campaign's media once into the app's files, under the campaign id, and serves it from
 * there; each getter gives null when the media can't be had.
 */
class MediaManager(private val context: Context, private val sdkInstance: SdkInstance) {

    fun getBitmap(context: Context, url: String?, campaignId: String): Bitmap? =
        fetch(url, campaignId)?.let { BitmapFactory.decodeFile(it.path) }

    fun getGifFile(url: String?, campaignId: String): File? = fetch(url, campaignId)

    fun getVideoUri(url: String, campaignId: String): Uri? = fetch(url, campaignId)?.let { Uri.fromFile(it) }

    private fun fetch(url: String?, campaignId: String): File? {
        if (url.isNullOrEmpty()) return null
        val file = File(File(context.filesDir, "inapp/$campaignId"), Integer.toHexString(url.hashCode()))
        if (file.exists()) return file
        return try {
            file.parentFile!!.mkdirs()
            URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            file
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "InApp_8.4.0_MediaManager fetch() : can't fetch $url" }
            file.delete()
            null
        }
    }
}
