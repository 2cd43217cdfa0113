/*
 * Drives the VOD browse screen: a vertical category list on the left and a grid of VOD cards, with
 * D-pad keys routed to one of three handlers according to which area holds focus. Focus changes in
 * the category list are debounced through a main-looper Handler (message 1) before the view model
 * selects that category, and the view model's LiveData then feeds the grid adapter. Moving between
 * areas slides the grid, header and containers by short translations, while animLock counts
 * running animations, scrolls and appends so that dispatchKeyEvent swallows key-down events until
 * it drops back to zero. setUp must run first: it reads the column count and sidebar width, and
 * only when a type extra is present does it build both lists and pick the first key handler.
 */
package com.belmetra.apps.cherry.module.vod.view;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.binding.VodMainBindingBase;
import com.belmetra.apps.cherry.common.ui.FocusScaleUtil;
import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;
import com.belmetra.apps.cherry.model.ConnectStep;
import com.belmetra.apps.cherry.model.EventFactory;
import com.belmetra.apps.cherry.module.main.viewmodel.SidebarMenuItem;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodMainViewModel;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.vod.adapter.CategoryAdapter;
import com.belmetra.apps.cherry.vod.adapter.VodGridAdapter;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.ui.recyclerview.UIGridLayoutManager;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.lib.ui.recyclerview.FocusNavigator;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.function.Function;

/**
 * VOD浏览页.
 * 使用 RecyclerView 来实现列表的显示
 * 1. 目录使用纵向列表来展示
 * 2. 列表使用网格列表来展示
 *
 */
public class VodMainActivity extends VodMainActivityBase<VodMainViewModel, VodMainBindingBase> {
    /**
     * Created in setUpVodGrid and null before it, which loadMoreVods checks for.
     */
    protected VodGridAdapter adapter;
    /**
     * Must be non-null by the time setUp runs, since the column count is read from it there.
     */
    protected ISettings settings;
    protected ErrorAwareNavigator navigator;
    /**
     * Sees every non-up key first in dispatchKeyEvent, even while animLock is held; a key code it
     * consumes never reaches the area handlers.
     */
    protected BaseFocusHelper dpadFilter;
    // 列表空白区域侧滑宽度
    private float sidebarWidth;

    //region 按键事件过滤
    // 响应侧边栏的按键事件
    private final SidebarKeyHandler sidebarKeys = new SidebarKeyHandler();
    // 响应目录的按键事件
    private final CategoryKeyHandler categoryKeys = new CategoryKeyHandler();
    // 响应网格列表的按键事件
    private final GridKeyHandler gridKeys = new GridKeyHandler();
    // 当前生效的按键事件处理
    private Function<KeyEvent, Boolean> keyHandler;
    //endregion

    //region 列表滚动
    // 网格列表的滚动调速器
    private final FocusNavigator gridScroller = new FocusNavigator(1.5f);
    // 目录列表的滚动调速器
    private final FocusNavigator categoryScroller = new FocusNavigator(50);
    /**
     * Columns per grid row; the grid handler derives row and column from a position with it, e.g.
     * with 5 columns position 7 is row 2 (7 / 5 + 1) and column 2 (7 % 5), so it must be positive.
     */
    private int spanCount;
    //endregion

    // 拉列表进行加载时预留加载的行数
    private final int prefetchRows = 6;

    // 处理延迟动画的Handler, 消息为1时表示目录列表请求VOD数据
    private final Handler handler = new Handler(Looper.getMainLooper(), this::handleDelayedMessage);
    // 防止在动画期间重复执行列表移动、目录移动动画
    private int animLock = 0;
    // 最近打开的VOD在列表中的位置
    private int pendingFocusPosition = -1;

    // 是否是R18的目录
    private boolean adultMode = false;

    // 当前显示的VOD类型
    private VodType vodType;

    //region 聚焦目录列表
    private void focusCategoryList() {
        binding.categoryList.requestFocus();
    }

    /**
     * Posted by showSidebar to release the lock count it took.
     */
    private void unlockAnim() {
        animLock--;
    }

    /**
     * Remembers the clicked position so onResume can refresh that one item after the user comes
     * back.
     */
    private void onVodSelected(SelectableViewHolder<Vod> holder) {
        pendingFocusPosition = holder.getBindingAdapterPosition();
        viewModel.onVodClicked(holder.getData());
    }

    //region 移动侧边栏
    private void hideSidebarOffset() {
        // Snaps the grid without animation into the sidebar-open layout, shifted down by the
        // header's measured height, which is 0 before the first layout pass.
        float h = binding.header.getMeasuredHeight();
        binding.vodGrid.setTranslationX(sidebarWidth);
        binding.vodGrid.setTranslationY(h);
    }

    /**
     * Leaves the header transparent and shifted right by the sidebar width, the same state
     * showSidebar animates it to from the first row.
     */
    private void resetSidebarState() {
        binding.header.setAlpha(0.0f);
        binding.header.setTranslationY(0.0f);
        binding.header.setTranslationX(sidebarWidth);
    }

    /**
     * 恢复顶部区域, 网格列表下移
     */
    private void showCategoryPanel() {
        float h = binding.header.getMeasuredHeight();
        FocusScaleUtil.translateYFast(binding.header, 0);
        FocusScaleUtil.translateYFast(binding.headerBackground, 0);
        FocusScaleUtil.translateYFast(binding.vodGrid, h);
    }

    /**
     * Keys switch to categoryKeys at once, but the lock taken here is released only at 205 ms,
     * after focus moves to the category list at 155 ms, so no key can act on the grid in between.
     */
    private void showSidebar() {
        animLock++;

        keyHandler = categoryKeys;
        FocusScaleUtil.translateXFast(binding.vodGrid, sidebarWidth);
        FocusScaleUtil.translateXFast(binding.categoryContainer, 0);
        FocusScaleUtil.translateXFast(binding.contentContainer, sidebarWidth);

        handler.postDelayed(this::focusCategoryList, 155);
        handler.postDelayed(this::unlockAnim, 205);

        // The header only follows when the grid's last focus is in the first row, e.g. positions 0
        // to 4 with 5 columns.
        if (binding.vodGrid.getLastFocusPosition() < spanCount) {
            ViewCompat.animate(binding.header)
                    .alpha(0.0f)
                    .translationX(sidebarWidth)
                    .setDuration(125)
                    .start();
        }
    }

    /**
     * Mirror of showSidebar: the grid returns to x 0, the category container is pushed left by
     * half the sidebar width, and focus reaches the grid at 155 ms with the lock released at 205
     * ms.
     */
    private void hideSidebar() {
        animLock++;

        keyHandler = gridKeys;
        FocusScaleUtil.translateXFast(binding.vodGrid, 0);
        FocusScaleUtil.translateXFast(binding.categoryContainer, -sidebarWidth / 2f);
        FocusScaleUtil.translateXFast(binding.contentContainer, 0);

        handler.postDelayed(this::focusGrid, 155);
        handler.postDelayed(this::unlockAnimGrid, 205);

        if (binding.vodGrid.getLastFocusPosition() < spanCount) {
            ViewCompat.animate(binding.header)
                    .alpha(1.0f)
                    .translationX(0.0f)
                    .setDuration(125)
                    .start();
        }
    }

    /**
     * Moves header, its background and the grid up by the header's measured height;
     * showCategoryPanel brings the header back to 0 and the grid down to +h.
     */
    private void hideCategoryPanel() {
        float h = binding.header.getMeasuredHeight();
        FocusScaleUtil.translateYFast(binding.header, -h);
        FocusScaleUtil.translateYFast(binding.vodGrid, -h);
        FocusScaleUtil.translateYFast(binding.headerBackground, -h);
    }
    //endregion

    //region 聚焦网格列表
    private void focusGrid() {
        binding.vodGrid.requestFocus();
    }

    private void unlockAnimGrid() {
        animLock--;
    }
    //endregion
    //endregion

    private void loadMoreVods(){
        // Stays null when setUp returned early for a missing type extra.
        if (adapter == null) {
            return;
        }

        // Acts on the grid's last focused position rather than current focus; positions outside
        // 0..count-1 are ignored, so an empty adapter never reaches the view model.
        int index = binding.vodGrid.getLastFocusPosition();
        if (!ValueUtil.isInRange(index, 0, adapter.getItemCount() - 1)) {
            return;
        }
        viewModel.toggleFavAsync(adapter.get(index), index);
    }

    //region 初始化目录列表
    protected void setUpCategoryList() {
        // Scroll start and end move animLock, so key presses are dropped while the category list
        // is scrolling.
        categoryScroller.setStartListener(v -> animLock++);
        categoryScroller.setEndListener(v -> animLock--);

        UIRecyclerView categoryList = binding.categoryList;
        CategoryAdapter cAdapter = new CategoryAdapter();
        cAdapter.setOnItemFocusListener(this::onCategoryFocusChanged);
        cAdapter.setOnItemClickListener(this::onCategoryClicked);
        categoryList.setAdapter(cAdapter);
        categoryList.setFocusedByDefault(true);

        // Each category list emission is handed to the adapter for as long as this activity's
        // lifecycle allows.
        viewModel.getCategories().observe(this, cAdapter::asyncUpdate);
    }
    //endregion

    @SuppressLint("CheckResult")
    protected void setUpVodGrid() {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.layer_default_vod_card);

        gridScroller.setStartListener(v -> animLock++);
        gridScroller.setEndListener(v -> animLock--);

        UIRecyclerView vodGrid = binding.vodGrid;
        adapter = new VodGridAdapter(requestOptions);
        adapter.setOnItemClickListener(this::onVodClicked);
        adapter.setOnItemFocusListener(this::onVodFocusChanged);
        vodGrid.setAdapter(adapter);
        // Uses spanCount, which setUp reads before calling this method.
        vodGrid.setLayoutManager(new UIGridLayoutManager(this, spanCount));
        vodGrid.disableItemAnimations();
        // Each list emission either resets the grid or appends to it; see onVodListChanged.
        viewModel.getVods().observe(this, list -> onVodListChanged(vodGrid, list));
        // A position emission rebinds just that card.
        viewModel.getVodPosition().observe(this, this::onVodItemChanged);
    }

    public void openSearch() {
        // Movies open the VOD menu; any other type, including a null vodType, opens the TV-series
        // menu.
        navigator.openMainScreen(vodType == VodType.Movie ? SidebarMenuItem.VOD : SidebarMenuItem.TvSeries);
    }

    private void appendVods(List<Vod> list) {
        // Treats the new list as an extension of the current one: e.g. an adapter holding 40 and a
        // list of 60 gives notifyItemRangeInserted(40, 20).
        int start = adapter.getItemCount();
        int count = list.size() - adapter.getItemCount();
        adapter.setData(list);
        adapter.notifyItemRangeInserted(start, count);
    }

    private void unlockAppend() {
        animLock--;
    }

    /**
     * An empty list clears the adapter and the grid's remembered focus; otherwise the append waits
     * for a view post and animLock is held for 300 ms so keys cannot move focus while rows are
     * being inserted.
     */
    private void onVodListChanged(UIRecyclerView vodGrid, List<Vod> list) {
        if (ValueUtil.isListEmpty(list)) {
            vodGrid.resetLastFocusPosition();
            adapter.reset();
            return;
        }

        animLock++;
        // 取消已有的滚动
        vodGrid.stopScroll();
        // 等待列表填充完毕
        vodGrid.post(() -> appendVods(list));
        // Releases the count taken above on a fixed delay, independent of when appendVods actually
        // runs.
        vodGrid.postDelayed(this::unlockAppend, 300);
    }

    private void onVodItemChanged(Integer position) {
        // Null and negative positions are skipped.
        if (position != null && position > -1) {
            adapter.notifyItemChanged(position);
        }
    }

    //region 目录列表与网格列表的点击与焦点变化事件
    protected void onCategoryFocusChanged(SelectableViewHolder<VodCategory> holder, boolean hasFocus) {
        // 焦点移到其他目录时, 清空当前分类的数据
        if (hasFocus) {
            // With no selection the default is -1, so the first category to gain focus always
            // clears the grid.
            int selected = ValueUtil.getValue(viewModel.getSelectedIndex(), -1);
            int clicked = holder.getBindingAdapterPosition();
            if (clicked != selected) {
                viewModel.clearVods();
            }
        }

        // 记录是否是R18目录
        if (hasFocus) {
            adultMode = holder.getData().isAdult;
        }

        FocusScaleUtil.scaleFade(holder.itemView, 1.1f, hasFocus);

        // Debounce: every focus change, gained or lost, cancels the pending message 1 and queues a
        // new one for this holder's position, so a category is selected only after the last change
        // has stood for 750 ms, or 1000 ms for adult categories.
        handler.removeMessages(1);
        handler.sendMessageDelayed(
                handler.obtainMessage(1, holder.getBindingAdapterPosition()),
                holder.getData().isAdult ? 1000 : 750);
    }

    protected void onVodFocusChanged(SelectableViewHolder<?> holder, boolean hasFocus) {
        FocusScaleUtil.scaleFade(holder.itemView, 1.1f, hasFocus);
    }

    protected void onCategoryClicked(SelectableViewHolder<VodCategory> holder) {
        // 列表有数据且不在加载中时才切换到网格列表
        if (!ValueUtil.isListEmpty(viewModel.getVods())
                && ValueUtil.isFalse(viewModel.getLoading())) {
            hideSidebar();
        }
    }

    protected void onVodClicked(SelectableViewHolder<Vod> holder) {
        onVodSelected(holder);
    }
    //endregion

    public boolean handleDelayedMessage(Message msg) {
        // Other message codes are ignored but still reported as handled.
        if (msg.what != 1) {
            return true;
        }

        // Holds the boxed adapter position queued by onCategoryFocusChanged.
        int newSelection = (int) msg.obj;
        // 选中的目录没有变化时不重置侧边栏位置
        boolean isAnim = viewModel.getSelectedIndex() == newSelection;

        viewModel.selectCategory(newSelection);

        // Only a changed selection snaps the grid and header into the sidebar-open layout ahead of
        // the new data.
        if (!isAnim) {
            hideSidebarOffset();
            resetSidebarState();
        }

        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key-up events skip filtering and locking entirely; only the remaining actions are routed
        // below.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            return super.dispatchKeyEvent(event);
        }

        int keyCode = event.getKeyCode();
        if (dpadFilter.dispatchKeyCode(keyCode)) {
            return true;
        }

        // While any animation, scroll or append holds the lock, keys are swallowed rather than
        // queued.
        if (this.animLock > 0) {
            return true;
        }

        // Null only when setUp returned before assigning it, leaving default dispatch in place.
        if (keyHandler == null) {
            return super.dispatchKeyEvent(event);
        }

        // Only the D-pad, escape and back reach the active area handler; menu opens search from
        // any area.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_BACK:
                return keyHandler.apply(event);
            case KeyEvent.KEYCODE_MENU:
                openSearch();
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    protected boolean isTopLevel() {
        return true;
    }

    @Override
    protected void handleUiEvent(EventFactory event) {
        // A category-reload event reloads the current type; every other event goes to the base
        // class.
        if (event.getAction() == ConnectStep.ReloadVodCategoryList) {
            viewModel.loadVodType(vodType);
        } else {
            super.handleUiEvent(event);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is delegated to the navigator without calling super.
        navigator.goBack();
    }

    //region 生命周期
    @Override
    protected void onPause() {
        super.onPause();
        // Cancels a pending category selection so it cannot fire while paused.
        handler.removeMessages(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 如果之前打开过播放框, 立即重新请求列表项相关数据
        if (pendingFocusPosition > -1) {
            // Reset right after so each opened VOD is refreshed once.
            viewModel.refreshVodAsync(pendingFocusPosition);
            pendingFocusPosition = - 1;
        }
    }
    //endregion

    @Override
    protected void setUp() {
        super.setUp();
        // 列表默认列数
        spanCount = settings.getInt(SettingKeys.VodMainSpanCount);

        // 侧边栏宽度
        sidebarWidth = getResources().getDimension(R.dimen.sidebar_width);

        // Without the type extra setUp stops here: lists, keyHandler and dpadFilter stay
        // unconfigured and vodType stays null.
        String type = readStringExtra();
        if (type == null) {
            return;
        }

        // Throws if the extra is not the exact name of a VodType constant.
        this.vodType = VodType.valueOf(type);
        binding.searchButton.setOnClickListener(v -> openSearch());
        this.setUpCategoryList();
        this.setUpVodGrid();

        // 默认由目录列表处理按键
        keyHandler = categoryKeys;

        // Loading starts only after both lists observe their LiveData.
        viewModel.loadVodType(vodType);

        dpadFilter.applyVodType(vodType);
        // Wires dpadFilter to loadMoreVods, which toggles the favourite of the grid's last focused
        // VOD.
        dpadFilter.setFavCallback(this::loadMoreVods);
    }

    // 侧边栏的按键事件回调处理
    class SidebarKeyHandler implements Function<KeyEvent, Boolean> {
        /**
         * Active while focus is on the top button row, which the grid handler moves to when up is
         * pressed in the first row.
         */
        @Override
        public Boolean apply(KeyEvent event) {
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_ESCAPE:
                case KeyEvent.KEYCODE_BACK:
                    showSidebar();
                    return true;
                // Consumed only on the last button; on any other button it returns false without
                // calling super.
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // 焦点在最右侧时右键不再移动
                    return binding.lastTopButton.isFocused();
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left on any button but the first falls through to default dispatch.
                    if (!binding.firstTopButton.isFocused()) {
                        break;
                    }

                    binding.categoryList.requestFocus();
                    showSidebar();

                    keyHandler = categoryKeys;
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down returns to the grid without moving the header.
                    binding.vodGrid.requestFocus();
                    keyHandler = gridKeys;
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    return true;
                default:
                    break;
            }

            // Goes through VodMainActivity.super because calling dispatchKeyEvent here would
            // re-enter this handler.
            return VodMainActivity.super.dispatchKeyEvent(event);
        }
    }

    // 分类列表的按键事件回调处理
    class CategoryKeyHandler implements Function<KeyEvent, Boolean> {
        /**
         * Active while the sidebar is open; the search button sits above the first category.
         */
        @Override
        public Boolean apply(KeyEvent event) {
            UIRecyclerView categoryList = binding.categoryList;
            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_ESCAPE:
                case KeyEvent.KEYCODE_BACK:
                    onBackPressed();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // 分类列表上不允许有左键行为
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Unlike a click, right does not wait for loading to finish, only for a
                    // non-empty list.
                    if (!ValueUtil.isListEmpty(viewModel.getVods())) {
                        hideSidebar();
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // From the first category (last focus 0, so -1 here) up moves to the search
                    // button instead of scrolling.
                    int prevPosition = categoryList.getLastFocusPosition() - 1;
                    if (binding.searchButton.isFocused()) {
                        return true;
                    }

                    if (prevPosition < 0) {
                        binding.searchButton.requestFocus();
                    } else {
                        categoryScroller.moveFocus(categoryList, FocusNavigator.Direction.Up);
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down from the search button returns focus to the category list.
                    if (binding.searchButton.isFocused()) {
                        categoryList.requestFocus();
                    } else {
                        categoryScroller.moveFocus(categoryList, FocusNavigator.Direction.Down);
                    }
                    return true;
            }

            return VodMainActivity.super.dispatchKeyEvent(event);
        }
    }

    // 网格列表的按键事件回调处理
    class GridKeyHandler implements Function<KeyEvent, Boolean> {
        /**
         * Active while the grid has focus; position is the grid's last focused item, read before
         * any move.
         */
        @Override
        public Boolean apply(KeyEvent event) {
            UIRecyclerView gridList = binding.vodGrid;
            int position = gridList.getLastFocusPosition();
            // No layout manager means the key is swallowed.
            RecyclerView.LayoutManager linearLayoutManager = (UIGridLayoutManager) gridList.getLayoutManager();
            if (linearLayoutManager == null) {
                return true;
            }

            int keyCode = event.getKeyCode();
            switch (keyCode) {
                case KeyEvent.KEYCODE_ESCAPE:
                case KeyEvent.KEYCODE_BACK:
                    showSidebar();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left from the first column, e.g. positions 0, 5 and 10 with 5 columns, opens
                    // the sidebar.
                    if (position % spanCount == 0) {
                        showSidebar();
                    } else {
                        gridScroller.moveFocus(gridList, FocusNavigator.Direction.Left);
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    gridScroller.moveFocus(gridList, FocusNavigator.Direction.Right);
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (position < spanCount) {
                        // Up from the first row hands keys to sidebarKeys and focuses the top
                        // buttons.
                        keyHandler = sidebarKeys;
                        binding.firstTopButton.requestFocus();
                    } else {
                        // Rows are 1-based; leaving row 2 brings the header back, e.g. position 7
                        // with 5 columns is row 2.
                        int row = position / spanCount + 1;
                        if (row == 2) {
                            showCategoryPanel();
                        }
                        gridScroller.moveFocus(gridList, FocusNavigator.Direction.Up);
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    gridScroller.moveFocus(gridList, FocusNavigator.Direction.Down);
                    // 未到最后一行时隐藏顶部区域
                    int totalRow = (linearLayoutManager.getItemCount() - 1) / spanCount + 1;
                    int row = position / spanCount + 1;
                    // Leaving any row but the last slides the header away.
                    if (row < totalRow) {
                        hideCategoryPanel();
                    }

                    // Fewer than prefetchRows rows below asks for more data, e.g. leaving row 1 of
                    // 5 qualifies; posting runs it after this key is handled.
                    if (totalRow - row < prefetchRows) {
                        gridList.post(viewModel::retryLoad);
                    }
                    return true;
                default:
                    break;
            }

            return VodMainActivity.super.dispatchKeyEvent(event);
        }
    }
}
