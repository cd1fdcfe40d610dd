// Part of the stand-in for the app's servers (stubs/server): JSON helpers (reply maps, filtering and paging).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class J {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private J() {
    }

    /** An ordered JSON object from key, value, key, value ... */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    /** The common reply {status:1, msg:"success", data:...}. */
    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = o("status", 1, "msg", "success");
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    static Map<String, Object> ok() {
        return ok(null);
    }

    static Map<String, Object> fail(String msg) {
        return o("status", 0, "msg", msg);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) {
                if (e.isJsonObject()) {
                    out.add(e.getAsJsonObject().deepCopy());
                }
            }
        }
        return out;
    }

    static List<JsonObject> filter(List<JsonObject> in, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : in) {
            if (keep.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    /** Keeps the entries whose field equals the value; an empty value keeps everything. */
    static List<JsonObject> eq(List<JsonObject> in, String field, String value) {
        if (value == null || value.isEmpty()) {
            return in;
        }
        return filter(in, o -> value.equals(str(o, field)));
    }

    /** Keeps the entries in which one of the fields contains the word; an empty word keeps everything. */
    static List<JsonObject> search(List<JsonObject> in, String word, String... fields) {
        if (word == null || word.trim().isEmpty()) {
            return in;
        }
        String w = word.trim().toLowerCase();
        return filter(in, o -> {
            for (String f : fields) {
                if (str(o, f).toLowerCase().contains(w)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Page of a list; page numbers start at first (0 or 1). */
    static List<JsonObject> page(List<JsonObject> in, int page, int size, int first) {
        if (size <= 0) {
            size = 10;
        }
        int from = Math.max(0, (page - first)) * size;
        if (from >= in.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(in.subList(from, Math.min(in.size(), from + size)));
    }

    static JsonObject tree(Object o) {
        return GSON.toJsonTree(o).getAsJsonObject();
    }
}
