package inapp.widgets

import android.content.Context
import inapp.listeners.VideoPlaybackListener
import sdk.SdkInstance

/** A VideoView that tells its listener when it plays and pauses. */
class VideoView(private val sdkInstance: SdkInstance, context: Context) : android.widget.VideoView(context) {

    private var listener: VideoPlaybackListener? = null

    fun setVideoPlaybackListener(listener: VideoPlaybackListener) {
        this.listener = listener
    }

    override fun start() {
        super.start()
        listener?.onPlay()
    }

    override fun pause() {
        super.pause()
        listener?.onPause()
    }

    fun refreshLayout() = requestLayout()

    /** Ends the finished playback: back to the start, with the player kept to play again. */
    fun dismiss() = seekTo(0)
}
