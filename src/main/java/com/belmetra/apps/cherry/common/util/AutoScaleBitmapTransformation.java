/*
 * Computes a factor as targetSize divided by the bitmap's height or width, depending on the scale
 * mode. The bitmap then passes four times through ImageUtils.b, with factors stepping toward that
 * value. The output width and height Glide requests play no part.
 */
package com.belmetra.apps.cherry.common.util;

import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class AutoScaleBitmapTransformation extends BitmapTransformation {
    private static final byte[] idBytes = "com.belmetra.apps.cherry.common.util.AutoScaleBitmapTransformation"
            .getBytes(Key.CHARSET);
    protected final ScaleMode scaleMode;
    protected final int targetSize;

    public AutoScaleBitmapTransformation(ScaleMode scaleMode, int targetSize) {
        this.scaleMode = scaleMode;
        this.targetSize = targetSize;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only the class-name bytes feed the disk cache key, so the key is the same for every
        // scale mode and target size.
        messageDigest.update(idBytes);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        float scale = 1;
        switch (scaleMode) {
            case KeepHeight:
                scale = targetSize / (float) toTransform.getHeight();
                break;
            case KeepWidth:
                scale = targetSize / (float) toTransform.getWidth();
                break;
        }
        // four passes, the factor moving from near 1 down to the target factor
        for (int i = 4 - 1; i >= 0; i--) {
            // Example: targetSize 100 and height 400 give scale 0.25. Passes i = 3, 2, 1, 0 then
            // use 0.8125, 0.625, 0.4375 and 0.25, each applied to the output of the previous pass.
            var adjustedScale = scale + (float) i * (1 - scale) / 4;
            toTransform = ImageUtils.scale(toTransform, adjustedScale, adjustedScale);
        }
        return toTransform;
    }

    @Override
    public int hashCode() {
        // A constant, so all instances hash alike regardless of mode or size.
        return 1735352057;
    }

    public enum ScaleMode {
        KeepHeight, KeepWidth
    }
}
