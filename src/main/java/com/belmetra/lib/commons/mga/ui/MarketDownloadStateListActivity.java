/*
 * Hosts a MarketDownloadStateListFragment in the container of container_layout, handing it the
 * IMga obtained from the application.
 */
package com.belmetra.lib.commons.mga.ui;

import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.belmetra.lib.commons.mga.IMga;
import com.belmetra.lib.commons.mga.IMgaApplication;

public class MarketDownloadStateListActivity extends AppCompatActivity {

    protected IMga getMga() {
        Application application = getApplication();
        if (!(application instanceof IMgaApplication)) {
            // Null when the Application does not implement IMgaApplication; onCreate then leaves
            // the container empty.
            return null;
        }
        return ((IMgaApplication) application).getMga();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.container_layout);

        IMga mga = getMga();
        if (mga == null) return;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Passing mga through the constructor spares the fragment its own lookup in onViewCreated.
        MarketDownloadStateListFragment fragment = new MarketDownloadStateListFragment(mga);
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.commit();
    }
}
