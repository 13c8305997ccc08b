/*
 * Click handler for a dialog button that closes the dialog, then opens a market: search for icon
 * packs while leaving the activity running.
 */
package com.zenlanor.cma.clauncher.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class MoreThemeClickListener implements View.OnClickListener {
    private final AlertDialog mDialog;
    private final Context mContext;

    public MoreThemeClickListener(AlertDialog dialog, Context context) {
        mDialog = dialog;
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        mDialog.dismiss();
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=icon%20pack")));
    }
}
