/*
 * Drives MainActivity's call_utils method channel the way the Dart side would. The activity is
 * launched from the manifest's launch intent, a MethodCall is sent over its Flutter engine's
 * binary messenger, and each reply callback is recorded as a string. One test sets the
 * AudioManager mode before each call and expects checkForActiveCall to answer true for in-call and
 * in-communication modes and false for normal and ringtone. Another expects an unknown method name
 * to get exactly one notImplemented reply.
 */
package com.beldatix.karmm;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Plays the Dart side: sends the method on call_utils and returns the replies it got. */
    private static List<String> call(MainActivity activity, String method) {
        List<String> replies = new ArrayList<>();
        // The list is returned as soon as send returns, so the assertions count only replies
        // delivered before that point; a reply that arrives later would not be in the list.
        activity.getFlutterEngine().getDartExecutor().getBinaryMessenger().send("call_utils",
                new MethodCall(method), new MethodChannel.Result() {
                    public void success(Object result) { replies.add(String.valueOf(result)); }
                    public void error(String code, String message, Object details) { replies.add("error " + code); }
                    public void notImplemented() { replies.add("notImplemented"); }
                });
        return replies;
    }

    /** Creates the activity that the manifest names as the launcher. */
    private static MainActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    @Test
    public void checkForActiveCallAnswersFromAudioMode() {
        MainActivity activity = launch();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int[] modes = {AudioManager.MODE_IN_CALL, AudioManager.MODE_IN_COMMUNICATION,
                AudioManager.MODE_NORMAL, AudioManager.MODE_RINGTONE};
        List<String> answers = new ArrayList<>();
        for (int mode : modes) {
            // The mode is set before each call, so the answers line up one to one with the modes
            // array, in its order.
            audio.setMode(mode);
            answers.addAll(call(activity, "checkForActiveCall"));
        }
        assertEquals(List.of("true", "true", "false", "false"), answers);
        System.out.println("call_utils checkForActiveCall -> " + answers
                + " for MODE_IN_CALL, MODE_IN_COMMUNICATION, MODE_NORMAL, MODE_RINGTONE");
    }

    @Test
    public void unknownMethodGetsOneReplyNotImplemented() {
        assertEquals(List.of("notImplemented"), call(launch(), "dial"));
    }
}
