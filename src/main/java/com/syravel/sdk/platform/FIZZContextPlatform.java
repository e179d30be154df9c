/*
 * Holds the Android Context that platform helpers use for resources, assets and system services;
 * create makes an instance and stores the context through init.
 */
package com.syravel.sdk.platform;

import android.content.Context;

public class FIZZContextPlatform {
    private Context mContext;

    //  Create
    //
    public static FIZZContextPlatform create(Context context){
        FIZZContextPlatform contextPlatform = new FIZZContextPlatform();
        contextPlatform.init(context);
        return contextPlatform;
    }

    //  Initialization
    //
    public void init(Context context){
        mContext = context;
    }

    //  Setter & Getter
    //
    public Context getContext(){
        return mContext;
    }
}
