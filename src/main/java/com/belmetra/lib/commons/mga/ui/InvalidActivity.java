/*
 * Screen shown when the app is judged invalid; it displays the app name and the device MAC address
 * and keeps the back key from closing it.
 */
package com.belmetra.lib.commons.mga.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.belmetra.lib.commons.deviceutil.DeviceInfo;

public class InvalidActivity extends AppCompatActivity {

    public InvalidActivity() {

    }

    public static void start(@NonNull Context context, @Nullable Boolean isValid) {
        // Starts the screen only for an explicit false; null and true both do nothing.
        if (isValid != null && !isValid) {
            Intent intent = new Intent(context, InvalidActivity.class);
            context.startActivity(intent);
        }
    }

    protected String getAppName() {
        ApplicationInfo applicationInfo = getApplication().getApplicationInfo();
        if (applicationInfo == null) {
            // Falls back to the package name when no ApplicationInfo is available.
            return getApplication().getPackageName();
        } else {
            return String.valueOf(getPackageManager().getApplicationLabel(applicationInfo));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invalid);
        TextView macTextView = (TextView)findViewById(R.id.mac);
        String appName = getAppName();
        macTextView.setText(String.format("App Name: %s , MAC: %s", appName, DeviceInfo.getMacAddr()));
    }

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing this activity.
        moveTaskToBack(true);
    }
}
