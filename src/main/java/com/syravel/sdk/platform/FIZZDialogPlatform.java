/*
 * Shows a full-screen dialog holding a WebView for account sign-up or sign-in, and reports the
 * outcome to a listener. showRegisterView and showLoginView each build a fresh layout and dialog,
 * replace the mWebView, mProgressbar and mDialog fields, and POST a token to the given URL. An
 * account WebViewClient then watches navigations. A URL containing the callback URL hands the
 * token from its query to onCompleteDialog and closes the dialog. A URL containing the back-button
 * URL closes the dialog and reports cancellation, and one containing the browser URL is opened
 * outside the app. Cancelling the dialog itself also reaches onCancelDialog through onCancel.
 */
package com.syravel.sdk.platform;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.syravel.sdk.core.common.FIZZLog;
import com.syravel.sdk.core.common.FIZZUtil;
import com.syravel.sdk.core.sdkinterface.FIZZSDKEnums;
import com.syravel.sdk.view.FizzDialog;

public class FIZZDialogPlatform implements DialogInterface.OnCancelListener{

    private FIZZDialogPlatformListener mDelegate;
    private FizzDialog mDialog;
    private String mCallbackUrl = "";
    private String mBackBtnUrl = "";
    private String mBrowserUrl = "";
    private WebView mWebView;
    private ProgressBar mProgressbar;


    //  Constructor
    //
    private FIZZDialogPlatform(){}
    public static FIZZDialogPlatform create(FIZZDialogPlatformListener listener){
        FIZZDialogPlatform platform = new FIZZDialogPlatform();
        platform.init(listener);
        return platform;
    }

    private void init(FIZZDialogPlatformListener listener){
        mDelegate = listener;
    }

    //  Setter & Getter
    //
    public void setCallbackUrl(String url){
        mCallbackUrl = url;
    }

    public void setBackBtnUrl(String url){
        mBackBtnUrl = url;
    }

    public void setBrowserUrl(String url){
        mBrowserUrl = url;
    }

    //  Private Method
    //
    private float convertDpToPixel(float dp, Context context){
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Scales by densityDpi over the 160 dpi baseline; for example, 40 dp at 480 dpi gives 40 *
        // 3 = 120 px.
        float px = dp * (metrics.densityDpi / 160f);
        return  px;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private RelativeLayout getLayout(Context context){
        RelativeLayout parentLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams parentLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        RelativeLayout.LayoutParams webviewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webviewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        parentLayout.setLayoutParams(parentLayoutParams);

        // Remote debugging of WebView contents needs API 19 or later, and is turned on only when
        // the app is built debuggable.
        if (Build.VERSION.SDK_INT >= 19) {
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                WebView.setWebContentsDebuggingEnabled(true);
        }

        mWebView = new WebView(context);
        mWebView.setLayoutParams(webviewParams);
        WebSettings settings = mWebView.getSettings();
        // The lint suppression on this method covers this call to enable JavaScript.
        settings.setJavaScriptEnabled(true);
        parentLayout.addView(mWebView);

        mProgressbar = new ProgressBar(context);
        // The spinner is a 40 dp square converted to pixels for this screen.
        int size = (int)convertDpToPixel(40f, context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
        // -1 is RelativeLayout.TRUE, which centers the spinner over the full-size web view.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        mProgressbar.setLayoutParams(layoutParams);
        parentLayout.addView(mProgressbar);

        return parentLayout;
    }

    private  FizzDialog getDialog(Context context, RelativeLayout layout){

        FizzDialog dialog;
        dialog = new FizzDialog(context);
        // The title feature has to be requested before setContentView, otherwise Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if( dialog.getWindow()  != null){
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        dialog.setContentView(layout);
        dialog.setCancelable(true);
        // Copying the window's current attributes and then overriding only width and height makes
        // the dialog fill the screen while keeping its other window settings.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(params);

        // This class is the cancel listener, so a back-key or touch-outside cancel ends up in
        // onCancelDialog.
        dialog.setOnCancelListener(this);

        return dialog;
    }

    private byte[] getPostUrlParams(String IdToken) {
        // The body string joins the token and the callback URL as form fields. FIZZUtil.getBytes
        // turns it into the bytes sent as the POST body.
        String postUrl = "token="+ IdToken + "&callback_url=" + mCallbackUrl;
        byte[] params = FIZZUtil.getBytes(postUrl, "BASE64");
        return  params;
    }

    //  Public Method
    //
    public FizzDialog showRegisterView(FIZZContextPlatform contextPlatform, String url, String jwt) {
        RelativeLayout layout = getLayout(contextPlatform.getContext());
        mDialog = getDialog(contextPlatform.getContext(), layout);

        if(mWebView != null && mDialog != null) {
            mDialog.setType(FizzDialog.FIZZDialogType.TypeSignUp);

            // The status given here is what onCompleteDialog later reports, so the listener can
            // tell which flow produced the token.
            FizzAccountWebViewClient webClient = new FizzAccountWebViewClient(FIZZSDKEnums.FIZZAccountStatus.StatusRegister);

            mWebView.setWebViewClient(webClient);
            mWebView.postUrl(url,  getPostUrlParams(jwt));
            mDialog.show();
        }
        return mDialog;
    }

    /**
     * Works the same as showRegisterView, except the dialog type is TypeSignIn and the reported
     * status is StatusLogin.
     */
    public FizzDialog showLoginView(FIZZContextPlatform contextPlatform, String url, String jwt) {
        RelativeLayout layout = getLayout(contextPlatform.getContext());
        mDialog = getDialog(contextPlatform.getContext(), layout);

        if(mWebView != null && mDialog != null) {
            mDialog.setType(FizzDialog.FIZZDialogType.TypeSignIn);

            FizzAccountWebViewClient webClient = new FizzAccountWebViewClient(FIZZSDKEnums.FIZZAccountStatus.StatusLogin);

            mWebView.setWebViewClient(webClient);
            mWebView.postUrl(url,  getPostUrlParams(jwt));
            mDialog.show();
        }
        return mDialog;
    }

    //  Private Method
    //
    private void onCancelDialog(){
        if (mDelegate != null){
            mDelegate.onCancelDialog();
        }
    }

    private void onCompleteDialog(String idToken, FIZZSDKEnums.FIZZAccountStatus accountStatus){
        if (mDelegate != null){
            mDelegate.onCompleteDialog(idToken, accountStatus);
        }
    }

    //  Android override method
    //
    @Override
    public void onCancel(DialogInterface dialog) {
        onCancelDialog();
    }

    //  Internal Interface
    //
    public interface FIZZDialogPlatformListener{
        void onCancelDialog();
        void onCompleteDialog(String idToken, FIZZSDKEnums.FIZZAccountStatus accountStatus);
    }

    //  Internal Class
    //
    private class FizzAccountWebViewClient extends WebViewClient {

        FIZZSDKEnums.FIZZAccountStatus mStatus;
        FizzAccountWebViewClient(FIZZSDKEnums.FIZZAccountStatus status){
            mStatus = status;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The checks run in order, so a URL containing more than one of the three marker
            // strings is handled by the first branch it matches.
            if (url.contains(mCallbackUrl)) {
                String idToken = Uri.parse(url).getQueryParameter("token");

                // If the token query parameter is absent, nothing is reported and the method
                // returns false, letting the page load. Clearing mDialog afterwards stops a later
                // callback navigation from reporting a second time.
                if (mDialog != null && idToken != null) {
                    onCompleteDialog(idToken, mStatus);
                    mWebView.setVisibility(View.GONE);
                    mWebView.stopLoading();
                    mDialog.dismiss();
                    mDialog = null;
                }

            } else if (url.contains(mBackBtnUrl)) {
                mWebView.setVisibility(View.GONE);
                mWebView.stopLoading();
                mDialog.dismiss();
                mDialog = null;
                onCancelDialog();
            }else if(url.contains(mBrowserUrl)){
                try {
                    String finalUrl = url.replaceFirst(mBrowserUrl, "http://");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl));
                    mDialog.getContext().startActivity(intent);
                }catch (Exception e){
                    FIZZLog.e(e);
                }
                // Returning true keeps the WebView from loading the marker URL itself; the other
                // paths return false and let it load.
                return true;
            }
            return false;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The spinner shows at each page start and hides in onPageFinished.
            if (mProgressbar != null) {
                mProgressbar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (mProgressbar != null) {
                mProgressbar.setVisibility(View.GONE);
            }
        }
    }
}
