/*
 * Copies a string to the system clipboard through the static CopyText; the broadcast receiver
 * callback does nothing.
 */
package com.veldelor.synapseutility;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

public class ClipboardUtility extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent) {
	}
	
	public static void CopyText(String label, String text, Context context) {
		ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE); 	
		// The label only describes the clip; the text alone is what gets pasted.
		ClipData clip = ClipData.newPlainText(label, text);
		clipboard.setPrimaryClip(clip);		
	}
}
