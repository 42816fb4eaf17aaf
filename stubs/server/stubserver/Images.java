// Stand-in for the app's servers: the images it holds, by file name. The image names found in the
// seed data get a generated placeholder (a small PNG of one colour per name); uploads (base64 or
// multipart) are kept as sent. The app builds image URLs as <image host><prefix><stored path>, so a
// GET whose path ends with a held file name is answered with that image, whatever host and prefix.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class Images {

    private final Map<String, byte[]> uploaded = new HashMap<>();
    private final Set<String> placeholders = new HashSet<>();

    /** The image for a request path (matched by its last segment), or null. */
    public synchronized byte[] get(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] b = uploaded.get(name);
        if (b == null && placeholders.contains(name)) {
            b = png(name);
        }
        return b;
    }

    /** Keeps an uploaded image; returns its stored path "/upload/<dir>/<name>" (the app prefixes a host). */
    public synchronized String save(String dir, byte[] bytes) {
        String name = "u" + (uploaded.size() + 1) + "-" + Integer.toHexString(Arrays.hashCode(bytes))
                + (isJpeg(bytes) ? ".jpg" : ".png");
        uploaded.put(name, bytes);
        return "/upload/" + dir + "/" + name;
    }

    /** Same as save for base64 text (a "data:...;base64," prefix and line breaks are allowed). */
    public String saveBase64(String dir, String base64) {
        String b = base64.trim();
        int comma = b.indexOf("base64,");
        if (comma >= 0) {
            b = b.substring(comma + 7);
        }
        return save(dir, Base64.getMimeDecoder().decode(b));
    }

    /** Registers every string of the seed that names an image (";"-separated lists too). */
    void addPlaceholders(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return;
        }
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : ((JsonObject) e).entrySet()) {
                addPlaceholders(m.getValue());
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                addPlaceholders(x);
            }
        } else if (e.getAsJsonPrimitive().isString()) {
            for (String s : e.getAsString().split(";")) {
                String lower = s.toLowerCase();
                if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg")
                        || lower.endsWith(".gif") || lower.endsWith(".webp")) {
                    placeholders.add(s.substring(s.lastIndexOf('/') + 1));
                }
            }
        }
    }

    static String contentType(byte[] b) {
        return isJpeg(b) ? "image/jpeg" : "image/png";
    }

    private static boolean isJpeg(byte[] b) {
        return b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8;
    }

    /** A 120x120 PNG of one colour picked from the name. */
    static byte[] png(String name) {
        int h = name.hashCode();
        float hue = ((h >>> 8) % 360) / 360f;
        int rgb = java.awt.Color.HSBtoRGB(hue, 0.45f, 0.85f);
        int w = 120;
        int ht = 120;
        byte[] raw = new byte[(w * 3 + 1) * ht];
        for (int y = 0; y < ht; y++) {
            int row = y * (w * 3 + 1);
            raw[row] = 0;
            for (int x = 0; x < w; x++) {
                raw[row + 1 + x * 3] = (byte) (rgb >> 16);
                raw[row + 2 + x * 3] = (byte) (rgb >> 8);
                raw[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) ht, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n}, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c}, 0, 4);
    }
}
