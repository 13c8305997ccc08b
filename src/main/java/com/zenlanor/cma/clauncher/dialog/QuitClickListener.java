/*
 * Click handler for a dialog button that closes the dialog, then finishes the activity.
 */
package com.zenlanor.cma.clauncher.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public final class QuitClickListener implements View.OnClickListener {
    private final AlertDialog mDialog;
    private final Context mContext;

    public QuitClickListener(AlertDialog dialog, Context context) {
        mDialog = dialog;
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first; the cast below needs mContext to be an Activity, or it
        // throws ClassCastException.
        mDialog.dismiss();
        ((Activity) mContext).finish();
    }
}
