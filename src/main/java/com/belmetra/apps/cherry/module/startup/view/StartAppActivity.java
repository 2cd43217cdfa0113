/*
 * Startup screen. It shows the logo and a progress bar with a percent label fed by
 * StartUpViewModel's progress LiveData. When the EnableStartUpAnim setting is on, it also plays a
 * frame animation on the logo that restarts on each resume and stops on pause.
 */
package com.belmetra.apps.cherry.module.startup.view;

import androidx.lifecycle.ViewModelProvider;

import com.belmetra.apps.cherry.binding.StartUpBinding;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.apps.cherry.model.ConnectStep;
import com.belmetra.apps.cherry.model.EventFactory;
import com.belmetra.apps.cherry.module.startup.viewmodel.StartUpViewModel;
import com.belmetra.lib.commons.settings.ISettings;

/**
 * Startup page that runs the initializations.
 */
public class StartAppActivity extends BaseStartAppActivity {

    protected StartUpViewModel viewModel;
    protected ISettings settings;
    protected ImageFrameAnimator animator;
    protected boolean animationEnabled;

    protected StartUpBinding binding;

    /**
     * Null counts as 0 and values above 100 are capped, so 105 shows 100.
     */
    private void updateProgress(Integer value) {
        if (value == null) value = 0;
        int percent = Math.min(value, 100);

        binding.progressBar.setProgress(percent);
        binding.statusText.setText(String.valueOf(percent));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // animator stays null when the animation setting is off.
        if (animator == null) return;
        animator.stop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        postCloseOtherActivity();
        // The startup flow runs again on every resume.
        viewModel.start();
        viewModel.getProgress().observe(this, this::updateProgress);
        if (!animationEnabled) return;
        // Rewinds so that each resume replays the animation from the first frame.
        animator.reset();
        animator.start();
    }

    @Override
    protected void setUp() {
        eventBus.post(EventFactory.of(ConnectStep.OpenApp));
        binding = StartUpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(StartUpViewModel.class);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        // settings must already be injected here. The same flag guards onResume, since animator is
        // only created when it is true.
        animationEnabled = settings.getBoolean(SettingKeys.EnableStartUpAnim);
        if (!animationEnabled) return;
        animator = new ImageFrameAnimator(binding.logoImage);
    }

    /*
     * Do nothing here for disable BACK key.
     * */
    @Override
    public void onBackPressed() {
    }
}
