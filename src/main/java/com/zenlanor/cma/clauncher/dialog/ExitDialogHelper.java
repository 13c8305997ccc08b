/*
 * Builds and shows a square exit dialog sized from the screen width, with a quit button and a
 * more-themes button whose listeners get the dialog and context, then reports a show event. The
 * dialog is shown before its window attributes and content view are applied.
 */
package com.zenlanor.cma.clauncher.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanor.cma.clauncher.stats.StatsReporter;

import hand.drawing.cake.icon.pack.R;

/**
 * 退出提示对话框类
 */
public final class ExitDialogHelper {

    public static void showExitDialog(Context context) {
        final AlertDialog mdialog = new AlertDialog.Builder(context).create();
        View dialogView = View.inflate(context, R.layout.exit_dialog, null);
        int screenWidth = ScreenUtil.getScreenWidth(context);
        ImageView ivBackground = dialogView.findViewById(R.id.iv_background);
        TextView btQuit = dialogView.findViewById(R.id.bt_quit);
        TextView btGetMoreTheme = dialogView.findViewById(R.id.bt_get_more_theme);

        /**设置dialog大小尺寸**/
        ViewGroup.LayoutParams params = ivBackground.getLayoutParams();
        // The int cast happens before the divide by 2. For a 1080px screen, 1080 * 0.97 = 1047.6
        // truncates to 1047, and integer division gives a background height of 523, half the
        // dialog.
        params.height = (int) (screenWidth * 0.97f) / 2;
        btQuit.setOnClickListener(new QuitClickListener(mdialog, context));
        btGetMoreTheme.setOnClickListener(new MoreThemeClickListener(mdialog, context));
        // show() first: it resets the window size.
        mdialog.show();
        Window window = mdialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Width and height take the same value, so the window is a square of 97% of the screen
        // width (1047px for 1080).
        lp.width = (int) (screenWidth * 0.97f); // 宽度
        lp.height = (int) (screenWidth * 0.97f); // 高度

        window.setAttributes(lp);
        // The content view is set after show() and the window attributes.
        mdialog.setContentView(dialogView);
        // Reported once per call, tagged with the app's package name.
        StatsReporter.report("more_dialog_new","show",context.getPackageName());
    }
}
