/*
 * Player overlay menu with an info row and an optional episode strip. currentKeyHandler decides
 * which of them gets keys. DownKeyHandler serves the info row; on D-pad down, once the view model
 * is ready, it hands control to keyHandler and slides the bottom panel to 0. keyHandler sends
 * D-pad up back and slides the panel to its resting offset. The strip is built only when the view
 * model has episodes and is then fed by observing them. Scrolling follows selectedIndex in the
 * play state.
 */
package com.belmetra.apps.cherry.module.vod.view;

import android.view.KeyEvent;
import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.binding.VodPlayerBinding;
import com.belmetra.apps.cherry.common.ui.FocusScaleUtil;
import com.belmetra.apps.cherry.common.ui.playercontrol.BaseFragment;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodPlayerViewModel;
import com.belmetra.apps.cherry.vod.adapter.PlayerEpisodeAdapter;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class VodPlayerMenuDialog extends ComponentInjectedFragment<VodPlayerViewModel, VodPlayerBinding> {
    /**
     * Handler for the episode strip; currentKeyHandler points at it while the strip has focus.
     */
    protected final KeyNavigationHandler keyHandler = new KeyNavigationHandler();
    ErrorAwareNavigator controller;
    ISettings settings;
    private PlayerEpisodeAdapter episodeAdapter;

    /**
     * Empty data clears the adapter and the remembered focus. Otherwise the notices come from the
     * old size. Going from 0 to 12 items inserts 12 at 0 and posts a scroll. Going from 10 to 15
     * marks 10 items changed from 0 and inserts 5 at position 10.
     */
    private void updateEpisodeList(List newData) {
        if (newData.isEmpty()) {
            binding.episodeList.resetLastFocusPosition();
            episodeAdapter.reset();
        } else {
            int oldSize = episodeAdapter.getItemCount();
            episodeAdapter.setData(newData);
            if (oldSize == 0) {
                episodeAdapter.notifyItemRangeInserted(0, newData.size());
                // Posted so the scroll runs after the new rows are laid out.
                binding.episodeList.post(this::scrollToFocusedEpisode);
            } else {
                episodeAdapter.notifyItemRangeChanged(0, oldSize);
                if (newData.size() > oldSize)
                    episodeAdapter.notifyItemRangeInserted(oldSize, newData.size() - oldSize);
            }
        }
    }

    @Override
    public void hideController() {
        dismiss();
    }

    @Override
    protected long getAutoHideDelay() {
        return settings.getLong(SettingKeys.VodAutoCloseControllerDuration);
    }

    @Override
    protected Function<KeyEvent, Boolean> createInfoRowHandler() {
        return new DownKeyHandler();
    }

    @Override
    protected int computeRestingHeight() {
        // Resting offset is 40% of vod_player_translation_y, the same value the DPAD_UP branch
        // slides to.
        return (int) (getResources().getDimension(R.dimen.vod_player_translation_y) * 0.4);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies the selection scroll when the dialog resumes; it does nothing if the strip
        // was never built.
        scrollToFocusedEpisode();
    }

    @Override
    protected void setUp() {
        super.setUp();
        setupEpisodeList();
        viewModel.resetEpisodeState();
    }

    protected void onEpisodeClicked(SelectableViewHolder<?> viewHolder) {
        VodPlayerViewModel vm = viewModel;
        // The clicked position becomes the episode to move to, then the menu closes.
        vm.moveToEpisode(viewHolder.getBindingAdapterPosition());
        dismiss();
    }

    protected void onEpisodeFocusChanged(SelectableViewHolder<?> viewHolder, boolean hasFocus) {
        FocusScaleUtil.scaleFade(viewHolder.itemView, 1.1f, hasFocus);
    }

    public void scrollToFocusedEpisode() {
        VodPlayerViewModel vm = viewModel;
        // episodeAdapter is null when setupEpisodeList found no episodes.
        if (episodeAdapter == null) return;
        binding.episodeList.setLastFocusPosition(vm.getPlayState().selectedIndex);
        // Targets selectedIndex - 1, bounded by 0 and the last adapter index; for example
        // selectedIndex 5 targets 4.
        int targetIndex = ValueUtil.getLimitValue(
                vm.getPlayState().selectedIndex - 1,
                0,
                episodeAdapter.getItemCount() - 1);
        binding.episodeList.scrollToPosition(targetIndex);
    }

    public void setupEpisodeList() {
        VodPlayerViewModel vm = viewModel;
        // With no episodes nothing is built and episodeAdapter stays null.
        if (ValueUtil.isListEmpty(vm.getEpisodes()))
            return;
        binding.topPanel.setVisibility(View.VISIBLE);
        // Starts empty; rows arrive through the observer below, which treats the first non-empty
        // list as an insert from 0.
        episodeAdapter = new PlayerEpisodeAdapter(new ArrayList<>());
        episodeAdapter.setOnItemFocusListener(this::onEpisodeFocusChanged);
        episodeAdapter.setOnItemClickListener(this::onEpisodeClicked);
        binding.episodeList.disableItemAnimations();
        binding.episodeList.setAdapter(episodeAdapter);
        vm.getEpisodes().observe(this, this::updateEpisodeList);
    }

    protected class KeyNavigationHandler implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent event) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Returns keys to the info row handler, pushes the bottom panel down by 40% of
                    // vod_player_translation_y over 125 ms and moves focus to the left panel.
                    currentKeyHandler = infoRowHandler;
                    int translationOffset = (int) (getResources().getDimension(R.dimen.vod_player_translation_y) * 0.4);
                    FocusScaleUtil.translateY(binding.bottomPanel, translationOffset, 125L);
                    binding.leftPanel.requestFocus();
                    return true;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    int leftPosition = binding.episodeList.getLastFocusPosition();
                    // Left is consumed only at the first item, so focus stays in the strip there;
                    // elsewhere it is left to normal focus movement.
                    return leftPosition == 0;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    int rightPosition = binding.episodeList.getLastFocusPosition();
                    // Asks for more episodes when 5 or fewer remain from the focused item: 20
                    // items with focus at 15 leaves 5 and triggers a refresh. Right is consumed
                    // only on the last item.
                    int listRemaining = episodeAdapter.getItemCount() - rightPosition;
                    if (listRemaining <= 5) {
                        viewModel.refreshEpisodeList();
                    }
                    return rightPosition == episodeAdapter.getItemCount() - 1;

                default:
                    return Boolean.FALSE;
            }
        }
    }

    /**
     * Info-row handler: D-pad down is special, and every other key goes to DefaultKeyHandler.
     */
    protected class DownKeyHandler extends BaseFragment<VodPlayerViewModel, VodPlayerBinding>.DefaultKeyHandler {

        @Override
        public Boolean apply(KeyEvent event) {
            if (event.getKeyCode() != KeyEvent.KEYCODE_DPAD_DOWN)
                return super.apply(event);

            VodPlayerViewModel vm = viewModel;
            // Down is consumed whether or not the view model is ready. Only when it is ready does
            // control pass to keyHandler, and the bottom panel slides back to 0 over 125 ms.
            if (ValueUtil.isTrue(vm.isReady())) {
                currentKeyHandler = keyHandler;
                binding.episodeList.requestFocus();
                FocusScaleUtil.translateY(binding.bottomPanel, 0.0F, 125L);
            }
            return Boolean.TRUE;
        }
    }
}
