/*
 * Subtitle dialog over the player, driven by a VodSubtitleViewModel bound to the player's view
 * model. Four panels sit in subtitlePanels, and one is shown at a time by step type. ChooseMedia
 * shows subtitleList, SearchText the search controls and OverWriteSubtitleFile the confirm
 * toolbar; any other step shows episodeList. List data comes as ListUpdate objects, or as
 * VodTmdbBindingInfo on the search step, and goes to the view for the current step. The loading
 * flag swaps the panels for playerContainer. Back, Escape and taps on the container step back
 * through goBack.
 */
package com.belmetra.apps.cherry.module.vod.view;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.binding.VodSubtitleBinding;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodPlayerViewModel;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodSubtitleViewModel;
import com.belmetra.apps.cherry.vod.adapter.GenericListAdapter;
import com.belmetra.apps.cherry.vod.adapter.TmdbBinder;
import com.belmetra.apps.cherry.vod.adapter.TmdbResultAdapter;
import com.belmetra.apps.cherry.ui.vod.subtitle.SubtitleViewState;
import com.belmetra.lib.commons.cherry.api.entiy.VodTmdbBindingInfo;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.UILinearLayoutManager;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.belmetra.lib.ui.recyclerview.paging.ChangeType;
import com.belmetra.lib.ui.recyclerview.paging.ListChange;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;

import java.util.ArrayList;
import java.util.List;

public class VodSubtitleDialog extends VodSubtitleDialogBase<VodPlayerViewModel, VodSubtitleBinding> {
    protected GenericListAdapter searchResultAdapter;
    protected TmdbResultAdapter chooseMediaAdapter;
    protected VodSubtitleViewModel subtitleViewModel;
    protected TmdbBinder tmdbSearchHelper;
    /**
     * Filled in setUp; showOnly and setPanelVisible rely on it holding every switchable panel.
     */
    protected final List<View> subtitlePanels = new ArrayList<>();

    private void onBackClicked(View v) {
        closeSubtitleList();
    }

    private void setPanelVisible(Boolean v) {
        // True shows playerContainer and hides all panels; false hides it and restores the panel
        // for the current step.
        if (v) {
            binding.playerContainer.setVisibility(View.VISIBLE);
            binding.playerContainer.requestFocus();
            for (View panel : subtitlePanels) {
                panel.setVisibility(View.GONE);
            }
        } else {
            binding.playerContainer.setVisibility(View.GONE);
            showPanelFor(subtitleViewModel.getStepType().getValue());
        }
    }

    public void closeSubtitleList() {
        subtitleViewModel.goBack();
    }

    public void onItemClick(SelectableViewHolder<Object> viewHolder) {
        // Passes the row's bound data object, not its position.
        subtitleViewModel.onItemSelected(viewHolder.getData());
    }

    public void onItemFocusChanged(SelectableViewHolder<Object> viewHolder, boolean hasFocus) {
        // Only gaining focus records the position; updateRecyclerView later scrolls to it and
        // refocuses it.
        if (hasFocus) {
            subtitleViewModel.setStepPosition(viewHolder.getBindingAdapterPosition());
        }
    }

    protected void setupRecyclerView(UIRecyclerView recyclerView, LayoutInflatingAdapter adapter) {
        adapter.setOnItemClickListener(this::onItemClick);
        LinearLayoutManager layoutManager = new UILinearLayoutManager(requireContext());
        // Items stack from the end of the list.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusedByDefault(true);
        recyclerView.disableItemAnimations();
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemFocusListener(this::onItemFocusChanged);
    }

    protected void updateRecyclerView(UIRecyclerView recyclerView, LayoutInflatingAdapter adapter, Object value) {
        // value must be a ListUpdate here; onDataChanged routes the SearchText step elsewhere
        // before this call.
        ListUpdate update = (ListUpdate) value;
        List<ListChange> dataList = update.getChanges();

        // A full refresh scrolls near the saved position and restores its focus.
        boolean restoreFocus = ValueUtil.isListEmpty(dataList) ||
                dataList.get(0).getType() == ChangeType.All;
        if (restoreFocus) {
            final int scrollOffset = 4;

            int prePosition = subtitleViewModel.getStepPosition();
            // Scrolls 4 rows above the saved position, kept within the list. Saved 10 in 30 items
            // gives 6, saved 2 gives 0, saved 10 in 5 items gives 4, and an empty list gives 0.
            int targetIndex = prePosition - scrollOffset;
            int adapterSize = update.getItems().size();
            targetIndex = Math.min(targetIndex, adapterSize - 1);
            targetIndex = Math.max(0, targetIndex);

            // Set before the update so the list remembers which row to focus.
            recyclerView.setLastFocusPosition(prePosition);
            adapter.update(update);

            final int finalPrePosition = prePosition;
            recyclerView.scrollToPosition(targetIndex);
            // Posted so the lookup runs after the scroll lays out rows. If the saved row is still
            // off screen, the holder is null and focus is left alone.
            recyclerView.post(() -> {
                RecyclerView.ViewHolder preHolder = recyclerView.findViewHolderForAdapterPosition(finalPrePosition);
                if (preHolder != null) {
                    preHolder.itemView.requestFocus();
                    preHolder.itemView.setSelected(true);
                }
            });
        } else {
            adapter.update(update);
        }
    }

    protected void onDataChanged(Object v) {
        // The panel is chosen from the current step first; with no step yet, nothing is shown or
        // updated.
        SubtitleViewState type = subtitleViewModel.getStepType().getValue();
        showPanelFor(type);
        if (type == null) return;
        switch (type) {
            case ChooseMedia:
                updateRecyclerView(binding.subtitleList, chooseMediaAdapter, v);
                break;
            case SearchText:
                // The search step gets a VodTmdbBindingInfo, not a ListUpdate.
                tmdbSearchHelper.bindInfo((VodTmdbBindingInfo) v);
                break;
            default:
                updateRecyclerView(binding.episodeList, searchResultAdapter, v);
                break;
        }
    }

    @Override
    protected boolean onDialogKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back and Escape are taken on key down only; the matching key up reaches the base
        // handler.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            // Key-up events go to the default handling.
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            subtitleViewModel.goBack();
            return true;
        }
        return super.onDialogKey(dialog, keyCode, event);
    }

    @Override
    protected void setUp() {
        super.setUp();
        // Scoped to this dialog, unlike viewModel, and linked to the player's view model through
        // bindPlayer.
        subtitleViewModel = new ViewModelProvider(this).get(VodSubtitleViewModel.class);
        binding.setSubtitleViewModel(subtitleViewModel);
        subtitleViewModel.bindPlayer(viewModel);
        subtitlePanels.add(binding.episodeList);
        subtitlePanels.add(binding.subtitleList);
        subtitlePanels.add(binding.controls.controlsLayout);
        subtitlePanels.add(binding.toolbar.buttonLayout);
        binding.overlay.setBackgroundResource(R.color.black_a80);
        // A tap on the container acts like Back.
        binding.container.setOnClickListener(this::onBackClicked);

        searchResultAdapter = new GenericListAdapter();
        setupRecyclerView(binding.episodeList, searchResultAdapter);

        chooseMediaAdapter = new TmdbResultAdapter();
        setupRecyclerView(binding.subtitleList, chooseMediaAdapter);

        tmdbSearchHelper = new TmdbBinder(binding.controls.controlsLayout);
        // Data updates, the loading flag and step changes are each observed; the data handler also
        // reselects the panel itself.
        subtitleViewModel.getListData().observe(this, this::onDataChanged);
        subtitleViewModel.getLoadingState().observe(this, this::setPanelVisible);
        subtitleViewModel.getStepType().observe(this, this::showPanelFor);
    }

    protected void showPanelFor(SubtitleViewState type) {
        // Null means no step yet, so visibility stays as it is.
        if (type == null) return;
        switch (type) {
            case ChooseMedia:
                showOnly(binding.subtitleList);
                break;
            case SearchText:
                showOnly(binding.controls.controlsLayout);
                binding.controls.searchEdit.requestFocus();
                break;
            case OverWriteSubtitleFile:
                showOnly(binding.toolbar.buttonLayout);
                binding.toolbar.confirmButton.requestFocus();
                break;
            default:
                showOnly(binding.episodeList);
                break;
        }
    }

    /**
     * Hides every other panel in subtitlePanels, then focuses target. SearchText and
     * OverWriteSubtitleFile then move focus on to their field or button.
     */
    protected void showOnly(View target) {
        for (View panel : subtitlePanels) {
            panel.setVisibility(panel == target ? View.VISIBLE : View.GONE);
        }
        target.requestFocus();
    }
}
