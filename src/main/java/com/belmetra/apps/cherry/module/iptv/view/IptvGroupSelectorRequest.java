/*
 * Shows a searchable channel picker. Typing refreshes the view model's channel list, which reaches
 * the adapter through an observer, and clicking a channel toggles it in the view model's
 * selection. Confirm commits the selection and dismisses; tapping the container dismisses without
 * committing, and every dismissal clears the selection.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import com.belmetra.apps.cherry.binding.IptvGroupAddChannelsBinding2;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvGroupAddChannelsViewModel;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belmetra.apps.cherry.common.ui.KeyboardUtil;
import com.belmetra.apps.cherry.iptv.adapter.SearchChannelAdapter;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;

public class IptvGroupSelectorRequest extends HiltInjectedViewModelFragment<IptvGroupAddChannelsViewModel, IptvGroupAddChannelsBinding2> {
    private SearchChannelAdapter adapter;

    private void updateAdapter(ListUpdate<TvChannel> update){
        adapter.update(update);
    }

    private boolean onSearchEditorAction(TextView view,int action,KeyEvent event){
        // The search key hides the keyboard and moves focus into the results, with their
        // remembered focus position reset.
        if(action==EditorInfo.IME_ACTION_SEARCH){
            KeyboardUtil.hideKeyboard(view);
            binding.channelList.resetLastFocusPosition();
            binding.channelList.requestFocus();
            return true;
        }
        return false;
    }

    private void onCancelClicked(View ignore){
        dismiss();
    }

    private void onConfirmClicked(View v){
        // Commit must run before dismiss, because onDismiss clears the selection.
        viewModel.loadSelectedChannels();
        dismiss();
    }

    protected void onChannelClick(SelectableViewHolder<TvChannel> holder){
        viewModel.invertSelection(holder.getData());
    }

    protected void setUpList(){
        adapter = new SearchChannelAdapter();
        adapter.setOnItemClickListener(this::onChannelClick);
        UIRecyclerView list = binding.channelList;
        list.setAdapter(adapter);
        list.setFocusedByDefault(true);
        viewModel.getSearchResultsLive().observe(this,this::updateAdapter);
    }

    @Override
    protected boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Key-up gets the default handling; on key-down, right moves to the results or, when there
        // are none, to the search input.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return super.onDialogKey(dialog, keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if(adapter.getItemCount()==0){
                binding.searchInput.requestFocus();
            }else {
                binding.channelList.requestFocus();
            }
            return true;
        }
        return super.onDialogKey(dialog, keyCode, event);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on both confirm and cancel, so a selection that was never committed is dropped.
        viewModel.clearSearch();
        super.onDismiss(dialog);
    }

    @Override
    protected void setUp() {
        super.setUp();
        setUpList();
        applyBlur(binding.blurView);
        binding.searchInput.requestFocus();
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the text, triggers a refresh.
                viewModel.refresh();
            }
        });
        binding.searchInput.setOnEditorActionListener(this::onSearchEditorAction);
        binding.container.setOnClickListener(this::onCancelClicked);
        binding.confirmButton.setOnClickListener(this::onConfirmClicked);
    }
}
