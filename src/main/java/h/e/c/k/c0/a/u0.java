package h.e.c.k.c0.a;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The app's loading dialog (the shrinker placed it under this name).
 */
public class u0 {
    public static Dialog c0(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }
}
