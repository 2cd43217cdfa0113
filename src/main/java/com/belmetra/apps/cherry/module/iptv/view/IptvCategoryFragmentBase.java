/*
 * Fragment with two lists: binding.channelList shows categories and binding.groupList shows
 * channels. Remote keys go through handleKeyEvent. The focus helper gets the first chance at each
 * key, and the rest go to whichever of two handlers keyHandler currently holds, which decides
 * which list the D-pad drives. Focus changes post delayed messages to handler: message 1 applies
 * the focused category and message 2 refreshes EPG data. This debounces fast scrolling. The
 * activity-scoped IptvViewModel must exist before setUp, because both list setups observe its
 * LiveData and the color keys call its methods.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.binding.IptvBinding4;
import com.belmetra.apps.cherry.common.ui.FocusScaleUtil;
import com.belmetra.apps.cherry.common.ui.FragmentHost;
import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;
import com.belmetra.apps.cherry.common.ui.remote.RemoteKey;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.OptionAction;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.model.EventFactory;
import com.belmetra.apps.cherry.model.ConnectStep;
import com.belmetra.apps.cherry.model.InputMode;
import com.belmetra.apps.cherry.iptv.adapter.CategoryListAdapter;
import com.belmetra.apps.cherry.iptv.adapter.ChannelListAdapter;
import com.belmetra.apps.cherry.module.main.viewmodel.SidebarMenuItem;
import com.belmetra.apps.cherry.channel.order.IptvChannelSelection;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.lib.commons.cherry.api.constants.IptvCategoryType;
import com.belmetra.lib.commons.cherry.api.constants.IptvChannelOrder;
import com.belmetra.lib.commons.cherry.api.constants.SpecialIdentity;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.ui.recyclerview.FocusNavigator;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;
import com.belmetra.lib.ui.recyclerview.paging.LoadType;

import java.util.List;
import java.util.function.Function;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IptvCategoryFragmentBase extends HiltDialogBase {

    protected ErrorAwareNavigator navigator;

    protected BaseFocusHelper focusHelper;

    protected ISettings settings;

    protected IptvBinding4 binding;

    protected ChannelListAdapter channelAdapter;

    protected CategoryListAdapter categoryAdapter;

    protected IptvViewModel viewModel;

    /**
     * Either channelKeyHandler (drives groupList) or categoryKeyHandler (drives channelList).
     * handleFragmentEvent compares it by identity to decide which list gets focus back.
     */
    protected Function<KeyEvent, Boolean> keyHandler;

    protected final ChannelKeyHandler channelKeyHandler = new ChannelKeyHandler();

    protected final CategoryKeyHandler categoryKeyHandler = new CategoryKeyHandler();

    /**
     * One instance is shared by both key handlers to move focus a single step up or down.
     */
    protected final FocusNavigator scroller = new FocusNavigator(50, 1f, 5);

    /**
     * True once the category list has been scrolled to its selected row while shown.
     * onCategoryFocusChanged skips the re-scroll while it is set, and onPanelOpenChanged sets it
     * to the inverse of the panel state.
     */
    protected boolean categoryScrolled = false;

    /**
     * Set when the category panel reports it is showing, and cleared when the EPG panel closes.
     * onChannelClick reads it to decide whether to change the page index.
     */
    protected boolean categoryFocused = false;

    /**
     * Recomputed on every category update and each time the panel shows. setFocusPosition and
     * requestFocusDelayed clamp negative values to 0.
     */
    protected int selectedCategoryIndex = -1;

    /**
     * Passed to selectCategory when message 1 applies a category, then set back to true. onResume
     * clears it so the first category applied after a non-fullscreen resume is selected without
     * notification.
     */
    protected boolean notifyCategorySelect = true;

    /**
     * Main-thread handler whose messages are handled by handleMessage; onStop empties it.
     */
    protected final Handler handler = new Handler(Looper.getMainLooper(), this::handleMessage);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = IptvBinding4.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFactory event) {
        this.handleFragmentEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Outside fullscreen, resuming toggles the category panel and suppresses the notification
        // for the next category selection.
        if (ValueUtil.isFalse(viewModel.getFullscreen())) {
            viewModel.toggleCategoryPanel();
            notifyCategorySelect = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops pending messages 1 and 2 and the posted refreshChannelPanel runnables. Focus
        // requests from requestFocusDelayed are posted on the recycler views instead, so they are
        // not removed here.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Must come before setUp, which observes this view model and binds keys to its methods.
        viewModel = createViewModel();
        binding.setViewModel(viewModel);
        this.setUp();
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        // Only key-down events are handled; every key-up is left to the caller.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return false;
        }

        if (focusHelper.dispatchKeyCode(event.getKeyCode())) {
            return true;
        }

        // Center, Enter and the volume keys return false, so the host's normal dispatch handles
        // them. Every other key goes to the active handler, which always returns true.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_ENTER:
                return false;
            default:
                return keyHandler.apply(event);
        }
    }

    protected void setUp() {
        this.setUpCategoryList();
        this.setUpChannelList();
        this.bindColorKeys();
    }

    protected void setUpCategoryList() {
        // Despite its name, channelList is the category list.
        final UIRecyclerView recyclerView = binding.channelList;
        categoryAdapter = new CategoryListAdapter();
        categoryAdapter.setOnItemClickListener(this::onCategoryClick);
        categoryAdapter.setOnItemFocusListener(this::onCategoryFocus);

        recyclerView.setAdapter(categoryAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.disableItemAnimations();

        // Observe viewModel live data
        viewModel.getCategoryItems().observe(getViewLifecycleOwner(), this::onCategoriesChanged);
        viewModel.getPanelShowing().observe(getViewLifecycleOwner(), this::onCategoryFocusChanged);
    }

    protected void setUpChannelList() {
        // Despite its name, groupList is the channel list.
        final UIRecyclerView recyclerView = binding.groupList;
        this.channelAdapter = new ChannelListAdapter();
        this.channelAdapter.setOnItemClickListener(this::onChannelClick);
        this.channelAdapter.setOnItemFocusListener(this::onChannelFocus);

        recyclerView.setAdapter(channelAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.disableItemAnimations();

        viewModel.getChannelList().observe(getViewLifecycleOwner(), this::onChannelsChanged);
        viewModel.getEpgVisibleLive().observe(getViewLifecycleOwner(), this::onPanelOpenChanged);
    }

    /**
     * Turns off the four color keys in the focus helper and routes audio, subtitle, EPG, favorite
     * and previous/delete hotkeys to view-model methods.
     */
    protected void bindColorKeys() {
        focusHelper.showLiveTv();
        focusHelper.disableKey(RemoteKey.Red);
        focusHelper.disableKey(RemoteKey.Green);
        focusHelper.disableKey(RemoteKey.Yellow);
        focusHelper.disableKey(RemoteKey.Blue);
        focusHelper.setAudioCallback(viewModel::showAudioTrackMenu);
        focusHelper.setSubtitleCallback(viewModel::showSubtitleTrackMenu);
        focusHelper.setEpgCallback(viewModel::handleEpgHotkey);
        focusHelper.setFavCallback(viewModel::addFavoriteCategory);
        focusHelper.setPrevOrDeleteCallback(viewModel::loadInitialChannel);
    }

    protected IptvViewModel createViewModel() {
        // Scoped to the activity, so every fragment of that activity gets the same IptvViewModel.
        return new ViewModelProvider(requireActivity()).get(IptvViewModel.class);
    }

    protected void handleFragmentEvent(EventFactory event) {
        // On ExitMenu, a visible fragment puts focus back on the list that matches the active
        // handler. If keyHandler is neither handler, nothing is focused.
        if (event.getAction() == ConnectStep.ExitMenu && isVisible()) {
            Function<KeyEvent, Boolean> current = this.keyHandler;
            if (current == channelKeyHandler) {
                binding.groupList.requestFocus();
            } else if (current == categoryKeyHandler) {
                binding.channelList.requestFocus();
            }
        }
    }

    protected void onCategoriesChanged(ListUpdate<TvCategory> update) {
        UIRecyclerView categoryList = binding.channelList;
        List<TvCategory> data = update.getItems();
        // The adapter and the selected index update on every load type, but scrolling and focus
        // happen only on Init, so paged appends do not move focus.
        categoryAdapter.update(update);
        selectedCategoryIndex = ValueUtil.index(data, (i, item) -> item.isSelected);
        if (update.getLoadType() != LoadType.Init) {
            return;
        }

        setFocusPosition(categoryList, selectedCategoryIndex, 4);
        requestFocusDelayed(categoryList, selectedCategoryIndex);
    }

    protected void onChannelsChanged(ListUpdate<TvChannel> update) {
        channelAdapter.update(update);
        if (update == null) {
            return;
        }
        UIRecyclerView channelList = binding.groupList;
        switch (update.getLoadType()) {
            case Init:
                List<TvChannel> channels = channelAdapter.getData();
                // On Init, the channel that is playing gets focus, or row 0 if none is playing.
                // Focus is requested only when the channel handler is active, so it is not taken
                // from the category list.
                int index = ValueUtil.index(channels, (i, item) -> item.isPlaying, 0);
                channelList.setLastFocusPosition(index);
                int offset = ValueUtil.isTrue(viewModel.getFullscreen()) ? 3 : 5;
                setFocusPosition(channelList, index, offset);
                if (keyHandler == channelKeyHandler) {
                    requestFocusDelayed(channelList, index);
                }
                break;

            case ToFirst:
                channelList.scrollToPosition(0);
                channelList.resetLastFocusPosition();
                requestFocusDelayed(channelList, 0);
                break;

            case ToLast:
                int size = update.getItems().size();
                // For example, 12 items give target 11, and an empty list gives 0.
                int target = size > 0 ? size - 1 : 0;
                channelList.setLastFocusPosition(target);
                channelList.scrollToPosition(target);
                requestFocusDelayed(channelList, target);
                break;

            default:
                break;
        }
    }

    /**
     * Registers this fragment as the activity's key handler and starts in the channel list. The
     * background and the big item layout follow fullscreen mode.
     */
    private void enterPanel() {
        ((FragmentHost) requireActivity()).setKeyHandler(this);
        keyHandler = channelKeyHandler;
        boolean isFullscreen = ValueUtil.isTrue(viewModel.getFullscreen());
        if (isFullscreen) {
            binding.container.setBackgroundResource(R.drawable.shape_gradient_black_80_right);
        } else {
            binding.container.setBackgroundColor(
                    getResources().getColor(R.color.iptv_small_screen_channel_list_background));
        }

        channelAdapter.setBigLayout(isFullscreen);
        viewModel.toggleCategoryPanel();
        viewModel.switchCategory(true);
    }

    private void exitPanel() {
        ((FragmentHost) requireActivity()).clearKeyHandler(this);
        // Cancels a pending category apply, so a category focused just before leaving is not
        // selected after the panel closes.
        handler.removeMessages(1);
        viewModel.restoreCategory();
        viewModel.setEpgMode(true);
        viewModel.setPlayerOverlay(true);
    }

    /**
     * Hands keys to the channel list and hides the category panel before moving focus there.
     */
    private void focusChannels() {
        keyHandler = channelKeyHandler;
        viewModel.setPanelShowing(false);
        binding.groupList.requestFocus();
    }

    /**
     * Runs only after the PIN is verified; adult mode is switched on before the category is
     * selected.
     */
    private void selectAdultCategory(TvCategory category) {
        viewModel.setAdultMode(true);
        viewModel.selectCategory(category, false);
    }

    // 1: apply the focused category, 2: refresh the EPG of the focused channel
    protected boolean handleMessage(Message msg) {
        // Messages that arrive while the fragment is hidden are dropped but still count as
        // handled.
        if (!isVisible()) {
            return true;
        }

        switch (msg.what) {
            case 1:
                int position = (int) msg.obj;
                // The category is applied only if the focused row has not changed since the
                // message was sent. For example, if focus moves from row 3 to row 4 within the
                // delay, row 3's message is removed and only row 4 is applied.
                if (position == binding.channelList.getLastFocusPosition() && position >= 0) {
                    final TvCategory category = categoryAdapter.get(position);
                    // A locked adult category is remembered and history is cleared. The category
                    // is selected later, in selectAdultCategory, once the PIN succeeds.
                    if (category.isAdult && !viewModel.isAdultUnlocked()) {
                        viewModel.clearHistory();
                        viewModel.setAdultCategory(category);
                        navigator.verifyPin(() -> selectAdultCategory(category));
                    } else {
                        viewModel.selectCategory(category, notifyCategorySelect);
                        notifyCategorySelect = true;
                    }
                }
                break;

            case 2:
                // Outside fullscreen the EPG of the current channel is refreshed too. EPG for the
                // visible rows always loads.
                if (ValueUtil.isFalse(viewModel.getFullscreen())) {
                    viewModel.refreshEpgForCurrent();
                }
                viewModel.loadVisibleEpg();
                break;
        }
        return true;
    }

    protected void onCategoryClick(SelectableViewHolder<TvCategory> holder) {
        focusChannels();
    }

    protected void onCategoryFocus(SelectableViewHolder<TvCategory> holder, boolean hasFocus) {
        FocusScaleUtil.scaleFade(holder.itemView, 1.05f, hasFocus);
        if (hasFocus) {
            // Each focus change replaces the pending apply. Adult rows wait 1000 ms and others 500
            // ms, so only a row that keeps focus is applied.
            handler.removeMessages(1);
            Message message = handler.obtainMessage(1, holder.getBindingAdapterPosition());
            handler.sendMessageDelayed(message, holder.getData().isAdult ? 1000 : 500);
        }
    }

    protected void onChannelClick(SelectableViewHolder<TvChannel> holder) {
        viewModel.clearSavedCategory();
        TvChannel channel = holder.getData();
        // The NoFavorites placeholder row leaves search instead of playing.
        if (channel.id == SpecialIdentity.NoFavorites.getId()) {
            viewModel.exitSearch();
            return;
        }
        // This index comes from the category list's last focus position. When the category panel
        // is focused and that differs from the selected category, the view model moves to that
        // page and the category list may scroll again.
        int channelIndex = binding.channelList.getLastFocusPosition();
        if (categoryFocused && selectedCategoryIndex != channelIndex) {
            viewModel.setPageIndex(channelIndex);
            categoryScrolled = false;
        }
        // The panel closes only when the view model reports that the click was handled that way.
        if (viewModel.handleChannelClick(channel)) {
            exitPanel();
        }
    }

    protected void onChannelFocus(SelectableViewHolder<TvChannel> holder, boolean hasFocus) {
        if (hasFocus) {
            viewModel.updateEpgText();
            viewModel.setCurrentChannel(holder.getData());
            // Debounces EPG refresh: only a channel that keeps focus for 500 ms triggers message
            // 2.
            handler.removeMessages(2);
            handler.sendEmptyMessageDelayed(2, 500);
        }
    }

    private void onCategoryFocusChanged(Boolean hasFocus) {
        if (hasFocus) {
            // Scrolls to the selected category only the first time the panel shows after being
            // opened. Later shows keep the current scroll position.
            if (!categoryScrolled) {
                UIRecyclerView rv = binding.channelList;
                selectedCategoryIndex = ValueUtil.index(categoryAdapter.getData(), (i, item) -> item.isSelected);
                int offset = ValueUtil.isTrue(viewModel.getFullscreen()) ? 3 : 5;
                this.setFocusPosition(rv, selectedCategoryIndex, offset);
                this.requestFocusDelayed(rv, selectedCategoryIndex);
            }
            categoryScrolled = true;
            categoryFocused = true;
        }
    }

    private void onPanelOpenChanged(Boolean isOpen) {
        if (ValueUtil.isTrue(isOpen)) {
            enterPanel();
        } else {
            categoryFocused = false;
        }
        // Opening clears categoryScrolled so the next panel show scrolls; closing sets it.
        categoryScrolled = !isOpen;
    }

    protected void handleLeft() {
        navigator.openMainScreen(SidebarMenuItem.LiveTv);
        // In fullscreen, leaving for the main screen also stops playback and closes the panel.
        if (ValueUtil.isTrue(viewModel.getFullscreen())) {
            viewModel.stopPlayer();
            exitPanel();
        }
    }

    protected void requestFocusDelayed(UIRecyclerView recyclerView, int position) {
        // Negative positions become 0. After 10 ms the row is focused only if it is laid out; with
        // no layout manager or an off-screen row the request is silently dropped.
        final int targetIndex = Math.max(0, position);
        recyclerView.postDelayed(() -> {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager == null) {
                return;
            }
            View targetView = manager.findViewByPosition(targetIndex);
            if (targetView == null) {
                return;
            }
            targetView.requestFocus();
        }, 10);
    }

    /**
     * Records targetPos as the last focus position, then scrolls past it by scrollness rows in the
     * direction of travel, so the target sits away from the edge. Example with 20 items and
     * scrollness 5: from 2 to 10 scrolls to 15; from 10 to 4 scrolls to 0; staying at 8 scrolls to
     * 3. The result is clamped to the item range, and with no adapter it scrolls to 0.
     */
    protected void setFocusPosition(UIRecyclerView recyclerView, int targetPos, int scrollness) {
        targetPos = Math.max(0, targetPos);
        int lastPos = recyclerView.getLastFocusPosition();
        int safeLastPos = Math.max(0, lastPos);
        recyclerView.setLastFocusPosition(targetPos);
        int resultPosition = 0;

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null) {
            resultPosition = targetPos;
            // With no earlier position, the direction is judged against the first visible row.
            if (safeLastPos == 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItem != RecyclerView.NO_POSITION && targetPos >= firstVisibleItem) {
                        resultPosition = targetPos + scrollness;
                    } else {
                        resultPosition = targetPos - scrollness;
                    }
                }
            } else if (safeLastPos != targetPos) {
                if (safeLastPos <= targetPos) {
                    resultPosition = targetPos + scrollness;
                } else {
                    resultPosition = targetPos - (scrollness - 1);
                }
            } else {
                resultPosition = targetPos - scrollness;
            }
            resultPosition = ValueUtil.getLimitValue(resultPosition, 0, adapter.getItemCount() - 1);
        }
        recyclerView.scrollToPosition(resultPosition);
    }


    /**
     * Up from the first category wraps to the last, and down from the last wraps to the first.
     * Back or Escape returns to the channel list and cancels a pending category apply. Every key
     * is consumed, including ones not listed.
     */
    protected class CategoryKeyHandler implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent event) {
            UIRecyclerView rv = binding.channelList;
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    viewModel.resetPanelState();
                    final int position = rv.getLastFocusPosition();
                    if (position == 0) {
                        rv.scrollAndFocusChild(categoryAdapter.getItemCount() - 1);
                    } else {
                        scroller.moveFocus(rv, FocusNavigator.Direction.Up);
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    viewModel.resetPanelState();
                    if (rv.getLastFocusPosition() < categoryAdapter.getItemCount() - 1) {
                        scroller.moveFocus(rv, FocusNavigator.Direction.Down);
                    } else {
                        rv.scrollAndFocusChild(0);
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    handleLeft();
                    break;

                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    keyHandler = channelKeyHandler;
                    viewModel.resetPanelState();
                    viewModel.setPanelShowing(false);
                    handler.removeMessages(1);
                    viewModel.switchCategory(false);
                    categoryScrolled = false;
                    binding.groupList.requestFocus();
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    focusChannels();
                    break;
            }
            return true;
        }
    }

    protected class ChannelKeyHandler implements Function<KeyEvent, Boolean> {
        @Override
        public Boolean apply(KeyEvent event) {
            UIRecyclerView rv = binding.groupList;
            int position = rv.getLastFocusPosition();
            int keyCode = event.getKeyCode();
            // The range from DPAD_UP to DPAD_RIGHT covers the four arrow keys but not center.
            // While a number is being entered, they schedule a watch-time update.
            if (ValueUtil.isInRange(keyCode, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT)) {
                if (viewModel.getPlayMode() == InputMode.InputNumber) {
                    viewModel.scheduleWatchTimeUpdate();
                }
            }

            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up from the top row reloads the channels. Within the first 20 rows, the
                    // panel also refreshes 50 ms after focus moves.
                    if (position == 0) {
                        viewModel.reloadChannels();
                    } else {
                        scroller.moveFocus(rv, FocusNavigator.Direction.Up);
                        if (position < 20) {
                            handler.postDelayed(this::refreshChannelPanel, 50);
                        }
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (position < channelAdapter.getItemCount() - 1) {
                        scroller.moveFocus(rv, FocusNavigator.Direction.Down);
                        // Nearing the end triggers a refresh of the channel list. For example, 100
                        // items at position 85 leaves 15, which is under 20. Down on the last row
                        // refreshes the panel list instead.
                        if (channelAdapter.getItemCount() - position < 20) {
                            viewModel.refreshChannelList();
                        }
                    } else {
                        viewModel.refreshPanelList();
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // In search mode Left is ignored; otherwise it moves keys and focus to the
                    // category list.
                    if (viewModel.getPlayMode() == InputMode.Search) {
                        break;
                    }

                    keyHandler = categoryKeyHandler;
                    viewModel.setPanelShowing(true);
                    binding.channelList.requestFocus();
                    if (viewModel.getPlayMode() == InputMode.InputNumber) {
                        viewModel.resetPanelState();
                    }
                    break;

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Channel info opens only in the small screen and outside search.
                    if (ValueUtil.isTrue(viewModel.getFullscreen())) {
                        break;
                    }
                    if (viewModel.getPlayMode() == InputMode.Search) {
                        break;
                    }
                    viewModel.showChannelInfo();
                    break;

                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    // In search, Back only resets the panel state; otherwise it closes the panel.
                    if (viewModel.getPlayMode() == InputMode.Search) {
                        viewModel.resetPanelState();
                    } else {
                        exitPanel();
                    }
                    break;

                default:
                    RemoteKey key = RemoteKey.fromKeyCode(keyCode);
                    if (key != null) {
                        switch (key) {
                            case Red:
                                if (ValueUtil.isTrue(viewModel.getFullscreen())) {
                                    break;
                                }

                                // Red opens the channel-order selector outside fullscreen. Its
                                // flag says whether the current category is a group.
                                TvCategory category = viewModel.getCurrentCategory();
                                IptvChannelSelection playlistRequest =
                                        new IptvChannelSelection(
                                                IptvCategoryFragmentBase.this.requireContext(),
                                                settings,
                                                category.type == IptvCategoryType.Group.getId());
                                playlistRequest.setAction(this::onOptionSelected);
                                navigator.openChannelSelector(playlistRequest);
                                break;

                            case Yellow:
                                final TvChannel selectedItem = ValueUtil.getListValue(channelAdapter.getData(), position);
                                if (selectedItem == null) {
                                    break;
                                }

                                // Adult channels cannot be favorited with Yellow. Locked channels
                                // need the PIN first, and the lambda keeps the position read when
                                // the key was pressed.
                                if (selectedItem.isAdult) {
                                    break;
                                }

                                if (selectedItem.isLocked) {
                                    navigator.verifyPin(() -> updateFavoriteAt(position));
                                } else {
                                    viewModel.updateFavoriteAtIndex(position);
                                }

                                break;

                            case Blue:
                                final TvChannel currentItem = ValueUtil.getListValue(channelAdapter.getData(), position);
                                // Blue needs a non-adult channel at the focused row.
                                if (currentItem == null || currentItem.isAdult) {
                                    break;
                                }

                                viewModel.toggleFavoriteCurrent();
                                break;

                            case Green:
                                viewModel.openSearch();
                                break;
                        }
                    }

                    break;

            }
            return true;
        }

        private void refreshChannelPanel() {
            viewModel.refreshPanel();
        }

        private void updateFavoriteAt(int index) {
            viewModel.updateFavoriteAtIndex(index);
        }

        private OptionAction onOptionSelected(EpgOffsetResult result) {
            LabelValuePair labelValuePair = result.getSelectedItem();
            IptvChannelOrder order = (IptvChannelOrder) labelValuePair.getValue();
            // OnlyFav toggles its boolean tag and the hide flag and returns Refresh instead of
            // Dismiss. A missing tag returns None. Any other order is applied and the selector is
            // dismissed.
            if (order == IptvChannelOrder.OnlyFav) {
                Object value = result.getSelectedItem().getTag();
                if (value == null) return OptionAction.None;

                boolean enabled = !((boolean) value);
                labelValuePair.setTag(enabled);
                viewModel.setHideChannelList(enabled);
                return OptionAction.Refresh;
            }

            viewModel.setChannelOrder(order);
            return OptionAction.Dismiss;
        }
    }
}
