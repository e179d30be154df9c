/*
 * Static helpers that read device settings through a FIZZContextPlatform: the device language
 * code, the text of an asset file, and current network connectivity. Each call works from the
 * context alone and keeps no state between calls.
 */
package com.syravel.sdk.platform;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.syravel.sdk.core.common.FIZZLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

public class FIZZUtilPlatform {
    public static String getCurrentDeviceLanguageCode(FIZZContextPlatform contextPlatform) {
        String languageCode;
        Locale locale = contextPlatform.getContext().getResources().getConfiguration().locale;

        // The language is lowercased using the default locale, so for example "EN" becomes "en".
        // Only Chinese gets a region or script suffix.
        languageCode = locale.getLanguage().toLowerCase(Locale.getDefault());
        if (languageCode.equalsIgnoreCase("zh")) {
            // From API 21 the script decides the result: for example, zh-Hans-SG gives
            // "simplified" and so zh-CHS, while zh-Hant-HK gives zh-CHT. Before API 21 every
            // Chinese locale maps to zh-CHS.
            if (Build.VERSION.SDK_INT >= 21) {
                String tag = locale.getDisplayScript(Locale.ENGLISH).toLowerCase();
                // A locale with no script gives an empty display name; mainland China then gets
                // zh-CHS and other regions fall through to zh-CHT.
                if (tag.contains("simplified")
                        || (tag.isEmpty() && "CN".equalsIgnoreCase(locale.getCountry()))) {
                    languageCode = "zh-CHS";
                }
                else {
                    languageCode = "zh-CHT";
                }
            }
            else {
                languageCode = "zh-CHS";
            }
        }
        return  languageCode;
    }

    /**
     * readLine drops line breaks, so the lines are joined with nothing between them; for example,
     * an asset with the lines "{" and "}" returns "{}".
     */
    public static String readLocalizationFile(FIZZContextPlatform contextPlatform, String fileName){
        BufferedReader bReader = null;
        String localizationInfo = null;

        StringBuffer buffer = new StringBuffer();
        try {
            bReader = new BufferedReader(new InputStreamReader(contextPlatform.getContext().getAssets().open(fileName),"UTF-8"));

            String line;
            while ((line = bReader.readLine()) != null) {
                buffer.append(line);
            }
            localizationInfo = buffer.toString();

        } catch (IOException ioe) {
            // Unreadable or missing file: null is returned
        }
        finally{
            // Closing in finally releases the stream on both the success and failure paths; a
            // failure to close is only logged and does not change the result.
            try {
                if(bReader != null)
                    bReader.close();
            } catch (IOException e) {
                FIZZLog.e(e);
            }
        }
        return localizationInfo;
    }

    public static boolean isConnectedToInternet( FIZZContextPlatform contextPlatform){

        ConnectivityManager connectivity = (ConnectivityManager) contextPlatform.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        // Returns true only when there is an active network whose NetworkInfo reports it as
        // connected; no network at all gives false.
        return info != null && info.isConnected();
    }
}
