/*
 * Checks that click actions in an in-app pop-up run against the launched activity. The view is
 * built with InAppViewEngineTest's payload helpers and added to the activity's content view, and
 * each started intent is read back as a VIEW intent's URL. Tapping the button and choosing the
 * fourth custom-rating star each open their URL, and the DISMISS close button removes the view. A
 * text without actions gets no listener, a rating value without an item starts nothing, and after
 * the activity pauses, taps have no effect.
 */
package inapp.rating;

import static inapp.rating.InAppViewEngineTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static enums.WidgetType.TEXT;

import actions.ClickAction;
import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.RatingBar;
import enums.ActionType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

// The app's Application registers GlobalActivityLifecycleObserver, so Heap follows the launched activity.
@RunWith(RobolectricTestRunner.class)
public class InAppActionsTest {
    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
    private final Activity activity = controller.get();

    private View show() {
        View root = new InAppViewEngine(activity, SDK, popUp(close(new ClickAction(ActionType.DISMISS, null)),
                text(10, TEXT, "no actions", true), button(nav("https://x/button")),
                customRating("https://x/4")), META).createInAppView();
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(root);
        return root;
    }

    private String nextUrl() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) return null;
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void tapsAndRatingRunActions() {
        View root = show();
        // Built widgets carry their id plus 30000, so 30012 is the button with id 12 and 30014 is
        // the custom rating.
        root.findViewById(30012).performClick();
        assertEquals("https://x/button", nextUrl());
        ((RatingBar) root.findViewById(30014)).setRating(4);
        assertEquals("https://x/4", nextUrl());
        ((ViewGroup) root).getChildAt(1).performClick(); // the close button
        assertNull(root.getParent());
        assertNull(nextUrl());
    }

    @Test
    public void nothingRunsWithoutActionsItemOrActivity() {
        View root = show();
        assertFalse(root.findViewById(30010).hasOnClickListeners());
        ((RatingBar) root.findViewById(30014)).setRating(2);
        assertNull(nextUrl());

        controller.pause();
        root.findViewById(30012).performClick();
        ((ViewGroup) root).getChildAt(1).performClick();
        assertNull(nextUrl());
        assertNotNull(root.getParent());
    }
}
