/*
 * Runs a TV-style VOD detail screen where D-pad presses move focus through four stacked sections:
 * the action buttons, the poster/detail area, an optional cast row and a recommendations row. The
 * keyHandler field points at one of four inner handlers. dispatchKeyEvent passes arrow key-downs
 * to it. Each handler then swaps keyHandler, requests focus in the next section and slides
 * detailContainer by a multiple of detailOffset. busyCount counts running slides, and keys are
 * swallowed while any slide runs. setUp must run first: it reads the Vod extra, picks the starting
 * handler, loads the offsets and wires both rows to view-model data.
 */
package com.belmetra.apps.cherry.module.vod.view;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.binding.VodDetailBinding3;
import com.belmetra.apps.cherry.common.ui.FocusScaleUtil;
import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;
import com.belmetra.apps.cherry.module.vod.viewmodel.VodDetailViewModel;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.vod.adapter.ActorAdapter;
import com.belmetra.apps.cherry.vod.adapter.VodCardAdapter;
import com.belmetra.lib.commons.cherry.api.constants.SpecialVodCategoryId;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.bumptech.glide.request.RequestOptions;

import com.belmetra.lib.commons.tmdb.db.ActorEntity;

import java.util.List;
import java.util.function.Function;

public class VodDetailActivity extends VodDetailActivityBase<VodDetailViewModel, VodDetailBinding3> {

    protected ErrorAwareNavigator helper;
    protected BaseFocusHelper focusHelper;
    /**
     * Each handler is built once and reused, so moving between sections only reassigns keyHandler,
     * and identity checks such as keyHandler != recommendKeyHandler stay valid.
     */
    private final PlayButtonKeyHandler playButtonKeyHandler = new PlayButtonKeyHandler();
    private final RecommendKeyHandler recommendKeyHandler = new RecommendKeyHandler();
    private final DetailKeyHandler detailKeyHandler = new DetailKeyHandler();
    private final CastKeyHandler castKeyHandler = new CastKeyHandler();
    // Handles D-pad keys for the section that currently holds the focus
    private Function<KeyEvent, Boolean> keyHandler;
    private ActorAdapter castAdapter;
    private VodCardAdapter cardAdapter;
    /**
     * Read in setUp and used for the container's vertical position: +detailOffset for the button
     * row, 0 for the detail area, -detailOffset for the cast row, and -1.5 × detailOffset for
     * recommendations when cast is shown (-detailOffset when it is not).
     */
    private float detailOffset;
    private float imageOffset;
    private long categoryId;
    private VodType vodType;
    /**
     * Number of slides in progress. Each beginAnimation is paired with an endAnimation posted 330
     * ms later, which is the 300 ms slide plus a 30 ms margin.
     */
    private int busyCount = 0;
    /**
     * Holds the focused view inside detailContainer, saved when DOWN leaves the button row so
     * showDetail can restore it. It stays null until the first such move.
     */
    private View lastFocusedView;

    protected boolean isDetailScreen() {
        return true;
    }

    private void beginAnimation() {
        busyCount++;
    }

    private void endAnimation() {
        busyCount--;
    }

    /**
     * Opens the detail screen for the chosen card and passes on this screen's category id.
     */
    protected void onRecommendItemClick(SelectableViewHolder<Vod> holder) {
        Vod vod = holder.getData();
        helper.openVodDetail(vod, categoryId);
    }

    /**
     * A null or empty actor name does nothing. Otherwise the name is searched in a synthetic ALL
     * category for the current vodType.
     */
    protected void onCastItemClick(SelectableViewHolder<ActorEntity> holder) {
        String name = holder.getData().actorName;
        if (TextUtils.isEmpty(name)) return;
        VodCategory category = createCategory(SpecialVodCategoryId.ALL);
        helper.openVodSearchResults(vodType, category, name);
    }

    protected void onItemFocus(SelectableViewHolder<?> holder, boolean focus) {
        FocusScaleUtil.scaleFade(holder.itemView, 1.1f, focus);
    }

    protected void onCastItemFocus(SelectableViewHolder<ActorEntity> holder, boolean focus) {
        FocusScaleUtil.scaleFade(holder.itemView, 1.1f, focus);
    }

    /**
     * Every emission from getRecommendations replaces the whole card list through onRecommendData.
     */
    @SuppressLint("CheckResult")
    protected void initRecommendList() {
        UIRecyclerView rv = binding.bottomBarLayout.recyclerView;
        binding.bottomBarLayout.emptyText.setText(R.string.recommended);
        rv.setItemViewCacheSize(20);
        rv.setDrawingCacheEnabled(true);
        rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rv.disableItemAnimations();
        RequestOptions options = new RequestOptions();
        options.placeholder(R.drawable.layer_default_vod_card);
        cardAdapter = new VodCardAdapter(options);
        cardAdapter.setOnItemFocusListener(this::onItemFocus);
        cardAdapter.setOnItemClickListener(this::onRecommendItemClick);
        rv.setAdapter(cardAdapter);
        viewModel.getRecommendations().observe(this, list -> onRecommendData(rv, list));
    }

    /**
     * The cast row starts GONE, so isCastVisible is false and the handlers skip it until
     * onCastData fades it in.
     */
    @SuppressLint("CheckResult")
    protected void initCastList() {
        View ll = binding.topBarLayout.container;
        ll.setVisibility(View.GONE);
        UIRecyclerView rv = binding.topBarLayout.recyclerView;
        binding.topBarLayout.emptyText.setText(R.string.cast);
        rv.setItemViewCacheSize(20);
        rv.setDrawingCacheEnabled(true);
        rv.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        rv.disableItemAnimations();
        castAdapter = new ActorAdapter();
        castAdapter.setOnItemFocusListener(this::onCastItemFocus);
        castAdapter.setOnItemClickListener(this::onCastItemClick);
        rv.setAdapter(castAdapter);
        viewModel.getSourceList().observe(this, list -> onCastData(ll, rv, list));
    }

    /**
     * Resets the row's remembered focus so re-entering the row lands on the first card of the new
     * list.
     */
    private void onRecommendData(UIRecyclerView rv, List<Vod> list) {
        rv.setLastFocusPosition(0);
        cardAdapter.updateAll(list);
    }

    /**
     * An empty list hides the row. Only the first non-empty list is used; later emissions return
     * early while the adapter already has items. The row fades from alpha 0 to 1 over 750 ms.
     */
    private void onCastData(View ll, UIRecyclerView rv, List<ActorEntity> list) {
        if (ValueUtil.isListEmpty(list)) {
            ll.setVisibility(View.GONE);
            return;
        }
        if (castAdapter.getItemCount() != 0) return;
        if (!isCastVisible()) {
            ll.setAlpha(0);
            ll.setVisibility(View.VISIBLE);
            FocusScaleUtil.animateAlpha(ll, 1.0f, 750);
        }
        rv.setLastFocusPosition(0);
        castAdapter.updateAll(list);
        // If the user is already on recommendations, the container sits at -detailOffset (the
        // no-cast layout). The new cast row pushes recommendations down, so a re-slide to -1.5 ×
        // detailOffset is posted 10 ms later.
        if (keyHandler != recommendKeyHandler) return;
        rv.postDelayed(this::scrollToRecommended, 10);
    }

    /**
     * Counted as a slide, so key input is blocked for 330 ms.
     */
    private void scrollToRecommended() {
        beginAnimation();
        FocusScaleUtil.translateY(binding.detailContainer, -detailOffset * 1.5f, 300);
        binding.detailContainer.postDelayed(this::endAnimation, 300 + 30);
    }

    protected boolean isCastVisible() {
        return binding.topBarLayout.container.getVisibility() == View.VISIBLE;
    }

    /**
     * Key-ups go straight to the framework. For other actions, focusHelper gets the first chance
     * to consume the key. A null keyHandler means setUp has not assigned one, so normal dispatch
     * applies. Back/Escape is consumed only when the view model reports it cancelled pending
     * loads; otherwise it reaches super and behaves normally.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) return super.dispatchKeyEvent(event);
        int keyCode = event.getKeyCode();
        if (focusHelper.dispatchKeyCode(keyCode)) return true;
        if (keyHandler == null) return super.dispatchKeyEvent(event);
        if (busyCount > 0) return true; // ignore input while a transition animation runs
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                if (viewModel.cancelPendingLoads()) return true;
                else break;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Non-down arrow actions are consumed unhandled. For down, a true result from the
                // handler stops the framework's own focus move, and false lets focus move to a
                // neighbour inside the current row.
                return event.getAction() != KeyEvent.ACTION_DOWN || keyHandler.apply(event);
            default:
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Builds a category from the special id; number is that id narrowed to int, and alias repeats
     * the localized title.
     */
    protected VodCategory createCategory(SpecialVodCategoryId cid) {
        VodCategory category = new VodCategory();
        category.id = cid.getId();
        category.number = (int) category.id;
        category.name = getString(cid.getTitleResId(this));
        category.alias = category.name;
        category.vodType = vodType;
        return category;
    }

    /**
     * Restores the saved focus, or the favorite button the first time. The container slides to
     * +detailOffset and the poster to imageOffset.
     */
    public void showDetail() {
        beginAnimation();
        if (lastFocusedView == null) binding.actionsLayout.favoriteButton.requestFocus();
        else lastFocusedView.requestFocus();
        FocusScaleUtil.translateY(binding.detailContainer, detailOffset, 300);
        FocusScaleUtil.translateY(binding.actionsLayout.posterImage, imageOffset, 300);
        binding.detailContainer.postDelayed(this::endAnimation, 300 + 30);
    }

    /**
     * Moves focus into the cast row and slides the container up one detailOffset.
     */
    public void showCast() {
        beginAnimation();
        binding.topBarLayout.recyclerView.requestFocus();
        FocusScaleUtil.translateY(binding.detailContainer, -detailOffset, 300);
        binding.detailContainer.postDelayed(this::endAnimation, 300 + 30);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Vod is refreshed on every resume, including a return from another screen.
        viewModel.refreshVod();
    }

    @Override
    protected void onStop() {
        super.onStop();
        binding.posterImage.setVisibility(View.GONE);
    }

    @Override
    protected void setUp() {
        super.setUp();
        Vod vod = (Vod) readSerializableExtra();
        if (vod == null) {
            finish();
            return;
        }
        categoryId = readLongExtra(SpecialVodCategoryId.ALL.getId());
        viewModel.setCategoryId(categoryId);
        viewModel.onVodLoaded(vod);
        vodType = vod.vodType;
        // Navigation starts in the action button row.
        keyHandler = playButtonKeyHandler;
        Resources res = getResources();
        detailOffset = res.getDimension(R.dimen.vod_detail_offset);
        imageOffset = res.getDimension(R.dimen.vod_detail_image_offset);
        initCastList();
        initRecommendList();
        focusHelper.applyVodType(vod.vodType);
        focusHelper.setFavCallback(viewModel::toggleFavorite);
    }

    /**
     * Handles the action button row. LEFT is consumed only on the favorite button and RIGHT only
     * on the share button, so those edges block focus from leaving while inner buttons still move
     * normally. UP is always consumed.
     */
    class PlayButtonKeyHandler implements Function<KeyEvent, Boolean> {

        @Override
        public Boolean apply(KeyEvent keyEvent) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return binding.actionsLayout.favoriteButton.isFocused();
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return binding.actionsLayout.shareButton.isFocused();
                case KeyEvent.KEYCODE_DPAD_UP:
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Saved before focus moves to the poster, so showDetail can return to the same
                    // button.
                    lastFocusedView = binding.detailContainer.findFocus();
                    keyHandler = detailKeyHandler;
                    binding.actionsLayout.posterImage.requestFocus();
                    beginAnimation();
                    FocusScaleUtil.translateY(binding.detailContainer, 0, 300);
                    FocusScaleUtil.translateY(binding.actionsLayout.posterImage, 0, 300);
                    binding.detailContainer.postDelayed(VodDetailActivity.this::endAnimation, 300 + 30);
                // DOWN has no break and falls through to here, so it also returns true.
                default:
                    return true;
            }
        }
    }

    /**
     * Handles the poster/detail area. Every arrow is consumed, so the framework never moves focus
     * here; LEFT and RIGHT do nothing. DOWN goes to the cast row when it is visible, otherwise
     * straight to recommendations at -detailOffset.
     */
    class DetailKeyHandler implements Function<KeyEvent, Boolean> {

        @Override
        public Boolean apply(KeyEvent keyEvent) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    keyHandler = playButtonKeyHandler;
                    showDetail();
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (isCastVisible()) {
                        keyHandler = castKeyHandler;
                        showCast();
                    } else {
                        keyHandler = recommendKeyHandler;
                        binding.bottomBarLayout.recyclerView.requestFocus();
                        beginAnimation();
                        FocusScaleUtil.translateY(binding.detailContainer, -detailOffset, 300);
                        binding.detailContainer.postDelayed(VodDetailActivity.this::endAnimation, 300 + 30);
                    }
                default:
            }
            return true;
        }
    }

    /**
     * Handles the cast row. LEFT is consumed at position 0 and RIGHT at the last position, so
     * focus cannot leave the row sideways. For example, with 5 actors, position 4 satisfies 4 >=
     * 4. With one actor, both edges are consumed.
     */
    class CastKeyHandler implements Function<KeyEvent, Boolean> {

        @Override
        public Boolean apply(KeyEvent keyEvent) {
            UIRecyclerView rv = binding.topBarLayout.recyclerView;
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return rv.getLastFocusPosition() == 0;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return rv.getLastFocusPosition() >=
                            castAdapter.getItemCount() - 1;
                case KeyEvent.KEYCODE_DPAD_UP:
                    keyHandler = detailKeyHandler;
                    // The poster is already at 0 from the earlier DOWN, so only the container
                    // slides back.
                    binding.actionsLayout.posterImage.requestFocus();
                    beginAnimation();
                    FocusScaleUtil.translateY(binding.detailContainer, 0, 300);
                    binding.detailContainer.postDelayed(VodDetailActivity.this::endAnimation, 300 + 30);
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    keyHandler = recommendKeyHandler;
                    binding.bottomBarLayout.recyclerView.requestFocus();
                    beginAnimation();
                    // The cast row above stays visible, so recommendations need the deeper 1.5 ×
                    // offset.
                    FocusScaleUtil.translateY(binding.detailContainer, -detailOffset * 1.5f, 300);
                    binding.detailContainer.postDelayed(VodDetailActivity.this::endAnimation, 300 + 30);
                    break;
                default:
                    return false;
            }
            return true;
        }
    }

    /**
     * Handles the bottom recommendations row. The LEFT/RIGHT edge rules match the cast row. UP
     * returns to the cast row when it is visible, otherwise to the detail area. DOWN is consumed
     * with no action because nothing lies below.
     */
    class RecommendKeyHandler implements Function<KeyEvent, Boolean> {

        @Override
        public Boolean apply(KeyEvent keyEvent) {
            UIRecyclerView rv = binding.bottomBarLayout.recyclerView;
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return rv.getLastFocusPosition() == 0;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return rv.getLastFocusPosition() >=
                            cardAdapter.getItemCount() - 1;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (isCastVisible()) {
                        keyHandler = castKeyHandler;
                        binding.topBarLayout.recyclerView.requestFocus();
                        beginAnimation();
                        FocusScaleUtil.translateY(binding.detailContainer, -detailOffset, 300);
                        binding.detailContainer.postDelayed(VodDetailActivity.this::endAnimation, 300 + 30);
                    } else {
                        keyHandler = detailKeyHandler;
                        binding.actionsLayout.posterImage.requestFocus();
                        beginAnimation();
                        FocusScaleUtil.translateY(binding.detailContainer, 0, 300);
                        binding.detailContainer.postDelayed(VodDetailActivity.this::endAnimation, 300 + 30);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    break;
                default:
                    return false;
            }
            return true;
        }
    }
}
