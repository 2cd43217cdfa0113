/*
 * Checks whether recording can start and, when it can, tags the recorder config with the connected
 * account before calling back. checkDevice asks the StreamRecorder for access, and onStatusChecked
 * turns the status into an error message or an account lookup. The account is read on the normal
 * executor, and the result handler is given the main-thread executor. All fields are filled by
 * RecordDeviceCheckerInjector, and checkDevice reads messenger, streamRecorder, repository and
 * executors, so those must be set before it is called.
 */
package com.belmetra.apps.cherry.common.task;

import android.content.Context;

import com.belmetra.apps.cherry.R;
import com.belmetra.apps.cherry.dvr.ErrorAwareNavigator;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.future.Callback;
import com.belmetra.lib.commons.deviceutil.Md5;
import com.belmetra.lib.commons.future.FutureUtil;
import com.belmetra.lib.commons.future.IAppExecutors;
import com.belmetra.lib.commons.streamRecorder.AccessStatus;
import com.belmetra.lib.commons.streamRecorder.RecordStore;
import com.belmetra.lib.commons.streamRecorder.StreamRecorder;

import java.util.concurrent.Callable;

public class RecordDeviceChecker {
    protected ErrorAwareNavigator messenger;

    protected Context context;

    protected StreamRecorder streamRecorder;

    protected IAppExecutors executors;

    protected IRepository repository;

    public void checkDevice(boolean isAuto, Callback success) {
        streamRecorder.checkAccess((config, status) -> onStatusChecked(success, config, status), isAuto);
    }

    private void onStatusChecked(Callback success, RecordStore config, AccessStatus status) {
        // Any status other than these three does nothing, and the success callback is not called.
        switch (status) {
            case Blocked:
                messenger.showErrorCode(R.string.unauthorized);
                break;
            case MissDisk:
                messenger.showErrorCode(R.string.please_insert_the_usb_stick_first);
                break;
            case Granted:
                FutureUtil.create((Callable<Account>) repository::getConnectedAccount, executors.getNormalExecutor())
                        .onSuccess(account -> onAccountReady(config, success, account))
                        .action(executors.getMainThreadExecutor());
                break;
            default:
                break;
        }
    }

    private void onAccountReady(RecordStore config, Callback callback, Account account) {
        // A missing account stops the flow with an error, so success runs only once a key has been
        // set.
        if (account == null) {
            messenger.showErrorCode(R.string.msg_account_is_disconnected_please_choose_a_account_and_connect_at_first);
        } else {
            // The key is the account id, an underscore, then Md5.stringMD5 of the server URL, so
            // id 7 gives "7_" followed by that digest.
            config.setAccountKey(account.id + "_" + Md5.stringMD5(account.serverUrl));
            callback.call();
        }
    }

}
