package com.alnoren.Custom_Toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts with a type. The type and icon flag are accepted for every message; the toast shows the
 * message text.
 */
public class CustomToast {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    /**
     * Not read by makeText; only callers use these.
     */
    public static final int SUCCESS = 1;
    public static final int WARNING = 2;
    public static final int ERROR = 3;

    /**
     * type and androidIcon are ignored. As with Toast.makeText, the caller must still call show().
     */
    public static Toast makeText(Context context, String message, int duration, int type, boolean androidIcon) {
        return Toast.makeText(context, message, duration);
    }
}
