/*
 * Checks that ClipboardUtility.CopyText puts a single clip on the activity's clipboard, with the
 * given label as its description and the given text as its first item, by reading the primary clip
 * back from ClipboardManager.
 */
package com.veldelor.synapseutility;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClipboardUtilityTest {
    @Test
    public void copyTextPutsTheTextOnTheClipboardUnderTheLabel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClipboardUtility.CopyText("chat", "see you at 8", activity);
        ClipData clip = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertEquals("chat", clip.getDescription().getLabel().toString());
        assertEquals("see you at 8", clip.getItemAt(0).getText().toString());
    }
}
