/*
 * Edits the channels of a group. setUp reads the group from the intent. The channel list shows the
 * channels of a category picked through a dialog, and the group list shows the channels chosen so
 * far; both are fed by view-model LiveData. Clicking a channel toggles it, and clicking a chosen
 * one removes it. focusKeyHandler points at one of three handlers (buttons, channel list, group
 * list); DPAD moves change view focus and this handler together, so the two must always change as
 * a pair. Back with unsaved changes asks for confirmation, and the confirm callback saves.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import com.belmetra.apps.cherry.binding.IptvGroupAddChannelsBinding;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupAddChannelsViewModel;
import android.view.KeyEvent;
import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupAddChannelsViewModel;
import com.belmetra.apps.cherry.iptv.adapter.SearchChannelAdapter;
import com.belmetra.apps.cherry.iptv.adapter.SelectedChannelAdapter;
import com.belmetra.apps.cherry.channel.order.CategoryGroupSelector;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.ui.recyclerview.FocusNavigator;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;

import java.util.function.Function;

public class IptvGroupAddChannelsActivity extends HiltInjectedGroupAddChannelsActivity<IptvGroupAddChannelsViewModel, IptvGroupAddChannelsBinding> {
    private SearchChannelAdapter channelAdapter;
    private SelectedChannelAdapter groupAdapter;
    /**
     * Set to buttonKeyHandler in setUp; onKeyDown calls it for every non-back key press.
     */
    private Function<KeyEvent, Boolean> focusKeyHandler;
    private final ButtonKeyHandler buttonKeyHandler = new ButtonKeyHandler();
    private final ChannelListKeyHandler channelKeyHandler = new ChannelListKeyHandler();
    private final GroupListKeyHandler groupKeyHandler = new GroupListKeyHandler();
    ErrorAwareNavigator navigator;
    private final FocusNavigator scrollHelper = new FocusNavigator(50);

    private void updateGroupTitle(String channelList){

        // A null name becomes an empty string, so the button shows the group label, " : ", and
        // then the name.
        channelList = ValueUtil.getValue(channelList,"");
        channelList = getString(R.string.group) + " : " + channelList;
        binding.firstButton.setText(channelList);
    }

    private void onBackClick(View v)
    {
        onBackPressed();
    }

    private void onAddClick(View v)
    {
        showAddDialog();
    }
    private void onMoveClick(View v)
    {
        dismissPage();
    }
    /**
     * The add button's click saves the changes.
     */
    private void onClearClick(View v)
    {
        viewModel.saveChanges();
    }
    /**
     * An empty update hides the list and shows the header divider instead. The last focus position
     * is reset before the adapter takes the new items.
     */
    private void updateChannelList(UIRecyclerView recyclerView, ListUpdate channelListUpdate){
        if (ValueUtil.isListEmpty(channelListUpdate.getItems())) {
            recyclerView.setVisibility(View.GONE);
            binding.headerDivider.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            binding.headerDivider.setVisibility(View.GONE);
        }
        recyclerView.resetLastFocusPosition();
        channelAdapter.update(channelListUpdate);
    }

    private void updateChannelEmptyState(ListUpdate channelListUpdate,UIRecyclerView receivers){
        if (ValueUtil.isListEmpty(channelListUpdate.getItems())) {
            receivers.setVisibility(View.GONE);
            binding.footerDivider.setVisibility(View.VISIBLE);
        } else {
            receivers.setVisibility(View.VISIBLE);
            binding.footerDivider.setVisibility(View.GONE);
        }
    }
    private void updateGroupList(UIRecyclerView recyclerView, ListUpdate channelListUpdate){
        groupAdapter.update(channelListUpdate);
        // The adapter is updated first. Visibility and the footer divider are set 20 ms later on
        // the list's own queue, using the same update.
        recyclerView.postDelayed(()->{updateChannelEmptyState(channelListUpdate, recyclerView);}, 20);
    }

    private void onCategoryPicked(EpgOffsetResult epgOffsetResultCallback){
        // The picked option's value must be a TvCategory, or the cast fails.
        viewModel.switchCategory((TvCategory) epgOffsetResultCallback.getSelectedItem().getValue());
    }
    private void showAddDialog()
    {
        // The picker gets every category with the current one marked; its dismiss callback
        // switches the category.
        EpgOffsetResult<TvCategory> categoryPicker = new CategoryGroupSelector(viewModel.getCategories(), viewModel.getCurrentCategory());
        categoryPicker.setDismissCallback(this::onCategoryPicked);
        navigator.openFragment(categoryPicker);
    }
    private void dismissPage()
    {
        navigator.closeCurrentScreen();
    }

    protected void onChannelClick(SelectableViewHolder<TvChannel> viewHolder)
    {
        viewModel.toggleChannel(viewHolder.getData());
    }

    protected void onGroupClick(SelectableViewHolder<TvChannel> viewHolder)
    {
        // When the last chosen channel is removed, focus and the key handler move back to the
        // channel list before the group list empties.
        if(groupAdapter.getItemCount() == 1)
        {
            focusKeyHandler = channelKeyHandler;
            binding.channelsList.requestFocus();
        }
        viewModel.deselectChannel(viewHolder.getData());
    }

    protected void onChannelFocus(SelectableViewHolder<TvChannel> itemVisitor, boolean focused)
    {

    }

    protected void onGroupFocus(SelectableViewHolder<TvChannel> itemVisitor, boolean focused)
    {

    }

    protected void setupChannelList(){

        channelAdapter = new SearchChannelAdapter();
        channelAdapter.setOnItemFocusListener(this::onChannelFocus);
        channelAdapter.setOnItemClickListener(this::onChannelClick);

        UIRecyclerView receivers = binding.channelsList;
        receivers.setAdapter(channelAdapter);
        receivers.setFocusedByDefault(true);
        receivers.removeItemAnimator();
        viewModel.getChannelsLive().observe(this, channelListUpdate -> {
            updateChannelList(receivers, channelListUpdate);
        });

    }
    protected void setupGroupList(){

        groupAdapter = new SelectedChannelAdapter();
        groupAdapter.setOnItemFocusListener(this::onGroupFocus);
        groupAdapter.setOnItemClickListener(this::onGroupClick);
        UIRecyclerView receivers = binding.groupList;
        receivers.setAdapter(groupAdapter);
        receivers.setFocusedByDefault(true);
        viewModel.getSelectedChannelsLive().observe(this, channelListUpdate -> {
            updateGroupList(receivers, channelListUpdate);
        });

    }
    @Override
    public void onBackPressed() {
        // The confirmation callback is saveChanges; without changes the normal back behaviour
        // runs.
        if (viewModel.isChanged()) {
            navigator.confirmSaveChannelChanges(viewModel::saveChanges);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Up events skip the handlers, so handlers only ever see key-down presses.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return super.onKeyDown(keyCode,event);
        }
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_ESCAPE) {
            // The handler's result decides whether the framework still processes the key; false
            // lets normal focus search move focus.
            return focusKeyHandler.apply(event);
        }
        onBackPressed();
        return true;
    }

    @Override
    protected void setUp() {
        super.setUp();
        // The group must be set before the lists start observing, so their first updates belong to
        // it.
        TvCategory channel = (TvCategory) readSerializableExtra();
        viewModel.setCurrentGroup(channel);
        setupChannelList();
        setupGroupList();
        viewModel.getCategoryNameLive().observe(this, value -> {
            updateGroupTitle(value);
        });
        binding.frameLayout.setOnClickListener(this::onBackClick);
        binding.firstButton.requestFocus();
        binding.firstButton.setOnClickListener(this::onAddClick);
        binding.secondButton.setOnClickListener(this::onMoveClick);
        binding.addButton.setOnClickListener(this::onClearClick);
        // Matches the focus request on the first button above, so key handling starts in step with
        // the focused view.
        focusKeyHandler = buttonKeyHandler;
    }

    @Override
    protected boolean shouldListenSchedule()
    {
        return true;
    }
    protected class GroupListKeyHandler implements Function<KeyEvent, Boolean>{

        @Override
        public Boolean apply(KeyEvent keyEvent) {
            int lastPos = binding.groupList.getLastFocusPosition();
            switch (keyEvent.getKeyCode())
            {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down scrolls only below the last item; for example, with 5 items it stops at
                    // position 4. True is returned either way, so focus never leaves the list
                    // downwards.
                    if(lastPos < groupAdapter.getItemCount() - 1)
                    {
                        scrollHelper.moveFocus(binding.groupList, FocusNavigator.Direction.Down);
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if(lastPos != 0)
                    scrollHelper.moveFocus(binding.groupList, FocusNavigator.Direction.Up);
                    return true;
                // Right is swallowed because nothing lies to the right of the group list.
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                     focusKeyHandler = channelKeyHandler;
                    binding.channelsList.requestFocus();
                    return true;
            }
            return false;

        }
    }

    protected class ChannelListKeyHandler implements Function<KeyEvent, Boolean>{

        @Override
        public Boolean apply(KeyEvent keyEvent) {
            int lastPos = binding.channelsList.getLastFocusPosition();
            switch (keyEvent.getKeyCode())
            {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                     focusKeyHandler = buttonKeyHandler;
                    binding.firstButton.requestFocus();
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if(lastPos != 0)
                    {
                        scrollHelper.moveFocus(binding.channelsList, FocusNavigator.Direction.Up);
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if(lastPos < channelAdapter.getItemCount() - 1)
                    {
                        scrollHelper.moveFocus(binding.channelsList, FocusNavigator.Direction.Down);
                    }
                    return true;
                // When the group list has items, the handler and focus switch to it, but false is
                // returned, so the framework still processes the key; otherwise the key is swallowed.
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if(groupAdapter.getItemCount() == 0) {
                        return true;
                    }
                    focusKeyHandler = groupKeyHandler;
                    binding.groupList.requestFocus();
                    return false;
            }
            return false;

        }
    }

    protected class ButtonKeyHandler implements Function<KeyEvent, Boolean>{

        @Override
        public Boolean apply(KeyEvent keyEvent) {
            switch (keyEvent.getKeyCode())
            {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down is consumed only on the add button, which stops focus at it; on the
                    // other buttons it is left to normal focus movement.
                    return binding.addButton.isFocused();
                case KeyEvent.KEYCODE_DPAD_UP:
                    return false;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right moves to the channel list only when it has items; otherwise the key is
                    // swallowed and focus stays on the buttons.
                    if(channelAdapter.getItemCount() != 0) {
                        focusKeyHandler = channelKeyHandler;
                        binding.channelsList.requestFocus();
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return false;
            }
            return false;
        }
    }
}
