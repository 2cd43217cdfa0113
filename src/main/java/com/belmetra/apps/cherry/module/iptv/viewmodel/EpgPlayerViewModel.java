/*
 * Plays a recorded TV programme and publishes its channel and programme details to the screen.
 * bindChannel stores the channel and programme and sets the logo, channel title, programme title
 * and description. onAttached then asks the repository, on a background executor, for the
 * programme's media URL; back on the main thread it either starts the player or shows an error,
 * and clears loading in both cases. resetState runs that same load again. Aspect ratio changes are
 * written onto the bound channel and saved on the disk executor; bindChannel must run before these
 * paths, since they dereference the stored channel and programme.
 */
package com.belmetra.apps.cherry.module.iptv.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import iptv.player.model.AspectRatio;
import iptv.player.model.MediaSource;
import iptv.player.model.PlayerType;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.player.seek.BasePlayerViewModel;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.MediaURL;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.settings.ISettings;

import java.util.concurrent.CancellationException;

public class EpgPlayerViewModel extends BasePlayerViewModel {
    private final MutableLiveData<String> logoLive = new MutableLiveData<>();
    private final MutableLiveData<String> titleLive = new MutableLiveData<>();
    private final MutableLiveData<String> descriptionLive = new MutableLiveData<>();

    private TvChannel currentChannel;
    private TvEpg currentEpg;

    /**
     * Holds the last value given to setJumpInterval; getDefaultJumpInterval returns it unchanged,
     * and it starts at 0.
     */
    private long playPosition = 0;

    public EpgPlayerViewModel(Context context, AppContext appContext,
                              IAppExecutors executors,
                              ISettings settings,
                              IRepository repository,
                              ErrorAwareNavigator navigator) {
        super(context, appContext, executors, settings, repository, navigator);
        // The loading flag starts off here; onLoadFinished clears it again after every URL load,
        // whether the load succeeded or failed.
        loading.setValue(false);
    }

    /**
     * Runs on the normal executor from onAttached; any exception it throws reaches onLoadError
     * through the future.
     */
    private MediaURL loadMediaUrl() throws Exception {
        return repository.decodeDvrUrl(currentEpg);
    }

    private void playUrl(MediaURL mediaURL) {
        // A null URL, or one whose cmd is empty, cannot be played, so the same message as a failed
        // load is shown and the player is left untouched.
        if (mediaURL == null || TextUtils.isEmpty(mediaURL.cmd)) {
            navigator.showErrorCode(R.string.msg_failure_to_get_the_iptv_url);
            return;
        }

        MediaSource mediaSource = MediaSource.MediaSourceBuilder.create()
                .setUri(mediaURL.cmd)
                .build();
        player.play(mediaSource);
    }

    private void onLoadError(Throwable ignore) {
        // A cancelled URL future is dropped silently; every other failure shows the URL error
        // message.
        if (ignore instanceof CancellationException) {
            return;
        }
        navigator.showErrorCode(R.string.msg_failure_to_get_the_iptv_url);
    }

    private void onLoadFinished() {
        setLoading(false);
    }

    private void saveChannel() {
        repository.saveTvChannel(currentChannel);
    }

    @Override
    protected void onScaleChanged(AspectRatio aspectRatio) {
        // The enum constant's name is stored, which is the form getScaleMode reads back with
        // AspectRatio.valueOf.
        currentChannel.aspectRatio = aspectRatio.name();

        // The save runs on the disk executor with no success or error handler, so its outcome is
        // never reported.
        FutureUtil.create(this::saveChannel, executors.getDiskIOExecutor())
                .action(executors.getMainThreadExecutor());
    }

    @Override
    protected void resetState() {
        // Restart: load the programme's stream again.
        onAttached();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void onPlaybackEnded() {
        player.stop();
    }

    @Override
    public void prepare() {

    }

    @Override
    public void load() {

    }

    @Override
    public void showSettingsMenu() {

    }

    @Override
    public AspectRatio getScaleMode() {
        // A channel without its own ratio ("-1" or empty) uses the default player ratio.
        if (TextUtils.isEmpty(currentChannel.aspectRatio) || "-1".equals(currentChannel.aspectRatio)) {
            // For example, a null, "" or "-1" ratio gives the code stored in the default-ratio
            // setting, while "FIT" style names go through valueOf below, which throws
            // IllegalArgumentException for a string that names no constant.
            return AspectRatio.fromCode(settings.getInt(SettingKeys.IptvDefaultPlayerAspectRatio));
        }
        return AspectRatio.valueOf(currentChannel.aspectRatio);
    }

    @Override
    public long getDefaultJumpInterval() {
        return playPosition;
    }

    @Override
    public PlayerType loadMediaInfo() {
        return PlayerType.fromId(settings.getInt(SettingKeys.IptvDefaultPlayer));
    }

    @Override
    public long getLoadingDelay() {
        return settings.getLong(SettingKeys.IptvShowBufferingDuration);
    }

    @Override
    public void setJumpInterval(long playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * The base class's title gets the channel line, e.g. number 5 and name News give "5. News",
     * while titleLive gets the programme title.
     */
    public void bindChannel(TvChannel channel, TvEpg tvEpg) {
        currentChannel = channel;
        currentEpg = tvEpg;

        logoLive.setValue(channel.logo);
        title.setValue(channel.number + ". " + channel.name);
        titleLive.setValue(tvEpg.title);
        descriptionLive.setValue(tvEpg.description);
    }

    public LiveData<String> getDescriptionLive() {
        return descriptionLive;
    }

    public LiveData<String> getLogoLive() {
        return logoLive;
    }

    public LiveData<String> getTitleLive() {
        return titleLive;
    }

    @Override
    protected void onAttached() {
        // The future is kept in mediaUrlFuture so it can be cancelled; callbacks run on the main
        // thread executor, and onFinish clears loading after either outcome.
        mediaUrlFuture = executors.getNormalExecutor().submit(this::loadMediaUrl);
        FutureUtil.create(mediaUrlFuture)
                .onSuccess(this::playUrl)
                .onError(this::onLoadError)
                .onFinish(this::onLoadFinished)
                .action(executors.getMainThreadExecutor());
    }
}
