// Stand-in for the app's servers: small helpers over Gson trees for handlers: read a key as text or
// number, read a member that may be an object or a JSON string, filter/sort/page lists, copy rows
// with only some keys.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public final class Json {

    private Json() {
    }

    /** A member as text (numbers and booleans as text, objects/arrays as JSON); null when absent or null. */
    public static String str(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static String str(JsonObject o, String key, String def) {
        String v = str(o, key);
        return v == null ? def : v;
    }

    public static int num(JsonObject o, String key, int def) {
        return toInt(str(o, key), def);
    }

    public static double dbl(JsonObject o, String key, double def) {
        return toDouble(str(o, key), def);
    }

    public static boolean bool(JsonObject o, String key) {
        String v = str(o, key);
        return "true".equals(v) || "1".equals(v);
    }

    /** A member that is an object or a JSON string holding one; an empty object otherwise. */
    public static JsonObject obj(JsonObject o, String key) {
        if (o == null) {
            return new JsonObject();
        }
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return new JsonObject();
        }
        if (e.isJsonObject()) {
            return e.getAsJsonObject();
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return Req.parseObject(e.getAsString());
        }
        return new JsonObject();
    }

    /** A member that is an array or a JSON string holding one; an empty array otherwise. */
    public static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            e = Req.parse(e.getAsString());
        }
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    public static int toInt(String s, int def) {
        if (s == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static double toDouble(String s, double def) {
        if (s == null) {
            return def;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The objects of an array, as a list (same objects, not copies). */
    public static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            if (e.isJsonObject()) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    public static List<JsonObject> filter(List<JsonObject> l, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) {
            if (keep.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** Sorts in place by a key, numerically when both values are numbers; desc reverses. */
    public static List<JsonObject> sort(List<JsonObject> l, String key, boolean desc) {
        Comparator<JsonObject> c = (a, b) -> {
            String x = str(a, key, "");
            String y = str(b, key, "");
            double dx = toDouble(x, Double.NaN);
            double dy = toDouble(y, Double.NaN);
            if (!Double.isNaN(dx) && !Double.isNaN(dy)) {
                return Double.compare(dx, dy);
            }
            return x.compareTo(y);
        };
        l.sort(desc ? c.reversed() : c);
        return l;
    }

    /** Page pageNum (from 1) of pageSize rows; an empty list past the end. */
    public static <T> List<T> page(List<T> l, int pageNum, int pageSize) {
        if (pageSize <= 0) {
            return new ArrayList<>(l);
        }
        int from = Math.max(0, (Math.max(1, pageNum) - 1) * pageSize);
        if (from >= l.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + pageSize)));
    }

    /** Number of pages of pageSize rows (at least 1). */
    public static int maxPage(int total, int pageSize) {
        return pageSize <= 0 ? 1 : Math.max(1, (total + pageSize - 1) / pageSize);
    }

    public static JsonArray array(List<? extends JsonElement> l) {
        JsonArray a = new JsonArray();
        for (JsonElement e : l) {
            a.add(e);
        }
        return a;
    }

    /** A copy of o with only the given keys (missing ones as ""). */
    public static JsonObject pick(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) {
            JsonElement e = o.get(k);
            c.add(k, e == null || e.isJsonNull() ? new JsonPrimitive("") : e.deepCopy());
        }
        return c;
    }

    /** The first object of a list whose key equals value (compared as text), or null. */
    public static JsonObject find(JsonArray a, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject o : list(a)) {
            if (value.equals(str(o, key))) {
                return o;
            }
        }
        return null;
    }
}
