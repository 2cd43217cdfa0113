/*
 * Hosts the web-add screen by setting webadd_activity_layout as its content. The static start
 * methods launch this class or any given activity class.
 */
package com.belmetra.lib.commons.mga.webadd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belmetra.lib.commons.mga.ui.R;

public class WebAddActivity
    extends AppCompatActivity {

    public static void start(Context context) {
        start(context, WebAddActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.webadd_activity_layout);
    }

    public static void start(Context context,
        Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity, such as an application
        // context, start the activity; without it startActivity fails for such a Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
