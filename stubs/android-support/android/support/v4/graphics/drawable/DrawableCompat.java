// Stand-in for the Android support library's DrawableCompat (android.support.v4), which can't be
// had here: only the members UnityEditBoxDialog calls, done on the framework Drawable itself.
package android.support.v4.graphics.drawable;

import android.graphics.drawable.Drawable;

public final class DrawableCompat {

    private DrawableCompat() {
    }

    /** A drawable of its own to tint, so drawables sharing its state keep theirs. */
    public static Drawable wrap(Drawable drawable) {
        return drawable.mutate();
    }

    public static void setTint(Drawable drawable, int tint) {
        drawable.setTint(tint);
    }

    /** wrap hands back the drawable itself, so there is nothing to take off. */
    public static Drawable unwrap(Drawable drawable) {
        return drawable;
    }
}
