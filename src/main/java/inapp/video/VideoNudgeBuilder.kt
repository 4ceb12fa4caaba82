/*
 * Builds the video widget of an in-app nudge. createView resolves the campaign's video through the
 * MediaManager, reads its size and audio flag, sizes a VideoView by display mode, and stacks a
 * play, pause and mute overlay on it inside one FrameLayout. VideoView callbacks drive the rest:
 * on prepare the player is stored, the volume applied and playback started; on completion playback
 * stops and the overlay hides; on error the nudge is dismissed through the in-app view controller.
 * mediaPlayer and isMuted are shared by setVolume and onPrepared, so a mute choice made before the
 * video is prepared still takes effect.
 */
package inapp.video

import android.content.Context
import android.media.MediaMetadataRetriever
import android.media.MediaPlayer
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import sdk.Dimension
import sdk.SdkInstance
import inapp.assets.ControlIcon
import enums.DisplayMode
import enums.Orientation
import exceptions.MediaMetaException
import exceptions.VideoLoadException
import inapp.internal.InAppManager
import engine.InAppUtils
import inapp.listeners.VideoPlaybackListener
import media.MediaManager
import inapp.meta.CustomConfigMeta
import inapp.meta.InAppConfigMeta
import inapp.meta.NonIntrusiveConfigMeta
import model.CampaignPayload
import inapp.model.CustomCampaignPayload
import model.InAppWidget
import inapp.model.MediaMeta
import model.ViewCreationMeta
import inapp.rating.ViewUtils
import styles.ContainerStyle
import inapp.widgets.VideoView
import java.io.IOException

internal class VideoNudgeBuilder(
    context: Context,
    sdkInstance: SdkInstance,
    viewCreationMeta: ViewCreationMeta,
    payload: CampaignPayload,
    private val mediaManager: MediaManager,
    density: Float,
    private val inAppWidget: InAppWidget,
) : ResizableImageRenderer(sdkInstance, context, viewCreationMeta, payload, density) {

    /**
     * A single VideoView per builder. Every listener registered in createView and
     * getVideoController targets this view, and createView returns it wrapped in a new container.
     */
    private val videoView = VideoView(sdkInstance, context)

    private val logTag = "InApp_8.4.0_VideoNudgeBuilder"


    /**
     * Only setVolume reads this, through ?., so volume calls made before preparation never reach a
     * player.
     */
    private var mediaPlayer: MediaPlayer? = null

    /**
     * The last volume choice, read by onPrepared when the player becomes available.
     */
    private var isMuted = false

    /**
     * Throws VideoLoadException when no local URI can be resolved, and MediaMetaException when
     * getVideoMeta cannot read the video, so no widget is returned in either case.
     */
    @Throws(IOException::class, MediaMetaException::class, VideoLoadException::class)
    override fun createView(
        parentOrientation: Orientation,
        primaryContainerLayout: RelativeLayout,
        toExclude: Dimension): View {
        sdkInstance.logger.log { "$logTag createView() : Will create video widget: $inAppWidget" }
        val primaryContainerStyle = primaryContainerStyleForDisplayMode()
        applyMargin(layoutMargin)


        //videoContainer is the main layout that holds videoView and the control view
        val videoContainer = FrameLayout(context)

        //getting the video uri for the current campaign
        val videoUri = mediaManager.getVideoUri(
            inAppWidget.component.content ?: "",
            payload.campaignId
        )
            ?: throw VideoLoadException("Error while fetching video from url: ${inAppWidget.component.content}")


        // Registered before setVideoURI so that an error raised while loading the URI already
        // reaches handleError.
        videoView.setOnErrorListener { mp, what, extra ->
            handleError(primaryContainerLayout, mp, what, extra)
        }

        sdkInstance.logger.log { "$logTag createView(): videoUri: $videoUri" }
        videoView.setVideoURI(videoUri)

        val mediaMeta = getVideoMeta(videoUri)
        val campaignDimension = ViewUtils.getViewDimension(viewCreationMeta.deviceDimensions, primaryContainerStyle)
        sdkInstance.logger.log { "$logTag createView(): Campaign Dimension: $campaignDimension" }
        sdkInstance.logger.log { "$logTag createView(): Video Dimension: ${mediaMeta.dimension}" }
        // The height keeps the video's aspect ratio at the chosen width. For example, fullscreen
        // width 1080 with a 1920x1080 video gives 1080*1080/1920 = 607 after integer division.
        // Minimised keeps the campaign width, so 600 with a 640x480 video gives 450. Other modes
        // keep the style-derived dimension.
        when (displayMode) {
            DisplayMode.FULLSCREEN -> {
                val fullScreenDimension = getFullscreenDimension(primaryContainerStyle)
                sdkInstance.logger.log { "$logTag createView(): fullScreen dimension: $fullScreenDimension" }
                campaignDimension.width = fullScreenDimension.width
                campaignDimension.height = (campaignDimension.width * mediaMeta.dimension.height) / mediaMeta.dimension.width
            }
            DisplayMode.MINIMISED -> {
                sdkInstance.logger.log { "$logTag createView(): setting displaySize: minimised" }
                campaignDimension.height = (campaignDimension.width * mediaMeta.dimension.height) / mediaMeta.dimension.width
            }
            else -> { }
        }

        sdkInstance.logger.log { "$logTag createView(): final computed dimension: $campaignDimension" }

        // The width is reduced only after the height is derived, so the height still matches the
        // full width. For example, 600 - 48 = 552. The minimised branch of onPrepared adds the 48
        // back.
        campaignDimension.width -= toExclude.width


        val videoViewLayoutParams = FrameLayout.LayoutParams(campaignDimension.width, campaignDimension.height)
        videoViewLayoutParams.gravity = Gravity.CENTER
        videoView.layoutParams = videoViewLayoutParams
        videoContainer.addView(videoView)

        // The controller needs videoContainer and videoView so addLayoutConstraints can relate
        // them. It is added after videoView, so the FrameLayout draws it on top.
        val controllerLayout = getVideoController(primaryContainerLayout, videoContainer, mediaMeta, displayMode)


        // campaignDimension is the same object that was mutated above, so onPrepared sees the
        // reduced width.
        videoView.setOnPreparedListener {
            onPrepared(mediaMeta, controllerLayout, primaryContainerStyle, campaignDimension, toExclude, it)
        }

        // Any tap on the container only shows the overlay. Hiding it is left to handleCompletion
        // and to toggleController itself.
        videoContainer.setOnClickListener { showController(controllerLayout, it) }


        videoView.setOnCompletionListener { handleCompletion(controllerLayout, it) }

        videoContainer.addView(controllerLayout)

        // The container fills the parent's width and wraps its height. The 0.9 weight only matters
        // when the parent is a LinearLayout.
        val parentViewLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        parentViewLayoutParams.weight = 0.9f
        parentViewLayoutParams.gravity = Gravity.CENTER

        videoContainer.layoutParams = parentViewLayoutParams
        sdkInstance.logger.log { "$logTag createView() : created widget: $inAppWidget" }

        return videoContainer

    }
    /**
     * Returns true to tell the caller the error was handled. The dismissal is posted to the SDK
     * task handler instead of running inside the callback.
     */
    private fun handleError(primaryContainerLayout: RelativeLayout, mp: MediaPlayer?, what: Int, extra: Int): Boolean {

        sdkInstance.logger.log(1) { "$logTag createView(): onErrorListener(): error type:$what, extra: $extra" }
        sdkInstance.taskHandler.post {
            dismissNudge(primaryContainerLayout)
        }

        return true
    }

    /**
     * Every Throwable, including the ClassCastException for unknown payload types, is caught and
     * only logged, so the posted task never throws.
     */
    private fun dismissNudge(primaryContainerLayout: RelativeLayout) {
        try {
            sdkInstance.logger.log(1) { "$logTag createView(): onErrorListener(): handling error" }
            val controller = InAppManager.getInAppController(sdkInstance).getViewController()

            // the config meta is built from whichever payload type the campaign carries
            val campaignPayload: Any = payload
            val inAppMetaConfig = when (campaignPayload) {
                is CampaignPayload -> {
                    // Non-intrusive campaigns get a NonIntrusiveConfigMeta, which also carries
                    // status. Every other inAppType gets an InAppConfigMeta without it.
                    if (campaignPayload.inAppType == "NON_INTRUSIVE") {
                        NonIntrusiveConfigMeta(
                            sdkInstance.getRemoteConfig().appId,
                            campaignPayload.campaignId,
                            InAppUtils.getInAppConfig(campaignPayload),
                            campaignPayload.campaignName,
                            campaignPayload.status,
                            campaignPayload.category,
                            campaignPayload.inAppType,
                            campaignPayload.campaignStartTime,
                            campaignPayload.campaignContext,
                            campaignPayload.isDismissible
                        )
                    } else {
                        InAppConfigMeta(
                            sdkInstance.getRemoteConfig().appId,
                            campaignPayload.campaignId,
                            InAppUtils.getInAppConfig(campaignPayload),
                            campaignPayload.campaignName,
                            campaignPayload.category,
                            campaignPayload.inAppType,
                            campaignPayload.campaignStartTime,
                            campaignPayload.campaignContext,
                            campaignPayload.isDismissible
                        )
                    }
                }
                is CustomCampaignPayload -> CustomConfigMeta(sdkInstance.getRemoteConfig().appId, campaignPayload)
                else -> throw ClassCastException("Can't convert provided CampaignPayload to InAppConfigMeta")
            }

            sdkInstance.logger.log { "$logTag createView(): onErrorListener(): dismiss ${payload.campaignId}" }
            controller.o(context, inAppMetaConfig, primaryContainerLayout)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$logTag createView(): onErrorListener(): " }

        }
    }

    /**
     * Runs once the player is ready. It mutes videos without audio and starts playback with the
     * overlay visible. It then resizes the view from the player's own video size, which can differ
     * from the metadata used in createView.
     */
    private fun onPrepared(
        mediaMeta: MediaMeta,
        controllerLayout: FrameLayout,
        primaryContainerStyle: ContainerStyle,
        campaignDimension: Dimension,
        toExclude: Dimension,
        player: MediaPlayer
    ) {
        sdkInstance.logger.log { "$logTag createView(): onPrepareListener(): currentPosition= ${player.currentPosition} videoHeight= ${player.videoHeight} videoWidth= ${player.videoWidth} aspectRatio= ${(player.videoWidth.toFloat() / player.videoHeight)}" }
        // Scales the video to fill the view and crops whatever overflows, instead of letting it
        // letterbox.
        player.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
        // mediaPlayer is set only here. A setVolume call before the video is prepared only keeps
        // the choice, which is applied now.
        mediaPlayer = player
        // Videos without an audio track are always muted. Videos with audio start unmuted, which
        // matches updateVolumeButtons(false) in getVideoController, unless muted while loading.
        setVolume(!mediaMeta.hasAudio || isMuted)
        toggleController(controllerLayout, true)
        videoView.start()
        // Fullscreen uses the player's dimensions. For example, width 1080 with a 1280x720 player
        // gives 1080*720/1280 = 607. Minimised restores the width excluded in createView, so 552 +
        // 48 = 600, and keeps the computed height.
        when (displayMode) {
            DisplayMode.FULLSCREEN -> {
                val fullscreen = getFullscreenDimension(primaryContainerStyle)
                videoView.layoutParams.width = fullscreen.width
                videoView.layoutParams.height = (fullscreen.width * player.videoHeight) / player.videoWidth
                sdkInstance.logger.log { "$logTag createView(): onPrepareListener(): fullscreen dimensions: $fullscreen" }
            }

            DisplayMode.MINIMISED -> {
                videoView.layoutParams.width = campaignDimension.width + toExclude.width
                videoView.layoutParams.height = campaignDimension.height
                sdkInstance.logger.log { "$logTag createView(): onPrepareListener(): minimised dimensions: $campaignDimension" }
            }
            else -> { }
        }
        // The layout params are changed in place above, which alone does not trigger a new layout
        // pass.
        videoView.refreshLayout()
    }

    /**
     * The view argument is not used. The overlay is always shown.
     */
    fun showController(controllerLayout: FrameLayout, view: View) {
        toggleController(controllerLayout, true)
    }


    /**
     * Pauses the view and calls dismiss on it, then hides the overlay. A later tap can still show
     * the overlay again.
     */
    private fun handleCompletion(controllerLayout: FrameLayout, player: MediaPlayer?) {
        sdkInstance.logger.log { "$logTag createView(): setOnCompletion(): " }
        videoView.pause()
        videoView.dismiss()
        toggleController(controllerLayout, false)
    }

    /**
     * Builds a full-size overlay that starts GONE. It holds centred play and pause buttons and,
     * only when the video has audio, bottom-start mute and unmute buttons.
     */
    private fun getVideoController(
        primaryContainerLayout: RelativeLayout,
        videoContainer: FrameLayout,
        mediaMeta: MediaMeta,
        displayMode: DisplayMode
    ): FrameLayout {
        sdkInstance.logger.log { "$logTag getVideoController() : Will create video controller" }
        val controller = FrameLayout(context)
        // Both buttons start GONE. Only the playback listener below makes one of them visible.
        val playButton = createImageView(Gravity.CENTER, ControlIcon.PLAY)
        playButton.setOnClickListener { playVideo(it) }
        playButton.visibility = View.GONE
        controller.addView(playButton)
        val pauseButton = createImageView(Gravity.CENTER, ControlIcon.PAUSE)
        pauseButton.setOnClickListener { pauseVideo(it) }
        pauseButton.visibility = View.GONE
        controller.addView(pauseButton)

        // Each callback checks the live playing state. onPlay swaps to the pause button only while
        // playing, and onPause swaps back only once playback has actually stopped.
        videoView.setVideoPlaybackListener(object : VideoPlaybackListener() {
            override fun onPlay() {
                if (videoView.isPlaying) {
                    playButton.visibility = View.GONE
                    pauseButton.visibility = View.VISIBLE
                }
            }

            override fun onPause() {
                if (videoView.isPlaying) return
                pauseButton.visibility = View.GONE
                playButton.visibility = View.VISIBLE
            }

        })

        // Both volume buttons share one corner. updateVolumeButtons(false) sets their initial
        // state for the unmuted start that onPrepared applies.
        if (mediaMeta.hasAudio) {
            val mute = createImageView(Gravity.START or Gravity.BOTTOM, ControlIcon.MUTE)
            val unmute = createImageView(Gravity.START or Gravity.BOTTOM, ControlIcon.UNMUTE)
            mute.setOnClickListener { muteVideo(mute, unmute, it) }
            unmute.setOnClickListener { unmuteVideo(mute, unmute, it) }

            controller.addView(mute)
            controller.addView(unmute)
            updateVolumeButtons(false, mute, unmute)
        }

        addLayoutConstraints(primaryContainerLayout, videoContainer, mediaMeta.dimension, displayMode, controller, videoView)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        params.gravity = Gravity.CENTER
        controller.layoutParams = params
        // Stays hidden until toggleController shows it on prepare or on a tap.
        controller.visibility = View.GONE
        sdkInstance.logger.log { "$logTag getVideoController() : completed" }
        return controller
    }

    fun playVideo(view: View) {
        videoView.start()
    }


    fun pauseVideo(view: View) {
        videoView.pause()
    }


    /**
     * Records and applies the muted state first, then updates the two buttons. Before preparation
     * only isMuted changes, and onPrepared applies it later.
     */
    fun muteVideo(muteButton: ImageView, unmuteButton: ImageView, view: View) {
        setVolume(true)
        updateVolumeButtons(true, muteButton, unmuteButton)
    }

    fun unmuteVideo(muteButton: ImageView, unmuteButton: ImageView, view: View) {
        setVolume(false)
        updateVolumeButtons(false, muteButton, unmuteButton)
    }

    /**
     * Sets both stereo channels to 0f or 1f. It is safe to call at any time, because the player
     * call is skipped while mediaPlayer is null.
     */
    fun setVolume(isMute: Boolean) {
        sdkInstance.logger.log { "$logTag setVolume(): will try to update the media state to isMute=$isMute" }
        isMuted = isMute
        mediaPlayer?.setVolume(if (isMute) 0f else 1f, if (isMute) 0f else 1f)
        sdkInstance.logger.log { "$logTag setVolume(): updated media state to isMute=$isMute" }
    }

    /**
     * Reads width, height and the audio flag without playing the video. Any failure, including a
     * missing value or a non-numeric size that makes toInt throw, is logged and rethrown as a
     * MediaMetaException with one generic message.
     */
    @Throws(IOException::class, MediaMetaException::class)
    fun getVideoMeta(videoUri: Uri?): MediaMeta {
        sdkInstance.logger.log { "$logTag getVideoMeta() : uri: $videoUri" }
        val metadata: MediaMeta
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(context, videoUri)
            val width: String = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                ?: throw MediaMetaException("unable to parse video width")
            val height: String = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                ?: throw MediaMetaException("unable to parse video height")
            val hasAudio: String? = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO)
            // The audio flag is true only when the value is "yes", in any case. A missing value
            // counts as no audio.
            val hasAudioBoolean = hasAudio?.equals("yes", true) ?: false
            metadata = MediaMeta(Dimension(width.toInt(), height.toInt()), hasAudioBoolean)
            sdkInstance.logger.log { "$logTag getVideoMeta() : metadata: $metadata" }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$logTag unable to fetch video dimensions" }
            throw MediaMetaException("unable to fetch video dimensions")
        } finally {
            // Runs on success and on failure, so the retriever is always released before the
            // method returns or throws.
            retriever.release()
        }
        return metadata
    }
}
