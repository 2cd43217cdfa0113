/*
 * Runs the main live-TV screen. setUp inflates the layout, adds the info, channel-list and EPG
 * fragments, and wires view-model LiveData to the player size, the channel-list fade-in and a
 * blinking footer. Every onResume rebuilds the player from the current settings and then either
 * keeps the state or starts the intent's channel; onPause stops and releases it. Key presses go
 * through onKeyDown, which handles digits, volume and menu itself. Remaining keys go to
 * keyInterceptor or to KeyEventHandler, which offers each key to keyDispatcher first. settings,
 * playerBinding, keyDispatcher and player are read but not assigned in this class, so they must be
 * set before setUp and onResume run.
 */
package com.belmetra.apps.cherry.module.iptv.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelProvider;

import app.player.vlc.VlcOptions;
import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.binding.IptvBinding5;
import com.belmetra.apps.cherry.common.ui.FocusScaleUtil;
import com.belmetra.apps.cherry.common.ui.KeyHandlingFragment;
import com.belmetra.apps.cherry.common.ui.KeyboardUtil;
import com.belmetra.apps.cherry.common.ui.base.BindingUtil;
import com.belmetra.apps.cherry.common.ui.remote.BaseFocusHelper;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.apps.cherry.model.EventFactory;
import com.belmetra.apps.cherry.model.LayoutStyle;
import com.belmetra.apps.cherry.module.iptv.viewmodel.IptvViewModel;
import com.belmetra.apps.cherry.module.main.viewmodel.SidebarMenuItem;
import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.schedule.ScheduleTask;
import com.belmetra.lib.commons.deviceutil.ValueUtil;
import com.belmetra.lib.commons.settings.ISettings;
import iptv.player.PlayerFactory;
import iptv.player.model.PlayerType;

import java.util.function.Function;

public class IptvActivity extends IptvActivityBase {
    protected ISettings settings;
    protected ErrorAwareNavigator playerBinding;
    protected IptvBinding5 layoutBinding;
    protected IptvViewModel viewModel;
    protected final KeyEventHandler keyHandler = new KeyEventHandler();
    private Function<KeyEvent, Boolean> keyFunction;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so that removeCallbacks can cancel a fade that was posted
     * earlier but has not run.
     */
    protected final Runnable hideInfoTask = this::fadeInLoading;
    /**
     * One shared instance, started and cleared by toggleChannelAnimation on the footer's animated
     * view.
     */
    protected final AlphaAnimation fadeAnimation = createFadeAnimation();
    /**
     * Player type used on the previous resume; it is null until the first resume and decides
     * whether playback is restarted.
     */
    private PlayerType playerType;
    /**
     * Channel taken from the intent; when it is null or has a negative id, onResume reloads the
     * view model's current channel instead.
     */
    protected TvChannel currentChannel;
    /**
     * A non-null task forces a fresh playback on the next resume, after which onResume clears it.
     */
    protected ScheduleTask scheduleTask;
    /**
     * Refreshed on every resume and read by the Enter/centre handling in KeyEventHandler.
     */
    private LayoutStyle channelListStyle;
    protected BaseFocusHelper keyDispatcher;
    protected EpgListFragment epgFragment;
    protected PlayerFactory player;

    @Override
    protected boolean shouldListenSchedule()
    {
        return true;
    }
    /**
     * Posted through playerBinding when a key arrives while the channel animation is running.
     */
    private void resetPlayback() {
        viewModel.setPlaying(false);
    }
    private void fadeInLoading(){
        FocusScaleUtil.animateAlpha(layoutBinding.channelList.container, 1F, 800L);
    }
    
    /**
     * Ignored in fullscreen. Otherwise a pending fade is cancelled first, so a quick
     * false-then-true sequence leaves only one fade. Ready schedules the 800 ms fade-in after 300
     * ms; any other value hides the channel list at once.
     */
    private void onPlayerReady(Boolean onPlayerReady){
        if(ValueUtil.isTrue(viewModel.getFullscreen()))
        {
            return;
        }
        handler.removeCallbacks(hideInfoTask);
        if (ValueUtil.isTrue(onPlayerReady)) {
            handler.postDelayed(hideInfoTask, 300);
        } else {
            layoutBinding.channelList.container.setAlpha(0f);
        }
    }
    private void toggleChannelAnimation(Boolean animate){
        if (animate) {
            layoutBinding.footerView.logoImage.startAnimation(fadeAnimation);
        } else {
            layoutBinding.footerView.logoImage.clearAnimation();
        }
    }
    /**
     * Follows the fullscreen flag: true makes the player fill its parent, false restores the 370
     * dp window.
     */
    private void updateLayout(Boolean value){
        if(value)
        {
            setFullscreenLayout();
        }else
        {
            setNormalLayout();
        }
    }
    /**
     * The small layout wins while the mode is on. When it turns off, the current fullscreen flag
     * picks between the fullscreen and normal sizes, so this observer and updateLayout end in the
     * same state.
     */
    private void applyLayoutMode(Boolean state){
        if(state)
        {
            setSmallLayout();
        }else{
            if (ValueUtil.isTrue(viewModel.getFullscreen())) {
                setFullscreenLayout();
            } else {
                setNormalLayout();
            }
        }
    }

    // Blinks endlessly by fading out and back in
    protected AlphaAnimation createFadeAnimation() {
        AlphaAnimation anim = new AlphaAnimation(1f, 0f);
        anim.setDuration(1000);
        anim.setInterpolator(new LinearInterpolator());
        // REVERSE with INFINITE runs each pass 1 to 0 and then 0 to 1, so one full blink takes
        // 2000 ms.
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(Animation.REVERSE);
        return anim;
    }
    /**
     * These factories are called once from setUp and are protected, so a subclass can supply other
     * fragments or another view model.
     */
    protected KeyHandlingFragment createInfoFragment() {
        return new IptvFragment();
    }
    protected EpgListFragment createEpgFragment(){
        return new EpgListFragment();
    }
    protected IptvCategoryFragmentBase createChannelListFragment() {
        return new IptvCategoryFragmentBase();
    }
    protected IptvViewModel createViewModel(){
        // Scoped to this activity, so the same instance is kept across configuration changes and
        // can be shared with fragments that ask the activity for it.
        return new ViewModelProvider(this).get(IptvViewModel.class);
    }
    /**
     * While the channel animation runs, every key is swallowed and a playback reset is posted.
     * Returning false lets onKeyDown carry on normally.
     */
    protected boolean onKeyHandled(int keyCode, KeyEvent event) {
        if(ValueUtil.isTrue(viewModel.getPlayingActive()))
        {
            playerBinding.confirmExitRecording(this::resetPlayback);
            return true;
        }
        return false;
    }
    protected void setFullscreenLayout() {
        // The cast requires the footer frame's parent to be a FrameLayout; fullscreen also zeroes
        // both margins.
        FrameLayout.LayoutParams playerParams = (FrameLayout.LayoutParams) layoutBinding.footerView.getRoot().getLayoutParams();
        playerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        playerParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        playerParams.topMargin = 0;
        playerParams.leftMargin = 0;
        layoutBinding.footerView.getRoot().setLayoutParams(playerParams);
    }
    protected void setNormalLayout() {
        FrameLayout.LayoutParams playerParams = (FrameLayout.LayoutParams) layoutBinding.footerView.getRoot().getLayoutParams();
        playerParams.width = KeyboardUtil.dpToPx(this, 370F);
        // The height keeps 16:9 with integer division; for example, at density 2 the width is 740
        // px and the height is 740 × 9 / 16 = 416 px.
        playerParams.height = playerParams.width * 9 / 16;
        playerParams.topMargin = KeyboardUtil.dpToPx(this, 40F);
        playerParams.leftMargin = KeyboardUtil.dpToPx(this, 570F);
        layoutBinding.footerView.getRoot().setLayoutParams(playerParams);
    }
    protected void setSmallLayout() {
         FrameLayout.LayoutParams playerParams = (FrameLayout.LayoutParams) layoutBinding.footerView.getRoot().getLayoutParams();
        // The size comes from dimension resources, truncated to whole pixels, and is placed 50 dp
        // down and 20 dp in.
        playerParams.width = (int) getResources().getDimension(R.dimen.epg_list_small_player_width);
        playerParams.height = (int) getResources().getDimension(R.dimen.epg_list_small_player_height);
        playerParams.topMargin = KeyboardUtil.dpToPx(this, 50F);
        playerParams.leftMargin = KeyboardUtil.dpToPx(this, 20F);
        layoutBinding.footerView.getRoot().setLayoutParams(playerParams);
    }

    /**
     * Back and Escape reach this through KeyEventHandler, and it only leaves adult mode; it does
     * not close the screen.
     */
    protected void openMenu()
    {
        viewModel.exitAdultMode();
    }
    protected void showChannelList() {
        playerBinding.openMainScreen(SidebarMenuItem.LiveTv);
    }

    /**
     * An account connect or disconnect closes the screen without animation, and a category-list
     * reload hides the panel. All other actions are handled only by the base class.
     */
    @Override
    protected void handleUiEvent(EventFactory eventFactory) {
        super.handleUiEvent(eventFactory);
        switch (eventFactory.getAction())
        {
            case ConnectNewAccount:
            case DisconnectAccount:
                this.finishWithoutAnimation();
                break;
            case ReloadIptvCategoryList:
                viewModel.hidePanel();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Checked first, so a running channel animation also blocks digits, volume and menu keys.
        if(onKeyHandled(keyCode, event))
        {
            return true;
        }
        // Digit keys type a channel number
        if (ValueUtil.isInRange(keyCode, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_9) && ValueUtil.isFalse(viewModel.getSleepEnabled())) {
            if (ValueUtil.isFalse(viewModel.getEpgVisibleLive())) {
                viewModel.setPanelVisible(true);
            }
            viewModel.inputChannelNumber(keyCode - KeyEvent.KEYCODE_0);
            viewModel.scheduleWatchTimeUpdate();
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            return super.onKeyDown(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            viewModel.setPlayerOverlay(false);
            showChannelList();
            return true;
        }
        // A non-null interceptor takes every remaining key, and KeyEventHandler is then skipped.
        if(super.keyHandler != null)
        {
            return super.keyHandler.handleKeyEvent(event);
        }
        return keyHandler.apply(event);
    }
    /**
     * Left empty so that the default finish never runs; Back key presses are handled in onKeyDown
     * instead.
     */
    @Override
    public void onBackPressed() {

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so the extra readers see the new intent. The channel and task
        // read here are used by the onResume that Android calls next.
        setIntent(intent);
        currentChannel = (TvChannel) readSerializableExtra();
        scheduleTask = (ScheduleTask) readSecondarySerializableExtra();
        viewModel.setScheduledTask(scheduleTask);
    }
    @Override
    protected void onPause() {
        super.onPause();
        viewModel.stopPlayer();
        viewModel.releasePlayer();
        // Removing the player views here matches onResume, which always builds a new player in the
        // emptied container.
        layoutBinding.footerView.contentFrame.removeAllViews();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Settings are re-read on every resume, so a changed list style or default player takes
        // effect the next time the screen returns.
        channelListStyle = LayoutStyle.fromValue(settings.getInt(SettingKeys.IptvChannelListStyle));
        PlayerType type = PlayerType.fromId(settings.getInt(SettingKeys.IptvDefaultPlayer));
        if(type == PlayerType.VlcPlayer)
        {
            // The VLC decoder option is set before the player is created so the new instance uses
            // it.
            VlcOptions.setDecoderType(this, 2);
        }
        layoutBinding.footerView.contentFrame.removeAllViews();
        viewModel.releasePlayer();
        viewModel.initPlayer(player.createPlayer(layoutBinding.footerView.contentFrame,type));
        // Playback is left alone, and only the error state is cleared, when the type matches the
        // previous resume and no scheduled task is pending. Any other case, including the first
        // resume when playerType is null, starts playback below.
        if (playerType != null && playerType == type && scheduleTask == null) {
            viewModel.setErrorState(false);
        } else {
            playerType = type;
            // Clearing the task lets a later resume with the same player type take the branch
            // above.
            scheduleTask = null;
            TvChannel channel = currentChannel;
            if (channel == null || channel.id < 0) {
                viewModel.reloadCurrentChannel();
            } else {
                viewModel.playChannel(channel);
            }
        }
        if(ValueUtil.isTrue(viewModel.getFullscreen()))
        {
            viewModel.setPlayerOverlay(true);
        }
    }

    @Override
    protected void setUp() {
        // The theme must be set before inflation. The binding needs its lifecycle owner and view
        // model before the observers below update views through it.
        setTheme(R.style.cherry_leanback);
        layoutBinding = IptvBinding5.inflate(this.getLayoutInflater());
        setContentView(layoutBinding.getRoot());
        viewModel = createViewModel();
        layoutBinding.setLifecycleOwner(this);
        layoutBinding.setViewModel(viewModel);
        BindingUtil.addFragment(this, R.id.iptv_info_fragment, createInfoFragment());
        BindingUtil.addFragment(this, R.id.channel_list_fragment, createChannelListFragment());
        epgFragment = createEpgFragment();
        BindingUtil.addFragment(this, R.id.epg_list_fragment, epgFragment);
        keyFunction = keyHandler;
        viewModel.getProgress().observe(this, layoutBinding.channelList.progressBar::setProgress);
        viewModel.getEpgReady().observe(this, this::onPlayerReady);
        viewModel.getPlayingActive().observe(this, this::toggleChannelAnimation);
        viewModel.getFullscreen().observe(this, this::updateLayout);
        viewModel.getSleepEnabled().observe(this, this::applyLayoutMode);
        // The extras are read after the observers are registered; onNewIntent repeats the same
        // reads for later intents.
        currentChannel = (TvChannel) readSerializableExtra();
            scheduleTask = (ScheduleTask) readSecondarySerializableExtra();
            viewModel.setScheduledTask(scheduleTask);
        // keyDispatcher must already be non-null here; its hotkeys are routed to view-model
        // actions.
        keyDispatcher.showLiveTv();
        keyDispatcher.setAudioCallback(viewModel::showAudioTrackMenu);
        keyDispatcher.setSubtitleCallback(viewModel::showSubtitleTrackMenu);
        keyDispatcher.setEpgCallback(viewModel::handleEpgHotkey);
        keyDispatcher.setFavCallback(viewModel::addFavoriteCategory);
        keyDispatcher.setPrevOrDeleteCallback(viewModel::loadInitialChannel);
    }

    @Override
    protected void handleReady(TvChannel channel, ScheduleTask task) {
        super.handleReady(channel, task);
        // epgFragment is created in setUp, so this works only after setUp has run.
        epgFragment.addSchedule(task);
    }

    /**
     * Every key offered to keyDispatcher is claimed there first. Any key that reaches the switch
     * is consumed, because apply returns TRUE even for keys it does not act on.
     */
    protected class KeyEventHandler implements Function<KeyEvent, Boolean> {

        @Override
        public Boolean apply(KeyEvent event) {
            int keyCode = event.getKeyCode();
            if(keyDispatcher.dispatchKeyCode(keyCode))
            {
                return true;
            }
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_UP:
                    viewModel.setPanelVisible(true);
                    break;
                case KeyEvent.KEYCODE_PAGE_UP:
                    viewModel.playPreviousChannel();
                    return true;
                case KeyEvent.KEYCODE_PAGE_DOWN:
                    viewModel.playNextChannel();
                    return true;
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    openMenu();
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // Normal style opens the panel and Classic style turns EPG mode off; any other
                    // style does nothing.
                    switch (channelListStyle) {
                        case Normal:
                            viewModel.setPanelVisible(true);
                            break;
                        case Classic:
                            viewModel.setEpgMode(false);
                            break;
                    }

                    break;
                case KeyEvent.KEYCODE_INFO:
                    viewModel.setPlayerOverlay(true);
                    break;

            }
            return Boolean.TRUE;
        }
    }
}
