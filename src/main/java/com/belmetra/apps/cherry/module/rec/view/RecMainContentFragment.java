/*
 * Shows recordings as leanback rows, one row of cards per non-empty record group, driven by the
 * activity-scoped RecViewModel. onViewCreated builds the row adapter, loads colours and sets up
 * layout and listeners. It then observes the data updates, which onRecordsChanged applies change
 * by change, and the selection mode flag. Long-pressing a card enters selection mode, which swaps
 * the background and hides unselected rows; leaving it restores both. Clicks either mark a record
 * or play it, and the last selected card's index is kept for the activity's key handling.
 */
package com.belmetra.apps.cherry.module.rec.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.app.BackgroundManager;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.DiffCallback;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.module.rec.viewmodel.RecViewModel;
import com.belmetra.apps.cherry.ui.recorder.list.RecordGroup;
import com.belmetra.apps.cherry.ui.recorder.list.RecordItem;
import com.belmetra.apps.cherry.ui.recorder.presenter.RecordCardPresenter;
import com.belmetra.apps.cherry.ui.recorder.presenter.RecordRowHeaderPresenter;
import com.belmetra.apps.cherry.ui.recorder.presenter.RoundedRowPresenter;
import com.belmetra.apps.cherry.ui.recorder.presenter.RowObjectAdapter;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.ui.recyclerview.paging.ListChange;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;

import java.util.List;
import java.util.Objects;

public class RecMainContentFragment extends RecContentFragmentHiltBase {

    protected RecViewModel viewModel;

    protected int sidebarBgColor;
    protected Drawable background;
    protected int whiteColor;
    protected int mainColor;
    protected RoundedRowPresenter cardPresenter;

    protected ArrayObjectAdapter rowsAdapter;
    protected TextView moreTextView;
    protected ErrorAwareNavigator navigator;

    /**
     * Index of the last selected card, taken from RecordItem.getPosition; a null selection leaves it
     * unchanged.
     */
    protected int selectedPosition = 0;

    private void setupLayout() {
        // The selector ignores the item and returns a fresh RowHeaderPresenter every time.
        setHeaderPresenterSelector(new PresenterSelector() {
            @Override
            public Presenter getPresenter(Object item) {
                return new RecordRowHeaderPresenter();
            }
        });

        setHeadersState(1);

        setHeadersTransitionOnBackEnabled(true);


        // set sidebar background color
        setBrandColor(sidebarBgColor);

        View view = getView();
        if (view != null) {
            view.setBackground(background);
        }

        View titleView = getTitleView();
        if (titleView != null) {
            moreTextView = titleView.findViewById(R.id.title_more_text);
        }
    }

    private void showAllItems() {
        // Makes the o() and b().a_5 views of every row except the selected one visible again; the
        // selected row keeps its state, and rows whose holder or o() is null are skipped.
        final int selected = super.getSelectedPosition();
        final int n = rowsAdapter.size();
        for (int i = 0; i < n; i++) {
            ListRowPresenter.ViewHolder vh = (ListRowPresenter.ViewHolder) getRowsSupportFragment().getRowViewHolder(i);
            if (vh != null && vh.getGridView() != null && i != selected) {
                vh.getGridView().setVisibility(View.VISIBLE);
                vh.getHeaderViewHolder().view.setVisibility(View.VISIBLE);
            }
        }
    }

    private void dimUnselectedItems() {
        // Shows the row at the selected index and sets the others INVISIBLE, so they keep their
        // space and the layout does not shift.
        final int selected = super.getSelectedPosition();
        final int n = rowsAdapter.size();
        for (int i = 0; i < n; i++) {
            ListRowPresenter.ViewHolder vh = (ListRowPresenter.ViewHolder) getRowsSupportFragment().getRowViewHolder(i);
            if (vh != null && vh.getGridView() != null) {
                if (i == selected) {
                    vh.getGridView().setVisibility(View.VISIBLE);
                    vh.getHeaderViewHolder().view.setVisibility(View.VISIBLE);
                } else {
                    vh.getGridView().setVisibility(View.INVISIBLE);
                    vh.getHeaderViewHolder().view.setVisibility(View.INVISIBLE);

                }
            }
        }
    }

    private boolean onMoreClick(View view) {
        // A long press on any card enters selection mode with the selected row's index and consumes the
        // press.
        viewModel.enterSelection(super.getSelectedPosition());
        return true;
    }

    private void onItemSelected(Presenter.ViewHolder ignoredItemViewHolder, Object item, RowPresenter.ViewHolder ignoredRowViewHolder, Row ignoredRow) {
        RecordItem selectedItem = (RecordItem) item;
        if (selectedItem == null) return;
        selectedPosition = selectedItem.getPosition();
    }

    private void configureWindow() {
        Activity parent = requireActivity();
        BackgroundManager.getInstance(parent).attach(parent.getWindow());

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void loadColors() {
        Context context = requireContext();
        Resources.Theme theme = context.getTheme();
        sidebarBgColor = context.getResources().getColor(R.color.sidebar_bg, theme);
        whiteColor = context.getResources().getColor(R.color.white_a10, theme);
        mainColor = context.getResources().getColor(R.color.main_color_500, theme);
        background = context.getResources().getDrawable(R.drawable.background, theme);
    }

    private void setupListeners() {
        setOnItemViewClickedListener(this::onItemClicked);
        setOnItemViewSelectedListener(this::onItemSelected);

    }


    public void onRecordsChanged(ListUpdate<RecordGroup> update) {
        // Changes are applied in order against this update's single item list; the labelled break
        // leaves the whole loop, so an empty list stops every remaining change.
        final List<RecordGroup> list = update.getItems();

        const_SET:
        for (ListChange change : update.getChanges()) {
            switch (change.getType()) {
                case All:
                    // remove all
                    rowsAdapter.clear();
                    if (ValueUtil.isListEmpty(list)) break const_SET;
                    for (RecordGroup recordGroup : list) {
                        if (recordGroup.records.isEmpty()) continue;
                        addRow(recordGroup);
                    }
                    break;
                case Update:
                    if (ValueUtil.isListEmpty(list)) break const_SET;
                    // Update swaps the cards of the row showing the group at the change start for
                    // list.get(start).records, diffing through rowDiffCallback so that only added,
                    // removed or moved cards change.
                    final int start = change.getStart();
                    int rowIndex = 0;
                    for (int i = 0; i < start; i++) {
                        if (!list.get(i).records.isEmpty()) rowIndex++;
                    }
                    final ListRow headerItem = (ListRow)
                            rowsAdapter.get(rowIndex);
                    final ArrayObjectAdapter adapter = (ArrayObjectAdapter) headerItem.getAdapter();
                    adapter.setItems(list.get(start).records, rowDiffCallback);
                    break;
                case Delete:
                    // Delete with an empty list calls e0(true) and clears every row; otherwise
                    // exactly one row is removed at the start position.
                    if (ValueUtil.isListEmpty(list)) {
                        startHeadersTransition(true);
                        rowsAdapter.clear();
                        break;
                    }
                    rowsAdapter.removeItems(change.getStart(), 1);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Items match by equals and their contents always count as the same, so an equal item whose
     * fields changed is not rebound.
     */
    protected final DiffCallback<RecordItem> rowDiffCallback = new DiffCallback<RecordItem>() {

        @Override
        public boolean areItemsTheSame(RecordItem oldItem, RecordItem newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(RecordItem oldItem, RecordItem newItem) {
            return true;
        }
    };

    protected void addRow(RecordGroup records) {
        // Each row gets its own card presenter carrying the long-press listener, and the new row
        // is appended after the existing rows.
        final HeaderItem rowHeader = new HeaderItem(records.title);
        RecordCardPresenter cardPresenter = new RecordCardPresenter();
        final ArrayObjectAdapter rowObjectAdapter = new RowObjectAdapter(cardPresenter);
        cardPresenter.setLongClickListener(this::onMoreClick);

        rowObjectAdapter.addAll(0, records.records);

        final ListRow row = new ListRow(rowHeader, rowObjectAdapter);

        rowsAdapter.add(row);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the host activity, so the same RecViewModel instance survives view recreation
        // within that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(RecViewModel.class);
        cardPresenter = new RoundedRowPresenter(requireContext());
        rowsAdapter = new ArrayObjectAdapter(cardPresenter);
        setAdapter(rowsAdapter);

        // Colours must load before setupLayout, which applies sidebarBgColor and background; the
        // adapter is set before the observers can deliver data.
        loadColors();
        configureWindow();
        setupLayout();
        setupListeners();

        setTitle(getString(R.string.recordings));
        viewModel.getData().observe(getViewLifecycleOwner(), this::onRecordsChanged);
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and reattach with the next view.
        viewModel.getSelectionMode().observe(getViewLifecycleOwner(), this::onEditModeChanged);
    }

    public int getSelectedPosition() {
        // Read by the activity to decide whether DPAD_LEFT is consumed in selection mode.
        return selectedPosition;
    }



    public void onItemClicked(Presenter.ViewHolder ignoredItemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Row row) {
        RecordItem selectedItem = (RecordItem) item;
        if (selectedItem == null) return;
        // In selection mode a click marks the record through the view model; otherwise it plays
        // the record via the navigator.
        if (ValueUtil.isTrue(viewModel.getSelectionMode())) {
            viewModel.toggleItem(selectedItem);
        } else {
            navigator.openRecordingPlayer(selectedItem.getRecord());
        }
    }

    public void onEditModeChanged(Boolean value) {
        // Null values are ignored. True blanks the title, greys the background and dims the rows;
        // false restores the recordings title, the background and all rows.
        if (value == null) return;
        final View view = getView();
        if (value) {
            setTitle("");
            if (view != null) {
                view.setBackgroundResource(R.color.gray_100);
            }
            dimUnselectedItems();
        } else {
            setTitle(getString(R.string.recordings));
            moreTextView.setText("");
            if (view != null) {
                view.setBackground(background);
            }
            showAllItems();
        }

    }
}
