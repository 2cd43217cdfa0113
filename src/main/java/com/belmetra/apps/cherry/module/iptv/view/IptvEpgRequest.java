/*
 * Two-level track menu over the activity-scoped IptvViewModel. The primary list shows the view
 * model's menu items; picking one sets the track panel and swaps to the secondary list, which
 * getTrackOptions fills. Choosing an option applies it and steps back. handleBack asks the view
 * model to clear the panel: when it returns true the dialog closes and the player overlay is
 * turned on, otherwise the primary list is shown again.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.binding.IptvBinding2;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.model.PlayerMenuItem;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.apps.cherry.iptv.adapter.OptionListAdapter;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class IptvEpgRequest extends HiltBaseFragment {
   protected IptvBinding2 binding;
   protected OptionListAdapter<Object> adapter;
   protected IptvViewModel viewModel;

   private void onBackButtonClicked(View view) {
      this.handleBack();
   }

   /**
    * Runs on every getTrackOptions emission: the secondary list forgets its last focus position,
    * takes focus and receives the new options.
    */
   private void updateChannels(UIRecyclerView list, List options) {
      list.resetLastFocusPosition();
      list.requestFocus();
      this.adapter.setData(options);
      this.adapter.notifyItemRangeChanged(0, 100);
   }

   protected void initGroupList() {
      UIRecyclerView groupList = this.binding.primaryList;
      // The primary list is filled once from getTrackMenuItems, with no observer.
      LayoutInflatingAdapter groupAdapter = new OptionListAdapter<>(this.viewModel.getPanelMenuItems());
      groupAdapter.setOnItemClickListener(this::onGroupSelected);
      groupList.setAdapter(groupAdapter);
      groupList.removeItemAnimator();
      groupList.setFocusedByDefault(true);
   }

   protected void initChannelList() {
      UIRecyclerView channelList = this.binding.secondaryList;
      OptionListAdapter<Object> channelAdapter = new OptionListAdapter<>(new ArrayList<>());
      this.adapter = channelAdapter;
      channelAdapter.setOnItemClickListener(this::onChannelSelected);
      channelList.setAdapter(this.adapter);
      channelList.removeItemAnimator();
      // Observed with this fragment as the owner, so updates stop when the fragment is destroyed
      // while the view model lives on with the activity.
      this.viewModel.getTrackList().observe(this, (options) -> {
         this.updateChannels(channelList, options);
      });
   }

   @Override
   protected boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      // 1 = ACTION_UP; 4 = BACK and 111 = ESCAPE step back instead of closing at once
      if (event.getAction() == 1) {
         return false;
      }
      if (keyCode != 4 && keyCode != 111) {
         return super.onDialogKey(dialog, keyCode, event);
      }
      this.handleBack();
      return true;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.binding = IptvBinding2.inflate(inflater, container, false);
      return this.binding.getRoot();
   }

   protected IptvViewModel createViewModel() {
      // Scoped to the activity, so this dialog shares the IptvViewModel instance with the activity
      // and any other owner that uses it.
      return (new ViewModelProvider(this.requireActivity())).get(IptvViewModel.class);
   }

   @Override
   protected void setUp() {
      super.setUp();
      this.viewModel = this.createViewModel();
      this.binding.setLifecycleOwner(getViewLifecycleOwner());
      this.binding.setViewModel(this.viewModel);
      this.initGroupList();
      this.initChannelList();
      // Tapping the frame behaves like Back.
      this.binding.frameLayout.setOnClickListener(this::onBackButtonClicked);
   }

   protected void handleBack() {
      // 0 and 8 are View.VISIBLE and View.GONE; when clearTrackPanel returns false, the secondary
      // list is hidden and the primary list is shown and focused again.
      if (this.viewModel.clearTrackPanel()) {
         this.dismiss();
         this.viewModel.setPlayerOverlay(true);
      } else {
         this.binding.primaryList.setVisibility(0);
         this.binding.primaryList.requestFocus();
         this.binding.secondaryList.setVisibility(8);
      }

   }

   protected void onGroupSelected(SelectableViewHolder<LabelValuePair<PlayerMenuItem>> item) {
      // The panel is set before the lists swap; the options themselves arrive through the
      // getTrackOptions observer.
      this.viewModel.setTrackPanel(item.getData().getValue());
      this.binding.secondaryList.setVisibility(0);
      this.binding.secondaryList.requestFocus();
      this.binding.primaryList.setVisibility(8);
   }

   protected void onChannelSelected(SelectableViewHolder<LabelValuePair<Object>> item) {
      this.viewModel.applyTrackSelection(item.getData().getValue());
      // After the selection is applied the dialog steps back, which may close it, depending on
      // clearTrackPanel.
      this.handleBack();
   }
}
