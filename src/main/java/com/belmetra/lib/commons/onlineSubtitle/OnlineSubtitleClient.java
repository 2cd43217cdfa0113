/*
 * Implements the online-subtitle interface over an IHttpClient. Searches and downloads are
 * requests to a path appended to the service address, and each one carries the app identity in an
 * X-App-Identity header. The preferred languages are one comma-separated string: save writes it,
 * getSelectedLanguageList parses it, and resetLanguageList removes it so that reads fall back to
 * the default string passed in. download stores the body in the download directory, replacing any
 * earlier file for the same id, and getDownloadFile and clearCache work by listing that directory.
 */
package com.belmetra.lib.commons.onlineSubtitle;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belmetra.lib.commons.onlineSubtitle.entity.DownloadFile;
import com.belmetra.lib.commons.onlineSubtitle.entity.LanguageInfo;
import com.belmetra.lib.commons.onlineSubtitle.entity.SubtitleInfo;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.HttpCodeError;
import com.belmetra.lib.commons.webapi.httpclient.HttpIOError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The client of the maker's online-subtitle service, signed in by the app's identity. The
 * service's address is the system property "subtitle.api" (default: this machine). The preferred
 * languages are kept in the "online_subtitle" preferences; downloads go to
 * files/OnlineSubtitle/OnlineSubtitle.<file id>.<extension>.
 */
class OnlineSubtitleClient implements IOnlineSubtitle {
    /**
     * Used only when the subtitle.api system property is unset; apiUrl reads it on every request.
     */
    static final String DEFAULT_API = "http://127.0.0.1:8086";
    private static final String KEY_LANGUAGES = "selected_languages";
    /**
     * Captures the name after filename=, with or without quotes, and stops at a quote or
     * semicolon: attachment; filename="movie.en.srt" gives movie.en.srt.
     */
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"?([^\";]+)\"?");

    private final IHttpClient httpClient;
    private final String appIdentity;
    private final String defaultLanguages;
    private final SharedPreferences preferences;
    private final File downloadDir;

    OnlineSubtitleClient(Context context, IHttpClient httpClient, String appIdentity, String defaultLanguages) {
        this.httpClient = httpClient;
        this.appIdentity = appIdentity;
        this.defaultLanguages = defaultLanguages;
        this.preferences = context.getSharedPreferences("online_subtitle", Context.MODE_PRIVATE);
        // The directory is not created here; download creates it with mkdirs. Until then listFiles
        // returns null, and clearCache and getDownloadFile both allow for that.
        this.downloadDir = new File(context.getFilesDir(), "OnlineSubtitle");
    }

    @Override
    public boolean isLogined() {
        // Only checks that an identity string was supplied; no request is made.
        return !TextUtils.isEmpty(appIdentity);
    }

    @Override
    public List<LanguageInfo> getSelectedLanguageList() {
        // Falls back to defaultLanguages when nothing was saved. Entries are trimmed and blanks
        // are dropped: "en, de," gives [en, de], and an empty string gives an empty list.
        return Arrays.stream(preferences.getString(KEY_LANGUAGES, defaultLanguages).split(","))
                .map(String::trim)
                .filter(code -> !code.isEmpty())
                .map(LanguageInfo::new)
                .collect(Collectors.toList());
    }

    @Override
    public List<LanguageInfo> getOptionalLanguageList() {
        // Built from every ISO 639 code that Locale knows and sorted by getDisplayName, so the
        // order follows display names rather than codes.
        return Arrays.stream(Locale.getISOLanguages())
                .map(LanguageInfo::new)
                .sorted(Comparator.comparing(LanguageInfo::getDisplayName))
                .collect(Collectors.toList());
    }

    @Override
    public void save(List<LanguageInfo> languages) {
        // Stores the codes joined by commas, in the order given, in the same format
        // getSelectedLanguageList splits. An empty list stores an empty string, which reads back
        // as no languages rather than the default.
        preferences.edit()
                .putString(KEY_LANGUAGES, languages.stream().map(LanguageInfo::getCode).collect(Collectors.joining(",")))
                .apply();
    }

    @Override
    public void resetLanguageList() {
        // Removing the key, instead of writing the default, makes later reads use defaultLanguages
        // again.
        preferences.edit().remove(KEY_LANGUAGES).apply();
    }

    @Override
    public void clearCache() {
        // Deletes only the directory's direct entries, and the delete results are ignored.
        File[] files = downloadDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    @Override
    public List<SubtitleInfo> searchMovie(int tmdbId, LanguageInfo language) throws ApiError {
        Map<String, String> params = new HashMap<>();
        params.put("tmdb", String.valueOf(tmdbId));
        params.put("lang", language.getCode());
        return search(params);
    }

    @Override
    public List<SubtitleInfo> searchSeries(int tmdbId, LanguageInfo language, int season, int episode) throws ApiError {
        // Same request as searchMovie, plus season and episode as decimal strings.
        Map<String, String> params = new HashMap<>();
        params.put("tmdb", String.valueOf(tmdbId));
        params.put("lang", language.getCode());
        params.put("season", String.valueOf(season));
        params.put("episode", String.valueOf(episode));
        return search(params);
    }

    private List<SubtitleInfo> search(Map<String, String> params) throws ApiError {
        // The parameters go out as the query together with the identity header. A missing answer
        // or results list becomes a new empty list, so callers never get null.
        SearchAnswer answer = httpClient.get(apiUrl("/search"), headers(), params, SearchAnswer.class);
        return answer == null || answer.results == null ? new ArrayList<>() : answer.results;
    }

    @Override
    public DownloadFile download(String fileId) throws ApiError {
        Map<String, String> params = new HashMap<>();
        params.put("id", fileId);
        // try-with-resources closes the response, and with it the body, on every path out of this
        // block.
        try (Response response = httpClient.blockDownloadFile(apiUrl("/download"), headers(), params).execute()) {
            ResponseBody body = response.body();
            // A non-success status or missing body is reported as HttpCodeError carrying the
            // status code.
            if (!response.isSuccessful() || body == null) {
                throw new HttpCodeError(response.code());
            }
            // String.valueOf turns a missing header into "null", which does not match, so the name
            // falls back to the id plus .srt: id 42 gives 42.srt.
            Matcher matcher = FILE_NAME.matcher(String.valueOf(response.header("Content-Disposition")));
            String fileName = matcher.find() ? matcher.group(1) : fileId + ".srt";
            int dot = fileName.lastIndexOf('.');
            // The extension is the text after the last dot: movie.en.srt gives srt, and a name
            // with no dot also gets srt. Id 42 is then stored as OnlineSubtitle.42.srt.
            String extension = dot < 0 ? "srt" : fileName.substring(dot + 1);
            // The old file is removed first because a new download may have a different extension.
            // Otherwise getDownloadFile would see two matches and return whichever listFiles lists
            // first.
            File old = getDownloadFile(fileId);
            if (old != null) {
                old.delete();
            }
            downloadDir.mkdirs();
            try (OutputStream out = new FileOutputStream(new File(downloadDir, "OnlineSubtitle." + fileId + "." + extension))) {
                // The whole body is read into memory and written in one call; this inner try
                // closes the file stream.
                out.write(body.bytes());
            }
            // Returns the name the server sent, which can differ from the stored name.
            return new DownloadFile(fileId, fileName);
        } catch (IOException e) {
            // IO failures from the call, the body read or the file write are rethrown as
            // HttpIOError.
            throw new HttpIOError(e);
        }
    }

    @Override
    public File getDownloadFile(String fileId) {
        // The dot after the id keeps ids with a shared prefix apart: OnlineSubtitle.42. does not
        // match OnlineSubtitle.421.srt.
        File[] files = downloadDir.listFiles((dir, name) -> name.startsWith("OnlineSubtitle." + fileId + "."));
        // Null also covers a missing directory, for which listFiles returns null.
        return files == null || files.length == 0 ? null : files[0];
    }

    private Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        // Sent with every search and download.
        headers.put("X-App-Identity", appIdentity);
        return headers;
    }

    private static String apiUrl(String path) {
        // The property is read on each call, so a change takes effect on the next request.
        return System.getProperty("subtitle.api", DEFAULT_API) + path;
    }

    static class SearchAnswer {
        /**
         * Filled from the search answer by the HTTP client. It may be null, which search treats as
         * no results.
         */
        List<SubtitleInfo> results;
    }
}
