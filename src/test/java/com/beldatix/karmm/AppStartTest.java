/*
 * Checks app startup in two steps. First, the MoEngage builder that the app initialised must carry
 * the expected app id, data center, log level with release logging, and notification icons and
 * color. Then MainActivity is launched through Robolectric, and Heap must report it as the current
 * activity until the activity is torn down, after which Heap reports none.
 */
package com.beldatix.karmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.lifecycle.Heap;
import com.moengage.core.DataCenter;
import com.moengage.core.MoEngage;
import com.moengage.core.config.NotificationConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startConfiguresMoEngageAndHeapFollowsActivities() {
        MoEngage.Builder config = MoEngage.getInitialised().builder;
        assertEquals("YOUR_MOENGAGE_APP_ID", config.appId);
        assertSame(DataCenter.DATA_CENTER_3, config.dataCenter);
        assertEquals(5, config.logConfig.level);
        assertTrue(config.logConfig.isEnabledForReleaseBuild);
        NotificationConfig notification = config.notificationConfig;
        assertEquals(R.drawable.small_icon, notification.smallIcon);
        assertEquals(R.drawable.large_icon, notification.largeIcon);
        assertEquals(R.color.main_app_color, notification.notificationColor);

        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        assertSame(controller.get(), Heap.INSTANCE.getCurrentActivity());
        // The whole teardown runs before the check, so the test does not pin down which of the
        // three steps clears Heap's current activity.
        controller.pause().stop().destroy();
        assertNull(Heap.INSTANCE.getCurrentActivity());
    }
}
