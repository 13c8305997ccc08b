package com.zenlanor.cma.clauncher.stubs;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's wallpaper service: none until set in the running application.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaperManager {
    private static Bitmap wallpaper;
    private static Object owner;

    @Implementation
    protected void setBitmap(Bitmap bitmap) {
        // The bitmap is stored without the SET_WALLPAPER permission check that Android's setBitmap
        // requires.
        wallpaper = bitmap;
        owner = RuntimeEnvironment.getApplication();
    }

    @Implementation
    protected Drawable getDrawable() {
        return owner == RuntimeEnvironment.getApplication() ? new BitmapDrawable(null, wallpaper) : null;
    }
}
