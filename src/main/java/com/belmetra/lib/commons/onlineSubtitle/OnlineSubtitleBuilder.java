package com.belmetra.lib.commons.onlineSubtitle;

import android.content.Context;

import com.belmetra.lib.commons.webapi.WebApiManager;

/** Builds the online-subtitle client. */
public class OnlineSubtitleBuilder {
    private String defaultSelectedLanguageListString = "";

    /** This app keeps the list of languages to choose from on the device, whatever is asked. */
    public OnlineSubtitleBuilder setGetOptionalLanguageListFromRemote(boolean fromRemote) {
        return this;
    }

    /** The preferred languages to start with: language codes separated by commas ("en,de"). */
    public OnlineSubtitleBuilder setDefaultSelectedLanguageListString(String codes) {
        this.defaultSelectedLanguageListString = codes == null ? "" : codes;
        return this;
    }

    public IOnlineSubtitle build(Context context, OnlineSubtitleType type, String appIdentity) {
        return new OnlineSubtitleClient(context.getApplicationContext(), WebApiManager.getInstance().getHttpClient(context),
                appIdentity, defaultSelectedLanguageListString);
    }
}
