/*
 * Rounds each of a bitmap's four corners with its own radius for Glide. The cache key, equals and
 * hashCode all cover the four radii, so requests with different radii are cached and compared
 * separately. The requested output size plays no part in the result.
 */
package com.belmetra.apps.cherry.common.util;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class CustomRoundedCorners extends BitmapTransformation {
    private static final byte[] idBytes = "com.belmetra.apps.cherry.common.util.CustomRoundedCorners"
            .getBytes(Key.CHARSET);
    /**
     * The constructor takes topLeft, topRight, bottomLeft, bottomRight, while the cache key and
     * transform use topLeft, topRight, bottomRight, bottomLeft; keep this in mind when reordering
     * arguments.
     */
    private final int topLeft, topRight, bottomLeft, bottomRight;

    public CustomRoundedCorners(int topLeft, int topRight, int bottomLeft, int bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(idBytes);

        for (int value : new int[]{topLeft, topRight, bottomRight, bottomLeft}) {
            // Each radius adds four big-endian bytes after the id bytes; a radius of 8 contributes
            // 00 00 00 08.
            messageDigest.update(ByteBuffer.allocate(4).putInt(value).array());
        }

    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, topLeft, topRight, bottomRight, bottomLeft);
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof check also returns false for null, and lets a subclass instance with the
        // same radii compare equal.
        if (!(o instanceof CustomRoundedCorners)) {
            return false;
        }
        CustomRoundedCorners other = (CustomRoundedCorners) o;
        return other.topLeft == topLeft && other.topRight == topRight
                && other.bottomLeft == bottomLeft && other.bottomRight == bottomRight;
    }

    @Override
    public int hashCode() {
        // Folds the four radii into a fixed seed through nested Util.hashCode calls, covering the
        // same fields that equals compares.
        return Util.hashCode(
                -942587652,
                Util.hashCode(
                        topLeft,
                        Util.hashCode(
                                topRight,
                                Util.hashCode(
                                        bottomRight,
                                        Util.hashCode(bottomLeft)
                                )
                        )
                )
        );
    }
}
