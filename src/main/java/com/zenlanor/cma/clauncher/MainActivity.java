/*
 * Shows the wallpaper, cropped to the screen's pixel size, as the whole screen, and makes the back
 * key open an exit dialog.
 */
package com.zenlanor.cma.clauncher;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.zenlanor.cma.clauncher.dialog.ExitDialogHelper;
import com.zenlanor.cma.clauncher.wallpaper.WallpaperHelper;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        ImageView preview = new ImageView(this);
        preview.setImageBitmap(
                WallpaperHelper.getCroppedWallpaper(this, metrics.widthPixels, metrics.heightPixels));
        setContentView(preview);
    }

    @Override
    public void onBackPressed() {
        // Without a super call, back leaves the activity running and the dialog decides what
        // happens next.
        ExitDialogHelper.showExitDialog(this);
    }
}
