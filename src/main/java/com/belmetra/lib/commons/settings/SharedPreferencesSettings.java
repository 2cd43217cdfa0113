/*
 * Backs the settings interface with one private SharedPreferences file named after the package,
 * plus two XML maps parsed lazily on the first read. get loads the defaults and forced maps once,
 * under the object's lock. The first load also seeds the init file into preferences and marks them
 * initialized, so later process starts skip the seeding. Writers go straight to preferences with
 * apply, while reset commits a clear and seeds again before it returns.
 */
package com.belmetra.lib.commons.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ISettings over SharedPreferences. A value is looked up in this order: the forced values
 * ({@link #getForceRawXmlInputStream()}), the user's values, the operator's defaults
 * (/etc/{@link #getEtcFileName()}), the bundled defaults ({@link #getRawXmlInputStream()}).
 * On the first run, and after {@link #reset()}, the values of /etc/{@link #getEtcInitFileName()}
 * are stored as the user's.
 * <p>
 * Each XML file reads:
 * <pre>
 * &lt;settings&gt;
 *     &lt;item name="Key" type="boolean|int|long|string"&gt;value&lt;/item&gt;
 *     &lt;item name="Key" type="list"&gt;&lt;value&gt;a&lt;/value&gt;&lt;value&gt;b&lt;/value&gt;&lt;/item&gt;
 * &lt;/settings&gt;
 * </pre>
 */
public abstract class SharedPreferencesSettings implements ISettings {
    private static final String TAG = "Settings";
    /**
     * The marker is stored beside the user's values, and its presence stops seeding on later
     * starts. clear() in reset removes it too, so reset seeds again itself.
     */
    private static final String INITIALIZED = "__initialized";
    private static final File ETC_DIR = new File("/etc");

    protected final Context context;
    private final SharedPreferences preferences;
    /**
     * Holds the bundled values overlaid by the /etc file. It stays null until the first get, and
     * get uses that null to know it must call load.
     */
    private Map<String, Object> defaults;
    /**
     * Built in load together with defaults, so it is non-null whenever defaults is.
     */
    private Map<String, Object> forced;

    public SharedPreferencesSettings(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(context.getPackageName() + ".settings", Context.MODE_PRIVATE);
    }

    public abstract InputStream getForceRawXmlInputStream();

    public abstract InputStream getRawXmlInputStream();

    public abstract String getEtcFileName();

    public abstract String getEtcInitFileName();

    @Override
    public boolean getBoolean(ISettingsKey key) {
        Object value = get(key);
        // A missing key, or a value of another type such as an item declared type="string" with
        // text true, reads as false.
        return value instanceof Boolean ? (Boolean) value : false;
    }

    @Override
    public int getInt(ISettingsKey key) {
        Object value = get(key);
        // Any Number is narrowed. A long default of 5000000000 read here becomes 705032704 through
        // intValue.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @Override
    public long getLong(ISettingsKey key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    @Override
    public String getString(ISettingsKey key) {
        Object value = get(key);
        // A missing key gives an empty string. Other types are turned into text, so an int 5 reads
        // as "5".
        return value == null ? "" : String.valueOf(value);
    }

    @Override
    public List<String> getStringList(ISettingsKey key) {
        Object value = get(key);
        List<String> list = new ArrayList<>();
        // The put methods and the seeding store no lists, so a list can only come from the forced
        // or default XML.
        if (value instanceof List) {
            for (Object item : (List<?>) value) list.add(String.valueOf(item));
        }
        return list;
    }

    @Override
    public void putBoolean(ISettingsKey key, boolean value) {
        // apply writes to disk in the background, but the in-memory preferences hold the value at
        // once, so the next get already returns it.
        preferences.edit().putBoolean(key.name(), value).apply();
    }

    @Override
    public void putInt(ISettingsKey key, int value) {
        preferences.edit().putInt(key.name(), value).apply();
    }

    @Override
    public void putLong(ISettingsKey key, long value) {
        preferences.edit().putLong(key.name(), value).apply();
    }

    @Override
    public void putString(ISettingsKey key, String value) {
        preferences.edit().putString(key.name(), value).apply();
    }

    @Override
    public synchronized void reset() {
        // The clear is committed synchronously and also drops INITIALIZED, which seedInitialValues
        // sets again. If get never ran, defaults stay null, and the later load sees INITIALIZED
        // set and does not seed twice.
        preferences.edit().clear().commit();
        seedInitialValues();
    }

    private synchronized Object get(ISettingsKey key) {
        // The load happens under this method's lock, so concurrent first reads parse the XML only
        // once.
        if (defaults == null) {
            load();
        }
        String name = key.name();
        if (forced.containsKey(name)) {
            return forced.get(name);
        }
        // getAll is read on every call. A user value beats the defaults, but the forced check
        // above wins even over it.
        Object value = preferences.getAll().get(name);
        return value != null ? value : defaults.get(name);
    }

    private void load() {
        defaults = new HashMap<>();
        // The order matters: the /etc file is read into the same map after the bundled XML, so its
        // entries replace bundled ones with the same name.
        readXml(getRawXmlInputStream(), defaults);
        readXml(openEtcFile(getEtcFileName()), defaults);
        forced = new HashMap<>();
        readXml(getForceRawXmlInputStream(), forced);
        // INITIALIZED is absent on a fresh preferences file, so the init file is seeded once per
        // install and again after each reset.
        if (!preferences.getBoolean(INITIALIZED, false)) {
            seedInitialValues();
        }
    }

    private void seedInitialValues() {
        Map<String, Object> initial = new HashMap<>();
        readXml(openEtcFile(getEtcInitFileName()), initial);
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, Object> entry : initial.entrySet()) {
            Object value = entry.getValue();
            // Lists are skipped because there is no matching putter here. The seeded values then
            // count as the user's own and win over the defaults.
            if (value instanceof Boolean) editor.putBoolean(entry.getKey(), (Boolean) value);
            else if (value instanceof Integer) editor.putInt(entry.getKey(), (Integer) value);
            else if (value instanceof Long) editor.putLong(entry.getKey(), (Long) value);
            else if (value instanceof String) editor.putString(entry.getKey(), (String) value);
        }
        // commit is synchronous, so the marker and the seeded values are stored before load
        // returns and get reads preferences.
        editor.putBoolean(INITIALIZED, true).commit();
    }

    private InputStream openEtcFile(String name) {
        File file = new File(ETC_DIR, name);
        try {
            // A missing file or a directory gives null, which readXml skips.
            return file.isFile() ? new FileInputStream(file) : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Reads the settings XML into the map; the stream is closed. A null stream is skipped. */
    private static void readXml(InputStream in, Map<String, Object> into) {
        if (in == null) return;
        try (InputStream stream = in) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(stream, "UTF-8");
            String name = null;
            String type = null;
            List<String> list = null;
            StringBuilder text = new StringBuilder();
            // Each start and end tag clears the buffer, so an item's scalar value is the text
            // between its start and end tags.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    if ("item".equals(parser.getName())) {
                        name = parser.getAttributeValue(null, "name");
                        type = parser.getAttributeValue(null, "type");
                        // Each list item gets a fresh list. For other types list is null, so value
                        // end tags inside them are ignored.
                        list = "list".equals(type) ? new ArrayList<>() : null;
                    }
                    text.setLength(0);
                } else if (event == XmlPullParser.TEXT) {
                    text.append(parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    if ("value".equals(parser.getName()) && list != null) {
                        list.add(text.toString().trim());
                    } else if ("item".equals(parser.getName()) && name != null) {
                        // A bad number, such as type int with text abc, throws out of the loop and
                        // is logged. Items read before it stay in the map; the rest of that file
                        // is not read.
                        into.put(name, list != null ? list : parseValue(type, text.toString().trim()));
                        // Clearing name means a further item end tag without a new start cannot
                        // store this name again.
                        name = null;
                    }
                    text.setLength(0);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "bad settings XML", e);
        }
    }

    private static Object parseValue(String type, String text) {
        // parseBoolean gives true only for "true" in any letter case, so an empty text gives
        // false. A missing or unknown type falls through to the raw string.
        if ("boolean".equals(type)) return Boolean.parseBoolean(text);
        if ("int".equals(type)) return Integer.parseInt(text);
        if ("long".equals(type)) return Long.parseLong(text);
        return text;
    }
}
