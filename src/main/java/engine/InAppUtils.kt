package engine

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import inapp.rating.ViewUtils
import model.CampaignPayload
import model.ImageMeta
import sdk.SdkInstance

object InAppUtils {

    /** Loads a Bitmap, or a gif or image File, into the view through Glide, inside the border. */
    @JvmStatic
    fun loadImage(
        context: Context,
        sdkInstance: SdkInstance,
        view: ImageView,
        src: Any,
        border: ImageMeta?,
        density: Float,
        isGif: Boolean
    ) {
        sdkInstance.logger.verbose { "InApp_8.4.0_InAppUtils loadImage() : isGif: $isGif" }
        if (border != null) {
            view.background = ViewUtils.createBorderDrawable(border, density)
            view.clipToOutline = true
        }
        Glide.with(context).load(src).into(view)
    }

    /** The campaign's placement on screen, which its config meta carries. */
    @JvmStatic
    fun getInAppConfig(payload: CampaignPayload) = payload.alignment
}
