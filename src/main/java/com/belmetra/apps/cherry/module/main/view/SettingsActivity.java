/*
 * Full-screen settings screen with two lists. The main list is fed by
 * SettingsViewModel.getMainItems. The detail list is fed by getSubMenuItems and replaces the main
 * list when a submenu loads. A click either toggles a value in the view model, opens a choice
 * dialog, sheet or confirmation through settingsNavigator, or opens a submenu. Each choice handler
 * passes the picked value and the clicked row's adapter position to a matching change method.
 * Back, Escape and a tap on the container all go through handleBack.
 */
package com.belmetra.apps.cherry.module.main.view;

import android.view.KeyEvent;
import android.view.View;

import com.belmetra.apps.cherry.binding.SettingsBinding;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.LabelValuePair;
import com.belmetra.apps.cherry.common.ui.option.OptionAction;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.model.EpgStyle;
import com.belmetra.apps.cherry.model.LayoutStyle;
import com.belmetra.apps.cherry.model.PlaybackResumeMode;
import com.belmetra.apps.cherry.model.TimeFormatSettings;
import com.belmetra.apps.cherry.module.main.viewmodel.SettingsViewModel;
import com.belmetra.apps.cherry.ui.adapter.SettingsAdapter;
import com.belmetra.apps.cherry.ui.adapter.SettingsItem;
import com.belmetra.apps.cherry.ui.options.AspectRatioOptions;
import com.belmetra.apps.cherry.ui.options.BufferingInfoOptions;
import com.belmetra.apps.cherry.ui.options.ChannelListStyleOptions;
import com.belmetra.apps.cherry.ui.options.DefaultPlayerOptions;
import com.belmetra.apps.cherry.ui.options.EpgFormatOptions;
import com.belmetra.apps.cherry.ui.options.HotkeyStyleOptions;
import com.belmetra.apps.cherry.ui.options.LoginModeOptions;
import com.belmetra.apps.cherry.ui.options.OsdTimeoutOptions;
import com.belmetra.apps.cherry.ui.options.ResumePlaybackOptions;
import com.belmetra.apps.cherry.ui.options.SheetPageRequest;
import com.belmetra.lib.commons.cherry.api.constants.LoginMode;
import com.belmetra.lib.commons.onlineSubtitle.IOnlineSubtitle;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;
import com.belmetra.lib.ui.recyclerview.paging.ListUpdate;
import com.belmetra.lib.ui.recyclerview.paging.LoadType;

import iptv.player.model.AspectRatio;
import iptv.player.model.PlayerType;

import java.util.List;
import java.util.stream.Collectors;

public class SettingsActivity extends InjectedActivityBase<SettingsViewModel, SettingsBinding> {
    /**
     * Package-private so SettingsActivityFieldSetters can assign it. Every dialog, sheet,
     * confirmation and PIN check on this screen goes through it.
     */
    ErrorAwareNavigator settingsNavigator;
    /**
     * Also assigned through SettingsActivityFieldSetters. Only the online subtitle rows use it,
     * for the language sheet, saving, resetting and clearing.
     */
    IOnlineSubtitle onlineSubtitle;

    private SettingsAdapter optionsAdapter;
    private SettingsAdapter detailAdapter;

    protected boolean isFullScreen() {
        return true;
    }

    // Back and Escape go back to the main list, or close the screen.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Action 1 is KeyEvent.ACTION_UP. Up events return false, so a single press runs
        // handleBack once, on the down event.
        if (event.getAction() == 1) {
            return false;
        }
        if (keyCode != 4 && keyCode != 111) {
            return super.onKeyDown(keyCode, event);
        }
        // Returning true consumes the key, so the base class never sees Back or Escape and does
        // not close the screen on its own.
        handleBack();
        return true;
    }

    @Override
    protected void setUp() {
        // The base setup runs before the lists are built; both setups below read the inherited
        // binding and viewModel fields.
        super.setUp();
        // The main list is wired before the detail list. The container click handler set after
        // them makes a tap outside the lists act like Back.
        setUpOptionsList();
        setUpDetailList();
        binding.container.setOnClickListener(v -> handleBack());
    }

    protected void setUpOptionsList() {
        SettingsAdapter settingsAdapter = optionsAdapter = new SettingsAdapter();
        UIRecyclerView primaryList = binding.firstList;

        // Both lists use onOptionFocused, so focusing a row in either list updates the header for
        // that row's definition.
        settingsAdapter.setOnItemFocusListener(this::onOptionFocused);
        optionsAdapter.setOnItemClickListener(this::onOptionClicked);
        primaryList.setAdapter(optionsAdapter);
        // Item animations are removed on both lists, so adapter updates redraw rows without
        // animating them.
        primaryList.removeItemAnimator();
        // The main list takes default focus when the screen opens. The detail list asks for focus
        // only when an Init update arrives.
        primaryList.setFocusedByDefault(true);

        viewModel.getMainItems().observe(this, optionsAdapter::update);
    }

    protected void setUpDetailList() {
        UIRecyclerView detailsList = binding.secondList;

        // Unlike the main list, the detail list does not claim default focus, and nothing here
        // changes its visibility until an Init update arrives.
        detailAdapter = new SettingsAdapter();
        detailAdapter.setOnItemFocusListener(this::onOptionFocused);
        detailAdapter.setOnItemClickListener(this::onDetailClicked);

        detailsList.setAdapter(detailAdapter);
        detailsList.removeItemAnimator();
        viewModel.getSubMenuItems().observe(this, (update) -> {
            // The list view is captured so that each update can change its visibility and focus
            // before the adapter receives the data.
            onDetailListUpdated(detailsList, update);
        });
    }

    /**
     * Only an Init load switches views: it shows and focuses the detail list and hides the main
     * list. Any other load type only forwards the data to detailAdapter.
     */
    private void onDetailListUpdated(UIRecyclerView detailsList, ListUpdate update) {
        LoadType loadType = update.getLoadType();

        if (loadType == LoadType.Init) {
            // Clearing the remembered focus position keeps a newly opened submenu from reusing the
            // position left over from the previous one.
            detailsList.resetLastFocusPosition();
            detailsList.setVisibility(View.VISIBLE);
            // The list is made visible before requestFocus, because Android does not give focus to
            // a view that is not visible.
            detailsList.requestFocus();

            binding.firstList.setVisibility(View.GONE);
        }

        detailAdapter.update(update);
    }

    /**
     * Handles clicks in a submenu. Choice rows open an options dialog built from the current value
     * in the view model. Switch rows call a toggle method with the item and its position. Subtitle
     * maintenance rows open a sheet or a confirmation. Definitions with no case here do nothing.
     */
    protected void onDetailClicked(SelectableViewHolder<SettingsItem> holder) {
        SettingsItem item = holder.getData();

        switch (item.getDefinition()) {
            case VodBufferingDuration:
                // Each options dialog gets the current value and a lambda that captures the
                // holder, so the handler can report the clicked row's position along with the
                // choice.
                settingsNavigator.openFragment(new BufferingInfoOptions(viewModel.getVodBufferingDuration(), result -> onVodBufferingSelected(holder, result)));
                break;
            case IptvBufferingDuration:
                settingsNavigator.openFragment(new BufferingInfoOptions(viewModel.getIptvBufferingDuration(), result -> onIptvBufferingSelected(holder, result)));
                break;
            case IptvDefaultPlayer:
                settingsNavigator.openFragment(new DefaultPlayerOptions(viewModel.getIptvDefaultPlayer(), result -> onIptvDefaultPlayerSelected(holder, result)));
                break;
            case IptvDefaultPlayerAspectRatio:
                settingsNavigator.openFragment(new AspectRatioOptions(viewModel.getIptvAspectRatio(), result -> onIptvAspectRatioSelected(holder, result)));
                break;
            case IptvOsdTimeout:
                settingsNavigator.openFragment(new OsdTimeoutOptions(viewModel.getIptvOsdTimeout(), result -> onIptvOsdTimeoutSelected(holder, result)));
                break;
            case VodDefaultPlayer:
                settingsNavigator.openFragment(new DefaultPlayerOptions(viewModel.getVodDefaultPlayer(), result -> onVodPlayerSelected(holder, result)));
                break;
            case VodOsdTimeout:
                settingsNavigator.openFragment(new OsdTimeoutOptions(viewModel.getVodOsdTimeout(), result -> onVodOsdTimeoutSelected(holder, result)));
                break;
            case VodResumePlayback:
                settingsNavigator.openFragment(new ResumePlaybackOptions(viewModel.getVodResumeType(), result -> onResumePlaybackSelected(holder, result)));
                break;

            // Toggles pass the item and its adapter position, read at click time, rather than a
            // new value; the activity computes no new state itself.
            case OnlineSubtitlesWithTMDB:
                viewModel.toggleVodOnlineSubtitleWithTmdb(item, holder.getBindingAdapterPosition());
                break;

            case OnlineSubtitlesPreferredLanguages:
                // The sheet is built from onlineSubtitle, and its result goes to
                // savePreferredLanguages.
                SheetPageRequest page = new SheetPageRequest(onlineSubtitle);
                page.setAction(this::savePreferredLanguages);
                settingsNavigator.openSheet(page);
                break;

            case OnlineSubtitlesResetPreferredLanguages:
                // The reset is handed over as a method reference and runs only if the confirmation
                // calls it back.
                settingsNavigator.confirmResetLanguages(onlineSubtitle::resetLanguageList);
                break;

            case OnlineSubtitlesClearCache:
                // Same pattern as the reset: clearCache is passed to the confirmation and is not
                // run here.
                settingsNavigator.confirmClearSubtitleCache(onlineSubtitle::clearCache);
                break;

            case LockAdultCategories:
                viewModel.toggleAdultCategories(item, holder.getBindingAdapterPosition());
                break;

            case MenuLock:
                viewModel.toggleMenuLock(item, holder.getBindingAdapterPosition());
                break;

            case ChangeParentalPin:
                // Changing the parental PIN is left entirely to the navigator; no result comes
                // back to this screen.
                settingsNavigator.showChangeParentalPin();
                break;

            case HotKeyEpgStyle:
                settingsNavigator.openFragment(new HotkeyStyleOptions(viewModel.getIptvEpgHotkeyStyle(), result -> onEpgStyleSelected(holder, result)));
        }
    }

    protected void onOptionFocused(SelectableViewHolder<SettingsItem> holder, boolean shouldFocus) {
        // Runs only when the row gains focus; losing focus leaves the header as it is.
        if (shouldFocus) {
            SettingsItem item = holder.getData();

            viewModel.updateHeader(item.getDefinition());
        }
    }

    /**
     * Handles clicks in the main list. Submenu entries call openSubMenu with their definition, and
     * the detail list appears only once getSubMenuItems delivers an Init update. Other entries
     * open choice dialogs, toggle auto-connect or start a confirmation.
     */
    protected void onOptionClicked(SelectableViewHolder<SettingsItem> holder) {
        SettingsItem item = holder.getData();

        switch (item.getDefinition()) {
            case ChannelListStyle:
                settingsNavigator.openFragment(new ChannelListStyleOptions(viewModel.getIptvChannelListStyle(), result -> onChannelStyleSelected(holder, result)));
                break;

            case TimeFormatSetting:
                settingsNavigator.openFragment(new EpgFormatOptions(viewModel.getTimeFormat(), result -> onTimeFormatSelected(holder, result)));
                break;

            case ClearEpgData:
                // clearEpgCache is bound to the current view model as a method reference and runs
                // only if the confirmation calls it.
                settingsNavigator.confirmClearEpg(viewModel::clearEpgCache);
                break;

            case OnlineSubtitlesOptions:
                viewModel.openSubMenu(holder.getData().getDefinition());

                break;

            case HotKeyStyleOptions:
            case ParentalOptions:
                viewModel.openSubMenu(holder.getData().getDefinition());

                break;

            case VodPlayerOptions:
                viewModel.openSubMenu(holder.getData().getDefinition());
                break;

            case IptvPlayerOptions:
                viewModel.openSubMenu(holder.getData().getDefinition());
                break;

            case AutoConnectToLastPortal:
                viewModel.toggleAutoConnect(item, holder.getBindingAdapterPosition());
                break;

            case LoginModeWhenAutoConnect:
                settingsNavigator.openFragment(new LoginModeOptions(this, viewModel.getLoginMode(), result -> onLoginModeSelected(holder, result)));
                break;

            case ResetUserPreferences:
                // Resetting takes three steps in order: the confirmation, then refreshAfterSubmenu
                // asking for the PIN, then refreshAndFocusList doing the reset.
                settingsNavigator.confirmResetPreferences(() -> refreshAfterSubmenu());
                break;
        }
    }

    private void refreshAfterSubmenu() {
        // Only asks for the PIN; the reset happens in refreshAndFocusList, once verifyPin calls
        // back.
        settingsNavigator.verifyPin(() -> refreshAndFocusList());
    }

    /**
     * Resets the preferences and clears the main list's remembered focus position. Focus is then
     * requested 20 ms later through a posted runnable, not at once.
     */
    private void refreshAndFocusList() {
        viewModel.resetPreferences();
        binding.firstList.resetLastFocusPosition();
        binding.firstList.postDelayed(() -> focusList(), 20L);
    }

    private void focusList() {
        binding.firstList.requestFocus();
    }

    /**
     * Every choice handler has this shape: cast the picked value to the setting's type, pass it
     * with the row's adapter position to the matching change method, and return Dismiss. A value
     * of another type throws ClassCastException.
     */
    private OptionAction onChannelStyleSelected(SelectableViewHolder holder, EpgOffsetResult result) {
        LayoutStyle style = (LayoutStyle) result.getSelectedItem().getValue();

        viewModel.changeIptvChannelListStyle(style, holder.getBindingAdapterPosition());

        return OptionAction.Dismiss;
    }

    private OptionAction onTimeFormatSelected(SelectableViewHolder holder, EpgOffsetResult result) {
        TimeFormatSettings settings = (TimeFormatSettings) result.getSelectedItem().getValue();

        viewModel.changeTimeFormat(settings, holder.getBindingAdapterPosition());

        return OptionAction.Dismiss;
    }

    private OptionAction onLoginModeSelected(SelectableViewHolder holder, EpgOffsetResult result) {
        LoginMode mode = (LoginMode) result.getSelectedItem().getValue();

        viewModel.changeLoginMode(mode, holder.getBindingAdapterPosition());

        return OptionAction.Dismiss;
    }

    private OptionAction onVodPlayerSelected(SelectableViewHolder holder, EpgOffsetResult result) {
        PlayerType type = (PlayerType) result.getSelectedItem().getValue();

        viewModel.changeVodDefaultPlayer(type, holder.getBindingAdapterPosition());

        return OptionAction.Dismiss;
    }

    private OptionAction onIptvBufferingSelected(SelectableViewHolder holder, EpgOffsetResult result) {
        // The value is unboxed from Long, so a null value would throw NullPointerException; the
        // OSD timeout handlers below unbox the same way.
        long bufferingLength = (Long) result.getSelectedItem().getValue();

        viewModel.changeIptvBufferingDuration(bufferingLength, holder.getBindingAdapterPosition());

        return OptionAction.Dismiss;
    }

    private OptionAction onVodBufferingSelected(SelectableViewHolder holder, EpgOffsetResult result) {
        long bufferingLength = (Long) result.getSelectedItem().getValue();

        viewModel.changeVodBufferingDuration(bufferingLength, holder.getBindingAdapterPosition());

        return OptionAction.Dismiss;
    }

    private OptionAction onIptvOsdTimeoutSelected(SelectableViewHolder holder, EpgOffsetResult result) {
        long bufferingLength = (Long) result.getSelectedItem().getValue();

        viewModel.changeIptvOsdTimeout(bufferingLength, holder.getBindingAdapterPosition());

        return OptionAction.Dismiss;
    }

    private OptionAction onVodOsdTimeoutSelected(SelectableViewHolder holder, EpgOffsetResult result) {
        long bufferingLength = (Long) result.getSelectedItem().getValue();

        viewModel.changeVodOsdTimeout(bufferingLength, holder.getBindingAdapterPosition());

        return OptionAction.Dismiss;
    }

    private OptionAction onResumePlaybackSelected(SelectableViewHolder holder, EpgOffsetResult result) {
        PlaybackResumeMode bufferingLength = (PlaybackResumeMode) result.getSelectedItem().getValue();

        viewModel.changeVodResumeType(bufferingLength, holder.getBindingAdapterPosition());

        return OptionAction.Dismiss;
    }

    private OptionAction onEpgStyleSelected(SelectableViewHolder holder, EpgOffsetResult result) {
        EpgStyle style = (EpgStyle) result.getSelectedItem().getValue();

        viewModel.changeIptvEpgHotkeyStyle(style, holder.getBindingAdapterPosition());

        return OptionAction.Dismiss;
    }

    private OptionAction onIptvDefaultPlayerSelected(SelectableViewHolder holder, EpgOffsetResult result) {
        PlayerType style = (PlayerType) result.getSelectedItem().getValue();

        viewModel.changeIptvDefaultPlayer(style, holder.getBindingAdapterPosition());

        return OptionAction.Dismiss;
    }

    private OptionAction onIptvAspectRatioSelected(SelectableViewHolder holder, EpgOffsetResult result) {
        AspectRatio style = (AspectRatio) result.getSelectedItem().getValue();

        viewModel.changeIptvAspectRatio(style, holder.getBindingAdapterPosition());

        return OptionAction.Dismiss;
    }

    /**
     * Saves the values of every selected pair, in the sheet's order. For items A (selected), B
     * (not) and C (selected) it saves the values of A and C; with none selected it saves an empty
     * list.
     */
    private OptionAction savePreferredLanguages(EpgOffsetResult<?> result) {
        List newList = (List) result.getItems().stream()
                .filter(LabelValuePair::isSelected)
                .map(LabelValuePair::getValue)
                .collect(Collectors.toList());

        onlineSubtitle.save(newList);

        // Returns Refresh, not the Dismiss that the single-choice handlers return.
        return OptionAction.Refresh;
    }

    protected void handleBack() {
        // When navigateBack returns true the activity finishes. When it returns false the screen
        // stays: the main list is made visible before it requests focus, and then the detail list
        // is hidden.
        if (viewModel.navigateBack()) {
            finish();
        } else {
            binding.firstList.setVisibility(View.VISIBLE);
            binding.firstList.requestFocus();
            binding.secondList.setVisibility(View.GONE);
        }
    }
}
