/*
 * Lists the protocols supplied by the view model and lets the user pick one; the clicked position
 * goes straight to the view model. Focused items get the bounce scale, and back is always handed
 * to the navigator, which WelcomeActivityHelper assigns from outside.
 */
package com.belmetra.apps.cherry.module.account.view;

import com.belmetra.apps.cherry.common.ui.FocusScaleUtil;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.ui.recyclerview.BaseListAdapter;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

import java.util.List;
import com.belmetra.apps.cherry.module.account.viewmodel.WelcomeViewModel;
import com.belmetra.apps.cherry.binding.WelcomeInfoBindingBase;

public class WelcomeActivity extends WelcomeActivityBase<WelcomeViewModel, WelcomeInfoBindingBase> {
    ErrorAwareNavigator navigator;

    private void onItemClick(SelectableViewHolder holder) {
        // The adapter position indexes the same list returned by getProtocols, so the view model
        // can map it back to a protocol.
        int position = holder.getBindingAdapterPosition();
        viewModel.onProtocolSelected(position);
    }

    protected void onItemFocusChanged(SelectableViewHolder<?> holder, boolean focused) {
        FocusScaleUtil.scaleBounce(holder.itemView, focused);
    }

    @Override
    public void onBackPressed() {
        navigator.confirmExit();
    }

    @Override
    protected void setUp() {
        super.setUp();
        UIRecyclerView list = binding.protocolList;
        list.addRightItemSpacing(10);
        // This list backs the adapter, so its order defines the positions sent by onItemClick.
        List<Protocol> data = viewModel.getProtocols();
        BaseListAdapter<Protocol> adapter = new ProtocolAdapter(data);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemFocusListener(this::onItemFocusChanged);
        list.setAdapter(adapter);
        list.setFocusedByDefault(true);
    }
}
