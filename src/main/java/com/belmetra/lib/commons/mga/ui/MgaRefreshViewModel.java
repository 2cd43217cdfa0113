/*
 * Turns the progress of three steps (authorization, the market app list and resources) into
 * LiveData flags and messages for the refresh layout. The host wires it with setRetryAuthHelper
 * and setMga. The auth helper then reports through AuthModuleListener, and the market and resource
 * modules report through their listeners and through state streams attached as sources of the
 * message mediators. refresh resets all three groups and starts the auth helper, cancel stops the
 * helper and both modules, and onCleared also unregisters the listeners. Step flags and messages
 * are updated with postValue, so when several posts land before the main thread runs, only the
 * last value per LiveData is delivered.
 */
package com.belmetra.lib.commons.mga.ui;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.belmetra.lib.commons.mga.IMga;
import com.belmetra.lib.commons.mga.helper.RetryAuthHelper;
import com.belmetra.lib.commons.mga.market.IMarketModuleListener;
import com.belmetra.lib.commons.mga.market.MarketState;
import com.belmetra.lib.commons.mga.market.impl.mga.entry.MarketApp;
import com.belmetra.lib.commons.mga.resource.IResourceListener;
import com.belmetra.lib.commons.mga.resource.Resource;
import com.belmetra.lib.commons.mga.resource.ResourceState;

import java.io.File;
import java.util.List;

public class MgaRefreshViewModel extends AndroidViewModel {

    // == PRIVATE FIELD == //
    private final MutableLiveData<Boolean> isAuthLoading = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> isAuthSuccess = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> isAuthError = new MutableLiveData<>(false);
    private final MediatorLiveData<String> authMessage = new MediatorLiveData<>();
    private final MutableLiveData<Boolean> isMarketLoading = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> isMarketSuccess = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> isMarketError = new MutableLiveData<>(false);
    /**
     * marketMessage and resourceMessage are mediators so setMga can attach module state streams;
     * by the LiveData rules those sources are only observed, and handleState only called, while
     * the mediator itself has an active observer such as the bound layout.
     */
    private final MediatorLiveData<String> marketMessage = new MediatorLiveData<>();
    private final MutableLiveData<Boolean> isResourceLoading = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> isResourceSuccess = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> isResourceError = new MutableLiveData<>(false);
    private final MediatorLiveData<String> resourceMessage = new MediatorLiveData<>();
    private final MutableLiveData<String> mac = new MutableLiveData<>();
    private final MutableLiveData<String> sn = new MutableLiveData<>();

    /**
     * One listener instance each for the view model's life, so the same objects can be
     * unregistered in onCleared.
     */
    private final AuthModuleListener authModuleListener = new AuthModuleListener();
    private final MarketModuleListener marketModuleListener = new MarketModuleListener();
    private final ResourceModuleListener resourceModuleListener = new ResourceModuleListener();
    private final MutableLiveData<Boolean> isEnableMarketModule = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> isEnableResourceModule = new MutableLiveData<>(false);

    /**
     * Both are set through setters and are required by refresh and cancel.
     */
    private RetryAuthHelper retryAuthHelper;
    private IMga mga;

    // == INIT == //
    public MgaRefreshViewModel(final Application application) {
        super(application);
    }

    // == PUBLIC METHOD == //
    public void cancel() {
        // Stops auth retries and both modules; the flags keep their last values until the next
        // refresh resets them.
        retryAuthHelper.stop();
        mga.getMarketModule().stop();
        mga.getResourceModule().cancel();
    }

    public LiveData<String> getAuthMessage() {
        return authMessage;
    }

    public LiveData<Boolean> getIsAuthError() {
        return isAuthError;
    }

    public LiveData<Boolean> getIsAuthLoading() {
        return isAuthLoading;
    }

    public LiveData<Boolean> getIsAuthSuccess() {
        return isAuthSuccess;
    }

    public LiveData<Boolean> getIsEnableMarketModule() {
        return isEnableMarketModule;
    }

    public LiveData<Boolean> getIsEnableResourceModule() {
        return isEnableResourceModule;
    }

    public LiveData<Boolean> getIsMarketError() {
        return isMarketError;
    }

    public MutableLiveData<Boolean> getIsMarketLoading() {
        return isMarketLoading;
    }

    public LiveData<Boolean> getIsMarketSuccess() {
        return isMarketSuccess;
    }

    public LiveData<Boolean> getIsResourceError() {
        return isResourceError;
    }

    public MutableLiveData<Boolean> getIsResourceLoading() {
        return isResourceLoading;
    }

    public LiveData<Boolean> getIsResourceSuccess() {
        return isResourceSuccess;
    }

    public LiveData<String> getMac() {
        return mac;
    }

    public LiveData<String> getMarketMessage() {
        return marketMessage;
    }

    public LiveData<String> getResourceMessage() {
        return resourceMessage;
    }

    public LiveData<String> getSn() {
        return sn;
    }

    // == PROTECTED METHOD == //
    protected String fixMessage(final Enum<?> data) {
        // Example: a constant named UPDATING_APP_LIST becomes UPDATING APP LIST.
        return data.name().replace("_", " ");
    }

    protected String fixMessage(final Enum<?> data, final String text) {
        // Puts the text on its own line: a state named UPDATE_ERROR with text x gives UPDATE
        // ERROR, a space, a colon and a space, then a newline and x.
        return fixMessage(data) + " : " + "\n" + text;
    }

    public String getString(final int id) {
        return getApplication().getString(id);
    }

    protected String fixMessage(final Enum<?> data, final Throwable t) {
        // Same layout as the text overload but without the space after the colon; a throwable with
        // no message adds the text null.
        return fixMessage(data) + " :" + "\n" + t.getMessage();
    }

    // == LIFE CYCLE == //
    @Override
    protected void onCleared() {
        super.onCleared();
        cancel();
        // Listener removal only happens once setMga has run.
        if (mga == null) return;
        mga.getMarketModule().removeAppListListener(marketModuleListener);
        mga.getResourceModule().removeResourceListener(resourceModuleListener);
    }

    // == AUTH EXTRA METHOD == //
    protected class AuthModuleListener implements RetryAuthHelper.OnAuthStateListener {

        /**
         * Puts auth back to its starting state: loading, no success, no error, with the
         * authorizing message.
         */
        protected void reset() {
            isAuthLoading.postValue(true);
            isAuthSuccess.postValue(false);
            isAuthError.postValue(false);
            authMessage.postValue(getString(R.string.authorizing));
        }

        @Override
        public void onChangeState(final boolean isSuccess, final int responseCode) {
            // A failed attempt keeps loading true alongside the error flag, unlike onError, which
            // clears loading; example: response code 401 yields the auth_failure_retry text
            // followed by a colon and 401.
            if (isSuccess) {
                isAuthLoading.postValue(false);
                isAuthSuccess.postValue(true);
                isAuthError.postValue(false);
                authMessage.postValue("");
            } else {
                isAuthLoading.postValue(true);
                isAuthSuccess.postValue(false);
                isAuthError.postValue(true);
                authMessage.postValue(getString(R.string.auth_failure_retry) + " : " + responseCode);
            }
        }

        @Override
        public void onWaitingNetwork() {
            // Waiting for network is shown as still loading, without an error.
            isAuthLoading.postValue(true);
            isAuthSuccess.postValue(false);
            isAuthError.postValue(false);
            authMessage.postValue(getString(R.string.auth_waiting_networkd));
        }

        @Override
        public void onReady() {
            // Same values as reset.
            isAuthLoading.postValue(true);
            isAuthSuccess.postValue(false);
            isAuthError.postValue(false);
            authMessage.postValue(getString(R.string.authorizing));
        }

        @Override
        public void onError(final Throwable t) {
            isAuthLoading.postValue(false);
            isAuthSuccess.postValue(false);
            isAuthError.postValue(true);
            authMessage.postValue(t.getMessage());
        }
    }

    // == MARKET EXTRA METHOD == //
    protected class MarketModuleListener implements IMarketModuleListener<MarketApp> {

        /**
         * Set by onError and cleared by reset or by a recovery state in handleState; while set,
         * other states and list-update success are ignored.
         */
        boolean isError = false;

        protected void reset() {
            isError = false;

            isMarketLoading.postValue(false);
            isMarketSuccess.postValue(false);
            isMarketError.postValue(false);
            marketMessage.postValue("");
        }

        protected void handleState(final MarketState state) {
            // After an error, only states that signal recovery are handled
            if (isError) {
                // Example: after onError, UPDATING_APP_LIST is dropped and the error stays on
                // screen, while DOWNLOADING_IMAGE_LIST clears isError and falls through to the
                // second switch.
                switch (state) {
                    case SUCCESS_UPDATE_APP_LIST:
                    case SUCCESS_RETRY_DOWNLOAD_IMAGE:
                    case DOWNLOADING_IMAGE_LIST:
                        isError = false;
                        break;

                    default:
                        return;
                }
            }
            switch (state) {
                // A successful list update still shows loading here; isMarketSuccess only turns
                // true in onAppListUpdateSuccess.
                case SUCCESS_UPDATE_APP_LIST:
                case UPDATING_APP_LIST:
                case DOWNLOADING_IMAGE_LIST:
                    isMarketSuccess.postValue(false);
                    isMarketLoading.postValue(true);
                    isMarketError.postValue(false);
                    marketMessage.postValue(fixMessage(state));
                    break;

                case SUCCESS_RETRY_DOWNLOAD_IMAGE:
                    isMarketSuccess.postValue(false);
                    isMarketLoading.postValue(true);
                    isMarketError.postValue(false);
                    // A successful retry is shown with the DOWNLOADING_IMAGE_LIST text, not its
                    // own name.
                    marketMessage.postValue(fixMessage(MarketState.DOWNLOADING_IMAGE_LIST));
                    break;

                default:
                    // Any other state leaves all market values unchanged.
                    break;
            }
        }

        @Override
        public void onError(final MarketState marketState, final String s) {
            // Marks the error so later non-recovery states cannot overwrite this message.
            isError = true;
            isMarketSuccess.postValue(false);
            isMarketLoading.postValue(false);
            isMarketError.postValue(true);
            marketMessage.postValue(fixMessage(marketState, s));
        }

        @Override
        public void onAppListUpdateSuccess(final List<MarketApp> list) {
            // Success is ignored while an error is showing.
            if (isError) return;

            isMarketSuccess.postValue(true);
            isMarketLoading.postValue(false);
            isMarketError.postValue(false);
            marketMessage.postValue("");
        }
    }

    // == RESOURCE UTIL == //
    protected class ResourceModuleListener implements IResourceListener {
        /**
         * Same gating as the market listener: set by onError, cleared by reset or by a recovery
         * state.
         */
        protected boolean isError = false;

        protected void reset() {
            isError = false;

            isResourceLoading.postValue(false);
            isResourceSuccess.postValue(false);
            isResourceError.postValue(false);
            resourceMessage.postValue("");
        }

        protected void handleState(final ResourceState state) {
            // After an error, only states that signal recovery are handled
            if (isError) {
                // FINISH is not a recovery state, so after an error it is dropped and
                // isResourceSuccess stays false.
                switch (state) {
                    case DOWNLOADING:
                    case SUCCESS_UPDATE_DATA:
                    case SUCCESS_RETRY_DOWNLOAD_RESOURCE:
                        isError = false;
                        break;

                    default:
                        return;
                }
            }
            switch (state) {

                // A retried download shows the same DOWNLOADING message as a first one.
                case DOWNLOADING:
                case SUCCESS_RETRY_DOWNLOAD_RESOURCE:
                    isResourceLoading.postValue(true);
                    isResourceSuccess.postValue(false);
                    isResourceError.postValue(false);
                    resourceMessage.postValue(fixMessage(ResourceState.DOWNLOADING));
                    break;

                // The only state that sets isResourceSuccess.
                case FINISH:
                    isResourceLoading.postValue(false);
                    isResourceSuccess.postValue(true);
                    isResourceError.postValue(false);
                    resourceMessage.postValue("");
                    break;

                case SUCCESS_UPDATE_DATA:
                case UPDATING_DATA:
                    isResourceLoading.postValue(true);
                    isResourceSuccess.postValue(false);
                    isResourceError.postValue(false);
                    resourceMessage.postValue(fixMessage(state));
                    break;

                // Error states change nothing here; onError reports them with their message.
                case DATABASE_ERROR:
                case UPDATE_ERROR:
                case DOWNLOADING_ERROR:
                    return;

                default:
                    // Other states only update the message text; the three flags keep their
                    // values.
                    resourceMessage.postValue(fixMessage(state));
                    break;
            }
        }

        /**
         * The received lists are not used by this view model; only states and errors drive its
         * values.
         */
        @Override
        public void onReceiveFileResourceList(final List<Resource<File>> list) {

        }

        @Override
        public void onReceiveImageResourceList(final List<Resource<Bitmap>> list) {

        }

        @Override
        public void onReceiveAllResourceList(final List<Resource<File>> list) {

        }

        @Override
        public void onError(final ResourceState resourceState, final String message) {
            isError = true;
            isResourceLoading.postValue(false);
            isResourceSuccess.postValue(false);
            isResourceError.postValue(true);
            resourceMessage.postValue(fixMessage(resourceState, message));
        }
    }

    public void refresh() {
        // Market and resource are reset to idle, not loading; their states then arrive through the
        // sources added in setMga.
        authModuleListener.reset();
        marketModuleListener.reset();
        resourceModuleListener.reset();
        // Needs setRetryAuthHelper to have run.
        retryAuthHelper.start();
    }

    /**
     * Must be called on the main thread, since addSource and setValue require it, and once per
     * mga: MediatorLiveData rejects a source already added with a different observer, and each
     * method reference here is a new observer.
     */
    public void setMga(final IMga mga) {
        this.mga = mga;
        mga.getMarketModule().addAppListListener(marketModuleListener);

        // Each state change of a module is routed to its listener's handleState, which then sets
        // the mediator's value through postValue.
        marketMessage.addSource(mga.getMarketModule().getState(), marketModuleListener::handleState);
        resourceMessage.addSource(mga.getResourceModule().getState(), resourceModuleListener::handleState);
        mga.getResourceModule().setResourceListener(resourceModuleListener);

        mac.postValue(mga.getMgaContext().getMac());
        sn.postValue(mga.getMgaContext().getSn());

        // The enable flags are read once here and not updated afterwards.
        isEnableMarketModule.setValue(mga.getMarketModule().isEnable());
        isEnableResourceModule.setValue(mga.getResourceModule().isEnable());
    }

    public void setRetryAuthHelper(final RetryAuthHelper retryAuthHelper) {
        this.retryAuthHelper = retryAuthHelper;
        // AuthModuleListener receives every auth state change from this helper.
        retryAuthHelper.setOnAuthStateListener(authModuleListener);
    }
}
