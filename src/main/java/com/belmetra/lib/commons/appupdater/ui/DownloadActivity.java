/*
 * Shows the progress of an app update download and installs the app when it is done. launch puts
 * an UpdateInfo in the intent, and onCreate binds the layout to an UpdateViewModel and hands it
 * that info. onStart starts the update and onStop cancels the downloader. An observer on the view
 * model's download info moves the progress bar and, once the download completes, installs the app
 * and finishes.
 */
package com.belmetra.lib.commons.appupdater.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.belmetra.lib.commons.appupdater.UpdateInfo;

public class DownloadActivity extends AppCompatActivity {

  protected UpdateViewModel viewModel;

  protected Button actionButton;
  protected NumberProgressBar progressBar;

  public static void launch(Context context, UpdateInfo info, Class<?> clazz) {
    Intent intent = new Intent(context, clazz);
    // Needed because context may be something other than an activity, and Android only starts an
    // activity from such a context when a new task is allowed.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    // setUp reads the info back under this same key, so the two must match.
    intent.putExtra("FILE_DOWNLOADER_DOWNLOAD_TARGET", info);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ViewDataBinding binding = DataBindingUtil.setContentView(this, getLayout());
    binding.setLifecycleOwner(this);
    viewModel = createViewModel();
    binding.setVariable(UpdateBindingIds.viewModel, viewModel);
    // setUp runs only after viewModel exists, because it hands the view model the UpdateInfo and
    // observes its download info.
    setUp();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Runs after onCreate's setUp has set the UpdateInfo; each return to the foreground after
    // onStop starts the update again.
    viewModel.startUpdate();
  }

  @Override
  public void onStop() {
    super.onStop();
    viewModel.cancel();
  }

  protected int getLayout() {
    return UpdateLayoutIds.updateLayoutId;
  }

  protected UpdateViewModel createViewModel() {
    return new ViewModelProvider(this).get(UpdateViewModel.class);
  }

  protected void setUp() {
    this.actionButton = findViewById(UpdateViewIds.buttonId);
    // The button is optional in the layout; when present, clicking it finishes the activity the
    // same way Back does.
    if(actionButton != null) actionButton.setOnClickListener(v->closeActivity());
    this.progressBar = findViewById(UpdateViewIds.progressBarId);
    // the update information is carried by this Intent
    UpdateInfo updateInfo = (UpdateInfo)getIntent()
        .getSerializableExtra("FILE_DOWNLOADER_DOWNLOAD_TARGET");
    viewModel.setUpdateInfo(updateInfo);
    handleDownloadInfo();
  }

  @Override
  public void onBackPressed() {
    closeActivity();
  }

  protected void closeActivity() {
    finish();
  }

  protected void handleDownloadInfo() {
    // once the download is done, install the downloaded app and close
    viewModel.getDownloadInfo().observe(this, info->{
      if(info == null) return;
      switch(info.state) {
        case DOWNLOADING:
          progressBar.setProgress(info.percent);
          break;
        case DONE:
          // Forces the bar to full even if the last DOWNLOADING percent was lower; states other
          // than these two are ignored.
          progressBar.setProgress(100);
          viewModel.installUpdate();
          closeActivity();
          break;
      }
    });
  }
}
