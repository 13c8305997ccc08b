/*
 * Produces a bitmap of the requested size from the current system wallpaper, with a cover image
 * drawn on top. The wallpaper drawable's bitmap is cut to a source rectangle and scaled into a new
 * ARGB_8888 bitmap. The decoded cover resource is then stretched over the whole target. A failed
 * lookup, allocation or draw, including OutOfMemoryError, yields null instead of a bitmap.
 */
package com.zenlanor.cma.clauncher.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import hand.drawing.cake.icon.pack.R;

public final class WallpaperHelper {
    // Crops the horizontally centered part of the wallpaper and draws the keyguard cover over it.
    public static Bitmap getCroppedWallpaper(Context context, int width, int height) {
        WallpaperManager wpmgr = WallpaperManager.getInstance(context);
        Bitmap b = null;
        Drawable wp = null;
        // getDrawable may throw or return null, and either case ends the method with null before
        // any bitmap work.
        try {
            wp = wpmgr.getDrawable();
            if (wp == null) {
                return b;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            return null;
        }
        // The cast treats the wallpaper drawable as a BitmapDrawable to get its pixels.
        b = ((BitmapDrawable) wp).getBitmap();

        if (b != null && !b.isRecycled()) {
            Log.d("WallpaperHelper", "view wp width = " + b.getWidth());
            Log.d("WallpaperHelper", "view wp height = " + b.getHeight());
            Bitmap preViewWp = null;
            try {
                preViewWp = Bitmap.createBitmap(
                        width,
                        height,
                        Bitmap.Config.ARGB_8888);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                return null;
            } catch (OutOfMemoryError e) {
                // A garbage collection is requested and null returned; the error is not rethrown.
                System.gc();
                return null;
            }
            int drawLeft = 0;
            int drawTop = 0;
            int sourceWidth = b.getWidth();
            int sourceHeight = b.getHeight();

            // A wallpaper 1440 wide cropped to width 1080 gives drawLeft 180 and right 1260. A
            // wallpaper 720 wide gives drawLeft 0 and right 720, so the narrower strip is
            // stretched across the target.
            drawLeft = (sourceWidth - width) / 2 < 0 ? 0 : (sourceWidth - width) / 2;
            int right = (drawLeft + width) <= sourceWidth ? (drawLeft + width)
                    : sourceWidth;
            // The crop always starts at the top edge because drawTop stays 0. bottom is clamped to
            // the source height, so a shorter wallpaper is stretched vertically.
            int bottom = (drawTop + height) <= sourceHeight ? (drawTop + height)
                    : sourceHeight;
            Rect sourceRect = new Rect(
                    drawLeft,
                    drawTop,
                    right,
                    bottom);
            // The destination covers the whole new bitmap, so the source rectangle is scaled to
            // fill it.
            Rect desRec = new Rect(0, 0,
                    width,
                    height);

            Canvas canvas = new Canvas();
            try {
                // Both bitmaps are checked again just before drawing, and a recycled one ends the
                // method with null.
                if (b
                        .isRecycled()
                        || preViewWp == null
                        || preViewWp
                        .isRecycled()) {
                    return null;
                }
                canvas.setBitmap(preViewWp);
                canvas.drawBitmap(b, sourceRect, desRec, null);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } catch (OutOfMemoryError e) {
                System.gc();
                return null;
            }
            // Decoded on every call. If decoding yields null, control falls to the final return
            // null of this branch and the drawn wallpaper is discarded.
            Bitmap cover = BitmapFactory.decodeResource(context.getResources(), R.drawable.keyguard_cover_bg);

            if (cover != null) {
                try {
                    if (cover.isRecycled() || preViewWp == null
                            || preViewWp.isRecycled()) {
                        return null;
                    }
                    // The full cover bitmap is scaled into the same destination rectangle, so it
                    // overlays the entire result whatever its own size.
                    canvas.drawBitmap(cover, new Rect(0,
                                    0,
                                    cover.getWidth(),
                                    cover.getHeight()),
                            desRec, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                } catch (OutOfMemoryError e) {
                    System.gc();
                    return null;
                }
                // The cover was decoded here and is used only for this draw, so it is recycled.
                if (cover != null) {
                    cover.recycle();
                }
                try {
                    // Detaches the canvas from preViewWp before returning it. An Exception here is
                    // ignored and the bitmap is still returned.
                    canvas.setBitmap(null);
                } catch (Exception e) {

                } catch (OutOfMemoryError e) {
                    System.gc();
                    return null;
                }
                return preViewWp;
            }
            return null;
        }
        // Reached when the wallpaper bitmap is null or already recycled.
        return null;
    }
}
