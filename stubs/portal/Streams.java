// Stand-in for the user's IPTV provider (cannot be had here): generated MPEG-TS, HLS, logos, subtitles.
package portal;

import com.sun.net.httpserver.HttpExchange;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

/**
 * Synthetic MPEG-TS: packet k of a stream is a pure function of (seed, k). Every 50 packets a PAT
 * and a PMT (one H.264 stream on PID 0x100), the rest payload packets of pseudo-random bytes.
 */
final class Streams {
    static final int PACKET = 188, FILE_PACKETS = 1394, SEGMENT_PACKETS = 300; // a file: about 256 KB; an HLS segment: 300
    private static final int PMT_PID = 0x1000, VIDEO_PID = 0x100;
    private static final int PER_TICK = 35;    // 35 packets every 100 ms: about 64 KB/s
    private static final int[] PAT = {0x00, 0xB0, 13, 0x00, 0x01, 0xC1, 0x00, 0x00, 0x00, 0x01, 0xE0 | PMT_PID >> 8, PMT_PID & 0xFF};
    private static final int[] PMT = {0x02, 0xB0, 18, 0x00, 0x01, 0xC1, 0x00, 0x00, 0xE0 | VIDEO_PID >> 8, VIDEO_PID & 0xFF,
            0xF0, 0x00, 0x1B, 0xE0 | VIDEO_PID >> 8, VIDEO_PID & 0xFF, 0xF0, 0x00}; // one H.264 stream, PCR on it
    private static final byte[] PES = {0, 0, 1, (byte) 0xE0, 0, 0, (byte) 0x80, 0, 0}; // video PES header, no timestamps

    private Streams() { }

    /** Writes packet number k of the stream seeded by seed into b at off. */
    static void packet(long seed, long k, byte[] b, int off) {
        int inGroup = (int) (k % 50);
        long group = k / 50;
        if (inGroup < 2) {
            psi(b, off, inGroup == 0 ? 0 : PMT_PID, (int) group, inGroup == 0 ? PAT : PMT);
            return;
        }
        header(b, off, VIDEO_PID, inGroup == 2, (int) (group * 48 + inGroup - 2));
        int i = off + 4;
        if (inGroup == 2) {
            System.arraycopy(PES, 0, b, i, PES.length);
            i += PES.length;
        }
        long x = seed * 0x9E3779B97F4A7C15L + k * 0xBF58476D1CE4E5B9L + 1; // xorshift, seeded per packet
        for (; i < off + PACKET; i++) {
            x ^= x << 13; x ^= x >>> 7; x ^= x << 17;
            b[i] = (byte) x;
        }
    }

    /** A PSI packet: header, pointer field, the section, its CRC, 0xFF stuffing. */
    private static void psi(byte[] b, int off, int pid, int cc, int[] section) {
        header(b, off, pid, true, cc);
        b[off + 4] = 0;
        int s = off + 5;
        for (int i = 0; i < section.length; i++) b[s + i] = (byte) section[i];
        int crc = crc32(b, s, section.length);
        for (int i = 0; i < 4; i++) b[s + section.length + i] = (byte) (crc >>> (24 - 8 * i));
        for (int i = s + section.length + 4; i < off + PACKET; i++) b[i] = (byte) 0xFF;
    }

    /** The 4-byte TS header: sync byte, payload-start flag, PID, payload only, continuity counter. */
    private static void header(byte[] b, int off, int pid, boolean start, int cc) {
        b[off] = 0x47;
        b[off + 1] = (byte) ((start ? 0x40 : 0) | pid >> 8);
        b[off + 2] = (byte) pid;
        b[off + 3] = (byte) (0x10 | (cc & 15));
    }

    /** CRC-32/MPEG-2 as PSI sections use it. */
    private static int crc32(byte[] b, int off, int len) {
        int c = -1;
        for (int i = off; i < off + len; i++) {
            c ^= (b[i] & 0xFF) << 24;
            for (int j = 0; j < 8; j++) c = c < 0 ? (c << 1) ^ 0x04C11DB7 : c << 1;
        }
        return c;
    }

    /** An endless live stream (chunked) until the client goes away or the server stops. */
    static void live(HttpExchange ex, long seed) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "video/mp2t");
        ex.sendResponseHeaders(200, 0);
        byte[] chunk = new byte[PER_TICK * PACKET];
        try (OutputStream out = ex.getResponseBody()) {
            for (long k = 0; ; ) {
                for (int i = 0; i < PER_TICK; i++, k++) packet(seed, k, chunk, i * PACKET);
                out.write(chunk);
                out.flush();
                Thread.sleep(100);
            }
        } catch (InterruptedException | IOException e) { // the server stops or the player went away
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
        }
    }

    /** A finite TS file of count packets starting at packet first, with Content-Length. */
    static void file(HttpExchange ex, long seed, long first, int count) throws IOException {
        byte[] body = new byte[count * PACKET];
        for (int i = 0; i < count; i++) packet(seed, first + i, body, i * PACKET);
        PortalServer.send(ex, 200, "video/mp2t", body);
    }

    /** A growing live HLS playlist: media sequence = seconds since server start / 2. */
    static String hlsPlaylist(int streamId, long startMillis) {
        long seq = (System.currentTimeMillis() - startMillis) / 2000;
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:")
                .append(seq).append('\n');
        for (long n = seq; n < seq + 3; n++) sb.append("#EXTINF:2.0,\nseg-").append(n).append(".ts?sid=").append(streamId).append('\n');
        return sb.toString();
    }

    /** A 16x16 single-colour PNG whose colour follows the name. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xFFFF) / 65536f, 0.6f, 0.9f);
        for (int y = 0; y < 16; y++) for (int x = 0; x < 16; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A tiny SRT for a VOD item. */
    static byte[] srt(String key) {
        return ("1\n00:00:01,000 --> 00:00:04,000\nDemo subtitles for " + key + "\n\n"
                + "2\n00:00:05,000 --> 00:00:09,000\nServed by the stand-in portal\n").getBytes(StandardCharsets.UTF_8);
    }
}
