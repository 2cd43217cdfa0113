/*
 * Starts AutoLoginService when the device has booted, so the last connected account is logged in
 * before the user opens the app (the service stops itself when the app opens or the login ends).
 */
package com.belmetra.apps.cherry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            ContextCompat.startForegroundService(context, new Intent(context, AutoLoginService.class));
        }
    }
}
