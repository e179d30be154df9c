package com.syravel.uicomponent.keyboard.interfaces;

/**
 * What UnityEditBoxDialog reports to Unity, which implements it (as a Java proxy).
 */
public interface UnityKeyboardListener {
    /** Bar height plus keyboard height plus navigation bar height, in pixels. */
    void onKeyboardOpen(int heightInPx);

    void onKeyboardClose();

    /** The send button was pressed with this text; the dialog stays open. */
    void onDoneButtonPress(String text);

    /** Back key, a tap outside the bar, hideKeyboard or the emoji button, with the current text. */
    void onCancel(String text);

    void onEmojiClicked();
}
