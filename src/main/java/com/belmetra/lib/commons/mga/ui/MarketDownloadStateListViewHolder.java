/*
 * Row view holder for one market app download. It looks up the row's views once, then bindData
 * loads the app icon with Glide, fills the title, version and size text, maps the download state
 * to a string resource and sets the circular progress.
 */
package com.belmetra.lib.commons.mga.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.mga.market.MarketDownloadState;
import com.belmetra.lib.commons.mga.market.impl.mga.entry.MarketApp;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

public class MarketDownloadStateListViewHolder extends SelectableViewHolder<MarketDownloadState<MarketApp>> {
    protected TextView titleTextView;
    protected ImageView iconImageView;
    protected TextView versionTextView;
    protected TextView sizeTextView;
    protected TextView infoTextView;
    protected CircleProgressBar progressBar;

    public MarketDownloadStateListViewHolder(View itemView) {
        super(itemView);

        QLog.e("Test", "init");
        iconImageView = (ImageView) itemView.findViewById(R.id.icon);
        titleTextView = (TextView) itemView.findViewById(R.id.title);
        versionTextView = (TextView) itemView.findViewById(R.id.version);
        sizeTextView = (TextView) itemView.findViewById(R.id.size);
        infoTextView = (TextView) itemView.findViewById(R.id.info);
        progressBar = (CircleProgressBar) itemView.findViewById(R.id.progress);
    }

    @SuppressLint("DefaultLocale")
    protected String formatFileSize(long size) {
        // The long is held as a float, so very large sizes lose precision in the low digits.
        float number = size;
        try {
            String unit = "";
            if (number > 900) {
                unit = "KB";
                number = number / 1024;
            }

            if (number > 900) {
                unit = "MB";
                number = number / 1024;
            }

            if (number > 900) {
                unit = "GB";
                number = number / 1024;
            }

            if (number > 900) {
                unit = "TB";
                number = number / 1024;
            }

            if (number > 900) {
                unit = "PB";
                number = number / 1024;
            }

            // String.format uses the default locale, so the decimal separator can be a comma on
            // some devices.
            return String.format("%.2f", number) + " " + unit;
        } catch (Exception e) {
            return "-";
        }
    }

    @Override
    public void bindData(MarketDownloadState<MarketApp> marketDownloadState) {
        QLog.e("Test",   "update data: " + marketDownloadState.getMarketApp());
        MarketApp marketApp = marketDownloadState.getMarketApp();
        Context context = itemView.getContext();
        BaseRequestOptions request = Glide.with(context).load(marketApp.image);
        // The same drawable serves as the placeholder while loading and as the fallback when
        // loading the image fails.
        int placeholder = R.drawable.ic_launcher_foreground;
        ((RequestBuilder) ((RequestBuilder) request.error(placeholder)).placeholder(placeholder)).into(iconImageView);
        titleTextView.setText(marketApp.name);
        // The version line reads as "<label>: <versionName> ( <versionCode> ) ".
        versionTextView.setText(context.getString(R.string.app_title_version) + ": " + marketApp.versionName + " ( " + marketApp.versionCode + " ) ");
        sizeTextView.setText(context.getString(R.string.app_title_size) + ": " + formatFileSize(marketApp.getSize()));
        // Starts as the error string, which stays for ERROR and for any state the switch does not
        // list.
        int stateResId = R.string.app_state_error;
        switch (marketDownloadState.getState()) {
            case INIT:
                stateResId = R.string.app_state_init;
                break;
            case READY:
                stateResId = R.string.app_state_ready;
                break;
            case PARSING_URL:
                stateResId = R.string.app_state_parsing_url;
                break;
            case DOWNLOADING:
                stateResId = R.string.app_state_downloading;
                break;
            case DONE:
                stateResId = R.string.app_state_done;
                break;
            case CANCELED:
                stateResId = R.string.app_state_canceled;
                break;
        }
        infoTextView.setText(stateResId);
        progressBar.setProgress(marketDownloadState.percent);
    }
}
