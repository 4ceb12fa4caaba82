/*
 * Wraps the gif's ImageView in a FrameLayout that spans its parent's width, takes the image's
 * height and is centred by gravity.
 */
package inapp.video

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import enums.Orientation
import model.CampaignPayload
import model.ViewCreationMeta
import sdk.Dimension
import sdk.SdkInstance

/** A resizable gif: its ImageView in a container that spans the nudge. */
class VideoRenderer(
    context: Context,
    sdkInstance: SdkInstance,
    viewCreationMeta: ViewCreationMeta,
    payload: CampaignPayload,
    density: Float,
    private val imageView: ImageView
) : ResizableImageRenderer(sdkInstance, context, viewCreationMeta, payload, density) {

    override fun createView(parentOrientation: Orientation, primaryContainerLayout: RelativeLayout, toExclude: Dimension): View {
        val container = FrameLayout(context)
        // This gives the ImageView a parent, so a second createView on the same renderer throws
        // IllegalStateException.
        container.addView(imageView)
        // These are LinearLayout params, whose gravity takes effect only inside a LinearLayout
        // parent.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        container.layoutParams = params
        return container
    }
}
