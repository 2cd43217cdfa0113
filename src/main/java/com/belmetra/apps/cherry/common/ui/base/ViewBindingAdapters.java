/*
 * Static helpers that fill text and image views from channel, EPG, time and settings data. The
 * text helpers turn null or empty data into the no_information string. The time helpers format
 * milliseconds with Android DateUtils, using flags passed through the view's TimeFormatSettings.
 * The image helpers load URLs through ImageLoadUtil or Glide and fall back to a bundled drawable
 * or the view's current drawable when the URL is empty. loadDetailCover shares one lazily built
 * RequestOptions across all calls.
 */
package com.belmetra.apps.cherry.common.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.FocusScaleUtil;
import com.belmetra.apps.cherry.common.ui.KeyboardUtil;
import com.belmetra.apps.cherry.common.util.AutoScaleBitmapTransformation;
import com.belmetra.apps.cherry.common.util.CustomRoundedCorners;
import com.belmetra.apps.cherry.common.util.ImageLoadUtil;
import com.belmetra.apps.cherry.model.TimeFormatSettings;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.settings.ISettings;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ViewBindingAdapters {

    /**
     * A single shared instance formats year-month-day with 24-hour hours:minutes for
     * setDateTimeText.
     */
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Built on the first loadDetailCover call with a non-empty URL and reused afterwards, so the
     * corner radius comes from the resources of that first view's context.
     */
    public static RequestOptions roundedRequestOptions;

    public static void setChannelText(TextView self, TvChannel channel) {
        if (channel == null) {
            self.setText(R.string.no_information);
        } else {
            String prefix = "";
            // A positive categoryNumber takes priority over number. Example: with categoryNumber
            // 0, number 12 and name News, the text is 12, two spaces, then News.
            if (channel.categoryNumber > 0) {
                prefix += channel.categoryNumber;
            } else {
                prefix += channel.number;
            }
            if (channel.name != null) {
                // The name is decoded from HTML and concatenated as a string, so entities become
                // characters but any styling is dropped.
                prefix += "  " + Html.fromHtml(channel.name, Html.FROM_HTML_MODE_LEGACY);
            }
            self.setText(prefix);
        }
    }

    public static void setFormattedTime(TextView self, long value) {
        TimeFormatSettings tfs = TimeFormatSettings.fromView(self);
        // The base flags ask for an abbreviated weekday and date; TimeFormatSettings.applyFlags
        // returns the flags actually used.
        self.setText(DateUtils.formatDateTime(self.getContext(), value, tfs.applyFlags(DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT | DateUtils.FORMAT_ABBREV_ALL)));
    }

    public static void setDateTimeText(TextView self, long value) {
        self.setText(dateTimeFormat.format(new Date(value)));
    }

    public static void setFormattedDate(TextView self, long value) {
        TimeFormatSettings tfs = TimeFormatSettings.fromView(self);
        // Shows a time of day without the year. The 12-hour and capitalised AM/PM flags are base
        // values handed to applyFlags.
        self.setText(DateUtils.formatDateTime(self.getContext(), value, tfs.applyFlags(DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_12HOUR | DateUtils.FORMAT_CAP_AMPM)));
    }

    public static void setFormattedTimeOffset(TextView self, long timeBaseMillis, long timeOffsetMillis) {
        TimeFormatSettings tfs = TimeFormatSettings.fromView(self);
        // The displayed instant is timeBaseMillis plus timeOffsetMillis, formatted with the same
        // base flags as setFormattedDate.
        self.setText(DateUtils.formatDateTime(self.getContext(), timeBaseMillis + timeOffsetMillis, tfs.applyFlags(DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_12HOUR | DateUtils.FORMAT_CAP_AMPM)));
    }

    public static void setElapsedTimeText(TextView self, long elapsedMillis) {
        self.setText(formatHoursMinutes(elapsedMillis));
    }

    public static void setEpgDescription(TextView self, TvEpg epg) {
        if (epg == null || TextUtils.isEmpty(epg.description)) {
            self.setText(R.string.no_information);
        } else {
            self.setText(epg.description);
        }
    }

    public static void setEpgSchedule(TextView self, TvEpg epg) {
        final Context context = self.getContext();
        if (epg == null) {
            self.setText(R.string.no_information);
        } else {
            String title = epg.title;
            if (TextUtils.isEmpty(title)) {
                title = context.getString(R.string.no_information);
            }
            TimeFormatSettings tfs = TimeFormatSettings.fromView(self);
            // Produces the start time, a dash, the stop time, three spaces, then the title, with
            // no_information standing in for an empty title.
            String builder = tfs.formatTime(context, epg.start) +
                    " - " +
                    tfs.formatTime(context, epg.stop) +
                    "   " +
                    title;
            self.setText(builder);
        }
    }

    @SuppressLint({"CheckResult", "DefaultLocale"})
    public static void setDurationText(TextView self, long ms) {
        self.setText(ValueUtil.formatDuration(ms));
    }

    @SuppressLint("DefaultLocale")
    public static String formatHoursMinutes(long ms) {
        long hour = 0, minute = 0;

        // Example: 5,430,000 ms holds one hour, leaving 1,830,000 ms, which gives 30 minutes and
        // the text 01:30. Leftover seconds are dropped, and negative input gives 00:00.
        if (ms >= 60 * 60 * 1000) {
            hour = (ms / 1000 / 3600);
            ms -= hour * 3600L * 1000L;
        }

        if (ms >= 60 * 1000) {
            minute = (ms / 1000 / 60);
        }

        // Two-digit padding is only a minimum, so 100 hours or more prints three digits.
        return String.format("%02d:%02d", hour, minute);
    }

    @SuppressLint("CheckResult")
    public static void loadImageWithPlaceholder(final ImageView view, final String url) {
        // An empty URL leaves the view untouched; otherwise the view's current drawable is passed
        // to Z and l before loading.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        final Drawable drawable = view.getDrawable();
        ImageLoadUtil.load(view.getContext(), url)
                .placeholder(drawable)
                .error(drawable)
                .into(view);
    }

    @SuppressLint("CheckResult")
    public static void loadImageFadeIn(final ImageView view, final String url) {
        final Drawable drawable = view.getDrawable();
        // With no URL, an existing image fades from full to zero alpha over 750 ms starting 10 ms
        // later, and is removed at 800 ms, just after the fade ends. An empty view is left as it
        // is.
        if (TextUtils.isEmpty(url)) {
            if (drawable == null) {
                return;
            }
            view.setAlpha(1);
            view.postDelayed(() -> FocusScaleUtil.animateAlpha(view, 0, 750), 10);
            view.postDelayed(() -> view.setImageDrawable(null), 800);
            return;
        }
        ImageLoadUtil.load(view.getContext(), url)
                .placeholder(drawable)
                .error(drawable)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource resourceDataSource, boolean isFirstResource) {
                        // Alpha is reset to zero and the image is set here, so the fade-in starts
                        // from invisible. Returning false lets Glide also deliver the resource to
                        // the view target as usual.
                        view.setAlpha(0);
                        view.setImageDrawable(resource);
                        view.postDelayed(() -> FocusScaleUtil.animateAlpha(view, 1, 750), 10);
                        return false;
                    }
                })
                .into(view);
    }

    @SuppressLint("CheckResult")
    public static void loadVodCover(final ImageView view, final String url) {
        // The empty-URL branch shows the same default card that the load is given, so both paths
        // end on layer_default_detail_vod_card when there is no image.
        if (!TextUtils.isEmpty(url)) {
            ImageLoadUtil.load(view.getContext(), url)
                    .placeholder(R.drawable.layer_default_detail_vod_card)
                    .error(R.drawable.layer_default_detail_vod_card)
                    .into(view);
        } else {
            Glide.with(view).clear(view);
            view.setImageResource(R.drawable.layer_default_detail_vod_card);
        }
    }

    @SuppressLint("CheckResult")
    public static void loadDetailCover(final ImageView view, final String url) {
        if (!TextUtils.isEmpty(url)) {
            Context context = view.getContext();
            if (roundedRequestOptions == null) {
                Resources resources = context.getResources();
                // getDimension gives pixels, truncated here to an int, and the same radius is used
                // for all four corners.
                int radius = (int) resources.getDimension(R.dimen.radius_big);
                (roundedRequestOptions = new RequestOptions()).placeholder(R.drawable.layer_default_detail_vod_card);
                roundedRequestOptions.transform(new MultiTransformation<>(new CenterCrop(), new CustomRoundedCorners(radius, radius, radius, radius)));
            }
            ImageLoadUtil.load(context, url)
                    .apply(roundedRequestOptions)
                    .into(view);
        } else {
            Glide.with(view).clear(view);
            view.setImageResource(R.drawable.layer_default_detail_vod_card);
        }
    }

    @SuppressLint("CheckResult")
    public static void loadLiveIcon(final ImageView view, final String url) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoadUtil.load(view.getContext(), url)
                    .placeholder(R.drawable.live_icon_tv)
                    .error(R.drawable.live_icon_tv)
                    .into(view);
        } else {
            Glide.with(view).clear(view);
            view.setImageResource(R.drawable.live_icon_tv);
        }
    }

    public static void setAppLogo(ImageView imageView, ISettings settings) {
        loadAppLogo(imageView, settings, true);
    }

    /**
     * 加载应用icon
     */
    public static void loadAppLogo(ImageView imageView, ISettings settings, boolean enableDefault) {
        // Everything runs inside a catch-all, so any exception, for example from null layout
        // params, is swallowed and the view keeps whatever it already showed.
        try {
            Context context = imageView.getContext();
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // The scaling target is twice the view's layout height. These options are applied only
            // when EnableAppLogoScale is set.
            RequestOptions transform = RequestOptions.bitmapTransform(new AutoScaleBitmapTransformation(AutoScaleBitmapTransformation.ScaleMode.KeepHeight, params.height * 2)).diskCacheStrategy(DiskCacheStrategy.NONE);
            String appLogoUrl = settings.getString(SettingKeys.AppLogo);
            RequestBuilder<Drawable> requestBuilder;
            // Without a logo URL, a false enableDefault leaves the view unchanged. Otherwise
            // ic_logo is set first and its drawable is loaded back through Glide, so the optional
            // scaling can apply to it.
            if (TextUtils.isEmpty(appLogoUrl)) {
                if (!enableDefault) {
                    return;
                }
                imageView.setImageResource(R.drawable.ic_logo);
                requestBuilder = Glide.with(context).load(imageView.getDrawable());
            } else {
                requestBuilder = Glide.with(context).load(appLogoUrl);
            }
            if (settings.getBoolean(SettingKeys.EnableAppLogoScale)) {
                requestBuilder = requestBuilder.apply(transform);
            }
            requestBuilder.into(imageView);
        } catch (Exception e) {
        }
    }

    public static void loadAppLogoWithoutDefault(ImageView imageView, ISettings settings) {
        loadAppLogo(imageView, settings, false);
    }


    public static void setRightMargin(View view, int valueDp) {
        // Throws ClassCastException unless the view's layout params are MarginLayoutParams.
        // valueDp is converted to pixels through KeyboardUtil.dpToPx, and setLayoutParams
        // reapplies the params so the new margin is laid out.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.rightMargin = KeyboardUtil.dpToPx(view.getContext(), valueDp);
        view.setLayoutParams(lp);
    }

    public static void setTopMargin(View view, int valueDp) {
        // Follows the same rules as setRightMargin, for the top margin.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.topMargin = KeyboardUtil.dpToPx(view.getContext(), valueDp);
        view.setLayoutParams(lp);
    }

    public static void setTextOrHide(TextView self, String text) {
        KeyboardUtil.setTextOrDefault(self, text);
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    public static void setCountText(TextView textView, int count) {
        // Wraps the count in brackets, so 5 shows as (5).
        textView.setText("(" + count + ")");
    }
}
