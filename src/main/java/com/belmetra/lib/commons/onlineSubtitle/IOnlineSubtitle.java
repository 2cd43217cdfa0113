package com.belmetra.lib.commons.onlineSubtitle;

import com.belmetra.lib.commons.onlineSubtitle.entity.DownloadFile;
import com.belmetra.lib.commons.onlineSubtitle.entity.LanguageInfo;
import com.belmetra.lib.commons.onlineSubtitle.entity.SubtitleInfo;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;

import java.io.File;
import java.util.List;

/**
 * The maker's online-subtitle service: search by TMDB id and language, download, the user's
 * preferred languages and the downloaded files. Downloads are kept as
 * .../OnlineSubtitle/OnlineSubtitle.<file id>.<extension>.
 */
public interface IOnlineSubtitle {
    boolean isLogined();

    /** The preferred languages, in the order chosen. */
    List<LanguageInfo> getSelectedLanguageList();

    /** Every language the user can choose from. */
    List<LanguageInfo> getOptionalLanguageList();

    void save(List<LanguageInfo> languages);

    /** Back to the preferred languages the app started with. */
    void resetLanguageList();

    /** Deletes the downloaded files. */
    void clearCache();

    List<SubtitleInfo> searchMovie(int tmdbId, LanguageInfo language) throws ApiError;

    List<SubtitleInfo> searchSeries(int tmdbId, LanguageInfo language, int season, int episode) throws ApiError;

    DownloadFile download(String fileId) throws ApiError;

    /** The downloaded file, or null when it is not (or no longer) there. */
    File getDownloadFile(String fileId);
}
