/*
 * Callbacks that VideoView calls right after its start and pause calls.
 */
package inapp.listeners

abstract class VideoPlaybackListener {
    abstract fun onPlay()

    abstract fun onPause()
}
