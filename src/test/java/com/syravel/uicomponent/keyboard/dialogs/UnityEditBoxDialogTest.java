/*
 * Opens the Unity edit-box dialog on a fresh activity and drives its input bar: send button, emoji
 * button, then text field. Each UnityKeyboardListener callback is logged in order, so tests
 * compare the whole sequence. Send hands over the text, clears the field and keeps the dialog
 * open; hiding the dialog gives a cancel and then a close. Emoji cancels with the draft, closes,
 * then reports the click. The last test checks the input types the overloads set up.
 */
package com.syravel.uicomponent.keyboard.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syravel.uicomponent.keyboard.interfaces.UnityKeyboardListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityEditBoxDialogTest {
    /**
     * A fresh list per test, since JUnit makes a new instance for each test method.
     */
    private final List<String> calls = new ArrayList<>();
    private final UnityKeyboardListener listener = new UnityKeyboardListener() {
        @Override public void onKeyboardOpen(int heightInPx) { calls.add("open"); }
        @Override public void onKeyboardClose() { calls.add("close"); }
        @Override public void onDoneButtonPress(String text) { calls.add("done:" + text); }
        @Override public void onCancel(String text) { calls.add("cancel:" + text); }
        @Override public void onEmojiClicked() { calls.add("emoji"); }
    };

    /** The input bar: send button, emoji button, text field. */
    private ViewGroup showBar(boolean emoji) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityEditBoxDialog.showKeyboard(activity, "", "Say something", emoji, listener);
        return bar();
    }

    private static ViewGroup bar() {
        // Advances the main looper 50 ms of fake time first, so work the dialog posts while
        // showing has run before its views are read.
        idle(50);
        ViewGroup content = UnityEditBoxDialog.getKeyboardInstance().findViewById(android.R.id.content);
        // The bar is the first child of the content view's first child; within it, index 0 is
        // send, 1 is emoji and 2 is the text field.
        return (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void sendHandsTheTextOverAndKeepsTheDialogOpen() {
        ViewGroup bar = showBar(false);
        ((EditText) bar.getChildAt(2)).setText("hello there");
        bar.getChildAt(0).performClick();
        idle(100);
        UnityEditBoxDialog dialog = UnityEditBoxDialog.getKeyboardInstance();
        // After a send the field is cleared, yet the dialog stays up.
        assertEquals("", dialog.getText());
        assertTrue(dialog.isShowing());

        // an empty field is sent as it is
        bar.getChildAt(0).performClick();
        idle(100);
        dialog.hideKeyboard();
        idle(100);
        // Two sends (the second with empty text), then hideKeyboard gives a cancel with the
        // now-empty text followed by a close.
        assertEquals(Arrays.asList("done:hello there", "done:", "cancel:", "close"), calls);
        // The static instance is cleared once the dialog is hidden, so a later showKeyboard starts
        // fresh.
        assertNull(UnityEditBoxDialog.getKeyboardInstance());
    }

    @Test
    public void emojiCancelsWithTheTextThenClosesTheDialog() {
        ViewGroup bar = showBar(true);
        ((EditText) bar.getChildAt(2)).setText("draft");
        bar.getChildAt(1).performClick();
        idle(100);
        // The emoji button reports the cancel with the draft text and the close before the emoji
        // click itself.
        assertEquals(Arrays.asList("cancel:draft", "close", "emoji"), calls);
        assertNull(UnityEditBoxDialog.getKeyboardInstance());
    }

    @Test
    public void theDefaultFieldIsOneLineAndANumericPasswordIsMasked() {
        int inputType = ((EditText) showBar(false).getChildAt(2)).getInputType();
        // The mask keeps the input class and the multi-line flag, so equality with TYPE_CLASS_TEXT
        // means plain text on one line.
        assertEquals(InputType.TYPE_CLASS_TEXT, inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_TEXT_FLAG_MULTI_LINE));
        UnityEditBoxDialog.getKeyboardInstance().hideKeyboard();
        idle(100);

        // input mode 2 is numeric, input flag 0 is password
        UnityEditBoxDialog.showKeyboard(Robolectric.buildActivity(Activity.class).setup().get(), "", "PIN", 2, 0, 1, 8, listener);
        inputType = ((EditText) bar().getChildAt(2)).getInputType();
        // Masking class and variation isolates the numeric class with the password variation,
        // which is what makes the field masked.
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD,
                inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION));
        UnityEditBoxDialog.getKeyboardInstance().hideKeyboard();
        idle(100);
    }
}
