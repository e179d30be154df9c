package com.syravel.uicomponent.keyboard.views;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * An EditText that reports the back key before the soft keyboard takes it.
 */
public class CustomEditText extends EditText {

    public interface BackKeyListener {
        void onBackKeyListener();
    }

    private BackKeyListener backKeyListener;

    public CustomEditText(Context context) {
        super(context);
    }

    public void setOnBackKeyListener(BackKeyListener listener) {
        backKeyListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Reported once, on release; the press is consumed too so the keyboard does not close on
        // its own before the listener acts.
        if (keyCode == KeyEvent.KEYCODE_BACK && backKeyListener != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                backKeyListener.onBackKeyListener();
            }
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
