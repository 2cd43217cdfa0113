/*
 * Shows an account manager screen with four horizontal lists, one per protocol, each fed by its
 * own view-model stream of list updates. setUp builds one AccountAdapter per list, wires its click
 * and focus callbacks through setupList, and subscribes the list to its stream, so each update
 * lands in the adapter that list holds. A click hands the item and its position to the view model.
 * Key-down D-pad presses are handled here: up and down scroll the outer scroll view by one item
 * height, and left and right are checked against the focused list's ends. Back goes to the
 * navigator while interceptBack is set.
 */
package com.belmetra.apps.cherry.module.account.view;

import android.view.KeyEvent;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.FocusScaleUtil;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.model.ConnectStep;
import com.belmetra.apps.cherry.model.EventFactory;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.ui.recyclerview.BaseListAdapter;
import com.belmetra.lib.ui.recyclerview.LayoutInflatingAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;

import java.util.ArrayList;
import com.belmetra.apps.cherry.module.account.viewmodel.AccountManagerViewModel;
import com.belmetra.apps.cherry.binding.AccountManagerBinding;

public class AccountManagerActivity extends ViewModelActivityHiltBase<AccountManagerViewModel, AccountManagerBinding> {

    /**
     * Assigned from outside by AccountManagerActivityHelper.setNavigator and never here, so it
     * must be set before back is pressed while interceptBack is true.
     */
    ErrorAwareNavigator navigator;

    private AccountAdapter playlistAdapter, xtreamAdapter, stalkerAdapter, webAddAdapter;
    /**
     * When true, back is routed to the navigator instead of the default handling; setUp overwrites
     * it from the intent flag, and a DisconnectAccount event sets it true again.
     */
    private boolean interceptBack = true;
    /**
     * Scroll step in pixels for up and down keys; it stays 0 until setUp reads the dimension, so a
     * scroll before that moves nothing.
     */
    private int itemHeight = 0;

    /**
     * Focus is tested in a fixed order: historyList is WebAdd, deviceList Stalker, favoriteList
     * Xtream, accountList PlayList. When no list has focus the result falls back to WebAdd, whose
     * branches always consume left and right.
     */
    private Protocol getFocusedProtocol() {
        if (binding.historyList.hasFocus())
            return Protocol.WebAdd;
        else if (binding.deviceList.hasFocus())
            return Protocol.Stalker;
        else if (binding.favoriteList.hasFocus())
            return Protocol.Xtream;
        else if (binding.accountList.hasFocus())
            return Protocol.PlayList;
        return Protocol.WebAdd;
    }

    private void onAccountClick(AccountAdapter owner, SelectableViewHolder holder) {
        // The position is read at click time so it matches the adapter's current contents, and the
        // same index travels with the item to the view model.
        int position = holder.getBindingAdapterPosition();
        Account item = owner.get(position);
        viewModel.selectAccount(item, position);
    }

    private void applyPlaylistAccounts(ListUpdate u) {
        updateList(binding.accountList, u);
    }

    private void applyXtreamAccounts(ListUpdate u) {
        updateList(binding.favoriteList, u);
    }

    private void applyStalkerAccounts(ListUpdate u) {
        updateList(binding.deviceList, u);
    }

    private void applyWebAddAccounts(ListUpdate u) {
        updateList(binding.historyList, u);
    }

    /**
     * Scrolls only when some view on screen has focus. Both paths return false, and
     * dispatchKeyEvent returns that value directly without calling super.
     */
    private boolean scrollDown() {
        if (binding.getRoot().findFocus() == null)
            return false;
        binding.scrollView.smoothScrollBy(0, itemHeight);
        return false;
    }

    private boolean scrollUp() {
        if (binding.getRoot().findFocus() == null)
            return false;
        binding.scrollView.smoothScrollBy(0, -itemHeight);
        return false;
    }

    /**
     * Common wiring for all four lists: no item animations, 10 of right spacing, clicks bound to
     * this adapter so onAccountClick looks up the item in the right list, and a bounce scale on
     * focus.
     */
    protected void setupList(UIRecyclerView list, AccountAdapter adapter) {
        list.removeItemAnimator();
        list.addRightItemSpacing(10);
        adapter.setOnItemClickListener((holder) ->
                onAccountClick(adapter, holder));
        adapter.setOnItemFocusListener(this::onItemFocusChanged);
        list.setAdapter(adapter);
        list.setFocusedByDefault(true);
    }

    protected <T> void onItemFocusChanged(SelectableViewHolder<T> holder, boolean focused) {
        FocusScaleUtil.scaleBounce(holder.itemView, focused);
    }

    /**
     * A null update or a list with no adapter is ignored. The cast relies on setupList having
     * installed an AccountAdapter, which is a LayoutInflatingAdapter.
     */
    protected void updateList(UIRecyclerView list, ListUpdate<Account> u) {
        if (u == null)
            return;
        BaseListAdapter<Account> adapter = (LayoutInflatingAdapter<Account>) list.getAdapter();
        if (adapter == null)
            return;
        adapter.update(u);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        // Key-up passes through untouched; only key-down reaches the switch below.
        if (action == KeyEvent.ACTION_UP)
            return super.dispatchKeyEvent(event);
        int keyCode = event.getKeyCode();
        // left/right is consumed at a list's edge so focus stays in that row
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                return scrollUp();
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return scrollDown();
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Left returns true only when the list's last focused position is 0, and false
                // elsewhere. Example: deviceList focused at item 0 gives true; at item 3 it gives
                // false.
                switch (getFocusedProtocol()) {
                    case WebAdd:
                        return true;
                    case Stalker:
                        return binding.deviceList.getLastFocusPosition() == 0;
                    case Xtream:
                        return binding.favoriteList.getLastFocusPosition() == 0;
                    case PlayList:
                        return binding.accountList.getLastFocusPosition() == 0;
                    default:
                        return super.dispatchKeyEvent(event);
                }
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                switch (getFocusedProtocol()) {
                    case WebAdd:
                        return true;
                    case Stalker:
                        // Right returns true only at the last item: with 5 items in
                        // stalkerAdapter, position 4 gives true and positions 0 to 3 give false.
                        return binding.deviceList.getLastFocusPosition() == stalkerAdapter.getItemCount() - 1;
                    case Xtream:
                        return binding.favoriteList.getLastFocusPosition() == xtreamAdapter.getItemCount() - 1;
                    case PlayList:
                        return binding.accountList.getLastFocusPosition() == playlistAdapter.getItemCount() - 1;
                    default:
                        return super.dispatchKeyEvent(event);
                }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        if (interceptBack) {
            navigator.confirmExit();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onEvent(EventFactory event) {
        super.onEvent(event);
        // A disconnect re-enables back interception whatever the intent flag said.
        if (event.getAction() == ConnectStep.DisconnectAccount)
            interceptBack = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Accounts are reloaded every time the screen comes back to the foreground, for example
        // after returning from the add or edit screen.
        viewModel.refresh();
    }

    @Override
    protected void setUp() {
        super.setUp();
        // Read from the intent flag, called with true.
        interceptBack = readBooleanExtra(true);
        // Each adapter is built and attached before its stream is observed, so updateList never
        // meets a list without an adapter for these four.
        playlistAdapter = new AccountAdapter(new ArrayList<>());
        setupList(binding.accountList, playlistAdapter);
        viewModel.getPlaylistAccounts().observe(this, (u) ->
                applyPlaylistAccounts(u));
        xtreamAdapter = new AccountAdapter(new ArrayList<>());
        setupList(binding.favoriteList, xtreamAdapter);
        viewModel.getXtreamAccounts().observe(this, (u) ->
                applyXtreamAccounts(u));
        stalkerAdapter = new AccountAdapter(new ArrayList<>());
        setupList(binding.deviceList, stalkerAdapter);
        viewModel.getStalkerAccounts().observe(this, (u) ->
                applyStalkerAccounts(u));
        webAddAdapter = new AccountAdapter(new ArrayList<>());
        setupList(binding.historyList, webAddAdapter);
        viewModel.getWebAddAccounts().observe(this, (u) ->
                applyWebAddAccounts(u));
        // Read last; until this line itemHeight is 0.
        itemHeight = (int) getResources().getDimension(R.dimen.account_manager_item_height);
    }
}
