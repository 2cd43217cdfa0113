/*
 * Sidebar menu dialog whose entries depend on which sections SidebarViewModel enables and on
 * menuType, the screen the menu was opened from. onResume rebuilds the entries, so the flags are
 * read again each time the dialog resumes. Clicks open a destination through navigator and dismiss
 * the dialog. Refresh, Connections and Settings dismiss from their own callbacks instead, and the
 * last two ask for a PIN first when MenuLock is set. Every dismissal ends with an ExitMenu event
 * passed to eventBus.k.
 */
package com.belmetra.apps.cherry.module.main.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.belmetra.apps.cherry.binding.SettingsMenuBaseBinding;
import com.belmetra.apps.cherry.common.ui.FocusScaleUtil;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.model.ConnectStep;
import com.belmetra.apps.cherry.model.EventFactory;
import com.belmetra.apps.cherry.module.main.viewmodel.SidebarMenuItem;
import com.belmetra.apps.cherry.module.main.viewmodel.SidebarViewModel;
import com.belmetra.apps.cherry.ui.adapter.SidebarAdapter;
import com.belmetra.apps.cherry.common.task.RecordDeviceChecker;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.future.Callback;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.ui.recyclerview.SelectableViewHolder;
import com.belmetra.lib.ui.recyclerview.UIRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainScreenRequest extends MainScreenBase<SidebarViewModel, SettingsMenuBaseBinding> {
    /**
     * Package-private so SidebarFieldSetters can assign it before setUp and the click handlers
     * read it.
     */
    ISettings settings;
    EventBus eventBus;
    ErrorAwareNavigator navigator;

    protected RecordDeviceChecker helper;

    private SidebarAdapter menuAdapter;
    /**
     * The screen this menu was opened over. Clicking its own entry just closes the menu, and it
     * decides whether EditCategory appears and which editor it opens.
     */
    private SidebarMenuItem menuType;

    @Override
    protected void setUp() {
        super.setUp();
        this.binding.setSettings(this.settings);

        UIRecyclerView menuList = this.binding.list;
        List<SidebarMenuItem> menuItems = buildMenuItems();
        menuAdapter = new SidebarAdapter(menuItems);
        menuAdapter.setOnItemClickListener(this::onMenuItemClicked);
        menuAdapter.setOnItemFocusListener(this::onItemFocusChanged);
        menuList.setAdapter(menuAdapter);
        menuList.setFocusedByDefault(true);
    }

    public MainScreenRequest() {
    }

    public MainScreenRequest(SidebarMenuItem menuType) {
        Bundle args = new Bundle();
        args.putSerializable("menuType", menuType);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.menuType = (SidebarMenuItem) requireArguments().getSerializable("menuType");
    }

    /**
     * The order is fixed: enabled sections; Refresh; Recordings and Schedule when live TV is on;
     * Divider; Connections when enabled; Settings; EditCategory for LiveTv, VOD or TvSeries; then
     * About and Exit. With only live TV enabled, no secret server and menuType LiveTv, the list is
     * LiveTv, Refresh, Recordings, Schedule, Divider, Settings, EditCategory, About, Exit.
     */
    private List<SidebarMenuItem> buildMenuItems() {
        List<SidebarMenuItem> menuItems = new ArrayList<>();

        if (viewModel.isLiveTvEnabled()) {
            menuItems.add(SidebarMenuItem.LiveTv);
        }

        if (viewModel.isMovieEnabled()) {
            menuItems.add(SidebarMenuItem.VOD);
        }

        if (viewModel.isSeriesEnabled()) {
            menuItems.add(SidebarMenuItem.TvSeries);
        }

        if (viewModel.isRadioEnabled()) {
            menuItems.add(SidebarMenuItem.Radio);
        }

        menuItems.add(SidebarMenuItem.Refresh);

        if (viewModel.isLiveTvEnabled()) {
            menuItems.add(SidebarMenuItem.Recordings);
            menuItems.add(SidebarMenuItem.Schedule);
        }

        menuItems.add(SidebarMenuItem.Divider);

        if (viewModel.isSecretServerEnabled()) {
            menuItems.add(SidebarMenuItem.Connections);
        }

        menuItems.add(SidebarMenuItem.Settings);

        // Any other menuType adds no EditCategory entry, so openEditCategory is only reached with
        // one of its three handled types.
        switch (menuType) {
            case LiveTv:
            case VOD:
            case TvSeries:
                menuItems.add(SidebarMenuItem.EditCategory);
                break;
        }

        menuItems.add(SidebarMenuItem.About);
        menuItems.add(SidebarMenuItem.Exit);

        return menuItems;
    }

    // Asks for the PIN first when the menu is locked.
    private void runWithLockCheck(boolean menuLocked, Callback then) {
        if (menuLocked) {
            navigator.verifyPin(then);
        } else {
            then.call();
        }
    }

    private void disconnectAndDismiss() {
        navigator.openAccountManager(false);

        dismiss();
    }

    private void closeAndDismiss() {
        navigator.openSettings();

        dismiss();
    }

    protected void onMenuItemClicked(SelectableViewHolder<SidebarMenuItem> holder) {
        SidebarMenuItem item = holder.getData();

        // Selecting the entry for the current screen closes the menu without navigating.
        if (menuType == item) {
            dismiss();

            return;
        }

        // Read on every click, so a MenuLock change takes effect the next time an entry is chosen.
        boolean menuLocked = settings.getBoolean(SettingKeys.MenuLock);

        switch (item) {
            case LiveTv:
                navigator.openIptv();
                break;

            case VOD:
                navigator.openVodMain(VodType.Movie);
                break;

            case TvSeries:
                navigator.openVodMain(VodType.Series);
                break;

            case Radio:
                navigator.openRadioActivity();
                break;

            case About:
                navigator.showAbout();
                break;

            case Exit:
                navigator.confirmExit();
                break;

            case Recordings:
                // The device check runs with false and opens recordings through its callback; the
                // dialog is dismissed right away below, without waiting for it.
                helper.checkDevice(false, navigator::openRecMain);
                break;

            case Schedule:
                navigator.openRecScheduleManager();
                break;

            case Refresh:
                viewModel.connectLastAccount(this::dismiss);
                // Returns instead of breaking, so the dialog is dismissed only when
                // connectLastAccount invokes the passed dismiss callback.
                return;

            case Connections:
                // When the menu is locked, disconnectAndDismiss, and with it the dismissal, runs
                // only if verifyPin calls it back.
                runWithLockCheck(menuLocked, () -> disconnectAndDismiss());
                return;

            case Settings:
                runWithLockCheck(menuLocked, () -> closeAndDismiss());
                return;

            case EditCategory:
                openEditCategory();
                break;
        }

        // Reached for every entry that breaks, including Divider, which has no case of its own.
        dismiss();
    }

    protected void openEditCategory() {
        switch (menuType) {
            case LiveTv:
                navigator.openIptvEditor();
                break;

            case VOD:
                navigator.openVodList(VodType.Movie);
                break;

            case TvSeries:
                navigator.openVodList(VodType.Series);
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Runs on every dismissal of the dialog, whether from a menu choice or otherwise, after
        // the base handling.
        eventBus.post(EventFactory.of(ConnectStep.ExitMenu));
    }

    @Override
    public void onResume() {
        super.onResume();

        menuAdapter.update(buildMenuItems());
    }

    protected void onItemFocusChanged(SelectableViewHolder<?> holder, boolean shouldFocus) {
        View view = holder.itemView;

        // The focused row is scaled to 1.1 times its size; the same call with false handles focus
        // loss.
        FocusScaleUtil.scaleFade(view, 1.1f, shouldFocus);
    }
}
