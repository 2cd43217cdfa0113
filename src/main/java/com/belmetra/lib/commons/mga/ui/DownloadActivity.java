/*
 * Screen that downloads one market app chosen by the app_id intent extra, shows progress and
 * installs the file once it is complete. setUp wires a binding and a DownloadViewModel backed by
 * the application's market module, then observes its download info. onResume marks the screen
 * ready and starts the download, and onStop cancels it. The observer reacts to each state:
 * progress while downloading, install and close when done, refresh on a not-found error.
 */
package com.belmetra.lib.commons.mga.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.lib.commons.filedownloader.DownloadInfo;
import com.belmetra.lib.commons.filedownloader.NotFoundError;
import com.belmetra.lib.commons.mga.IMgaApplication;
import com.belmetra.lib.commons.mga.market.impl.mga.entry.MarketApp;
import com.belmetra.lib.commons.mga.ui.databinding.ActivityDownloadLayoutBinding;

public class DownloadActivity extends AppCompatActivity {
    public static final String KEY_APP_ID = "app_id";
    protected ActivityDownloadLayoutBinding viewDataBinding;
    protected DownloadViewModel viewModel;
    protected boolean isReady = false;

    /**
     * Precondition: the Application must implement IMgaApplication, otherwise the cast throws
     * ClassCastException. Subclasses can override this to supply the market module another way.
     */
    public void configureViewModel(DownloadViewModel viewModel) {
        viewModel.setMarketManager(((IMgaApplication) getApplication()).getMga().getMarketModule());
    }

    protected void setUp() {
        viewDataBinding = ActivityDownloadLayoutBinding.inflate(getLayoutInflater());
        setContentView(viewDataBinding.getRoot());
        // Scoped to this activity, so the same view model comes back after a configuration change.
        viewModel = new ViewModelProvider(this)
                .get(DownloadViewModel.class);
        configureViewModel(viewModel);
        viewDataBinding.setLifecycleOwner(this);
        viewDataBinding.setViewModel(viewModel);
        viewDataBinding.cancelButton.setOnClickListener(v -> finish());
        handleDownloadInfo();
    }

    protected void handleDownloadInfo() {
        viewModel.getDownloadInfo().observe(this, downloadInfo -> {
            if (downloadInfo == null) return;
            // Values delivered before the first onResume are dropped, since isReady only turns
            // true there.
            if (isReady == false) return;
            if (downloadInfo.target != null) {
                viewDataBinding.info.setText(downloadInfo.target.toString());
            }
            switch (downloadInfo.state) {
                case ERROR:
                    // Only NotFoundError triggers a refresh; other errors leave the screen as it
                    // is.
                    if (downloadInfo.error instanceof NotFoundError) {
                        viewModel.refresh();
                    }
                    break;
                case INIT:
                case PARSING_URL:
                    break;
                case DOWNLOADING:
                    updateProgress(downloadInfo.percent);
                    break;
                case DONE:
                    viewModel.install(this, downloadInfo.target);
                    finish();
                    break;
                case CANCELED:
                    break;
            }
        });
    }

    public void updateProgress(int progress) {
        viewDataBinding.progressBar.setProgress(progress);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_layout);
        setUp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isReady = true;
        String appId = getIntent().getStringExtra(KEY_APP_ID);
        // The extra must be a decimal string; a missing or non-numeric value makes parseInt throw.
        // Each resume starts the download again, pairing with the cancel in onStop.
        viewModel.download(Integer.parseInt(appId));
    }

    @Override
    protected void onStop() {
        super.onStop();
        viewModel.cancel();
    }
}
