/*
 * A plain Android dialog that carries a sign-in or sign-up type chosen by the caller. The type
 * stays null until setType is called, and the nested enum converts between its constants and their
 * int codes.
 */
package com.syravel.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.HashMap;

public class FizzDialog extends Dialog {

  private FIZZDialogType mType;

  public enum FIZZDialogType {
    TypeSignIn (1),
    TypeSignUp (2);

    /**
     * Filled once from values() when the enum class initialises. getEnum looks codes up here and
     * returns null for any code with no constant, such as 3.
     */
    private static HashMap<Integer, FIZZDialogType> map = new HashMap<>();

    static {
      for (FIZZDialogType socialtype : FIZZDialogType.values()) {
        map.put(socialtype.value, socialtype);
      }
    }

    public static FIZZDialogType getEnum(int type) {
      return map.get(type);
    }

    private int value;

    FIZZDialogType(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  public FizzDialog(Context context) {
    super(context);
  }

  public FizzDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  protected FizzDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  }

  public FIZZDialogType getType() {
    return mType;
  }

  public void setType(FIZZDialogType mType) {
    this.mType = mType;
  }
}
