/*
 * Browses the seasons and episodes of a series VOD in two lists. Focusing a season schedules a
 * message that selects it in the view model after 500 ms. Focusing an episode schedules loading of
 * its icon. One main-looper handler carries both, and removing the pending message first makes
 * each a debounce. onKeyDown gives the navigator first pick, swallows keys while a scroll runs and
 * finishes on back or escape. Other keys go to the active key handler, which switches between the
 * season and episode lists. setUp reads the Vod from the serializable extra and must run before
 * keys arrive, since it assigns keyHandler.
 */
package com.belmetra.apps.cherry.module.vod.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import com.belmetra.apps.cherry.common.ui.FocusScaleUtil;
import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;
import com.belmetra.apps.cherry.binding.VodSeriesBinding;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodSeriesViewModel;
import com.belmetra.apps.cherry.vod.adapter.EpisodeAdapter;
import com.belmetra.apps.cherry.vod.adapter.SeasonAdapter;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodEpisode;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.ui.recyclerview.FocusNavigator;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class VodSeriesActivity extends VodSeriesActivityBase<VodSeriesViewModel, VodSeriesBinding> {
    private final SeriesKeyHandler seriesKeyHandler = new SeriesKeyHandler();
    private final EpisodeKeyHandler episodeKeyHandler = new EpisodeKeyHandler();
    private final FocusNavigator focusManager = new FocusNavigator();
    /**
     * Final ints set to constants count as compile-time constants, which lets them serve as case
     * labels in handleSeriesMessage.
     */
    private final int selectEpisodeWhat = 1;
    private final int loadIconWhat = 2;
    private final Handler handler = new Handler(Looper.getMainLooper(), this::handleSeriesMessage);
    /**
     * Assigned in setUp; onKeyDown calls it without a null check, so keys must not reach it
     * earlier.
     */
    private Function<KeyEvent, Boolean> keyHandler;
    protected BaseFocusHelper navigator;
    /**
     * Assigned from outside through VodSeriesActivityInjector.
     */
    protected ErrorAwareNavigator remoteKeyHelper;
    private SeasonAdapter seriesAdapter;
    private EpisodeAdapter episodeAdapter;
    // Key input is swallowed while this is above zero
    private int scrollLockCount = 0;
    /**
     * -1 means no season has been selected yet, so the first message, even for position 0,
     * triggers selectSeason.
     */
    private int selectedIndex = -1;

    private void onScrollStart(UIRecyclerView recyclerView) {
        scrollLockCount++;
    }

    private void onScrollEnd(UIRecyclerView recyclerView) {
        scrollLockCount--;
    }

    private void onEpisodesChanged(List<VodEpisode> episodes) {
        if (episodes.isEmpty()) {
            binding.episodeList.resetLastFocusPosition();
            episodeAdapter.reset();
        } else {
            int oldSize = episodeAdapter.getItemCount();
            episodeAdapter.setData(episodes);
            // Example: going from 0 to 8 episodes reports an insert of positions 0 to 7; with
            // items already shown, the whole new range is reported as changed.
            if (oldSize == 0) {
                episodeAdapter.notifyItemRangeInserted(0, episodes.size());
            } else {
                episodeAdapter.notifyItemRangeChanged(0, episodes.size());
            }
        }
    }

    private void focusSeriesList() {
        binding.seasonList.requestFocus();
    }

    private void onSeriesLoaded(List seasons) {
        seriesAdapter.update(seasons);
        // Posted so focus is requested after the list has processed the adapter update.
        binding.seasonList.post(this::focusSeriesList);
    }

    public boolean handleSeriesMessage(Message msg) {
        switch (msg.what) {
            case selectEpisodeWhat:
                // msg.obj holds the boxed adapter position set in onSeriesFocusChanged.
                int selectIndex = (int) msg.obj;
                // Only reload when a different season was selected
                if (selectedIndex != selectIndex)
                    viewModel.selectSeason(selectIndex);
                // Recorded even when unchanged, so a repeat focus on the same season does nothing.
                selectedIndex = selectIndex;
                break;
            case loadIconWhat:
                String icon = (String) msg.obj;
                viewModel.setSeasonIcon(icon);
                break;
        }
        return true;
    }

    protected void onEpisodeClicked(SelectableViewHolder<?> uiView) {
        viewModel.playEpisode(uiView.getBindingAdapterPosition());
    }

    protected void onSeriesClicked(SelectableViewHolder<?> uiView) {
        // Does nothing when the view model reports no episodes, so focus never moves to an empty
        // list.
        if (ValueUtil.isListEmpty(viewModel.getEpisodes()))
            return;
        binding.episodeList.requestFocus();
    }

    protected void onEpisodeFocusChanged(SelectableViewHolder<VodEpisode> itemUIView, boolean hasFocus) {
        FocusScaleUtil.scaleFade(itemUIView.itemView, 1.1f, hasFocus);
        if (hasFocus) {
            // Moving quickly across several episodes cancels each earlier request, so only the
            // icon of the episode still focused loads, 500 ms later.
            handler.removeMessages(loadIconWhat);
            String icon = itemUIView.getData().icon;
            handler.sendMessageDelayed(handler.obtainMessage(loadIconWhat, icon), 500);
        }
    }

    protected void onSeriesFocusChanged(SelectableViewHolder<?> itemUIView, boolean hasFocus) {
        // Runs on focus loss as well as gain. When focus moves from season A to B, A's loss
        // schedules A and B's gain removes it and schedules B.
        handler.removeMessages(selectEpisodeWhat);
        FocusScaleUtil.scaleFade(itemUIView.itemView, 1.1f, hasFocus);
        handler.sendMessageDelayed(handler.obtainMessage(selectEpisodeWhat,
                itemUIView.getBindingAdapterPosition()), 500);
    }

    public void setUpEpisodeList() {
        episodeAdapter = new EpisodeAdapter(new ArrayList<>());
        episodeAdapter.setOnItemFocusListener(this::onEpisodeFocusChanged);
        episodeAdapter.setOnItemClickListener(this::onEpisodeClicked);

        binding.episodeList.setAdapter(episodeAdapter);
        binding.episodeList.disableItemAnimations();

        viewModel.getEpisodes().observe(this, this::onEpisodesChanged);
    }

    public void setUpSeriesList() {
        seriesAdapter = new SeasonAdapter(new ArrayList<>());
        seriesAdapter.setOnItemFocusListener(this::onSeriesFocusChanged);
        seriesAdapter.setOnItemClickListener(this::onSeriesClicked);

        binding.seasonList.setAdapter(seriesAdapter);
        binding.seasonList.disableItemAnimations();

        viewModel.getSeasons().observe(this, this::onSeriesLoaded);
        // Called after the observer is attached, so the lists start empty.
        viewModel.clearSeasons();
    }

    protected boolean isTranslucent() {
        return true;
    }

    @Override
    public void onDestroy() {
        // Clears pending messages before destruction so neither delayed message reaches the view
        // model afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Order matters: the navigator sees the key even during a scroll, and the scroll lock also
        // blocks back and escape.
        if (navigator.dispatchKeyCode(keyCode)) return true;
        if (scrollLockCount > 0) return true;
        if (keyCode == KeyEvent.KEYCODE_BACK ||
                keyCode == KeyEvent.KEYCODE_ESCAPE) {
            finish();
            return true;
        }
        return keyHandler.apply(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Episodes reload on every resume, not only the first.
        viewModel.reloadEpisodes();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending loads are cancelled whenever the screen stops; onResume reloads episodes when it
        // comes back.
        viewModel.cancelLoading();
    }

    @Override
    protected void setUp() {
        super.setUp();

        // This Vod also supplies vodType for the navigator at the end of setUp.
        Vod vod = (Vod) readSerializableExtra();

        viewModel.setVod(vod);
        keyHandler = seriesKeyHandler;

        binding.container.setOnClickListener(v -> finish());

        focusManager.setStartListener(this::onScrollStart);
        focusManager.setEndListener(this::onScrollEnd);

        setUpSeriesList();
        setUpEpisodeList();
        navigator.applyVodType(vod.vodType);
    }

    /**
     * Handles D-pad keys while the episode list has focus; keys it does not handle return false.
     */
    class EpisodeKeyHandler implements Function<KeyEvent, Boolean> {

        @Override
        public Boolean apply(KeyEvent event) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left hands control back to the season list.
                    keyHandler = seriesKeyHandler;
                    binding.seasonList.requestFocus();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    focusManager.moveFocus(binding.episodeList, FocusNavigator.Direction.Up);
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    focusManager.moveFocus(binding.episodeList, FocusNavigator.Direction.Down);
                    UIRecyclerView episodeList = binding.episodeList;
                    int episodePosition = episodeList.getLastFocusPosition();
                    // Read after the move. Example: with 20 episodes and focus on 15, 20 - 15 = 5
                    // is at most 5, so resetEpisodes is called.
                    if (episodeAdapter.getItemCount() - episodePosition <= 5) {
                        viewModel.resetEpisodes();
                    }
                    return true;
            }
            return false;
        }
    }

    /**
     * Handles D-pad keys while the season list has focus; Up and unknown keys return false so
     * default handling applies.
     */
    class SeriesKeyHandler implements Function<KeyEvent, Boolean> {

        @Override
        public Boolean apply(KeyEvent event) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    // Control moves to episodes only when there are some; otherwise Right is just
                    // consumed.
                    if (!ValueUtil.isListEmpty(viewModel.getEpisodes())) {
                        keyHandler = episodeKeyHandler;
                        binding.episodeList.requestFocus();
                    }
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN: {
                    // The first Down only pulls focus into the season list.
                    if (!binding.seasonList.hasFocus()) {
                        binding.seasonList.requestFocus();
                        return true;
                    }
                    int seriesPosition = binding.seasonList.getLastFocusPosition();
                    // Example: with 10 seasons, position 7 gives 10 - 7 = 3, so resetSeasons is
                    // called.
                    if (seriesAdapter.getItemCount() - seriesPosition <= 3) {
                        viewModel.resetSeasons();
                    }
                    // Consume the key only on the last item
                    return seriesPosition == seriesAdapter.getItemCount() - 1;
                }
                case KeyEvent.KEYCODE_DPAD_UP:
                    break;
            }
            return false;
        }
    }
}
