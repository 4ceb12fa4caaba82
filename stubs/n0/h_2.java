// Stand-in for androidx core's ResourcesCompat font lookup.
package n0;

import android.content.Context;
import android.graphics.Typeface;

public final class h_2 {
    /** The font resource as a Typeface. */
    public static Typeface g(Context context, int fontId) {
        return context.getResources().getFont(fontId);
    }
}
