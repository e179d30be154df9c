package com.syravel.uicomponent.keyboard.helpers;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Small screen and resource helpers for the keyboard dialog.
 */
public class Util {

    public static float convertDipsToPixels(Context context, int dips) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Size of the navigation bar: the part of the real screen the app may not use, at the bottom
     * (y) or at the side (x); (0, 0) when there is none.
     */
    public static Point getNavigationBarSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point appSize = new Point();
        Point realSize = new Point();
        display.getSize(appSize);
        display.getRealSize(realSize);

        if (appSize.y < realSize.y) {
            return new Point(appSize.x, realSize.y - appSize.y);
        }
        if (appSize.x < realSize.x) {
            return new Point(realSize.x - appSize.x, appSize.y);
        }
        return new Point();
    }

    public static void generateViewId(View view) {
        view.setId(View.generateViewId());
    }

    /** The image at assetPath in the app's assets, or null when it can't be read. */
    public static Drawable getDrawableFromAssets(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return Drawable.createFromStream(in, assetPath);
        } catch (IOException e) {
            return null;
        }
    }
}
