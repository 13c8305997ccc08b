package com.zenlanor.cma.clauncher.stubs;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.zenlanor.cma.clauncher.MainActivity;

import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part of the start: the wallpaper from -Dwallpaper, MainActivity, a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Needs -Dwallpaper set to an image path; unset, FileInputStream throws
        // NullPointerException.
        WallpaperManager.getInstance(RuntimeEnvironment.getApplication()).setBitmap(
                BitmapFactory.decodeStream(new FileInputStream(System.getProperty("wallpaper"))));
        View screen = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        shot.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
        System.out.println("Screen saved to target/screen.png");
    }
}
