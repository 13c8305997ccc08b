/*
 * Robolectric tests run MainActivity and WallpaperHelper together and check the start-up preview's
 * size, the helper's crop, the back-key exit dialog's shape, buttons and logged event, and what
 * each button does. pressBack creates a fresh activity, presses back, idles the main looper and
 * returns the newest dialog. It keeps the activity in a field so that the button tests can inspect
 * it afterwards.
 */
package com.zenlanor.cma.clauncher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlanor.cma.clauncher.wallpaper.WallpaperHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import hand.drawing.cake.icon.pack.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DisplayMetrics screen = context.getResources().getDisplayMetrics();
    private MainActivity activity;

    private AlertDialog pressBack() {
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void startShowsScreenSizedPreview() throws Exception {
        // The 640x480 size is arbitrary, because only the preview's match to the screen size is
        // checked.
        WallpaperManager.getInstance(context)
                .setBitmap(Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888));
        ViewGroup content = Robolectric.setupActivity(MainActivity.class).findViewById(android.R.id.content);
        // The ImageView is itself the content view, so it is the first child of
        // android.R.id.content.
        Bitmap shown = ((BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable()).getBitmap();
        assertEquals(screen.widthPixels, shown.getWidth());
        assertEquals(screen.heightPixels, shown.getHeight());
    }

    @Test
    public void previewIsCentredTopOfWallpaperUnderCoverAndNoneWithoutWallpaper() throws Exception {
        // The helper returns null before any wallpaper is set.
        assertNull(WallpaperHelper.getCroppedWallpaper(context, 2, 1));
        // The top row is red, green, green, blue and the bottom row is white, so pixels with no
        // red or blue but partial green can only come from the green pair at the top centre.
        int[] wallpaper = {Color.RED, Color.GREEN, Color.GREEN, Color.BLUE,
                Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE};
        WallpaperManager.getInstance(context)
                .setBitmap(Bitmap.createBitmap(wallpaper, 4, 2, Bitmap.Config.ARGB_8888));
        Bitmap preview = WallpaperHelper.getCroppedWallpaper(context, 2, 1);
        assertEquals(2, preview.getWidth());
        assertEquals(1, preview.getHeight());
        for (int x = 0; x < 2; x++) {
            int pixel = preview.getPixel(x, 0);
            assertEquals(0, Color.red(pixel) + Color.blue(pixel));
            assertTrue(Color.green(pixel) > 0 && Color.green(pixel) < 255);
        }
    }

    @Test
    public void backShowsSquareExitDialogWithImageButtonsAndOneEvent() {
        AlertDialog dialog = pressBack();
        // The square's side is 97% of the screen width, truncated, so a 320-pixel screen gives 310
        // from 310.4.
        int side = (int) (screen.widthPixels * 0.97f);
        assertEquals(side, dialog.getWindow().getAttributes().width);
        assertEquals(side, dialog.getWindow().getAttributes().height);
        // This is integer half of the side, for example 155 for a side of 310.
        assertEquals(side / 2, dialog.findViewById(R.id.iv_background).getHeight());
        // A visible rect as tall as the button means the button is drawn without clipping.
        for (int id : new int[] {R.id.bt_get_more_theme, R.id.bt_quit}) {
            TextView button = dialog.findViewById(id);
            Rect visible = new Rect();
            assertTrue(button.getText().length() > 0 && button.getGlobalVisibleRect(visible));
            assertEquals(button.getHeight(), visible.height());
        }
        // Each show logs one line, whose message is the event, action and label joined by spaces,
        // with the package name as the label.
        assertEquals(1, ShadowLog.getLogsForTag("StatsReporter").size());
        assertEquals("more_dialog_new show " + context.getPackageName(),
                ShadowLog.getLogsForTag("StatsReporter").get(0).msg);
    }

    @Test
    public void quitClosesDialogAndFinishes() {
        AlertDialog dialog = pressBack();
        dialog.findViewById(R.id.bt_quit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void moreThemesClosesDialogAndOpensStoreSearch() {
        AlertDialog dialog = pressBack();
        dialog.findViewById(R.id.bt_get_more_theme).performClick();
        // Unlike quit, this button must leave the activity open, and the intent is checked only
        // for its action and market scheme.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertFalse(dialog.isShowing() || activity.isFinishing());
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market", intent.getScheme());
    }
}
