package com.belmetra.lib.commons.mga.ui;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.v;

import com.belmetra.lib.commons.mga.IMga;
import com.belmetra.lib.commons.mga.IMgaApplication;

public class MarketDownloadStateListActivity extends androidx.appcompat.app.d_2 {

    protected IMga getMga() {
        Application application = getApplication();
        if (!(application instanceof IMgaApplication)) {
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
        v fragmentTransaction = getSupportFragmentManager().n();
        MarketDownloadStateListFragment fragment = new MarketDownloadStateListFragment(mga);
        fragmentTransaction.c(R.id.container, fragment);
        fragmentTransaction.i();
    }
}
