/*
 * Holds the state of an app update for the download screen: device MAC and serial number, the
 * installed version name, a summary of the version change, and the download itself. setUpdateInfo
 * must be called before startUpdate. startUpdate formats the summary from the installed and target
 * version codes, then runs the download on a background executor. Progress reaches the screen
 * through the downloader's LiveData, and installUpdate passes the finished file to Apk.installApp.
 * cancel stops the downloader; onCleared cancels the pending download task.
 */
package com.belmetra.lib.commons.appupdater.ui;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.ListenableFuture;
import com.belmetra.lib.commons.appupdater.UpdateInfo;
import com.belmetra.lib.commons.filedownloader.PathCreator;
import com.belmetra.lib.commons.deviceutil.Apk;
import com.belmetra.lib.commons.deviceutil.CpuInfo;
import com.belmetra.lib.commons.deviceutil.DeviceInfo;
import com.belmetra.lib.commons.filedownloader.DownloadInfo;
import com.belmetra.lib.commons.filedownloader.DownloaderBuilder;
import com.belmetra.lib.commons.filedownloader.IDownloader;
import com.belmetra.lib.commons.future.AppExecutors;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.webapi.WebApiManager;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

import java.io.File;
import java.util.Locale;

public class UpdateViewModel extends AndroidViewModel {
  protected final MutableLiveData<String> updateSummary = new MutableLiveData<>();
  protected final MutableLiveData<String> macAddress = new MutableLiveData<>();
  protected final MutableLiveData<String> serialNumber = new MutableLiveData<>();
  protected final MutableLiveData<String> versionName = new MutableLiveData<>();

  protected IDownloader<UpdateInfo> downloader;
  protected IAppExecutors executors;
  protected UpdateInfo updateInfo;
  protected ListenableFuture<?> downloadFuture;

  public UpdateViewModel(Application application) {
    super(application);
    // Upper-cased MAC address, set in the constructor so observers see it from the first bind.
    macAddress.setValue(DeviceInfo.getMacAddressWithPoint().toUpperCase());
    serialNumber.setValue(CpuInfo.getSerialNo());
    initDependencies();
  }

  protected void cancelFuture(ListenableFuture<?> future) {
    // Nothing to do for a missing, finished or already cancelled task; passing true lets a running
    // task be interrupted.
    if(future == null || future.isDone() || future.isCancelled()) return;
    future.cancel(true);
  }

  protected void initDependencies() {
    // use the global IHttpClient as the underlying web service tool
    IHttpClient client = WebApiManager.getInstance().getHttpClient(this.getApplication());
    // Built once per view model and shared by startUpdate, cancel, installUpdate and
    // getDownloadInfo, so all of them act on the same download.
    downloader = new DownloaderBuilder<UpdateInfo>().buildDownloader(getApplication(),
        client, new PathCreator<>(getApplication(), "update"));
    executors = new AppExecutors();
  }

  private void startDownload() {
    downloader.download(updateInfo);
  }

  public void startUpdate() {
    try {
      Context ctx = getApplication();
      PackageInfo pkg = ctx.getPackageManager()
          .getPackageInfo(ctx.getPackageName(), 0);
      // Example: installed versionCode 12 and updateInfo.versionCode 15 give "Update Version: 12
      // -> 15"; a null updateInfo fails here, before any download starts.
      String update = String.format(
          Locale.getDefault(),
          "Update Version: %d -> %d",
          pkg.versionCode,
          updateInfo.versionCode
      );
      // postValue delivers on the main thread whichever thread startUpdate is called on.
      updateSummary.postValue(update);
      versionName.postValue(pkg.versionName);
    } catch (PackageManager.NameNotFoundException e) {
      // A failed package lookup only leaves the summary and version name unset; the download below
      // still starts.
      e.printStackTrace();
    }
    // The future is kept so onCleared can cancel the task if the view model goes away
    // mid-download.
    downloadFuture = executors.getNormalExecutor().submit(()->startDownload());
    FutureUtil.create(downloadFuture)
        .action(executors.getMainThreadExecutor());
  }

  public LiveData<String> getUpdateSummary() {
    return updateSummary;
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    cancelFuture(downloadFuture);
  }

  public void cancel() {
    // Stops the downloader only; downloadFuture is left for onCleared to cancel.
    downloader.cancel();
  }

  public void installUpdate() {
    // Uses the same updateInfo the download was started with, so the downloader returns the file
    // it wrote for it.
    File appFile = downloader.getFile(updateInfo);
    Apk.installApp(getApplication(), appFile);
  }

  public LiveData<DownloadInfo<UpdateInfo>> getDownloadInfo() {
    return downloader.getDownloadInfo();
  }

  public LiveData<String> getMac() {
    return macAddress;
  }

  public LiveData<String> getSn() {
    return serialNumber;
  }

  public LiveData<String> getVersion() {
    return versionName;
  }

  public void setUpdateInfo(UpdateInfo updateInfo) {
    this.updateInfo = updateInfo;
  }
}
