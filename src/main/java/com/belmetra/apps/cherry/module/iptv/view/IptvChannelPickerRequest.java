/*
 * Dialog that lists history channels from IptvHistoryChannelListViewModel and hands the chosen one
 * to the caller's callback after dismissing itself. setUp creates the view model before binding
 * and list setup, because initRecyclerView observes its data and asks it to refresh. Locked
 * channels pass through pinGuard first, and the channel already playing just closes the dialog.
 * Key handling moves focus between the close and refresh buttons while the list is empty, and
 * pages in more history as focus nears the end.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.binding.IptvHistoryChannelListBinding;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvHistoryChannelListViewModel;
import com.belmetra.apps.cherry.iptv.adapter.ChannelListAdapter;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

import java.util.function.Consumer;

public class IptvChannelPickerRequest extends HiltInjectedDialog {
   protected IptvHistoryChannelListBinding binding;
   private ChannelListAdapter adapter;
   private final Consumer<TvChannel> channelCallback;
   /**
    * Filled in by HistoryDialogFieldInjector.injectPinGuard; onItemClicked reads it for locked
    * channels, so it must be set before the first click.
    */
   protected ErrorAwareNavigator pinGuard;
   protected IptvHistoryChannelListViewModel viewModel;

   public IptvChannelPickerRequest() {
      this(null);
   }

   public IptvChannelPickerRequest(Consumer<TvChannel> channelCallback) {
      this.channelCallback = channelCallback;
   }

   /**
    * Success action for the PIN check: the dialog closes before the callback receives the channel.
    */
   private void onChannelChosen(TvChannel channel) {
      this.dismiss();
      this.channelCallback.accept(channel);
   }

   private void onCloseClicked(View view) {
      this.dismiss();
   }

   private void onRefreshClicked(View view) {
      this.viewModel.clearHistory();
   }

   protected void initRecyclerView() {
      UIRecyclerView channelList = this.binding.channelList;
      ChannelListAdapter listAdapter = new ChannelListAdapter();
      this.adapter = listAdapter;
      listAdapter.setBigLayout(true);
      this.adapter.setOnItemClickListener(this::onItemClicked);
      this.binding.channelList.setAdapter(this.adapter);
      channelList.removeItemAnimator();
      // Each emission replaces the adapter contents; the observer is tied to this dialog's
      // lifecycle.
      this.viewModel.getData().observe(this, this.adapter::asyncUpdate);
      // Requested after the observer is registered, so the first result reaches the adapter.
      this.viewModel.refreshHistory();
   }

   @Override
   protected boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      // 1 = ACTION_UP, 19 = DPAD_UP, 20 = DPAD_DOWN
      if (event.getAction() == 1) {
         return false;
      } else if (keyCode != 20) {
         if (keyCode == 19 && this.binding.refreshButton.isFocused() && this.adapter.getItemCount() == 0) {
            this.binding.closeButton.requestFocus();
            return true;
         } else {
            return false;
         }
      } else {
         // Load more history when the focus gets close to the end of the list.
         if (this.adapter.getItemCount() - this.binding.channelList.getLastFocusPosition() <= 10) {
            this.viewModel.loadHistory();
         }

         if (this.binding.closeButton.isFocused() && this.adapter.getItemCount() == 0) {
            this.binding.refreshButton.requestFocus();
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.binding = IptvHistoryChannelListBinding.inflate(inflater, container, false);
      return this.binding.getRoot();
   }

   protected IptvHistoryChannelListViewModel createViewModel() {
      // Scoped to this dialog rather than the activity, so the history view model lives and dies
      // with it.
      return (new ViewModelProvider(this)).get(IptvHistoryChannelListViewModel.class);
   }

   @Override
   protected void setUp() {
      // A restored dialog (its host was recreated) has lost the caller's callback, so it closes.
      if (this.channelCallback == null) {
         this.dismiss();
         return;
      }
      super.setUp();
      this.viewModel = this.createViewModel();
      this.binding.setLifecycleOwner(getViewLifecycleOwner());
      this.binding.setViewModel(this.viewModel);
      this.initRecyclerView();
      this.binding.closeButton.setOnClickListener(this::onCloseClicked);
      this.binding.refreshButton.setOnClickListener(this::onRefreshClicked);
   }

   protected void onItemClicked(SelectableViewHolder<TvChannel> item) {
      TvChannel channel = item.getData();
      // Picking the channel that is already playing closes the dialog without calling the
      // callback.
      if (channel.isPlaying) {
         this.dismiss();
      } else {
         if (channel.isLocked) {
            this.pinGuard.verifyPin(() -> {
               this.onChannelChosen(channel);
            });
         } else {
            this.dismiss();
            this.channelCallback.accept(channel);
         }

      }
   }
}
