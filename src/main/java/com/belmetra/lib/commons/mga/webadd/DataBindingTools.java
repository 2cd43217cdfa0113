package com.belmetra.lib.commons.mga.webadd;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belmetra.lib.commons.qrcode.QRCode;

// @formatter:off
@SuppressWarnings("JavadocBlankLines")
public class DataBindingTools {

    /** Renders the given text as a QR code into the image view; does nothing for null. */
    public static void loadQrCode(ImageView view, String qrCode) {
        if (qrCode == null) {
            return;
        }
        Bitmap bitmap = QRCode.createQRCodeBitmap(qrCode);
        view.setImageBitmap(bitmap);
    }

}
// @formatter:on
