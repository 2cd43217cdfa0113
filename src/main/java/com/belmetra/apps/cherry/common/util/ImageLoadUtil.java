/*
 * Turns an image URI string into a Glide request. Inline base64 data URIs are decoded to bytes;
 * every other string, including a malformed data URI, goes to Glide unchanged.
 */
package com.belmetra.apps.cherry.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ImageLoadUtil {
    public static RequestBuilder<Drawable> load(Context context, String uri) {
        byte[] data = decodeDataUri(uri);
        if (data != null) {
            return Glide.with(context).load(data);
        } else {
            return Glide.with(context).load(uri);
        }
    }

    public static byte[] decodeDataUri(String uri) {
        if (uri != null && uri.startsWith("data:image")) {
            try {
                int charsetIdx;
                charsetIdx = uri.indexOf(";base64,");
                if (charsetIdx > 0) {
                    // For "data:image/png;base64,AAAA", the marker is found at index 14, and the
                    // text after its 8 characters is decoded.
                    return Base64.decode(uri.substring(charsetIdx + 8), Base64.DEFAULT);
                }
            } catch (Exception ex) {
                // A bad base64 payload is logged here and null is returned, so load() falls back
                // to the raw string.
                Log.v("GlideBuilder", "Error: " + ex + ", uri: " + uri);
            }
        }
        return null;
    }
}
