/*
 * Builds a progress dialog showing the given message that the user cannot cancel; the caller shows
 * and dismisses it.
 */
package com.renmevia.coffee.mug.photo.frame.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's loading dialog.
 */
public class LoadingDialog {
    public static Dialog create(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }
}
