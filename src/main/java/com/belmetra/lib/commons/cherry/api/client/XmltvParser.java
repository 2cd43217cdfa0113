/*
 * Streams an XMLTV document with the platform pull parser and matches each programme element's
 * channel attribute to channels indexed by EPG id. While a matched programme is open, its start
 * and stop become epoch milliseconds plus the offset, and the text of its title and desc children
 * is collected. At the closing tag, one TvEpg copy is emitted for each channel that shares the id.
 * A programme without a stop is closed by the next programme of the same channel.
 */
package com.belmetra.lib.commons.cherry.api.client;

import android.util.Xml;

import com.belmetra.lib.commons.cherry.api.entiy.TvChannel;
import com.belmetra.lib.commons.cherry.api.entiy.TvEpg;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Reads the programmes of an XMLTV file for the channels whose EPG id it names. */
public final class XmltvParser {
    private XmltvParser() {
    }

    /** The programmes, their times moved by the offset (ms); programmes of other channels are left out. */
    public static List<TvEpg> parse(String xml, List<TvChannel> channels, long offset) throws ApiError {
        // Channels with a null or empty EPG id are left out, so they never receive programmes; a
        // list per id keeps channels that share one.
        Map<String, List<TvChannel>> byEpgId = new HashMap<>();
        for (TvChannel channel : channels) {
            if (channel.epgChannelId != null && !channel.epgChannelId.isEmpty()) {
                byEpgId.computeIfAbsent(channel.epgChannelId, k -> new ArrayList<>()).add(channel);
            }
        }
        List<TvEpg> list = new ArrayList<>();
        // With nothing to match against, no parsing happens at all, and the result is an empty
        // list rather than an error.
        if (xml == null || byEpgId.isEmpty()) return list;
        // Values longer than 14 characters carry a zone such as +0100 and use zoned; bare 14-digit
        // values use plain, read in the device's default time zone.
        SimpleDateFormat zoned = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        SimpleDateFormat plain = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            List<TvChannel> owners = null;
            TvEpg epg = null;
            String field = null;
            // per channel, its last programme without a stop: it ends where the next one starts
            Map<Long, TvEpg> open = new HashMap<>();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    if ("programme".equals(parser.getName())) {
                        // A programme for an unknown channel leaves epg null, so its children and
                        // closing tag are ignored.
                        owners = byEpgId.get(parser.getAttributeValue(null, "channel"));
                        if (owners != null) {
                            epg = new TvEpg();
                            epg.start = time(zoned, plain, parser.getAttributeValue(null, "start")) + offset;
                            String stop = parser.getAttributeValue(null, "stop");
                            // Without a stop attribute, stop stays 0, which marks the copies as
                            // open below.
                            if (stop != null) epg.stop = time(zoned, plain, stop) + offset;
                        }
                    } else if (epg != null) {
                        // Any child tag inside a programme becomes the current field, but only
                        // title and desc text is kept; each end tag clears it, so text between
                        // children is not taken.
                        field = parser.getName();
                    }
                } else if (event == XmlPullParser.TEXT && epg != null && field != null) {
                    if ("title".equals(field)) epg.title = parser.getText().trim();
                    if ("desc".equals(field)) epg.description = parser.getText().trim();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("programme".equals(parser.getName()) && epg != null) {
                        for (TvChannel channel : owners) {
                            TvEpg copy = new TvEpg();
                            copy.channelId = channel.id;
                            // The id joins the channel id and the start, e.g. channel 7 starting
                            // at 3600000 gives "7-3600000".
                            copy.id = channel.id + "-" + epg.start;
                            copy.title = epg.title;
                            copy.description = epg.description;
                            copy.start = epg.start;
                            copy.stop = epg.stop;
                            // The channel's open programme ends where this one starts; this copy
                            // becomes the open one if it has no stop, so a channel's last open
                            // programme keeps stop 0.
                            TvEpg previous = open.remove(channel.id);
                            if (previous != null) previous.stop = copy.start;
                            if (copy.stop == 0) open.put(channel.id, copy);
                            list.add(copy);
                        }
                        epg = null;
                    }
                    field = null;
                }
            }
        } catch (Exception e) {
            // Any failure, including a start that is missing or cannot be parsed, discards the
            // partial list and becomes ApiError.
            throw new ApiError("Bad XMLTV file", e);
        }
        return list;
    }

    private static long time(SimpleDateFormat zoned, SimpleDateFormat plain, String text) throws ParseException {
        String value = text.trim();
        // For example, 14 digits, a space and +0100 make 20 characters and go to zoned.
        return (value.length() > 14 ? zoned : plain).parse(value).getTime();
    }
}
