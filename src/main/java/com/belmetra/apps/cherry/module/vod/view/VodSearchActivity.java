/*
 * Runs a VOD search screen. Typing into the search box is debounced by 500 ms through a
 * main-looper handler, whose message 1 calls submitQuery on the view model. The view model's
 * results LiveData refills the grid. Key-downs go first to the navigator and are swallowed while a
 * grid scroll is running. D-pad keys then go to the active key handler, either the search box or
 * the grid. Each handler swaps keyHandler when focus crosses between box and grid. If setUp finds
 * no type extra it stops early, leaving keyHandler null, so keys fall back to default dispatch.
 */
package com.belmetra.apps.cherry.module.vod.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.FocusScaleUtil;
import com.belmetra.apps.cherry.common.ui.KeyboardUtil;
import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.binding.VodSearchBinding;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodSearchVieModel;
import com.belmetra.apps.cherry.vod.adapter.VodGridAdapter;
import com.belmetra.lib.commons.cherry.api.constants.SpecialVodCategoryId;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.ui.recyclerview.FocusNavigator;
import com.belmetra.lib.ui.recyclerview.UIGridLayoutManager;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.function.Function;

public class VodSearchActivity extends VodSearchActivityBase<VodSearchVieModel, VodSearchBinding> {
    private final SearchBoxKeyHandler searchBoxKeyHandler = new SearchBoxKeyHandler();
    private final GridKeyHandler gridKeyHandler = new GridKeyHandler();
    private final FocusNavigator focusManager = new FocusNavigator();

    /**
     * Distance in rows from the last loaded row at which the grid asks for the next page.
     */
    private final int preloadRows = 6;
    private final int defaultSpan = 1;
    private final Handler handler = new Handler(Looper.getMainLooper(), this::handleSearchMessage);
    /**
     * Read from settings in setUp; it sets the grid's column count and drives the row math in
     * GridKeyHandler.
     */
    private int spanCount;
    /**
     * Starts null, is set to searchBoxKeyHandler at the end of setUp, and is then swapped by the
     * two handlers as focus moves.
     */
    private Function<KeyEvent, Boolean> keyHandler;
    // Key input is swallowed while this is above zero
    private int scrollLockCount = 0;
    protected VodType vodType;
    /**
     * Read at the start of setUp, so it must be assigned before setUp runs.
     */
    ISettings settings;
    protected BaseFocusHelper navigator;
    protected ErrorAwareNavigator vodActions;

    /**
     * FocusNavigator calls this and onScrollEnd in pairs, so the counter returns to zero when all
     * scrolls finish.
     */
    private void onScrollStart(UIRecyclerView recyclerView) {
        scrollLockCount++;
    }

    private void onScrollEnd(UIRecyclerView recyclerView) {
        scrollLockCount--;
    }

    private void showVods(UIRecyclerView uiRecyclerView,
                          VodGridAdapter adapter,
                          List<Vod> vods) {
        // An empty result clears both the adapter and the grid's remembered focus position instead
        // of reporting an insert.
        if (ValueUtil.isListEmpty(vods)) {
            uiRecyclerView.resetLastFocusPosition();
            adapter.reset();
            return;
        }

        focusManager.scrollFocusedHalfPage(uiRecyclerView);
        // Only the items beyond the current count are reported as inserted
        uiRecyclerView.post(() -> {
            // The count is read inside the posted task, after the half-page scroll. For example,
            // 20 items shown and 30 received gives count 20 and add 10, so positions 20 to 29 are
            // reported as inserted.
            int count = adapter.getItemCount();
            int add = vods.size() - adapter.getItemCount();
            adapter.setData(vods);
            adapter.notifyItemRangeInserted(count, add);
        });
    }

    protected boolean isTranslucent() {
        return true;
    }

    /**
     * Message 1 is the debounced search from afterTextChanged; every message is reported as
     * handled.
     */
    public boolean handleSearchMessage(Message msg) {
        switch (msg.what) {
            case 1:
                viewModel.submitQuery();
                break;
        }
        return true;
    }

    protected void onVodFocusChanged(SelectableViewHolder<Vod> itemUIView, boolean hasFocus) {
        FocusScaleUtil.scaleFade(itemUIView.itemView, 1.1f, hasFocus);
    }

    protected void onVodClicked(SelectableViewHolder<Vod> itemUIView) {
        // Always opens the detail with the ALL category id, whatever category came in the extras.
        vodActions.openVodDetail(itemUIView.getData(), SpecialVodCategoryId.ALL.getId());
    }

    @SuppressLint("CheckResult")
    protected void setUpVodGrid() {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.layer_default_vod_card);

        // These listeners keep scrollLockCount in step with FocusNavigator's scrolls, which
        // dispatchKeyEvent uses to drop input mid-scroll.
        focusManager.setStartListener(this::onScrollStart);
        focusManager.setEndListener(this::onScrollEnd);

        UIRecyclerView resultList = binding.resultList;
        VodGridAdapter adapter = new VodGridAdapter(options);
        adapter.setOnItemClickListener(this::onVodClicked);
        adapter.setOnItemFocusListener(this::onVodFocusChanged);

        resultList.setAdapter(adapter);
        // Uses spanCount, so setUp must read it from settings before this method runs.
        resultList.setLayoutManager(new UIGridLayoutManager(this, spanCount));
        resultList.disableItemAnimations();

        // Observed with the activity as owner, so updates stop when the activity's lifecycle ends.
        viewModel.getResultsLive().observe(this, vods -> showVods(resultList, adapter, vods));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key-ups bypass all routing, so the handlers and the scroll lock only ever see key-downs.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return super.dispatchKeyEvent(event);
        }

        int keyCode = event.getKeyCode();
        // The navigator gets first pick of every key-down, even during a scroll.
        if (navigator.dispatchKeyCode(keyCode)) {
            return true;
        }
        // Any key-down, back included, is consumed while a scroll is running.
        if (scrollLockCount > 0) return true;
        if (keyHandler == null) {
            return super.dispatchKeyEvent(event);
        }
        // Only the four directions reach keyHandler; every other key uses default dispatch.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return keyHandler.apply(event);
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops a pending debounced search so none fires after the screen stops.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void setUp() {
        super.setUp();

        // Must come before setUpVodGrid, which builds the layout manager with this span count.
        spanCount = settings.getInt(SettingKeys.VodMainSpanCount);

        String type = readStringExtra();
        // Without a type extra the rest of setup is skipped: no listeners, no grid and a null
        // keyHandler.
        if (type == null) return;
        // valueOf throws IllegalArgumentException if the extra matches no VodType constant.
        vodType = VodType.valueOf(type);

        binding.rootLayout.setOnClickListener(view -> onBackPressed());

        binding.searchInput.requestFocus();
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Debounce typing before running the search
                handler.removeMessages(1);
                // Each keystroke cancels the pending message and schedules a new one, so typing
                // three letters quickly starts one search, 500 ms after the last.
                handler.sendEmptyMessageDelayed(1, 500);
            }
        });
        // The IME search action only hides the keyboard; the query itself is submitted by the
        // debounce.
        binding.searchInput.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtil.hideKeyboard(view);
                return true;
            }
            return false;
        });
        viewModel.setVodType(vodType);
        VodCategory category = (VodCategory) readSerializableExtra();
        viewModel.setCategory(category);

        setUpVodGrid();

        // Matches the focus requested on the search box above.
        keyHandler = searchBoxKeyHandler;
        navigator.applyVodType(vodType);
        // Runs after setUpVodGrid, so the results observer is already in place when the view model
        // gets its starting query.
        viewModel.setQuery(readSecondaryStringExtra());
    }

    /**
     * Handles D-pad keys while the result grid has focus: it moves focus cell by cell, returns to
     * the search box from the top row and loads more results near the bottom.
     */
    class GridKeyHandler implements Function<KeyEvent, Boolean> {

        @Override
        public Boolean apply(KeyEvent event) {
            UIRecyclerView resultList = binding.resultList;
            // Read before any focus move, so all row math below uses the cell that was focused
            // when the key arrived.
            final int selectedPosition = resultList.getLastFocusPosition();
            UIGridLayoutManager lm =
                    (UIGridLayoutManager) resultList.getLayoutManager();
            // With no layout manager the key is consumed and nothing moves.
            if (lm == null) return true;

            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // With spanCount 5, positions 0 to 4 form the top row, so Up from any of them
                    // returns to the search box.
                    if (selectedPosition < spanCount) {
                        keyHandler = searchBoxKeyHandler;
                        binding.searchInput.requestFocus();
                    } else
                        focusManager.moveFocus(resultList, FocusNavigator.Direction.Up);
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    focusManager.moveFocus(resultList, FocusNavigator.Direction.Down);
                    // Example with 23 items and spanCount 5: bottomRow is 22 / 5 + 1 = 5. At
                    // position 7, currentRow is 7 / 5 + 1 = 2, and 5 - 2 = 3 is below 6, so the
                    // next page loads.
                    final int bottomRow = (lm.getItemCount() - 1) / spanCount + 1;
                    final int currentRow = selectedPosition / spanCount + 1;

                    // Load more when close to the last row
                    if (bottomRow - currentRow < preloadRows) {
                        viewModel.loadNextPage();
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    focusManager.moveFocus(resultList, FocusNavigator.Direction.Left);
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    focusManager.moveFocus(resultList, FocusNavigator.Direction.Right);
                    return true;
            }
            // Calling the superclass directly avoids re-entering this class's dispatchKeyEvent
            // routing.
            return VodSearchActivity.super.dispatchKeyEvent(event);
        }
    }

    /**
     * Handles D-pad keys while the search box has focus: Up is consumed so focus stays in the box,
     * and Down hands control to the grid.
     */
    class SearchBoxKeyHandler implements Function<KeyEvent, Boolean> {

        @Override
        public Boolean apply(KeyEvent event) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    keyHandler = gridKeyHandler;
                    binding.resultList.requestFocus();
                    return true;
            }
            // Left and Right go to default dispatch, so they still act on the text field.
            return VodSearchActivity.super.dispatchKeyEvent(event);
        }

    }
}
