/*
 * Consumes every touch by returning true without calling the base view, so no click fires and
 * views underneath never get the touch.
 */
package com.swrve.sdk.messaging.a;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

public class TouchBlockingImageView extends ImageView {
    public TouchBlockingImageView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}
