/*
 * Navigation requests are handled in one of two ways. Some start activities from the stored
 * context with FLAG_ACTIVITY_NEW_TASK, with their arguments packed as intent extras under fixed
 * key names. Others show pages, pickers, confirmations and error messages as DialogFragments on
 * the activity last passed to setActivity. Every dialog goes through showDialog, which drops it
 * when no AppCompatActivity is set, when the same dialog class was shown within the last 500 ms,
 * or when the fragment manager has already saved its state. Confirmations are DialogBuilder chains
 * wrapped by showAlert; in most of them the caller's callback runs from the OK button and Cancel
 * only dismisses. Besides the activity, the only mutable state is the pair of debounce fields
 * shared by all dialogs.
 */
package com.belmetra.apps.cherry.dvr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.common.ui.BaseFragment;
import com.belmetra.apps.cherry.common.ui.dialog.DialogBuilder;
import com.belmetra.apps.cherry.common.ui.dialog.DialogFragmentWrapper;
import com.belmetra.apps.cherry.common.ui.input.InputDialogFragmentWrapper;
import com.belmetra.apps.cherry.common.ui.input.InputDialogRequest;
import com.belmetra.apps.cherry.common.ui.option.FragmentRequest;
import com.belmetra.apps.cherry.common.ui.option.EpgOffsetResult;
import com.belmetra.apps.cherry.common.ui.option.ListRequest;
import com.belmetra.apps.cherry.common.ui.option.SheetRequest;
import com.belmetra.apps.cherry.common.ui.filepicker.FilePickerRequest;
import com.belmetra.apps.cherry.module.account.view.AccountDetailRequest;
import com.belmetra.apps.cherry.module.account.view.AccountManagerActivity;
import com.belmetra.apps.cherry.module.account.view.AddAndEditAccountActivity;
import com.belmetra.apps.cherry.module.account.view.ConnectAccountActivity;
import com.belmetra.apps.cherry.module.account.view.WelcomeActivity;
import com.belmetra.apps.cherry.module.iptv.view.EpgDialog;
import com.belmetra.apps.cherry.module.iptv.view.EpgPlayerActivity;
import com.belmetra.apps.cherry.module.iptv.view.IptvActivity;
import com.belmetra.apps.cherry.module.iptv.view.IptvChannelPickerRequest;
import com.belmetra.apps.cherry.module.iptv.view.IptvChannelSelectorRequest;
import com.belmetra.apps.cherry.module.iptv.view.IptvEditorRequest;
import com.belmetra.apps.cherry.module.iptv.view.IptvEpgRequest;
import com.belmetra.apps.cherry.module.iptv.view.IptvGroupAddChannelsActivity;
import com.belmetra.apps.cherry.module.iptv.view.IptvGroupManagerActivity;
import com.belmetra.apps.cherry.module.iptv.view.IptvGroupSelectorRequest;
import com.belmetra.apps.cherry.module.iptv.view.IptvGroupSettingsRequest;
import com.belmetra.apps.cherry.module.iptv.view.IptvPlaylistRequest;
import com.belmetra.apps.cherry.module.main.view.AuthFragmentRequest;
import com.belmetra.apps.cherry.module.main.view.MainScreenRequest;
import com.belmetra.apps.cherry.module.main.view.MainFragmentRequest;
import com.belmetra.apps.cherry.module.main.view.MainSection;
import com.belmetra.apps.cherry.module.main.view.SettingsFragmentRequest;
import com.belmetra.apps.cherry.module.main.view.SettingsActivity;
import com.belmetra.apps.cherry.module.main.viewmodel.SidebarMenuItem;
import com.belmetra.apps.cherry.module.radio.view.RadioActivity;
import com.belmetra.apps.cherry.module.radio.view.RadioChannelPickerRequest;
import com.belmetra.apps.cherry.module.radio.view.RadioRequest;
import com.belmetra.apps.cherry.module.rec.view.AddScheduleTaskDialog;
import com.belmetra.apps.cherry.module.rec.view.AutoCloseDialog;
import com.belmetra.apps.cherry.module.rec.view.ConflictingEventDialog;
import com.belmetra.apps.cherry.module.rec.view.RecMainActivity;
import com.belmetra.apps.cherry.module.rec.view.RecPlayerActivity;
import com.belmetra.apps.cherry.module.rec.view.RecScheduleManagerActivity;
import com.belmetra.apps.cherry.module.rec.view.RecView;
import com.belmetra.apps.cherry.module.rec.view.ScheduleTaskTipDialog;
import com.belmetra.apps.cherry.module.vod.view.VodPlaybackState;
import com.belmetra.apps.cherry.module.vod.view.VodDetailActivity;
import com.belmetra.apps.cherry.module.vod.view.VodEditCategoryDialog;
import com.belmetra.apps.cherry.module.vod.view.VodInfoDialog;
import com.belmetra.apps.cherry.module.vod.view.VodMainActivity;
import com.belmetra.apps.cherry.module.vod.view.VodPlayerActivity;
import com.belmetra.apps.cherry.module.vod.view.VodPlayerExitDialog;
import com.belmetra.apps.cherry.module.vod.view.VodPlayerMenuDialog;
import com.belmetra.apps.cherry.module.vod.view.VodSearchActivity;
import com.belmetra.apps.cherry.module.vod.view.VodSeriesActivity;
import com.belmetra.apps.cherry.module.vod.view.VodSubtitleDialog;
import com.belmetra.apps.cherry.channel.order.IptvChannelSelection;
import com.belmetra.apps.cherry.channel.order.PageRequest;
import com.belmetra.apps.cherry.setting.option.DialogPageRequest;
import com.belmetra.apps.cherry.ui.options.SheetPageRequest;
import com.belmetra.apps.cherry.ui.recorder.disk.DiskSelectionList;
import com.belmetra.lib.commons.cherry.api.constants.VodType;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.cherry.api.entiy.TvCategory;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.cherry.api.entiy.Vod;
import com.belmetra.lib.commons.cherry.api.entiy.VodCategory;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.lib.commons.future.Callback;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.commons.streamRecorder.RecordData;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.function.Consumer;

/**
 * Uses context for activity launches and string lookups, and activity for dialogs, finishing and
 * the YouTube intent; because these are separate, dialogs depend on setActivity while launches do
 * not.
 */
public class DefaultNavigator implements Navigator {
    /**
     * Used to start activities and to resolve strings; each launch adds FLAG_ACTIVITY_NEW_TASK,
     * which Android requires when starting an activity from a non-Activity context.
     */
    protected final Context context;
    protected final ISettings settings;

    /**
     * Null until setActivity is called; showDialog does nothing while it is null or not an
     * AppCompatActivity, and closeOnError and openYoutube call it directly.
     */
    protected Activity activity;

    /**
     * Simple class name of the last dialog actually shown; together with lastNavigationTime it
     * forms the debounce key in showDialog.
     */
    protected String lastScreenName;
    /**
     * Wall-clock milliseconds of the last dialog shown; starting at 0 means the first dialog is
     * never debounced.
     */
    protected long lastNavigationTime = 0;

    public DefaultNavigator(Context mContext, ISettings settings) {
        this.context = mContext;
        this.settings = settings;
    }

    /**
     * Error-dialog action chosen by showErrorDialog when closeActivity is true; it ignores the
     * dialog passed in and opens the account manager with waitResult true.
     */
    private void retryWithAccountManager(BaseFragment fragment){
        openAccountManager(true);
    }

    /**
     * Error-dialog action chosen when closeActivity is false; it finishes the stored activity
     * rather than dismissing the dialog.
     */
    private void closeOnError(BaseFragment fragment){
        activity.finish();
    }

    /**
     * Shared launch pattern for the helpers below: an explicit intent on context, the NEW_TASK
     * flag, then start. Target activities read arguments back by the same literal keys, so
     * renaming a key here breaks the receiver.
     */
    protected <T extends Activity> void launchActivity(Class<T> activityClass){
        Intent mIntent = new Intent(context, activityClass);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mIntent);
    }

    /**
     * Single Serializable argument under EXTRA_SERIALIZABLE; used for VodPlaybackState and
     * TvCategory.
     */
    protected <T extends Activity> void launchWithExtra(Class<T> activityClass, Serializable extra){
        Intent mIntent = new Intent(context, activityClass);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("EXTRA_SERIALIZABLE", extra);
        context.startActivity(mIntent);
    }

    /**
     * First argument under EXTRA_SERIALIZABLE and second under EXTRA_SERIALIZABLE_2; for example,
     * openEpgPlayer passes the channel and then the EPG entry.
     */
    protected <T extends Activity> void launchWithTwoExtras(Class<T> activityClass, Serializable extra1, Serializable extra2){
        Intent mIntent = new Intent(context, activityClass);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("EXTRA_SERIALIZABLE", extra1);
        mIntent.putExtra("EXTRA_SERIALIZABLE_2", extra2);
        context.startActivity(mIntent);
    }

    /**
     * Two strings under EXTRA_STRING and EXTRA_STRING_2 plus a Serializable under
     * EXTRA_SERIALIZABLE; openVodSearchResults passes the VOD type name, the search text (null
     * from openVodCategory) and the category.
     */
    protected <T extends Activity> void launchWithStrings(Class<T> activityClass, String extra1, String extra2, Serializable extra3){
        Intent mIntent = new Intent(context, activityClass);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("EXTRA_STRING", extra1);
        mIntent.putExtra("EXTRA_STRING_2", extra2);
        mIntent.putExtra("EXTRA_SERIALIZABLE", extra3);
        context.startActivity(mIntent);
    }

    /**
     * Boolean under EXTRA_BOOLEAN; openAccountManager uses it for waitResult.
     */
    protected <T extends Activity> void launchWithBoolean(Class<T> activityClass, boolean extra){
        Intent mIntent = new Intent(context, activityClass);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("EXTRA_BOOLEAN", extra);
        context.startActivity(mIntent);
    }

    /**
     * Single string under EXTRA_STRING; openVodMain passes the VodType constant's name.
     */
    protected <T extends Activity> void launchWithString(Class<T> activityClass, String extra){
        Intent mIntent = new Intent(context, activityClass);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("EXTRA_STRING", extra);
        context.startActivity(mIntent);
    }

    /**
     * Serializable under EXTRA_SERIALIZABLE and a long position under EXTRA_LONG, the same layout
     * that openVodDetail builds inline.
     */
    protected <T extends Activity> void launchWithExtraAndLong(Class<T> activityClass, Serializable extra, long startPosition){
        Intent mIntent = new Intent(context, activityClass);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("EXTRA_SERIALIZABLE", extra);
        mIntent.putExtra("EXTRA_LONG", startPosition);
        context.startActivity(mIntent);
    }

    // Shows the dialog unless the same dialog was shown within the last 500 ms or the state is already saved.
    protected void showDialog(DialogFragment fragment) {
        // instanceof is false for null, so this also covers setActivity never having been called;
        // in that case the dialog is silently dropped.
        if (!(activity instanceof androidx.appcompat.app.AppCompatActivity)) {
            return;
        }

        // The simple name is both the debounce key and the fragment tag, so two different dialog
        // classes with the same simple name would debounce each other.
        String className = fragment.getClass().getSimpleName();

        long currentTime = System.currentTimeMillis();
        // Example: a VodInfoDialog shown at t=1000 and requested again at t=1400 is skipped (400
        // <= 500); a different class requested at t=1400, or the same class at t=1600, is shown.
        if (currentTime - lastNavigationTime <= 500 && className.equals(lastScreenName)) {
            return;
        }

        FragmentManager fm = ((androidx.appcompat.app.AppCompatActivity) activity).getSupportFragmentManager();
        // Showing after state is saved would make the fragment commit throw IllegalStateException;
        // returning here also leaves the debounce fields untouched.
        if(fm.isStateSaved())return;
        // Recorded only after all checks pass, so a dropped dialog never blocks the next attempt.
        lastScreenName = className;
        lastNavigationTime = System.currentTimeMillis();
        // The tag equals the class simple name, so a FragmentManager lookup by that name finds the
        // dialog.
        fragment.show(fm, className);
    }

    /**
     * Wraps a builder chain in DialogFragmentWrapper so that alerts pass through the same debounce
     * and state checks as other dialogs.
     */
    protected void showAlert(DialogBuilder builder) {
        showDialog(new DialogFragmentWrapper(builder));
    }

    /**
     * The InputDialogRequest is hosted by an InputDialogFragmentWrapper and is likewise subject to
     * the showDialog checks.
     */
    protected void showInputDialog(InputDialogRequest request) {
        showDialog(new InputDialogFragmentWrapper(request));
    }

    @Override
    public void confirmStopPlayback() {
        // OK finishes the host activity through BaseFragment::finishActivity; Cancel only
        // dismisses, and no caller callback is involved.
        DialogBuilder builder = new DialogBuilder().setIconRes(R.drawable.ic_exit)
                .setTitleRes(R.string.exit)
                .setMessageRes(R.string.stop_playback)
                .setPrimaryTextRes(R.string.ok)
                .setSecondaryTextRes(R.string.cancel)
                .setPrimaryAction(BaseFragment::finishActivity)
                .setSecondaryAction(DialogFragment::dismiss);
        showAlert(builder);
    }

    @Override
    public void confirmResetPreferences(Callback callback) {
        // OK is the primary button; it requests dismissal first and then runs the callback.
        showAlert(new DialogBuilder().setTitleRes(R.string.warning)
                .setIconRes(R.drawable.ic_error)
                .setMessageRes(R.string.do_you_want_to_reset_all_user_preference)
                .setPrimaryTextRes(R.string.ok)
                .setSecondaryTextRes(R.string.cancel)
                .setPrimaryAction((dialog) -> {
                    dialog.dismiss();
                    callback.call();
                })
                .setSecondaryAction(DialogFragment::dismiss));
    }

    @Override
    public void confirmResetLanguages(Callback callback) {
        // Same shape and callback order as confirmResetPreferences, with a different message.
        showAlert(new DialogBuilder().setTitleRes(R.string.warning)
                .setIconRes(R.drawable.ic_error)
                .setMessageRes(R.string.reset_preferred_languages_message)
                .setPrimaryTextRes(R.string.ok)
                .setSecondaryTextRes(R.string.cancel)
                .setPrimaryAction(d -> {
                    d.dismiss();
                    callback.call();
                })
                .setSecondaryAction(DialogFragment::dismiss));
    }

    @Override
    public void openPlayerSettings() {
        this.showDialog(new SettingsFragmentRequest());
    }

    @Override
    public void openEpgPlayer(TvChannel tvChannel, TvEpg epg) {
        launchWithTwoExtras(EpgPlayerActivity.class, tvChannel, epg);
    }

    @Override
    public void openAccountDetail(Account account) {
        this.showDialog(new AccountDetailRequest(account));
    }

    @Override
    public void confirmDeleteAccount(Account account, Callback callback) {
        // The title is the localized delete text, a space, then account.nickname, so account must
        // be non-null here.
        String description = context.getString(R.string.delete_connection) + " " + account.nickname;
        DialogBuilder builder = new DialogBuilder().setIconRes(R.drawable.ic_delete)
                .setTitle(description)
                .setMessageRes(R.string.are_you_sure_you_want_to_delete)
                .setSecondaryTextRes(R.string.cancel)
                .setPrimaryTextRes(R.string.ok)
                .setSecondaryAction(DialogFragment::dismiss)
                .setPrimaryAction(dialog -> {
                    // Unlike the reset dialogs, the callback runs before dismiss, so an exception
                    // from it leaves the dialog open.
                    callback.call();
                    dialog.dismiss();
                });
        showAlert(builder);
    }

    @Override
    public void confirmExit() {
        // OK calls BaseFragment::exitApp; the caller supplies no callback.
        showAlert(new DialogBuilder().setIconRes(R.drawable.ic_exit)
                .setTitleRes(R.string.exit)
                .setMessageRes(R.string.are_you_sure_you_want_to_exit)
                .setPrimaryTextRes(R.string.ok)
                .setSecondaryTextRes(R.string.cancel)
                .setPrimaryAction(BaseFragment::exitApp)
                .setSecondaryAction(DialogFragment::dismiss));
    }

    @Override
    public void openConnectAccount(Account account, boolean waitResponse) {
        // Inline Serializable-plus-boolean launch: the account goes under EXTRA_SERIALIZABLE and
        // waitResponse under EXTRA_BOOLEAN.
        Intent mIntent = new Intent(context, ConnectAccountActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("EXTRA_SERIALIZABLE", account);
        mIntent.putExtra("EXTRA_BOOLEAN", waitResponse);
        context.startActivity(mIntent);
    }

    @Override
    public void openIptvChannel(TvChannel tvChannel, ScheduleTask recordingTask) {
        // Same key layout as launchWithTwoExtras: the channel under EXTRA_SERIALIZABLE and the
        // recording task under EXTRA_SERIALIZABLE_2.
        Intent mIntent = new Intent(context, IptvActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("EXTRA_SERIALIZABLE", tvChannel);
        mIntent.putExtra("EXTRA_SERIALIZABLE_2", recordingTask);
        context.startActivity(mIntent);
    }

    @Override
    public void openVodCategories() {
        showDialog(new VodPlayerExitDialog());
    }

    @Override
    public void openFilePicker(boolean directoryFilter, Consumer<File> fileSelectedListener) {
        // DiskSelectionList holds the choices, and directoryFilter is passed to setBlurEnabled;
        // the chosen File reaches the listener only through the dismiss callback, read from the
        // selected item's value.
        DiskSelectionList request = new DiskSelectionList(context);
        request.setBlurEnabled(directoryFilter);
        request.setDismissCallback(fileItemResult ->
                fileSelectedListener.accept(fileItemResult.getSelectedItem().getValue()));
        // The request is hosted by RecView, which is the DialogFragment that is actually shown and
        // debounced.
        showDialog(new RecView(request));
    }

    @Override
    public void openIptvPlaylist() {
        showDialog(new IptvPlaylistRequest());
    }

    @Override
    public void openMainScreen(SidebarMenuItem mainViewModel) {
        MainScreenRequest fragment = new MainScreenRequest(mainViewModel);
        showDialog(fragment);
    }

    @Override
    public void openMainSection(MainSection page) {
        MainFragmentRequest fragment = new MainFragmentRequest(page);
        showDialog(fragment);
    }

    @Override
    public void openVodList(VodType type) {
        VodEditCategoryDialog fragment = new VodEditCategoryDialog(type);
        showDialog(fragment);
    }

    @Override
    public void openVodPage(Vod vod) {
        showDialog(new VodInfoDialog(vod));
    }

    @Override
    public void showSearchDialog(Consumer<String> searchListener) {
        // The same string resource serves as both title and label, and the clear button is hidden.
        InputDialogRequest dialog = new InputDialogRequest(R.string.search_name,
                R.string.search_name,
                searchListener);
        dialog.setClearButtonVisible(false);
        showInputDialog(dialog);
    }

    @Override
    public void openVodSeries(Vod vod) {
        Intent mIntent = new Intent(context, VodSeriesActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("EXTRA_SERIALIZABLE", vod);
        context.startActivity(mIntent);
    }

    @Override
    public void openVodDetail(Vod vod, long startPosition) {
        // Same keys as launchWithExtraAndLong: the VOD under EXTRA_SERIALIZABLE and the start
        // position under EXTRA_LONG.
        Intent mIntent = new Intent(context, VodDetailActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("EXTRA_SERIALIZABLE", vod);
        mIntent.putExtra("EXTRA_LONG", startPosition);
        context.startActivity(mIntent);
    }

    @Override
    public void openVodMain(VodType vodType) {
        // Only the enum constant's name travels, so the receiver has to map the string back to a
        // VodType.
        launchWithString(VodMainActivity.class, vodType.name());
    }

    @Override
    public void openVodPlayer(VodPlaybackState playback) {
        launchWithExtra(VodPlayerActivity.class, playback);
    }

    @Override
    public void showChannelPicker(Consumer<TvChannel> consumer) {
        IptvChannelPickerRequest page = new IptvChannelPickerRequest(consumer);
        showDialog(page);
    }

    @Override
    public void openRecordingPlayer(RecordData recordData) {
        // The recording data goes under EXTRA_SERIALIZABLE for RecPlayerActivity.
        Intent mIntent = new Intent(context, RecPlayerActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("EXTRA_SERIALIZABLE", recordData);
        context.startActivity(mIntent);
    }

    @Override
    public void openRecordingEditor(boolean isRecording, boolean isPlaying, TvChannel tvChannel, ScheduleTask task) {
        // Arguments are forwarded by position; Navigator names the two flags textEmpty and
        // channelSelected, so their meaning follows the order, not the names.
        ScheduleTaskTipDialog dialog = new ScheduleTaskTipDialog(isRecording, isPlaying, tvChannel, task);
        showDialog(dialog);
    }

    @Override
    public void openFileBrowser(String titleResId, Consumer<File> fileSelectedListener) {
        // The String title argument is passed to FilePickerRequest unchanged.
        FilePickerRequest dialog = new FilePickerRequest(titleResId, fileSelectedListener);
        showDialog(dialog);
    }

    @Override
    public void openVodHistory() {
        showDialog(new VodPlayerMenuDialog());
    }

    @Override
    public void openVodFavorites() {
        showDialog(new VodSubtitleDialog());
    }

    @Override
    public void confirmExitRecording(Callback callback) {
        // Buttons are reversed relative to most confirmations: the primary is Cancel and
        // dismisses, while the secondary is OK and runs the callback before dismissing. Background
        // blur is off.
        DialogBuilder builder = new DialogBuilder().setIconRes(R.drawable.ic_rec_del)
                .setTitleRes(R.string.exit_rec)
                .setPrimaryTextRes(R.string.cancel)
                .setSecondaryTextRes(R.string.ok)
                .setBlurBackground(false)
                .setPrimaryAction(DialogFragment::dismiss)
                .setSecondaryAction(dialog -> {
                    callback.call();
                    dialog.dismiss();
                });
        showAlert(builder);
    }

    @Override
    public void confirmDelete(boolean blurBackground, Callback deleteAction) {
        // Same reversed layout as confirmExitRecording, but blur is chosen by the caller.
        DialogBuilder builder = new DialogBuilder().setIconRes(R.drawable.ic_rec_del)
                .setTitleRes(R.string.are_you_sure_you_want_to_delete)
                .setPrimaryTextRes(R.string.cancel)
                .setSecondaryTextRes(R.string.ok)
                .setBlurBackground(blurBackground)
                .setPrimaryAction(DialogFragment::dismiss)
                .setSecondaryAction(dialog -> {
                    deleteAction.call();
                    dialog.dismiss();
                });
        showAlert(builder);
    }

    @Override
    public void confirmSaveChannelChanges(Callback callback) {
        // Cancel (primary) finishes the activity without calling the callback; OK (secondary)
        // dismisses first and then runs the callback.
        DialogBuilder builder = new DialogBuilder()
                .setIconRes(R.drawable.ic_error)
                .setTitleRes(R.string.warning)
                .setMessageRes(R.string.channel_information_has_been_changed_save_and_exit)
                .setPrimaryTextRes(R.string.cancel)
                .setSecondaryTextRes(R.string.ok)
                .setPrimaryAction(BaseFragment::finishActivity)
                .setSecondaryAction((dialog) -> {
                    dialog.dismiss();
                    callback.call();
                });
        showAlert(builder);
    }

    @Override
    public void confirmClearSubtitleCache(Callback callback) {
        // OK dismisses and then runs the callback, the same order as confirmClearEpg.
        DialogBuilder builder = new DialogBuilder()
                .setTitleRes(R.string.warning)
                .setIconRes(R.drawable.ic_error)
                .setMessageRes(R.string.settings_online_subtitles_clear_subtitle_cache_message)
                .setPrimaryTextRes(R.string.ok)
                .setSecondaryTextRes(R.string.cancel)
                .setPrimaryAction((dialog) -> {
                    dialog.dismiss();
                    callback.call();
                })
                .setSecondaryAction(DialogFragment::dismiss);
        showAlert(builder);
    }

    @Override
    public void confirmClearHistoryOption(boolean itemsSelected, Callback clearAction) {
        // No icon is set; blur follows itemsSelected, and OK is the secondary button, which runs
        // the action before dismissing.
        DialogBuilder builder = new DialogBuilder()
                .setTitleRes(R.string.clear_history)
                .setMessageRes(R.string.do_you_want_to_clear_history)
                .setPrimaryTextRes(R.string.cancel)
                .setSecondaryTextRes(R.string.ok)
                .setBlurBackground(itemsSelected)
                .setPrimaryAction(DialogFragment::dismiss)
                .setSecondaryAction((dialog) -> {
                    clearAction.call();
                    dialog.dismiss();
                });
        showAlert(builder);
    }

    @Override
    public void confirmClearWatchHistory(Callback clearAction) {
        // Here OK is the primary button, unlike in confirmClearHistoryOption, and it runs the
        // action before dismissing.
        DialogBuilder builder = new DialogBuilder()
                .setIconRes(R.drawable.ic_error)
                .setTitleRes(R.string.clear_history)
                .setMessageRes(R.string.do_you_want_to_clear_history)
                .setSecondaryTextRes(R.string.cancel)
                .setPrimaryTextRes(R.string.ok)
                .setSecondaryAction(DialogFragment::dismiss)
                .setPrimaryAction((dialog -> {
                    clearAction.call();
                    dialog.dismiss();
                }));
        showAlert(builder);
    }

    @Override
    public void confirmClearEpg(Callback clearAction) {
        DialogBuilder builder = new DialogBuilder().setTitleRes(R.string.warning)
                .setIconRes(R.drawable.ic_error)
                .setMessageRes(R.string.do_you_want_to_clear_all_epg_data)
                .setPrimaryTextRes(R.string.ok)
                .setSecondaryTextRes(R.string.cancel)
                .setPrimaryAction(dialog -> {
                    dialog.dismiss();
                    clearAction.call();
                })
                .setSecondaryAction(DialogFragment::dismiss);
        showAlert(builder);
    }

    @Override
    public void openEpgOffset(com.belmetra.apps.cherry.setting.option.EpgOffsetHandler page) {
        // The handler is wrapped in a generic FragmentRequest, the same wrapper used by
        // openDialogPage and openFragment.
        FragmentRequest<?> request = new FragmentRequest<>(page);
        showDialog(request);
    }

    @Override
    public void openRadio() {
        RadioRequest request = new RadioRequest();
        showDialog(request);
    }

    @Override
    public void openRadioActivity() {
        launchActivity(RadioActivity.class);
    }


    @Override
    public void openRadioChannelPicker(Consumer<TvChannel> consumer) {
        RadioChannelPickerRequest page = new RadioChannelPickerRequest(consumer);
        showDialog(page);
    }

    @Override
    public void openRecMain() {
        launchActivity(RecMainActivity.class);
    }

    @Override
    public void openScheduleList(ScheduleTask scheduleTask, List<ScheduleTask> scheduleTaskList, Consumer<Boolean> listener) {
        ConflictingEventDialog dialog = new ConflictingEventDialog(scheduleTask, scheduleTaskList, listener);
        showDialog(dialog);
    }

    @Override
    public void openScheduleTask(ScheduleTask scheduleTask, AddScheduleTaskDialog.TaskListener taskListener) {
        AddScheduleTaskDialog addScheduleTaskDialog = new AddScheduleTaskDialog(scheduleTask, taskListener);
        showDialog(addScheduleTaskDialog);
    }

    @Override
    public void openRecSchedule() {
        DialogFragment autoDialog = new AutoCloseDialog();
        showDialog(autoDialog);
    }

    @Override
    public void openAddEditAccount(Account account, boolean isEdit) {
        Intent mIntent = new Intent(context, AddAndEditAccountActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("EXTRA_SERIALIZABLE", account);
        mIntent.putExtra("EXTRA_BOOLEAN", isEdit);
        context.startActivity(mIntent);
    }

    @Override
    public void showErrorMessage(int message, boolean closeActivity, boolean retry, String email) {
        // Resolves the string resource through context and then takes the showErrorDialog path, so
        // message must be a valid string resource id.
        showErrorDialog(context.getString(message), closeActivity, retry, email);
    }

    @Override
    public void openWelcome() {
        launchActivity(WelcomeActivity.class);
    }

    @Override
    public void openHistory(Callback recoveryAction) {
        // Same request type as openSearchResults; this one carries the recovery action and false,
        // while openSearchResults passes null and true.
        AuthFragmentRequest fragment = new AuthFragmentRequest(recoveryAction, false);
        showDialog(fragment);
    }

    @Override
    public void openYoutube(String videoID) {
        // Appends the ID as the v query parameter of the YouTube watch page URL.
        String url = "https://www.youtube.com/watch?v=" + videoID;

        // ACTION_VIEW lets the system pick an app that handles the URL; the ID is also attached as
        // the VIDEO_ID extra.
        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        appIntent.putExtra("VIDEO_ID", videoID);

        // Started from the stored activity rather than from context, so no NEW_TASK flag is added,
        // and setActivity must have been called first.
        activity.startActivity(appIntent);
    }


    @Override
    public void openIptvEpg() {
        showDialog(new IptvEpgRequest());
    }

    @Override
    public void openSearchResults() {
        AuthFragmentRequest fragment = new AuthFragmentRequest(null, true);
        showDialog(fragment);
    }

    @Override
    public void openIptvHome() {
        // Same as openIptv: IptvActivity with no extras, unlike openIptvChannel.
        openIptv();
    }

    @Override
    public void openIptvEditor() {
        showDialog(new IptvEditorRequest());
    }

    @Override
    public void openIptvGroupAddChannels(TvCategory categories) {
        launchWithExtra(IptvGroupAddChannelsActivity.class, categories);
    }

    @Override
    public void openSettings() {
        launchActivity(SettingsActivity.class);
    }

    @Override
    public void openIptvGroupSelector() {
        showDialog(new IptvGroupSelectorRequest());
    }

    @Override
    public void openIptvGroupSettings() {
        showDialog(new IptvGroupSettingsRequest());
    }

    @Override
    public void openIptvGroupManager() {
        launchActivity(IptvGroupManagerActivity.class);
    }

    @Override
    public void openIptv() {
        launchActivity(IptvActivity.class);
    }

    @Override
    public void openIptvChannelDetail(TvChannel tvChannel) {
        showDialog(new EpgDialog(tvChannel));
    }

    @Override
    public void openChannelSelector(IptvChannelSelection customPage) {
        showDialog(new IptvChannelSelectorRequest(customPage));
    }

    @Override
    public void showChangePrefixDialog(Consumer<String> changePrefixListener) {
        // Adds an error message resource on top of the title and label resources.
        InputDialogRequest dialog = new InputDialogRequest(R.string.change_id_prefix,
                R.string.change_id_prefix_label,
                changePrefixListener);
        dialog.setErrorResId(R.string.warning_input_prefix_mac);
        showInputDialog(dialog);
    }

    @Override
    public void openRecScheduleManager() {
        launchActivity(RecScheduleManagerActivity.class);
    }

    @Override
    public void openVodSearchResults(VodType vodType, VodCategory category, String search) {
        // The argument order differs from the parameter order: the type name and search text are
        // the two strings, and the category is the Serializable.
        launchWithStrings(VodSearchActivity.class, vodType.name(), search, category);
    }

    @Override
    public void openVodCategory(VodType vodType, VodCategory category) {
        // A category browse is a search launch with the search text set to null.
        openVodSearchResults(vodType, category, null);
    }

    @Override
    public void openAccountManager(boolean waitResult) {
        // retryWithAccountManager calls this with true.
        launchWithBoolean(AccountManagerActivity.class, waitResult);
    }

    @Override
    public <T> void openFragment(EpgOffsetResult<T> page) {
        // FragmentRequest and ListRequest both wrap EpgOffsetResult; openList uses the list form
        // instead.
        showDialog(new FragmentRequest<>(page));
    }

    @Override
    public <T> void openList(EpgOffsetResult<T> listPage) {
        ListRequest<T> fragment = new ListRequest<>(listPage);
        showDialog(fragment);
    }

    @Override
    public void openPage(PageRequest page) {
        // A PageRequest goes into a ListRequest, not a FragmentRequest.
        ListRequest<?> fragment = new ListRequest<>(page);
        showDialog(fragment);
    }

    @Override
    public void showAddGroupDialog(Consumer<String> action) {
        // showRenameGroupDialog uses the constructor overload that also takes the old name.
        InputDialogRequest dialog = new InputDialogRequest(R.string.add_group, R.string.group_name, action);
        showInputDialog(dialog);
    }

    @Override
    public void showRenameGroupDialog(String oldName, Consumer<String> action) {
        InputDialogRequest dialog = new InputDialogRequest(R.string.rename_group, R.string.group_name, oldName, action);
        showInputDialog(dialog);
    }

    @Override
    public void openSheet(SheetPageRequest page) {
        // Sheet pages are hosted by SheetRequest.
        SheetRequest<?> request = new SheetRequest<>(page);
        showDialog(request);
    }

    @Override
    public void setActivity(Activity activity) {
        // Each call replaces the target, so dialogs, closeOnError and openYoutube all use
        // whichever activity was set last; passing null makes showDialog drop dialogs.
        this.activity = activity;
    }

    @Override
    public void openDialogPage(DialogPageRequest page) {
        FragmentRequest<?> request = new FragmentRequest<>(page);
        showDialog(request);
    }

    @Override
    public void showErrorDialog(String error, boolean closeActivity, boolean showCheckAccount, String email) {
        // closeActivity true picks retryWithAccountManager, which opens the account manager; false
        // picks closeOnError, which finishes the activity.
        Consumer<BaseFragment> checkAccountAction = closeActivity ? this::retryWithAccountManager : this::closeOnError;

        // The primary button is hidden, so the secondary button always runs checkAccountAction,
        // while back runs it only when showCheckAccount is true. For example, with closeActivity
        // false and showCheckAccount true, both back and the button finish the activity; with
        // showCheckAccount false, the back action is null. The email is shown as the footer text.
        DialogBuilder builder = new DialogBuilder().setIconRes(R.drawable.ic_error)
                .setTitleRes(R.string.error)
                .setMessage(error)
                .setPrimaryShown(false)
                .setFooterText(email)
                .setBackAction(showCheckAccount ? checkAccountAction : null)
                .setSecondaryAction(checkAccountAction);
        showAlert(builder);
    }
}
