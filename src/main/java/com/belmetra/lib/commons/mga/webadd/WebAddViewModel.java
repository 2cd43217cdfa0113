/*
 * Connects over a WebSocket to a host from the MGA context, asks the server for an access code and
 * turns its replies into LiveData that a screen observes. setLifecycleOwner creates the socket
 * once and registers it as an observer of the owner's lifecycle. onOpen sends the access-code
 * request, and onMessage parses each reply and hands it to handleMessage. An account-update reply
 * is checked by addNewAccount and posted as a sticky event on the context's event bus. Failures
 * post a formatted error, and requestAccessCode resends the request, reconnects, or turns a
 * pending finish-on-click into a finish command.
 */
package com.belmetra.lib.commons.mga.webadd;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.belmetra.lib.commons.deviceutil.QLog;
import com.belmetra.lib.commons.mga.IMga;
import com.belmetra.lib.commons.mga.IMgaApplication;
import com.belmetra.lib.commons.mga.MgaContext;
import com.belmetra.lib.commons.mga.ui.R;
import com.belmetra.lib.commons.websocket.IWebSocketCallback;
import com.belmetra.lib.commons.websocket.LifecycleWebSocketClient;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import org.apache.commons.lang3.StringEscapeUtils;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebAddViewModel extends AndroidViewModel {

    protected final QLog log = QLog.build(WebAddViewModel.class);

    protected final MutableLiveData<WebAddData> data = new MutableLiveData<>();
    /**
     * Holds the last server command for observers; RESPONSE_FINISH_ACTIVITY_WHEN_CLICK_BTN marks
     * that the next requestAccessCode call should close the screen rather than retry.
     */
    protected final MutableLiveData<CommandCode> commandCode = new MutableLiveData<>();
    protected final MutableLiveData<String> version = new MutableLiveData<>();
    protected final MutableLiveData<String> mac = new MutableLiveData<>();
    protected final MutableLiveData<String> sn = new MutableLiveData<>();
    protected final MutableLiveData<String> error = new MutableLiveData<>();
    protected final MutableLiveData<String> toast = new MutableLiveData<>();
    /**
     * Starts true so the screen shows loading until the first reply or error clears it.
     */
    protected final MutableLiveData<Boolean> isLoading = new MutableLiveData<>(true);

    protected IMga mga;
    /**
     * Index into the context's host list that getWebSocketUri reads; onError toggles it between 0
     * and 1.
     */
    protected int selectedHostIndex = 0;

    /**
     * Created once in setLifecycleOwner and closed and nulled in onCleared.
     */
    protected LifecycleWebSocketClient webSocketClient;

    public WebAddViewModel(Application application) {
        super(application);

        // Without an IMgaApplication, setMga must be called before setLifecycleOwner, because
        // getWebSocketUri returns null while mga is unset.
        if (application instanceof IMgaApplication) {
            setMga(((IMgaApplication) getApplication()).getMga());
        }
    }

    private String getWebSocketUri() {
        if (mga == null) {
            log.e("Miss Mga");
            return null;
        }
        // The host list must hold an entry at selectedHostIndex.
        String mgaHost = mga.getMgaContext().getMgaHostList().get(selectedHostIndex);
        // String.replace removes every occurrence, not just a leading prefix.
        mgaHost = mgaHost.replace("https://", "");
        mgaHost = mgaHost.replace("http://", "");
        // Local network and loopback hosts are reached without TLS
        String scheme = "wss";
        if (mgaHost.startsWith("192.168") || mgaHost.startsWith("127.")) {
            scheme = "ws";
        }
        MgaContext mgaContext = mga.getMgaContext();
        // setValue requires the main thread, so this method must be called from it.
        version.setValue(mgaContext.getVersionName());
        mac.setValue(mgaContext.getMacWithPoint());
        sn.setValue(mgaContext.getSn());
        String uri = String.format(
                "%s://%s/mango/%s/%s/%s/webAdd/%s/%s/%s/"
                , scheme
                , mgaHost
                , mgaContext.getAppIdentity()
                , mgaContext.getMac()
                , mgaContext.getSn()
                , mgaContext.getAppMode().getCode()
                , (mgaContext.isEnableMultipleAccountForWebAdd() ? "1" : "0")
                , (mgaContext.isEnableSetMacPrefixInWebAdd() ? "1" : "0")
        );
        log.v("uri: " + uri);
        return uri;
    }

    /**
     * Uses postValue throughout so these callbacks can run off the main thread.
     */
    private final IWebSocketCallback webSocketCallback = new IWebSocketCallback() {

        @Override
        public void onOpen(WebSocketClient conn, ServerHandshake handshake) {
            log.v("onOpen, status: " + handshake.getHttpStatus() + ", StatusMessage: " + handshake.getHttpStatusMessage());
            // The access code is requested as soon as the handshake completes, so no button press
            // is needed for the first request.
            conn.send(CommandCode.REQUEST_ACCESS_CODE.getCode());
        }

        @Override
        public void onClose(WebSocketClient webSocket, int code, String reason, boolean remote) {
            log.v("onClose, code: " + code + ", reason: " + reason + ", remote: " + remote);
            // 1000 is the WebSocket normal-closure code; only a normal close started locally stays
            // silent. A server-initiated close, even with 1000, posts an error and arms
            // finish-on-click.
            if (code != 1000 || remote) {
                commandCode.postValue(CommandCode.RESPONSE_FINISH_ACTIVITY_WHEN_CLICK_BTN);
                error.postValue(String.format("%s: %s\n\n%s", getString(R.string.connect_error), code + "", getString(R.string.retry_later)));
                isLoading.postValue(false);
            }
        }

        @Override
        public void onError(WebSocketClient webSocket, Exception exception) {
            log.v("onError, error: " + exception);
            selectedHostIndex = (selectedHostIndex == 0) ? 1 : 0;
            // Rethrowing lets the catch clauses sort the exception by type: IOException subtypes
            // get a readable label from setError, anything else is shown through its toString.
            try {
                throw exception;
            } catch (IOException error) {
                setError(error);
            } catch (Exception error) {
                WebAddViewModel.this.error.postValue(String.format("%s: %s\n\n%s", getString(R.string.connect_error), error + "", getString(R.string.retry_later)));
            }
        }

        @Override
        public void onMessage(WebSocketClient webSocket, String message) {
            log.v("onMessage, message: " + message);
            try {
                // Expects {"command": "...", "data": {...}}; a missing key, a non-object data or
                // bad JSON throws and lands in the catch below.
                JSONObject jsonObject = new JSONObject(message);
                String command = jsonObject.getString("command");
                JSONObject data = jsonObject.getJSONObject("data");
                handleMessage(command, data.toString());
            } catch (Exception e) {
                commandCode.postValue(CommandCode.RESPONSE_FINISH_ACTIVITY_WHEN_CLICK_BTN);
                error.postValue(getString(R.string.bad_date_and_retry));
                isLoading.postValue(false);
            }
        }
    };

    private void handleMessage(String command, String data) {
        if (command == null) {
            error.postValue(getString(R.string.miss_command_error));
        } else {
            CommandCode code = CommandCode.of(command);
            // Commands not listed here are ignored, but loading is still cleared afterwards.
            switch (code) {
                case RESPONSE_FINISH_ACTIVITY:
                    commandCode.postValue(code);
                    break;
                case RESPONSE_UPDATE_ACCOUNT_AND_FINISH_ACTIVITY:
                    // Accounts are posted to the event bus before the finish command reaches
                    // observers.
                    addNewAccount(data);
                    commandCode.postValue(code);
                    break;
                case RESPONSE_DISPLAY_DATA:
                    // data is the JSON text of the data object; escaped characters are undone
                    // before Gson maps it.
                    data = StringEscapeUtils.unescapeJson(data);
                    WebAddData webAddData = new Gson().fromJson(data, WebAddData.class);
                    this.data.postValue(webAddData);
                    break;
            }
        }
        isLoading.postValue(false);
    }

    /**
     * Maps known IOException subtypes to fixed labels; any other IOException keeps "Connect
     * error". Each label is set inside the localized connect-error and retry text.
     */
    private void setError(IOException error) {
        String ioError = "Connect error";
        try {
            throw error;
        } catch (SocketTimeoutException e) {
            ioError = "Connect Timeout";
        } catch (UnknownServiceException e) {
            ioError = "Unknown Service Error";
        } catch (NoRouteToHostException e) {
            ioError = "No route to host";
        } catch (UnknownHostException e) {
            ioError = "Unknown host";
        } catch (IOException e) {
        }
        WebAddViewModel.this.error.postValue(String.format("%s: %s\n\n%s", getString(R.string.connect_error), ioError, getString(R.string.retry_later)));
    }

    protected void addNewAccount(String data) {
        JSONObject jsonData;
        try {
            jsonData = new JSONObject(data);
            // optJSONArray returns null when "multiple" is missing or is not an array; then a
            // toast is shown and no event is posted.
            JSONArray multipleArray = jsonData.optJSONArray("multiple");
            if (multipleArray == null) {
                toast.postValue("Multiple Account is null");
                return;
            }
            WebAddEvent webAddEvent = new WebAddEvent();
            // Stops at the first invalid account; the accounts collected so far are still posted
            for (int i = 0; i < multipleArray.length(); i++) {
                JSONObject dataJsonObject = multipleArray.getJSONObject(i);
                AccountData accountData = new AccountData();
                // protocol, serverName and serverUrl are required: a missing key throws
                // JSONException, which skips handleWebAddEvent, so accounts read before it are not
                // posted either.
                accountData.protocol = dataJsonObject.getString("protocol");
                accountData.serverName = dataJsonObject.getString("serverName");
                accountData.serverUrl = convert(dataJsonObject.getString("serverUrl"));
                // isNull is true for a missing key or a JSON null, so these fields stay unset in
                // both cases.
                if (!dataJsonObject.isNull("epg")) {
                    accountData.epg = dataJsonObject.getString("epg");
                }
                if (!dataJsonObject.isNull("username")) {
                    accountData.username = convertEquals(dataJsonObject.getString("username"));
                }
                if (!dataJsonObject.isNull("password")) {
                    accountData.password = convertEquals(dataJsonObject.getString("password"));
                }
                if (!dataJsonObject.isNull("mac")) {
                    String mac = dataJsonObject.getString("mac");
                    // Only a hexadecimal MAC is accepted
                    try {
                        // Rejects anything that is not hexadecimal or too long for a long; the MAC
                        // is then left unset without a message. Example: "001a2b3c4d5e" becomes
                        // "00:1A:2B:3C:4D:5E".
                        Long.parseLong(mac, 16);
                        accountData.mac = getMacAddressWithPoint(mac).toUpperCase();
                    } catch (Exception e) {
                    }
                }
                if (TextUtils.isEmpty(accountData.serverName)) {
                    toast.postValue(getString(R.string.portal_nickname_is_empty));
                    break;
                }
                if (TextUtils.isEmpty(accountData.serverUrl)) {
                    toast.postValue(getString(R.string.portal_url_is_empty));
                    break;
                }

                try {
                    new URL(accountData.serverUrl);
                } catch (MalformedURLException ignored) {
                    toast.postValue(getString(R.string.bad_url_format));
                    break;
                }
                webAddEvent.data.add(accountData);
            }
            // Posted even when the list is empty, for example when the first account fails a
            // check.
            handleWebAddEvent(webAddEvent);
        } catch (JSONException e) {
            e.printStackTrace();
            toast.postValue("Bad Json");
        }
    }

    protected String convert(String src) {
        if (TextUtils.isEmpty(src)) return src;
        MgaContext mgaContext = mga.getMgaContext();
        src = src.replace("@mac", mgaContext.getMac());
        src = src.replace("@sn", mgaContext.getSn());
        return src;
    }

    /**
     * Delegates to the context's castInfo; null or empty input is returned unchanged.
     */
    protected String convertEquals(String src) {
        if (TextUtils.isEmpty(src)) return src;
        return mga.getMgaContext().castInfo(src);
    }

    public MutableLiveData<CommandCode> getCommandCode() {
        return commandCode;
    }

    public LiveData<WebAddData> getData() {
        return data;
    }

    public MutableLiveData<String> getError() {
        return error;
    }

    public MutableLiveData<Boolean> getIsLoading() {
        return isLoading;
    }

    public LiveData<String> getMac() {
        return mac;
    }

    /**
     * Joins hex pairs with colons; an odd trailing character is dropped. Example: "abcdef1" has
     * count 3 and gives "ab:cd:ef", and an empty string gives "".
     */
    protected String getMacAddressWithPoint(String mac) {
        int count = mac.length() / 2;
        String macAddressWithPoint = "";
        for (int i = 0; i < count; i++) {
            String subStringTwo = mac.substring(2 * i, 2 * (i + 1));
            if (i == count - 1) {
                macAddressWithPoint = macAddressWithPoint + subStringTwo;
            } else {
                macAddressWithPoint = macAddressWithPoint + subStringTwo + ":";
            }
        }
        return macAddressWithPoint;
    }

    public LiveData<String> getSn() {
        return sn;
    }

    protected String getString(int resId) {
        return getApplication().getString(resId);
    }

    public LiveData<String> getToast() {
        return toast;
    }

    public LiveData<String> getVersion() {
        return version;
    }

    protected void handleWebAddEvent(WebAddEvent webAddEvent) {
        if (mga != null && mga.getMgaContext().getEventBus() != null) {
            // Sticky posting lets a subscriber that registers later still receive the accounts;
            // without mga or a bus the event is dropped.
            mga.getMgaContext().getEventBus().postSticky(webAddEvent);
        }
    }

    @Override
    protected void onCleared() {
        if (webSocketClient != null) {
            if (webSocketClient.isOpen()) {
                // Only an open client is closed; nulling it afterwards makes requestAccessCode
                // report a lost connection.
                webSocketClient.close();
            }
        }
        webSocketClient = null;
    }

    /**
     * Must run on the main thread because of setValue.
     */
    public void requestAccessCode() {
        // After a failure armed finish-on-click, the button closes the screen instead of retrying.
        if (CommandCode.RESPONSE_FINISH_ACTIVITY_WHEN_CLICK_BTN == commandCode.getValue()) {
            commandCode.setValue(CommandCode.RESPONSE_FINISH_ACTIVITY);
            return;
        }

        if (webSocketClient == null) {
            isLoading.setValue(false);
            error.setValue(getString(R.string.miss_lost_connection_error));
            return;
        }
        isLoading.setValue(true);
        commandCode.setValue(null);
        // postValue clears the error asynchronously, after the setValue calls above.
        error.postValue(null);
        if (webSocketClient.isOpen()) {
            webSocketClient.send(CommandCode.REQUEST_ACCESS_CODE.getCode());
        } else if (webSocketClient.isClosed()) {
            // While the client is connecting or closing, nothing is sent and loading stays true
            // until a callback clears it.
            webSocketClient.reconnect();
        }
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Only the first call creates the client; a later owner is not registered.
        if (webSocketClient == null) {
            webSocketClient = new LifecycleWebSocketClient(getWebSocketUri());
            webSocketClient.setWebSocketCallback(webSocketCallback);
            lifecycleOwner.getLifecycle().addObserver(webSocketClient);
        }
    }

    public void setMga(IMga mga) {
        this.mga = mga;
        // A null mga leaves the previous version, MAC and serial values in place.
        if (mga != null) {
            MgaContext mgaContext = mga.getMgaContext();
            version.setValue(mgaContext.getVersionName());
            mac.setValue(mgaContext.getMacWithPoint());
            sn.setValue(mgaContext.getSn());
        }

    }
}
