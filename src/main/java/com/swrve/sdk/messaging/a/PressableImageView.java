/*
 * An image button that darkens while pressed: a touch down lays a translucent black filter over
 * the image and redraws, and lifting or cancelling clears it. It also holds a type value given at
 * construction for callers to read back.
 */
package com.swrve.sdk.messaging.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Image buttons have a more obvious "down" visual.
 */
public class PressableImageView extends ImageView {

    /**
     * Alpha 100 of 255 puts roughly 39% black over the image.
     */
    private static int pressedColorFilter = Color.argb(100, 0, 0, 0);

    private com.swrve.sdk.messaging.d type;

    public PressableImageView(Context context, com.swrve.sdk.messaging.d type) {
        super(context);
        this.type = type;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    public com.swrve.sdk.messaging.d getType() {
        return type;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.setColorFilter(pressedColorFilter);
                this.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.clearColorFilter();
                break;
        }
        // Passing every event to the base view keeps its normal click handling.
        return super.onTouchEvent(ev);
    }
}
