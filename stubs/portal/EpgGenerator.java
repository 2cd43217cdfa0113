// Stand-in for the user's IPTV provider (cannot be had here): generates the programme guide.
package portal;

import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;

/**
 * Builds programmes from epg.json: back to back, aligned on each local midnight of the server,
 * 7 days before to 7 days after today, cycling through the channel's titles.
 */
final class EpgGenerator {
    /** One programme; start and stop in seconds. */
    record Programme(PortalData.Channel channel, long start, long stop, String title, String desc) {
        /** Numeric id that encodes the start minute and the channel: (start/60)*1000 + channel id. */
        String id() { return String.valueOf(start / 60 * 1000 + channel.id); }

        boolean runsAt(long now) { return start <= now && now < stop; }
    }

    private static final DateTimeFormatter XMLTV = DateTimeFormatter.ofPattern("yyyyMMddHHmmss +0000").withZone(ZoneOffset.UTC);
    private final PortalData data;

    EpgGenerator(PortalData data) { this.data = data; }

    static long now() { return System.currentTimeMillis() / 1000; }

    /** Local midnight (server zone) of today plus the given days, in seconds. */
    static long midnight(int plusDays) {
        ZoneId zone = ZoneId.systemDefault();
        return LocalDate.now(zone).plusDays(plusDays).atStartOfDay(zone).toEpochSecond();
    }

    /** The channel's programmes that overlap [from, to) (seconds). */
    List<Programme> between(PortalData.Channel ch, long from, long to) {
        List<Programme> out = new ArrayList<>();
        PortalData.EpgSource src = data.epg.get(ch.epgId);
        if (src == null || src.titles.isEmpty()) return out;
        long len = Math.max(1, src.length) * 60L;
        for (int day = -7; day <= 7; day++) {
            long dayEnd = midnight(day + 1);
            for (long t = midnight(day); t < dayEnd && t < to && dayEnd > from; t += len) {
                long stop = Math.min(t + len, dayEnd), slot = Math.floorDiv(t, len); // slot: stable title choice
                if (stop <= from) continue;
                String title = src.titles.get(Math.floorMod(slot, src.titles.size()));
                String desc = src.descriptions.isEmpty() ? title + " on " + ch.name
                        : src.descriptions.get(Math.floorMod(slot, src.descriptions.size()));
                out.add(new Programme(ch, t, stop, title, desc));
            }
        }
        return out;
    }

    List<Programme> all(PortalData.Channel ch) { return between(ch, Long.MIN_VALUE, Long.MAX_VALUE); }

    /** The running programme and the ones after it, at most limit. */
    List<Programme> next(PortalData.Channel ch, int limit) {
        List<Programme> list = between(ch, now(), Long.MAX_VALUE);
        return list.subList(0, Math.min(Math.max(limit, 0), list.size()));
    }

    /** The programme with the given id(), or null. */
    Programme find(String id) {
        long n;
        try { n = Long.parseLong(id); } catch (NumberFormatException e) { return null; }
        PortalData.Channel ch = data.channel((int) (n % 1000));
        long start = n / 1000 * 60;
        if (ch != null) for (Programme p : between(ch, start, start + 1)) if (p.start() == start) return p;
        return null;
    }

    /** Catch-up: the programme has ended less than archiveDays ago on a channel with archive. */
    static boolean inArchive(Programme p, long now) {
        int days = p.channel().archiveDays;
        return days > 0 && p.stop() <= now && p.stop() > now - days * 86400L;
    }

    /** XMLTV for all channels with a guide: yesterday to the end of the day after tomorrow. */
    String xmltv() {
        StringBuilder head = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv generator-info-name=\"demo portal\">\n");
        StringBuilder body = new StringBuilder();
        Set<String> done = new HashSet<>();
        for (PortalData.Channel ch : data.live.channels) {
            if (!data.epg.containsKey(ch.epgId) || !done.add(ch.epgId)) continue;
            head.append("  <channel id=\"").append(esc(ch.epgId)).append("\"><display-name>").append(esc(ch.name))
                .append("</display-name></channel>\n");
            for (Programme p : between(ch, midnight(-1), midnight(3)))
                body.append("  <programme start=\"").append(XMLTV.format(Instant.ofEpochSecond(p.start())))
                    .append("\" stop=\"").append(XMLTV.format(Instant.ofEpochSecond(p.stop())))
                    .append("\" channel=\"").append(esc(ch.epgId)).append("\"><title>").append(esc(p.title()))
                    .append("</title><desc>").append(esc(p.desc())).append("</desc></programme>\n");
        }
        return head.append(body).append("</tv>\n").toString();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
