/*
 * Builds campaign payloads from small helpers, which InAppActionsTest also uses, and checks the
 * views InAppViewEngine creates at density 2 on a 1000x2000 screen. The first test covers a
 * pop-up's ids, border padding, background, child order and each widget's pixel size, margins and
 * paddings. It then checks a non-intrusive nudge with a GIF and a VideoRenderer, and the margins
 * of a nudge without media. The second test checks that a hidden widget is left out, that an
 * unfetchable image makes createInAppView return null with IMP_IMG_FTH_FLR, and that a pop-up
 * without a close element yields null.
 */
package inapp.rating;

import static enums.ElementType.*;
import static enums.WidgetType.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import actions.ClickAction;
import android.content.Context;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import customrating.*;
import enums.*;
import inapp.video.VideoRenderer;
import java.io.*;
import java.util.*;
import model.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import ratingmodel.RatingIcon;
import sdk.*;
import style.CustomRatingStyle;
import styles.*;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi") // density 2
public class InAppViewEngineTest {
    static final MarginSpacing M0 = new MarginSpacing(0, 0, 0, 0);
    static final PaddingSpacing P0 = new PaddingSpacing(0, 0, 0, 0);
    static final Font FONT = new Font("sans", 14f, "#000000");
    static final SdkInstance SDK = new SdkInstance("app");
    /**
     * The screen is 1000x2000, so widths below are percentages of 1000 and heights of 2000.
     */
    static final ViewCreationMeta META = new ViewCreationMeta(new Dimension(1000, 2000), 50);

    // payload builder, shared with InAppActionsTest
    static ContainerStyle box(double h, Background bg, ImageMeta border, DisplayMode mode) {
        // Every container is 80 percent wide, which is why the GIF below fills 800. The inner list
        // container passes 0 for h.
        return new ContainerStyle(80, h, M0, P0, true, false, bg, border, null, ViewVisibility.VISIBLE, mode);
    }
    /**
     * Calling with no actions gives null rather than an empty list, and InAppActionsTest checks
     * that such a widget gets no listener.
     */
    static List<ClickAction> acts(ClickAction... a) { return a.length == 0 ? null : new ArrayList<>(Arrays.asList(a)); }
    static ClickAction nav(String url) { return new ClickAction(ActionType.NAVIGATE, url); }
    /**
     * The id given here comes back on the built view as 30000 plus it, so 10 becomes 30010.
     */
    static ViewElement w(int id, WidgetType t, WidgetComponent c, ClickAction... a) {
        return new ViewElement(WIDGET, new InAppWidget(id, t, c, acts(a), null));
    }
    static ViewElement text(int id, WidgetType t, String s, boolean visible) {
        // Margins and paddings are percentages: left and right are of the 1000 width, top and
        // bottom of the 2000 height. So margins 1,1,2,2 give 10,10,40,40 px, and paddings
        // 2,3,1,0.5 give 20,30,20,10 px, as the assertions below expect.
        return w(id, t, new WidgetComponent(new TextStyle(50, 0, new MarginSpacing(1, 1, 2, 2),
                new PaddingSpacing(2, 3, 1, 0.5), visible, false, FONT, null, null, null, -1, ViewVisibility.VISIBLE), s));
    }
    static ViewElement button(ClickAction... a) {
        return w(12, BUTTON, new WidgetComponent(new ButtonStyle(40, 5, M0, P0, true, false, FONT,
                new Background("#FF0000", null), null, null, 0, null), "OK"), a);
    }
    static ViewElement rating() {
        return w(13, RATING, new WidgetComponent(new RatingStyle(60, 20, M0, P0, true, false, 5, true, "#FFAA00", null), null));
    }
    static ViewElement customRating(String item4Url) {
        return w(14, CUSTOM_RATING, new CustomRatingComponent(new CustomRatingStyle(60, 0, M0, P0, true, false, 5, 30, null),
                Map.of(), Map.of(4, new CustomRatingItem(List.of(nav(item4Url))))), new RatingIcon(new ArrayList<>()));
    }
    static ViewElement image(String url) {
        return w(16, IMAGE, new WidgetComponent(new ImageStyle(40, 0, M0, P0, true, false, 200, 100, null), url));
    }
    static CampaignPayload campaign(String type, ContainerStyle primary, ViewElement close, ViewElement... widgets) {
        List<ViewElement> children = new ArrayList<>(List.of(new ViewElement(CONTAINER,
                new ContainerComponent(2, box(0, null, null, null), List.of(widgets), Orientation.VERTICAL))));
        if (close != null) children.add(close);
        return new CampaignPayload("c1", "name", type, "ACTIVE", null, 0L, null, true,
                new ContainerComponent(1, primary, children, Orientation.VERTICAL), InAppAlignment.CENTER);
    }
    static ViewElement close(ClickAction... a) {
        return w(15, CLOSE_BUTTON, new WidgetComponent(new CloseButtonStyle(0, 0, M0, P0, true, false,
                ClosePosition.RIGHT), null), a);
    }
    static CampaignPayload popUp(ViewElement close, ViewElement... widgets) {
        return campaign("POP_UP", box(50, new Background("#FFFFFF", null), new ImageMeta(2, 4, "#000000"), null), close, widgets);
    }
    static String png(String name) throws IOException {
        // Writes a real 200x100 PNG that the image widget can decode. The suffix sets only the
        // file name, so png(".gif") gives a .gif URL holding PNG bytes.
        File f = File.createTempFile("img", name);
        try (OutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.toURI().toString();
    }

    private final Context context = RuntimeEnvironment.getApplication();

    private static <T extends View> T lp(View v, Class<T> c, int w, int h) {
        // Asserts the layout width and height before casting, so every lookup through lp also
        // checks a pixel size.
        assertEquals(w, v.getLayoutParams().width);
        assertEquals(h, v.getLayoutParams().height);
        return c.cast(v);
    }

    @Test
    public void buildsPopUpAndGifNudge() throws Exception {
        InAppViewEngine engine = new InAppViewEngine(context, SDK, popUp(close(), text(10, TEXT, "Hello", true),
                text(11, FEEDBACK_TEXT, "Tell us", true), button(), rating(), customRating("https://x/4"),
                image(png(".png"))), META);
        RelativeLayout root = (RelativeLayout) engine.createInAppView();
        // Containers carry 20000 plus their id, so the primary container 1 becomes 20001 and the
        // inner list 2 becomes 20002.
        assertEquals(20001, root.getId());
        assertEquals(4, root.getPaddingLeft()); // 2dp border
        assertEquals(Color.WHITE, ((GradientDrawable) root.getBackground()).getColor().getDefaultColor());
        // The list is the first child of view 12345, and the close button below is aligned to that
        // same view.
        LinearLayout list = (LinearLayout) ((ViewGroup) root.findViewById(12345)).getChildAt(0);
        assertEquals(20002, list.getId());
        int[] ids = {30010, 30011, 30012, 30013, 30014, 30016};
        for (int i = 0; i < 6; i++) assertEquals(ids[i], list.getChildAt(i).getId());
        // widths: percent of 1000 minus the primary border (2 x 4px) for text and image
        TextView hello = lp(list.getChildAt(0), TextView.class, 492, LinearLayout.LayoutParams.WRAP_CONTENT);
        assertEquals("Hello", hello.getText().toString());
        assertEquals("Tell us", ((TextView) list.getChildAt(1)).getText().toString());
        LinearLayout.LayoutParams m = (LinearLayout.LayoutParams) hello.getLayoutParams();
        assertArrayEquals(new int[]{10, 40, 10, 40}, new int[]{m.leftMargin, m.topMargin, m.rightMargin, m.bottomMargin});
        assertArrayEquals(new int[]{20, 20, 30, 10}, new int[]{hello.getPaddingLeft(), hello.getPaddingTop(),
                hello.getPaddingRight(), hello.getPaddingBottom()});
        // The button is 40% of 1000 wide with no border deduction, and its height is 5% of 2000,
        // giving 400 by 100.
        assertEquals("OK", lp(list.getChildAt(2), Button.class, 400, 100).getText().toString());
        // Both ratings are 60% of 1000 wide. The star bar's 20 and the custom bar's 30 double at
        // density 2 to heights of 40 and 60, and only the star bar takes half steps.
        RatingBar stars = lp(list.getChildAt(3), RatingBar.class, 600, 40), custom = lp(list.getChildAt(4), RatingBar.class, 600, 60);
        assertArrayEquals(new float[]{5, 0.5f, 5, 1}, new float[]{stars.getNumStars(), stars.getStepSize(),
                custom.getNumStars(), custom.getStepSize()}, 0f);
        // The image is 40% of 1000 less the 8 px border, 392 wide, and keeps the bitmap's 2:1
        // ratio for a height of 196. The decoded bitmap is scaled to that same width.
        ImageView img = lp(list.getChildAt(5), ImageView.class, 392, 196);
        assertEquals(392, ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth());
        // The close button is 84 px square, aligned to the top and right of view 12345 and pushed
        // out by half its size, 42 px, on both edges.
        RelativeLayout.LayoutParams c = (RelativeLayout.LayoutParams) lp(root.getChildAt(1), View.class, 84, 84).getLayoutParams();
        assertArrayEquals(new int[]{12345, 12345, -42, -42}, new int[]{c.getRules()[RelativeLayout.ALIGN_TOP],
                c.getRules()[RelativeLayout.ALIGN_RIGHT], c.rightMargin, c.topMargin});

        engine = new InAppViewEngine(context, SDK, campaign("NON_INTRUSIVE",
                box(30, null, null, DisplayMode.MINIMISED), close(), image(png(".gif"))), META);
        View nudge = engine.createInAppView();
        assertTrue(engine.nonIntrusiveRenderer instanceof VideoRenderer);
        ImageView gif = (ImageView) ((FrameLayout) nudge.findViewById(30016)).getChildAt(0);
        assertEquals(ImageView.ScaleType.FIT_XY, gif.getScaleType());
        lp(gif, View.class, 800, 400); // the primary container's size, at the real aspect ratio
        // The drawable is checked only after the main looper idles, so a load completed through a
        // posted task still counts.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(gif.getDrawable());

        // a nudge without media keeps its primary container's margins: 5% of 720, 2% of 1280
        ContainerStyle margined = new ContainerStyle(80, 0, new MarginSpacing(5, 5, 2, 2), P0, true, false,
                null, null, null, ViewVisibility.VISIBLE, DisplayMode.MINIMISED);
        ViewGroup.MarginLayoutParams n = (ViewGroup.MarginLayoutParams) new InAppViewEngine(context, SDK,
                campaign("NON_INTRUSIVE", margined, close(), text(10, TEXT, "Hi", true)),
                new ViewCreationMeta(new Dimension(720, 1280), 50)).createInAppView().getLayoutParams();
        // 2% of 1280 is 25.6, and the expected 25 shows the fraction is dropped rather than
        // rounded; 5% of 720 gives exactly 36.
        assertArrayEquals(new int[]{36, 25, 36, 25}, new int[]{n.leftMargin, n.topMargin, n.rightMargin, n.bottomMargin});
    }

    @Test
    public void failures() {
        View root = new InAppViewEngine(context, SDK, popUp(close(), text(10, TEXT, "a", false),
                text(11, TEXT, "b", true)), META).createInAppView();
        // A style marked not visible leaves no view with that id, while its visible sibling is
        // still built.
        assertNull(root.findViewById(30010));
        assertNotNull(root.findViewById(30011));

        InAppViewEngine engine = new InAppViewEngine(context, SDK, popUp(close(), image("file:/no/such.png")), META);
        // One unfetchable image fails the whole view, not just its widget, and leaves the failure
        // reason on the engine.
        assertNull(engine.createInAppView());
        assertEquals("IMP_IMG_FTH_FLR", engine.getImpressionFailureReason());

        // With no close element passed, the engine is expected to return no view at all.
        assertNull(new InAppViewEngine(context, SDK, popUp(null, text(10, TEXT, "a", true)), META).createInAppView());
    }
}
