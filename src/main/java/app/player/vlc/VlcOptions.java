/*
 * Reads and writes integer VLC settings in the private "vlc_options" shared-preferences file. The
 * decoder and buffering types read back as 0 when nothing is stored, and only the decoder type has
 * a setter.
 */
package app.player.vlc;

import android.content.Context;
import android.content.SharedPreferences;

public class VlcOptions {
    public static int getDecoderType(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("vlc_options", 0);
        int decoderType = preferences.getInt("decoder_type", 0);
        return decoderType;
    }

    public static int getBufferingType(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("vlc_options", 0);
        int bufferingType = preferences.getInt("buffering_type", 0);
        return bufferingType;
    }

    public static void setDecoderType(Context context, int decoderType) {
        SharedPreferences preferences = context.getSharedPreferences("vlc_options", 0);
        // commit() writes synchronously on the calling thread, and its success flag is discarded.
        preferences.edit().putInt("decoder_type", decoderType).commit();
    }
}
