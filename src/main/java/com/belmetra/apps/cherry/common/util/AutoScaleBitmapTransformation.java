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

import java.nio.ByteBuffer;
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
        // The class-name bytes, scale mode and target size feed the disk cache key.
        messageDigest.update(idBytes);
        messageDigest.update(ByteBuffer.allocate(8).putInt(scaleMode.ordinal()).putInt(targetSize).array());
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
        float appliedScale = 1;
        for (int i = 4 - 1; i >= 0; i--) {
            // Example: targetSize 100 and height 400 give scale 0.25. Passes i = 3, 2, 1, 0 then
            // bring the bitmap to 0.8125, 0.625, 0.4375 and 0.25 of its original size, each pass
            // scaling the output of the previous pass by the remaining ratio.
            var adjustedScale = scale + (float) i * (1 - scale) / 4;
            float stepScale = adjustedScale / appliedScale;
            appliedScale = adjustedScale;
            toTransform = ImageUtils.scale(toTransform, stepScale, stepScale);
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
