// Part of the stand-in for the app's servers (stubs/server): in-memory state and the content data files.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class Store {
    static final class User {
        int id;
        String tel = "";
        String pass = "";
        String username = "";
        String nickName = "";
        String birthday = "";
        String yuchanqi = "";
        String headpic = "";
        String themePic = "";
        String bookCode = "";
        String cardNum = "";
        String linkManMobile = "";
        int personStatus;
        /** 1 once the user has chosen a stage (LoginResult.is_new == 1 means "known user"). */
        int isNew;
        int hospitalId;
        int doctorId;
        String babyName = "";
        String babyBirthday = "";
        int babySex;
        String babyWeight = "";
        String babyHeight = "";
        String babyHeadPic = "";
        boolean lateTag;
        boolean cancelled;
        String token = "";
        String session = "";
    }

    final Path dataDir;
    final Path uploadDir;
    final SecureRandom random = new SecureRandom();
    final Map<Integer, User> users = new ConcurrentHashMap<>();
    final Map<String, User> byTel = new ConcurrentHashMap<>();
    /** SMS codes by tel + "|" + smsType, and the last code sent to each phone. */
    final Map<String, String> sms = new ConcurrentHashMap<>();
    final Map<String, String> lastSms = new ConcurrentHashMap<>();
    final Map<String, AtomicInteger> counters = new ConcurrentHashMap<>();
    /** Per-user (or per-key) record lists: addresses, cart, orders, feedback, fetal movements ... */
    final Map<String, List<JsonObject>> lists = new ConcurrentHashMap<>();
    final AtomicInteger nextId = new AtomicInteger(10001);
    final AtomicInteger nextRecord = new AtomicInteger(1);
    private final Map<String, JsonArray> data = new ConcurrentHashMap<>();

    Store(Path dataDir, Path uploadDir) {
        this.dataDir = dataDir;
        this.uploadDir = uploadDir;
    }

    synchronized void reset() {
        users.clear();
        byTel.clear();
        sms.clear();
        lastSms.clear();
        counters.clear();
        lists.clear();
        data.clear();
        nextId.set(10001);
        nextRecord.set(1);
    }

    /** Entries of data/<name>.json (a JSON array), copied so callers may change them. */
    List<JsonObject> data(String name) {
        JsonArray a = data.computeIfAbsent(name, n -> {
            Path f = dataDir.resolve(n + ".json");
            try {
                return new JsonParser().parse(new String(Files.readAllBytes(f), StandardCharsets.UTF_8)).getAsJsonArray();
            } catch (IOException | RuntimeException e) {
                System.out.println("stub: no data file " + f + " (" + e.getMessage() + ")");
                return new JsonArray();
            }
        });
        return J.list(a);
    }

    JsonObject dataById(String name, String idField, String id) {
        for (JsonObject o : data(name)) {
            if (J.str(o, idField).equals(id)) {
                return o;
            }
        }
        return null;
    }

    List<JsonObject> list(String key) {
        return lists.computeIfAbsent(key, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    int count(String key) {
        return counters.computeIfAbsent(key, k -> new AtomicInteger()).incrementAndGet();
    }

    String code6() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    String token() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            sb.append("0123456789abcdef".charAt(random.nextInt(16)));
        }
        return sb.toString();
    }

    User user(String id) {
        try {
            return users.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    synchronized User newUser(String tel, String pass) {
        User u = new User();
        u.id = nextId.getAndIncrement();
        u.tel = tel;
        u.pass = pass;
        u.username = "";
        u.nickName = "用户" + tel.substring(Math.max(0, tel.length() - 4));
        List<JsonObject> hospitals = data("hospitals");
        if (!hospitals.isEmpty()) {
            u.hospitalId = Integer.parseInt(J.str(hospitals.get(0), "id"));
        }
        users.put(u.id, u);
        byTel.put(tel, u);
        return u;
    }

    /** SMS code check; a used code is removed. */
    boolean takeSms(String tel, String type, String code) {
        String want = sms.get(tel + "|" + type);
        if (want != null && want.equals(code)) {
            sms.remove(tel + "|" + type);
            return true;
        }
        return false;
    }
}
