/*
 * Runs the live-TV info overlay, which fades in over playback with channel info and a row of
 * action items, and fades out on back, after an idle timeout or after an action is chosen. Its
 * visibility follows the view model's EPG popup flag. While visible, the fragment is registered
 * with the host activity as the key handler. handleKeyEvent deals with paging and back itself and
 * passes other keys to one of three handler objects, one each for the info frame, the footer and
 * the action row. Each handler swaps the current handler as focus moves. A main-looper Handler
 * carries the auto-close timer and the delayed hide.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.binding.IptvBinding3;
import com.belmetra.apps.cherry.common.ui.FocusScaleUtil;
import com.belmetra.apps.cherry.common.ui.FragmentHost;
import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;
import com.belmetra.apps.cherry.common.ui.remote.RemoteKey;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.iptv.adapter.ActionAdapter;
import com.belmetra.apps.cherry.common.task.RecordDeviceChecker;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvMenuItem;
import com.belmetra.apps.cherry.module.main.viewmodel.SidebarMenuItem;
import com.belmetra.lib.commons.cherry.api.AppContext;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

import java.util.function.Function;

public class IptvFragment extends HiltFragmentBase {
    /**
     * navigator, settings, keyRouter, appContext and dialogHelper are assigned by
     * IptvFragmentFieldInjector, and setUp and later code use them without null checks.
     */
    protected ErrorAwareNavigator navigator;
    protected IptvViewModel viewModel;
    protected IptvBinding3 binding;
    protected ISettings settings;
    protected BaseFocusHelper keyRouter;
    protected AppContext appContext;
    protected RecordDeviceChecker dialogHelper;

    /**
     * The three handler objects model which area has focus; keyHandler points at one of them, and
     * each one reassigns it as focus moves.
     */
    private final DownKeyHandler downKeyHandler = new DownKeyHandler();
    private final DpadKeyHandler focusKeyHandler = new DpadKeyHandler();
    private final RemoteKeyHandler remoteKeyHandler = new RemoteKeyHandler();
    /**
     * Null until showInfo sets it, and handleKeyEvent's default path calls it, so keys may reach
     * this fragment only after showInfo has run.
     */
    private Function<KeyEvent, Boolean> keyHandler;
    /**
     * Runs handleMessage on the main thread so timer callbacks can touch views; it also carries
     * the delayed onAutoClose runnable.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);
    private ActionAdapter channelAdapter;
    /**
     * Action-row index restored as the remembered focus whenever the info is shown or the user
     * leaves the row upward.
     */
    private final int defaultFocusPosition = 3;
    /**
     * Slide distances used by animateInfoOut; they stay zero until setUpAdapter reads them.
     */
    private float infoOffsetY = 0, actionOffsetY = 0;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = IptvBinding3.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needed for the layout's LiveData bindings to observe at all; tying them to the view
        // lifecycle stops them when the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        viewModel = createViewModel();
        binding.setViewModel(viewModel);
        setUp();
    }

    /**
     * Scoped to the activity, so every caller using the activity's provider gets the same
     * IptvViewModel instance; subclasses may override.
     */
    protected IptvViewModel createViewModel() {
        return new ViewModelProvider(requireActivity())
                .get(IptvViewModel.class);
    }

    protected void setUp() {
        binding.footerLayout.setOnClickListener(this::openLiveTv);
        // Starts fully transparent; showInfo fades it in and scheduleHide fades it out.
        binding.getRoot().setAlpha(0);
        // The popup flag drives the show/hide cycle: true runs showInfo, while false unhooks keys
        // and timers and restores the layout.
        viewModel.getEpgPopup().observe(getViewLifecycleOwner(), this::onInfoVisibleChanged);
        viewModel.getProgress().observe(getViewLifecycleOwner(), percent -> {
            binding.progressBar.setProgress(percent);
        });
        viewModel.getCurrentChannel().observe(getViewLifecycleOwner(), this::onChannelChanged);
        // Creates channelAdapter, which refreshItemStates, toggleLock and the edge checks in
        // RemoteKeyHandler all read.
        setUpAdapter();
        keyRouter.showLiveTv();
        // Routes the remote's favourite, subtitle, EPG, audio and previous/delete hotkeys through
        // keyRouter to view-model actions.
        keyRouter.setFavCallback(viewModel::addFavoriteCategory);
        keyRouter.setSubtitleCallback(viewModel::showSubtitleTrackMenu);
        keyRouter.setEpgCallback(viewModel::handleEpgHotkey);
        keyRouter.setAudioCallback(viewModel::showAudioTrackMenu);
        keyRouter.setPrevOrDeleteCallback(viewModel::loadInitialChannel);
    }

    private void openLiveTv(View view) {
        navigator.openMainScreen(SidebarMenuItem.LiveTv);
    }

    private void onInfoVisibleChanged(Boolean visible) {
        if (visible) {
            showInfo();
        } else {
            // Drops pending timers and the host key registration first, so the hidden overlay
            // stops reacting to keys.
            detachKeyListener();
            showChannelList();
        }
    }

    private void onChannelChanged(TvChannel channel) {
        refreshItemStates();
    }

    /**
     * Channel-picker callback from openHistory; it calls initAllCategory before playing the picked
     * channel.
     */
    private void switchToChannel(TvChannel channel) {
        viewModel.initAllCategory();
        viewModel.playChannel(channel);
    }

    /**
     * Active while the footer has focus: DOWN hands focus back to the info frame and restores
     * focusKeyHandler, and every other key not claimed by keyRouter is consumed.
     */
    protected class DownKeyHandler implements Function<KeyEvent, Boolean> {

        @Override
        public Boolean apply(KeyEvent keyEvent) {
            int key = keyEvent.getKeyCode();
            // keyRouter gets first pick, so its hotkey callbacks win over navigation.
            if (keyRouter.dispatchKeyCode(key)) {
                return true;
            }
            if (key == KeyEvent.KEYCODE_DPAD_DOWN) {
                keyHandler = focusKeyHandler;
                binding.frameContainer.requestFocus();
            }
            return true;
        }
    }

    /**
     * Passed to navigator.verifyPin by onLockClick as the action for a locked channel.
     */
    private void toggleLockAfterAuth(TvChannel channel) {
        toggleLock(channel);
    }

    /**
     * Active while the action row has focus. Green and Red return at once, while Blue/Fav and
     * Yellow break out and still pass through the D-pad switch below before returning.
     */
    protected class RemoteKeyHandler implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent keyEvent) {
            RemoteKey key = RemoteKey.fromKeyCode(keyEvent.getKeyCode());
            if (key != null) {
                switch (key) {
                    case Green:
                        viewModel.openSearch();
                        return true;
                    case Red:
                        openSettings();
                        return true;
                    case Blue:
                    case Fav:
                        viewModel.toggleFavoriteSelected();
                        break;
                    case Yellow:
                        onLockClick();
                        break;
                }
            }
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Leaving the row upward slides the info back in and resets the row's
                    // remembered focus to defaultFocusPosition.
                    keyHandler = focusKeyHandler;
                    showChannelList();
                    binding.channelList.setLastFocusPosition(defaultFocusPosition);
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Consumes LEFT only on the first item, so focus can't leave the row there;
                    // elsewhere false leaves the key unhandled by this fragment.
                    return binding.channelList.getLastFocusPosition() == 0;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // The same edge guard on the right: with 6 items, only position 5 consumes the
                    // key.
                    return binding.channelList.getLastFocusPosition() == channelAdapter.getItemCount() - 1;
            }
            return true;
        }
    }

    /**
     * Active while the info frame has focus, the state showInfo starts in. UP goes to the footer,
     * DOWN goes to the action row while the info slides out, and LEFT and RIGHT open the channel
     * panel or the EPG; all keys are consumed.
     */
    protected class DpadKeyHandler implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent keyEvent) {
            int key = keyEvent.getKeyCode();
            if (keyRouter.dispatchKeyCode(key)) {
                return true;
            }
            switch (key) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    keyHandler = downKeyHandler;
                    binding.footerLayout.requestFocus();
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    keyHandler = remoteKeyHandler;
                    binding.channelList.requestFocus();
                    animateInfoOut();
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    openChannels();
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    openEpg();
                    break;
            }
            return true;
        }
    }

    protected void showInfo() {
        ((FragmentHost) requireActivity()).setKeyHandler(this);
        // Every show starts in the info-frame key state, wherever focus was when the overlay was
        // last hidden.
        keyHandler = focusKeyHandler;
        binding.frameContainer.requestFocus();
        viewModel.refreshCurrentEpg();
        // Starts the idle countdown; each later key press restarts it.
        resetAutoCloseTimer();
        FocusScaleUtil.animateAlpha(binding.getRoot(), 1f, 500);
        // Undoes animateInfoOut's fade of the frame, which the root fade alone would not reverse.
        binding.frameContainer.setAlpha(1f);
        binding.channelList.setLastFocusPosition(defaultFocusPosition);
        refreshItemStates();
    }

    // Message 1 hides the overlay once the configured idle time has passed.
    private void resetAutoCloseTimer() {
        long duration = settings.getLong(SettingKeys.IptvAutoCloseInfoDuration);
        // A zero or negative setting disables auto-close.
        if (duration <= 0) return;
        // Removing first keeps at most one message 1 pending, so each key press pushes the
        // deadline out instead of stacking timers.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, duration);
    }

    private void onAutoClose() {
        viewModel.setPlayerOverlay(false);
    }

    protected void animateInfoOut() {
        // Fades the frame and shifts the row and content by the resource offsets; showChannelList
        // moves both back to 0.
        FocusScaleUtil.animateAlpha(binding.frameContainer, 0f, 250);
        FocusScaleUtil.translateY(binding.channelList, actionOffsetY, 250);
        FocusScaleUtil.translateY(binding.contentLayout, infoOffsetY, 250);
    }

    protected void openChannels() {
        // Each open* action also starts hiding the overlay through scheduleHide.
        scheduleHide();
        viewModel.setPanelVisible(true);
    }

    protected void openEpgList() {
        viewModel.toggleEpgTable(true);
        scheduleHide();
    }

    protected void openHistory() {
        navigator.showChannelPicker(this::switchToChannel);
        scheduleHide();
    }

    protected void openSettings() {
        navigator.openIptvEpg();
        scheduleHide();
    }

    protected void openEpg() {
        viewModel.handleEpgHotkey();
        scheduleHide();
    }

    protected void onLockClick() {
        TvChannel channel = viewModel.getCurrentChannel().getValue();
        // Nothing happens without a current channel, and adult channels can't be toggled here.
        if (channel == null || channel.isAdult) return;
        if (channel.isLocked) {
            // Unlocking goes through PIN verification, while locking happens directly.
            navigator.verifyPin(() -> toggleLockAfterAuth(channel));
        } else {
            toggleLock(channel);
        }
    }

    /**
     * Walks every action item but updates only Lock, Rec and Favorite, notifying the adapter only
     * for rows whose state actually changed.
     */
    protected void refreshItemStates() {
        TvChannel channel = viewModel.getCurrentChannel().getValue();
        if (channel == null) return;
        ValueUtil.foreach(channelAdapter.getData(), (integer, panelItem) -> updateActionItem(channel, integer, panelItem));
    }

    private Boolean updateActionItem(TvChannel channel, int integer, IptvMenuItem panelItem) {
        switch (panelItem.getSection()) {
            case Lock: {
                if (panelItem.isSelected() != channel.isLocked) {
                    panelItem.setSelected(channel.isLocked);
                    channelAdapter.notifyItemChanged(integer);
                }
                break;
            }
            case Rec: {
                // Rec mirrors getPlayingActive rather than the channel, and a missing value leaves
                // the item as it is.
                Boolean recording = viewModel.getPlayingActive().getValue();
                if (recording == null) break;
                if (panelItem.isSelected() != recording) {
                    panelItem.setSelected(recording);
                    channelAdapter.notifyItemChanged(integer);
                }
                break;
            }
            case Favorite: {
                if (panelItem.isSelected() != channel.isFav) {
                    panelItem.setSelected(channel.isFav);
                    channelAdapter.notifyItemChanged(integer);
                }
            }
            case History:
            case Search:
            case Channels:
            case Epg:
            case EpgList:
            case Settings:
                break;
        }
        return true;
    }

    protected void setUpAdapter() {
        UIRecyclerView channelList = binding.channelList;
        channelAdapter = new ActionAdapter(viewModel.getPanelItems());
        channelAdapter.setOnItemClickListener(this::onActionClick);
        channelList.setAdapter(channelAdapter);
        // getDimension returns the resource already converted to pixels as a float.
        actionOffsetY = getResources().getDimension(R.dimen.iptv_action_list_offset_y);
        infoOffsetY = getResources().getDimension(R.dimen.iptv_info_container_offset_y);
    }

    /**
     * Routes an action-row click by section; Rec first runs the record-device check, with
     * showBanner as its callback.
     */
    protected void onActionClick(SelectableViewHolder<IptvMenuItem> panelItemz) {
        IptvMenuItem item = panelItemz.getData();
        switch (item.getSection()) {
            case Lock:
                onLockClick();
                break;
            case History:
                openHistory();
                break;
            case Channels:
                openChannels();
                break;
            case Rec:
                dialogHelper.checkDevice(false, this::showBanner);
                break;
            case Epg:
                openEpg();
                break;
            case EpgList:
                openEpgList();
                break;
            case Search:
                viewModel.openSearch();
                break;
            case Settings:
                openSettings();
                break;
            case Favorite:
                viewModel.toggleFavoriteSelected();
                break;
        }
    }

    protected void scheduleHide() {
        // Fires 10 ms after the 500 ms fade ends, so the overlay flag is cleared once the view is
        // invisible: called at t=0, the fade is done at 500 and onAutoClose runs at 510.
        handler.postDelayed(this::onAutoClose, 500 + 10);
        FocusScaleUtil.animateAlpha(binding.getRoot(), 0f, 500);
    }

    private void showBanner() {
        viewModel.setPlaying(true);
        refreshItemStates();
        scheduleHide();
    }

    /**
     * Finds the Lock item's adapter position by linear scan. With no Lock item it returns before
     * toggleChannelLock, so the lock is not changed; otherwise the highlight takes the value
     * toggleChannelLock returns.
     */
    protected void toggleLock(TvChannel channel) {
        IptvMenuItem.MenuSection type = IptvMenuItem.MenuSection.Lock;
        int position = 0;
        IptvMenuItem panelItem = null;
        for (IptvMenuItem item : channelAdapter.getData()) {
            if (item.getSection() == type) {
                panelItem = item;
                break;
            }
            position++;
        }
        if (panelItem == null) return;
        panelItem.setSelected(viewModel.toggleChannelLock(channel));
        channelAdapter.notifyItemChanged(position);
    }

    protected boolean handleMessage(Message message) {
        // Ignores messages while the fragment is hidden but still reports them as handled.
        if (!isVisible()) return true;
        if (message.what == 1) {
            // The idle timeout leads to the same fade-out as pressing back.
            scheduleHide();
        }
        return true;
    }

    protected void showChannelList() {
        // Restores the frame focus, the opacity and both positions that animateInfoOut changed.
        binding.frameContainer.requestFocus();
        FocusScaleUtil.animateAlpha(binding.frameContainer, 1f, 250);
        FocusScaleUtil.translateY(binding.contentLayout, 0f, 250);
        FocusScaleUtil.translateY(binding.channelList, 0f, 250);
    }

    @Override
    public boolean handleKeyEvent(KeyEvent keyEvent) {
        // Only key-down events, repeats included, are handled; key-up returns false.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) return false;
        // Any press counts as activity and restarts the idle timer.
        resetAutoCloseTimer();
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Confirm and volume keys return false, leaving them to the host.
                break;
            case KeyEvent.KEYCODE_PAGE_UP:
                viewModel.playPreviousChannel();
                return true;
            case KeyEvent.KEYCODE_PAGE_DOWN:
                viewModel.playNextChannel();
                return true;
            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_BACK:
                scheduleHide();
                return true;
            default:
                // Other keys go to the handler for the focused area, which may swap keyHandler for
                // the next press.
                return keyHandler.apply(keyEvent);
        }
        return false;
    }

    protected void detachKeyListener() {
        // A null token clears both message 1 and any pending onAutoClose runnables.
        handler.removeCallbacksAndMessages(null);
        ((FragmentHost) requireActivity()).clearKeyHandler(this);
    }
}
