/*
 * Checks the video widget of a non-intrusive nudge. A small clip is written to the cache, and its
 * metadata is registered under the URI that MediaManager gives for the campaign. A payload with a
 * bordered inner container holding the video is then rendered. Tests drive the VideoView's
 * prepared, completion and error listeners with a fake MediaPlayer and tap the controller's
 * buttons. They check sizing before and after preparation, play and pause, mute and unmute, rewind
 * and dismissal, a mute chosen while loading, full-screen and silent clips, and two failure cases.
 */
package inapp.video;

import static android.media.MediaMetadataRetriever.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;
import enums.*;
import inapp.rating.InAppViewEngine;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import media.MediaManager;
import model.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import sdk.Dimension;
import sdk.SdkInstance;
import styles.*;

@RunWith(RobolectricTestRunner.class)
public class VideoNudgeBuilderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SdkInstance sdk = new SdkInstance("app");

    /** Keeps its volume; decodes 1280x720. */
    static class Player extends MediaPlayer {
        /**
         * Volume starts at -1, so a test can tell that setVolume was never called apart from an
         * explicit 0 or 1.
         */
        float volume = -1;
        @Override public void setVolume(float left, float right) { volume = left; }
        @Override public int getVideoWidth() { return 1280; }
        @Override public int getVideoHeight() { return 720; }
    }

    /** Writes a clip, fetches it as the nudge will and registers its metadata (width may be missing). */
    private String videoUrl(String campaignId, String width, String hasAudio) throws Exception {
        File file = new File(context.getCacheDir(), "clip.mp4");
        Files.write(file.toPath(), new byte[] {0, 0, 0, 24});
        String url = file.toURI().toString();
        // Robolectric's metadata shadow looks values up by DataSource, so the key is built from
        // getVideoUri's result rather than from the raw file URL.
        DataSource source = DataSource.toDataSource(context, new MediaManager(context, sdk).getVideoUri(url, campaignId));
        // Passing null for width lets a test see what happens with no width; height and audio are
        // set in every case.
        if (width != null) ShadowMediaMetadataRetriever.addMetadata(source, METADATA_KEY_VIDEO_WIDTH, width);
        ShadowMediaMetadataRetriever.addMetadata(source, METADATA_KEY_VIDEO_HEIGHT, "720");
        ShadowMediaMetadataRetriever.addMetadata(source, METADATA_KEY_HAS_AUDIO, hasAudio);
        return url;
    }

    /** A 60%-wide nudge whose inner container has a 2dp border (8px excluded from the video). */
    private InAppViewEngine engine(String campaignId, String url, DisplayMode mode) {
        MarginSpacing m = new MarginSpacing(0, 0, 0, 0);
        PaddingSpacing p = new PaddingSpacing(0, 0, 0, 0);
        InAppWidget video = new InAppWidget(3, WidgetType.VIDEO,
                new WidgetComponent(new Style(60, 20, m, p, true, false), url), null, null);
        ContainerComponent inner = new ContainerComponent(2, new ContainerStyle(60, 20, m, p, true, false,
                new Background("#FFFFFF", null), new ImageMeta(2, 0, "#000000"), null, ViewVisibility.VISIBLE, null),
                List.of(new ViewElement(ElementType.WIDGET, video)), Orientation.VERTICAL);
        InAppWidget close = new InAppWidget(4, WidgetType.CLOSE_BUTTON,
                new WidgetComponent(new CloseButtonStyle(10, 10, m, p, false, false, ClosePosition.RIGHT), null), null, null);
        ContainerComponent primary = new ContainerComponent(1, new ContainerStyle(60, 20, m, p, true, false,
                null, null, null, ViewVisibility.VISIBLE, mode),
                List.of(new ViewElement(ElementType.CONTAINER, inner), new ViewElement(ElementType.WIDGET, close)),
                Orientation.VERTICAL);
        CampaignPayload payload = new CampaignPayload(campaignId, "nudge", "NON_INTRUSIVE", "ACTIVE", null, 0,
                null, true, primary, InAppAlignment.BOTTOM);
        // The same 1000x2000 screen as the view-engine tests, so the 60% width comes to 600.
        return new InAppViewEngine(context, sdk, payload, new ViewCreationMeta(new Dimension(1000, 2000), 50));
    }

    private static void assertVisible(View... views) {
        for (View v : views) assertEquals(View.VISIBLE, v.getVisibility());
    }

    private static void assertHidden(View... views) {
        for (View v : views) assertEquals(View.GONE, v.getVisibility());
    }

    /** Taps a button that the user can see: it and its controller are visible. */
    private static void tap(View button) {
        assertVisible(button, (View) button.getParent());
        button.performClick();
    }

    @Test
    public void minimisedVideoWithAudioPlaysMutesReplaysAndDismissesOnError() throws Exception {
        View root = engine("c1", videoUrl("c1", "1280", "yes"), DisplayMode.MINIMISED).createInAppView();
        FrameLayout screen = new FrameLayout(context);
        screen.addView(root);
        ViewGroup container = root.findViewById(30003); // the video widget's id + 30000
        VideoView videoView = (VideoView) container.getChildAt(0);
        ViewGroup controller = (ViewGroup) container.getChildAt(1);
        View play = controller.getChildAt(0), pause = controller.getChildAt(1);
        View mute = controller.getChildAt(2), unmute = controller.getChildAt(3);
        // 600 wide campaign, 600 * 720 / 1280 = 337 high, less the 8px the borders take
        assertEquals(592, videoView.getLayoutParams().width);
        // 600 * 720 / 1280 is 337.5, and the expected 337 shows the fraction is dropped.
        assertEquals(337, videoView.getLayoutParams().height);
        // The controller starts hidden; preparing the video or tapping its container shows it.
        assertEquals(View.GONE, controller.getVisibility());

        ShadowVideoView shadow = shadowOf(videoView);
        Player player = new Player();
        // Preparing a clip with audio sets volume 1, widens the view to the full 600 without the
        // border deduction, starts playback, and shows pause and mute.
        shadow.getOnPreparedListener().onPrepared(player);
        assertEquals(1f, player.volume, 0);
        assertEquals(600, videoView.getLayoutParams().width);
        assertTrue(videoView.isPlaying());
        assertVisible(controller, pause, mute);
        assertHidden(play, unmute);

        // Play and pause swap visibility, so after each tap exactly one of the two is shown.
        tap(pause);
        assertFalse(videoView.isPlaying());
        assertVisible(play);
        assertHidden(pause);
        tap(play);
        assertTrue(videoView.isPlaying());
        assertVisible(pause);
        assertHidden(play);

        // Mute drops the volume to 0, and unmute restores 1, the value that preparation set.
        tap(mute);
        assertEquals(0f, player.volume, 0);
        assertVisible(unmute);
        assertHidden(mute);
        tap(unmute);
        assertEquals(1f, player.volume, 0);
        assertVisible(mute);

        videoView.seekTo(3000); // played to the end
        shadow.getOnCompletionListener().onCompletion(player);
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState()); // kept, not released
        // Completion rewinds to 0 and hides the controller; a tap on the container brings it back
        // showing play rather than pause.
        assertEquals(0, videoView.getCurrentPosition());
        assertHidden(controller);
        container.performClick();
        assertVisible(controller, play);
        assertHidden(pause);
        tap(play);
        assertTrue(videoView.isPlaying());

        // onError returns true to mark the error handled. The view leaves its parent only after
        // the main looper idles, so the removal runs as a posted task.
        assertTrue(shadow.getOnErrorListener().onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(root.getParent());
    }

    @Test
    public void muteTappedWhileLoadingHoldsOncePrepared() throws Exception {
        ViewGroup container = engine("c5", videoUrl("c5", "1280", "yes"), DisplayMode.MINIMISED)
                .createInAppView().findViewById(30003);
        ViewGroup controller = (ViewGroup) container.getChildAt(1);
        container.performClick(); // the controller shows before the video is prepared
        // Mute is tapped before any MediaPlayer exists. Preparation is then expected to apply
        // volume 0 instead of 1 and to keep unmute showing.
        tap(controller.getChildAt(2));
        Player player = new Player();
        shadowOf((VideoView) container.getChildAt(0)).getOnPreparedListener().onPrepared(player);
        assertEquals(0f, player.volume, 0);
        assertVisible(controller.getChildAt(3));
        assertHidden(controller.getChildAt(2));
    }

    @Test
    public void fullscreenSizingSilentVideoAndFailures() throws Exception {
        View root = engine("c2", videoUrl("c2", "1280", "no"), DisplayMode.FULLSCREEN).createInAppView();
        ViewGroup container = root.findViewById(30003);
        VideoView videoView = (VideoView) container.getChildAt(0);
        ViewGroup controller = (ViewGroup) container.getChildAt(1);
        // full-screen width 1000, 1000 * 720 / 1280 = 562 high, less the 8px the borders take
        assertEquals(992, videoView.getLayoutParams().width);
        assertEquals(562, videoView.getLayoutParams().height);
        // A clip without audio gets a controller with two children, where the clip with audio had
        // four, including mute and unmute.
        assertEquals(2, controller.getChildCount());
        Player player = new Player();
        shadowOf(videoView).getOnPreparedListener().onPrepared(player);
        // Without audio, preparation sets volume 0, and the width then grows to the full 1000.
        assertEquals(0f, player.volume, 0);
        assertEquals(1000, videoView.getLayoutParams().width);

        InAppViewEngine unfetchable = engine("c3", "file:/no/such/clip.mp4", DisplayMode.MINIMISED);
        // A clip that can't be fetched fails the whole view and records IMP_VDO_FTH_FLR.
        assertNull(unfetchable.createInAppView());
        assertEquals("IMP_VDO_FTH_FLR", unfetchable.getImpressionFailureReason());

        InAppViewEngine noWidth = engine("c4", videoUrl("c4", null, "yes"), DisplayMode.MINIMISED);
        assertNull(noWidth.createInAppView());
        // A missing width also yields no view, but unlike the fetch failure it records no failure
        // reason.
        assertNull(noWidth.getImpressionFailureReason());
    }
}
