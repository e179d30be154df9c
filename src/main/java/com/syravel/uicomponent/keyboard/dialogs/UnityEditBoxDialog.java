/*
 * Shows one full-screen, translucent dialog with a single input row holding a text field, a send
 * button and an optional emoji button, and reports the text and keyboard events to a
 * UnityKeyboardListener. The static showKeyboard overloads fill in defaults and pass everything to
 * myShowKeyboard, which creates and shows the dialog on the main thread and keeps the showing
 * instance in the static editBoxDialog. onCreate builds the views in code and maps the integer
 * input mode, flag and return type onto Android input types and IME actions. Every user action
 * goes through sendTestToUnity, which reports the text and clears the field; every action except
 * the send button also dismisses the dialog.
 */
package com.syravel.uicomponent.keyboard.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syravel.uicomponent.R;
import com.syravel.uicomponent.keyboard.helpers.SoftKeyboardStateWatcher;
import com.syravel.uicomponent.keyboard.helpers.Util;
import com.syravel.uicomponent.keyboard.interfaces.UnityKeyboardListener;
import com.syravel.uicomponent.keyboard.views.CustomEditText;

public class UnityEditBoxDialog extends Dialog {
    /**
     * Shared by all callers. myShowKeyboard sets it on the main thread and onDismiss resets it to
     * null; isKeyboardClosed treats null as closed.
     */
    private static UnityEditBoxDialog editBoxDialog = null;

    /**
     * Bound to the main looper, so dialog creation, the delayed focus in onCreate and every
     * sendTestToUnity callback run on the UI thread, whatever thread posts them.
     */
    private static final Handler mhandlerObj = new Handler(Looper.getMainLooper());

    /**
     * Cast from the constructor's context, which must therefore be an Activity. Used for
     * resources, pixel conversion and asset loading.
     */
    private Activity mContext;
    private SoftKeyboardStateWatcher softKeyboardStateWatcher;

    private final String mMessage;
    private final String mHintMessage;
    private final int mInputMode;
    private final int mInputFlag;
    private final int mReturnType;
    /**
     * Zero or a negative value leaves the field without a length filter. The shorter showKeyboard
     * overloads pass 165.
     */
    private int mMaxLength;
    /**
     * Pixel height of the input row, set in onCreate from 58 dp. It is also added to the keyboard
     * height that is reported to the listener.
     */
    private int layoutHeight;
    private int navigationBarHeight = 0;

    /**
     * Values accepted for inputMode. A value outside 0 to 6 matches no case in onCreate, so the
     * input type is left at 0 plus the multi-line flag.
     */
    private static final int kEditBoxInputModeAny = 0;
    private static final int kEditBoxInputModeEmailAddr = 1;
    private static final int kEditBoxInputModeNumeric = 2;
    private static final int kEditBoxInputModePhoneNumber = 3;
    private static final int kEditBoxInputModeUrl = 4;
    private static final int kEditBoxInputModeDecimal = 5;
    private static final int kEditBoxInputModeSingleLine = 6;

    /**
     * Values accepted for inputFlag. A value that matches no case leaves mInputFlagConstraints at
     * 0, which adds nothing to the input type.
     */
    private static final int kEditBoxInputFlagPassword = 0;
    private static final int kEditBoxInputFlagSensitive = 1;
    private static final int kEditBoxInputFlagInitialCapsWord = 2;
    private static final int kEditBoxInputFlagInitialCapsSentence = 3;
    private static final int kEditBoxInputFlagInitialCapsAllCharacters = 4;

    /**
     * Values accepted for returnType. Any value that matches no case falls to the default branch,
     * which behaves the same as kKeyboardReturnTypeDefault.
     */
    private static final int kKeyboardReturnTypeDefault = 0;
    private static final int kKeyboardReturnTypeDone = 1;
    private static final int kKeyboardReturnTypeSend = 2;
    private static final int kKeyboardReturnTypeSearch = 3;
    private static final int kKeyboardReturnTypeGo = 4;

    private CustomEditText mInputEditText;

    /**
     * Input-type bits chosen from mInputMode in onCreate. They are ORed with mInputFlagConstraints
     * when applied to the edit text.
     */
    private int mInputModeContraints;
    private boolean mIsMultiline = true;
    private int mInputFlagConstraints;

    private RelativeLayout messageLayout;
    private LinearLayout mainLayout;

    private ImageButton sendButton;
    private ImageButton emojiButton;
    private boolean isEmogiIcon = false;

    private UnityKeyboardListener listener;

  /**
   * Receives keyboard show and hide events from the watcher attached to mainLayout in onCreate.
   * The height reported on open adds the input row and the navigation bar to the keyboard height.
   * For example, a 116 px row (58 dp at density 2), a 600 px keyboard and a 96 px bar give 812.
   */
  private SoftKeyboardStateWatcher.SoftKeyboardStateListener mSoftKeyboardStateWatcher =
    new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {

      @Override public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        if (listener != null) {
          listener.onKeyboardOpen(layoutHeight + keyboardHeightInPx + navigationBarHeight);
        }
      }

      @Override public void onSoftKeyboardClosed() {
        if (listener != null) {
          listener.onKeyboardClose();
        }
      }
    };

    /**
     * This function get called when user press emoji Button
     */
    private View.OnClickListener mEmojiButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reported as a cancel. The dialog is then dismissed, and onEmojiClicked fires after
            // onKeyboardClose.
            sendTestToUnity(true, true, true);
        }
    };

    /**
     * This function get called when user press send button
     */
    private View.OnClickListener mDoneButtonPressClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Reports the text as done and clears the field, but keeps the dialog and keyboard
            // open for the next entry.
            sendTestToUnity(false, false, false);
        }
    };

    /**
     * This function get called when user press main layout
     */
    private View.OnClickListener mMainLayoutClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // mainLayout fills the window, so a tap outside the input row lands here; it cancels
            // and dismisses.
            sendTestToUnity(true, true, false);
        }
    };

    /**
     * This function get called when user press the back key in mInputEditText
     */
    private CustomEditText.BackKeyListener backKeyListener = new CustomEditText.BackKeyListener() {
        @Override
        public void onBackKeyListener() {
            // Handled exactly like a tap outside the input row.
            sendTestToUnity(true, true, false);
        }
    };

    private UnityEditBoxDialog(
            Context context,
            String message,
            String hintMessage,
            int inputMode,
            int inputFlag,
            int returnType,
            int maxLength,
            boolean showEmojiButton,
            UnityKeyboardListener listener) {
        // The fullscreen translucent theme lets mainLayout cover the whole screen while only the
        // bottom row is drawn opaque.
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.listener = listener;

        // Throws ClassCastException unless the context is an Activity.
        mContext = (Activity) context;

        mMessage = message;
        mHintMessage = hintMessage;
        mInputMode = inputMode;
        mInputFlag = inputFlag;
        mReturnType = returnType;
        mMaxLength = maxLength;
        isEmogiIcon = showEmojiButton;
    }

    /**
     * Defaults are single-line text, sentence capitalisation, the Done action, a 165-character
     * limit and no emoji button.
     */
    public static void showKeyboard(Context pContext, String text, String hintText, UnityKeyboardListener unityKeyboardListener) {
        int inputMode = kEditBoxInputModeSingleLine;
        int inputFlag = kEditBoxInputFlagInitialCapsSentence;
        int returnType = kKeyboardReturnTypeDone;
        int maxLength = 165;
        boolean EmojiIcon = false;
        myShowKeyboard(pContext, text, hintText, inputMode, inputFlag, returnType, maxLength, EmojiIcon, unityKeyboardListener);
    }

    public static void showKeyboard(Context pContext, String text, String hintText, boolean EmojiIcon, UnityKeyboardListener unityKeyboardListener) {
        int inputMode = kEditBoxInputModeSingleLine;
        int inputFlag = kEditBoxInputFlagInitialCapsSentence;
        int returnType = kKeyboardReturnTypeDone;
        int maxLength = 165;
        myShowKeyboard(pContext, text, hintText, inputMode, inputFlag, returnType, maxLength, EmojiIcon, unityKeyboardListener);
    }

    /**
     * The caller passes the integer values of the mode, flag and return-type constants above. The
     * emoji button stays hidden.
     */
    public static void showKeyboard(Context pContext, String text, String hintText, int inputMode, int inputFlag, int returnType, int maxLength, UnityKeyboardListener unityKeyboardListener) {

        boolean EmojiIcon = false;
        myShowKeyboard(pContext, text, hintText, inputMode, inputFlag, returnType, maxLength, EmojiIcon, unityKeyboardListener);
    }

    /**
     * Creates and shows the dialog on the main thread unless one is already showing.
     */
    private static void myShowKeyboard(final Context pContext,
            final String text,
            final String hintText,
            final int inputMode,
            final int inputFlag,
            final int returnType,
            final int maxLength,
            final boolean EmojiIcon,
            final UnityKeyboardListener unityKeyboardListener) {
        // The showing check runs on the caller's thread when posting and again when the runnable
        // runs, so calls made before it runs still create only one dialog.
        if (editBoxDialog == null || !editBoxDialog.isShowing()) {
            final Runnable runnable = new Runnable() {
              @Override public void run() {
                if (editBoxDialog != null && editBoxDialog.isShowing()) return;
                editBoxDialog =
                  new UnityEditBoxDialog(pContext, text, hintText, inputMode, inputFlag,
                    returnType, maxLength, EmojiIcon, unityKeyboardListener);
                // show() triggers onCreate, which builds the views. setMessageLayoutGraphics,
                // getHeight and isKeyboardOpen depend on those views existing.
                editBoxDialog.show();
              }
            };
            mhandlerObj.post(runnable);
        }
    }

    /**
     * Returns null until the first posted runnable has run, and again after onDismiss.
     */
    public static UnityEditBoxDialog getKeyboardInstance() {
        return editBoxDialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The 58 dp height is used for all three children of the row and for the height reported
        // to the listener. navigationBarHeight feeds only that report.
        layoutHeight = (int) Util.convertDipsToPixels(mContext, 58);
        navigationBarHeight = Util.getNavigationBarSize(mContext).y;

        mainLayout = new LinearLayout(getContext());
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        // Bottom gravity keeps messageLayout at the foot of the full-window mainLayout. With
        // SOFT_INPUT_ADJUST_RESIZE below, this places the row just above the keyboard.
        mainLayout.setGravity(Gravity.BOTTOM);

        messageLayout = new RelativeLayout(getContext());
        messageLayout.setBackgroundColor(mContext.getResources().getColor(android.R.color.white));

        sendButton = new ImageButton(getContext());
        // The RelativeLayout rules below anchor to sendButton.getId() and emojiButton.getId(), so
        // these calls must run before those params are built.
        Util.generateViewId(sendButton);
        sendButton.setImageResource(R.drawable.sendbutton);
        sendButton.setBackgroundColor(Color.parseColor("#00ffffff")); //transparent
        sendButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        RelativeLayout.LayoutParams sendButtonParam =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, layoutHeight);
        sendButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        emojiButton = new ImageButton(getContext());
        Util.generateViewId(emojiButton);
        emojiButton.setImageResource(R.drawable.fizz_smiley);
        emojiButton.setBackgroundColor(Color.parseColor("#00ffffff")); //transparent
        emojiButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        RelativeLayout.LayoutParams emojiButtonParam =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, layoutHeight);
        // Views are placed in a chain from the right: the send button sits at the edge, the emoji
        // button to its left, and the edit text fills the rest.
        emojiButtonParam.addRule(RelativeLayout.LEFT_OF, sendButton.getId());

        mInputEditText = new CustomEditText(getContext());
        mInputEditText.setBackgroundDrawable(null);
        mInputEditText.setBackgroundColor(Color.parseColor("#00ffffff"));
        // Calls this class's setTextAppearance, which styles mInputEditText, so it must come after
        // the field is created above.
        setTextAppearance(mContext, android.R.style.TextAppearance_Medium);
        mInputEditText.setTextColor(Color.BLACK);

        RelativeLayout.LayoutParams inputEditTextParam =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, layoutHeight);
        inputEditTextParam.addRule(RelativeLayout.LEFT_OF, emojiButton.getId());

        messageLayout.addView(sendButton, sendButtonParam);
        messageLayout.addView(emojiButton, emojiButtonParam);
        messageLayout.addView(mInputEditText, inputEditTextParam);

        mainLayout.addView(messageLayout,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        this.setContentView(mainLayout,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        mainLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        sendButton.setOnClickListener(mDoneButtonPressClickListener);
        mainLayout.setOnClickListener(mMainLayoutClickListener);
        mInputEditText.setOnBackKeyListener(backKeyListener);

        emojiButton.setOnClickListener(mEmojiButtonClickListener);

        if (isEmogiIcon) {
            emojiButton.setVisibility(View.VISIBLE);
        } else {
            emojiButton.setVisibility(View.GONE);
        }

        
        // The watcher observes mainLayout. Its events reach the listener through
        // mSoftKeyboardStateWatcher, and getHeight and isKeyboardOpen read from it.
        softKeyboardStateWatcher = new SoftKeyboardStateWatcher(mainLayout);
        softKeyboardStateWatcher.addSoftKeyboardStateListener(mSoftKeyboardStateWatcher);

        LayoutInflater factory = getLayoutInflater();
        factory.cloneInContext(getContext());
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00ffffff"))); //transparent
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        // Resizing the window for the keyboard is what lifts the bottom-aligned row above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mInputEditText.setText(mMessage);

        mInputEditText.setHint(mHintMessage);

        // IME_FLAG_NO_EXTRACT_UI stops the keyboard from covering the dialog with a full-screen
        // editor. imeOptions is read back so the return-type branches below keep this flag when
        // they OR in their action.
        int imeOptions = mInputEditText.getImeOptions();
        mInputEditText.setImeOptions(imeOptions | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        imeOptions = mInputEditText.getImeOptions();

        // Each mode picks an input class and variation. For example, mode 5 gives the number class
        // with the decimal and signed flags.
        switch (mInputMode) {
            case kEditBoxInputModeAny:
                mInputModeContraints = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
                break;
            case kEditBoxInputModeEmailAddr:
                mInputModeContraints = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
                break;
            case kEditBoxInputModeNumeric:
                mInputModeContraints =
                        InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
                break;
            case kEditBoxInputModePhoneNumber:
                mInputModeContraints =
                        InputType.TYPE_CLASS_PHONE;
                break;
            case kEditBoxInputModeUrl:
                mInputModeContraints = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
                break;
            case kEditBoxInputModeDecimal:
                mInputModeContraints =
                        InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
                break;
            // The only mode that clears mIsMultiline.
            case kEditBoxInputModeSingleLine:
                mInputModeContraints = InputType.TYPE_CLASS_TEXT;
                mIsMultiline = false;
                break;
        }

        // mIsMultiline is set false only for single-line mode, so every other mode gets the
        // multi-line flag.
        if (mIsMultiline) {
            mInputModeContraints = mInputModeContraints | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        }

        // On first creation mInputFlagConstraints is still 0 here, so only the mode bits apply.
        // The call after the flag switch sets mode and flag bits together.
        mInputEditText.setInputType(mInputModeContraints | mInputFlagConstraints);

        // Flag bits are combined with the mode bits. Password with the numeric or decimal mode
        // uses the number password variation. With any other mode it adds TYPE_CLASS_TEXT and the
        // text password variation on top of the mode's own bits.
        switch (mInputFlag) {
            case kEditBoxInputFlagPassword:
                if (mInputMode == kEditBoxInputModeNumeric || mInputMode == kEditBoxInputModeDecimal) {
                    mInputFlagConstraints = InputType.TYPE_NUMBER_VARIATION_PASSWORD;
                } else {
                    mInputFlagConstraints =
                            InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
                }
                break;
            case kEditBoxInputFlagSensitive:
                mInputFlagConstraints =
                        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
                break;
            case kEditBoxInputFlagInitialCapsWord:
                mInputFlagConstraints = InputType.TYPE_TEXT_FLAG_CAP_WORDS;
                break;
            case kEditBoxInputFlagInitialCapsSentence:
                mInputFlagConstraints = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
                break;
            case kEditBoxInputFlagInitialCapsAllCharacters:
                mInputFlagConstraints = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS;
                break;
        }

        mInputEditText.setInputType(mInputModeContraints | mInputFlagConstraints);

        // Each branch ORs one action into imeOptions, which already holds IME_FLAG_NO_EXTRACT_UI.
        switch (mReturnType) {
            case kKeyboardReturnTypeDefault:
                mInputEditText.setImeOptions(imeOptions | EditorInfo.IME_ACTION_NONE);
                break;
            case kKeyboardReturnTypeDone:
                mInputEditText.setImeOptions(imeOptions | EditorInfo.IME_ACTION_DONE);
                break;
            case kKeyboardReturnTypeSend:
                mInputEditText.setImeOptions(imeOptions | EditorInfo.IME_ACTION_SEND);
                break;
            case kKeyboardReturnTypeSearch:
                mInputEditText.setImeOptions(imeOptions | EditorInfo.IME_ACTION_SEARCH);
                break;
            case kKeyboardReturnTypeGo:
                mInputEditText.setImeOptions(imeOptions | EditorInfo.IME_ACTION_GO);
                break;
            default:
                mInputEditText.setImeOptions(imeOptions | EditorInfo.IME_ACTION_NONE);
                break;
        }

        // A value of 165, for example, caps input at 165 characters. A value of 0 skips the filter
        // and leaves the length unlimited.
        if (mMaxLength > 0) {
            mInputEditText
                    .setFilters(new InputFilter[] { new InputFilter.LengthFilter(mMaxLength) });
        }

        // Runs 50 ms later on the main thread, after onCreate has returned. It focuses the field,
        // puts the caret after the existing text (at 5 for "hello") and asks for the keyboard.
        mhandlerObj.postDelayed(new Runnable() {
            public void run() {
                mInputEditText.requestFocus();
                mInputEditText.setSelection(mInputEditText.length());
                openKeyboard();
            }
        }, 50);
    }

  /**
   * Dismisses whichever instance the static field holds and clears the field, so the next
   * showKeyboard call creates a new dialog.
   */
  private void onDismiss() {
    Log.d("Marlo", "onDismiss");
    if (editBoxDialog != null) editBoxDialog.dismiss();
    editBoxDialog = null;
  }

    /**
     * Reads the text 100 ms later on the main thread, so it reports what the field holds at that
     * moment. cancel chooses onCancel over onDoneButtonPress. dismiss hides the keyboard, reports
     * onKeyboardClose, then onEmojiClicked when emoji is set, and then dismisses. The listener is
     * called directly, so this path needs a non-null listener.
     */
    private void sendTestToUnity(final boolean dismiss, final boolean cancel, final boolean emoji) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (!cancel) {
                    listener.onDoneButtonPress(getInputFieldText());
                }  else {
                    listener.onCancel(getInputFieldText());
                }

                // The field is cleared on every path, so after a send the dialog stays open with
                // an empty field.
                resetInputField();

                if (dismiss) {
                    // Hiding uses mInputEditText's window token, so it happens before onDismiss
                    // removes the dialog.
                    closeKeyboard();
                    listener.onKeyboardClose();
                    if (emoji) {
                        listener.onEmojiClicked();
                    }
                    onDismiss();
                }
            }
        };

        mhandlerObj.postDelayed(runnable, 100);
    }

    /**
     * Asks the input method manager to show the keyboard for mInputEditText. It is called right
     * after the field requests focus.
     */
    private void openKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mInputEditText, 0);
    }

    private void closeKeyboard() {
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mInputEditText.getWindowToken(), 0);
    }

    /**
     * On Lollipop and later, tints the button's current background with a SRC_IN colour filter.
     * Earlier versions wrap the background with DrawableCompat, tint it and set the unwrapped
     * drawable back. Either way the button needs a background.
     */
    private void applyColorTint(ImageButton theView, int theResColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            theView.getBackground().setColorFilter(theResColor, PorterDuff.Mode.SRC_IN);
        } else {
            Drawable wrapped = DrawableCompat.wrap(theView.getBackground());
            DrawableCompat.setTint(wrapped, theResColor);
            wrapped = DrawableCompat.unwrap(wrapped);
            theView.setBackgroundDrawable(wrapped);
        }
    }

    private String getInputFieldText() {
        return mInputEditText.getText().toString();
    }

    private void resetInputField() {
        mInputEditText.setText("");
    }

    /**
     * The current text of the field. After any sendTestToUnity run it is empty.
     */
    public String getText() {
        return this.getInputFieldText();
    }

    /**
     * The last keyboard height seen by the watcher, without the row and navigation bar that the
     * open event adds. Needs onCreate to have run.
     */
    public float getHeight() {
        return softKeyboardStateWatcher.getLastSoftKeyboardHeightInPx();
    }

    public boolean isKeyboardOpen() {
        return softKeyboardStateWatcher.isSoftKeyboardOpened();
    }

    /**
     * True only when no dialog is held in the static field, whatever state this instance is in.
     */
    public boolean isKeyboardClosed() {
        return editBoxDialog == null;
    }

    /**
     * Takes the same path as the back key: cancel with the current text, then close and dismiss.
     */
    public void hideKeyboard() {
        Log.d("Marlo", "hideKeyboard()");
        sendTestToUnity(true, true, false);
    }

    /**
     * Restyles the views built in onCreate, so it must be called after the dialog is created. A
     * null or empty path keeps the current look, with one exception: from Jelly Bean on, a null or
     * empty background path makes the message row transparent instead of white.
     */
    public void setMessageLayoutGraphics(String backgroundPath, String inputBackgroundPath,
            String iconPath) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (backgroundPath != null && !backgroundPath.isEmpty()) {
                Drawable top = Util.getDrawableFromAssets(mContext, backgroundPath);
                messageLayout.setBackground(top);
            } else {
                messageLayout.setBackgroundColor(Color.parseColor("#00ffffff")); //transparent
            }

            if (inputBackgroundPath != null && !inputBackgroundPath.isEmpty()) {
                Drawable bottom = Util.getDrawableFromAssets(mContext, inputBackgroundPath);
                mInputEditText.setBackground(bottom);
            }
        } else {
            if (backgroundPath != null && !backgroundPath.isEmpty()) {
                Drawable top = Util.getDrawableFromAssets(mContext, backgroundPath);
                messageLayout.setBackgroundDrawable(top);
            }

            if (inputBackgroundPath != null && !inputBackgroundPath.isEmpty()) {
                Drawable bottom = Util.getDrawableFromAssets(mContext, inputBackgroundPath);
                mInputEditText.setBackgroundDrawable(bottom);
            }
        }

        // The send button's background is reset to transparent in every case. A null iconPath, or
        // a drawable that does not load, keeps the current send image.
        sendButton.setBackgroundColor(Color.parseColor("#00ffffff")); //transparent

        Log.d("Filename", String.valueOf(iconPath));
        Drawable drawable = iconPath != null ? Util.getDrawableFromAssets(mContext, iconPath) : null;

        if (drawable != null) {
            sendButton.setImageDrawable(drawable);
        } else {
            Log.d("Error", "Drawable not found");
        }
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public void setTextAppearance(Context context, int resId) {
        // Below Android M only the overload that takes a context is used; from M on, the
        // single-argument version is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mInputEditText.setTextAppearance(context, resId);
        } else {
            mInputEditText.setTextAppearance(resId);
        }
    }
}
