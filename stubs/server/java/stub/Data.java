/*
 * Part of the stub server that stands in for the app's server (see StubServer). The data set in
 * memory: every <name>.json file of the data folder is loaded at start; a file holding an array
 * is a table (list of records), any other JSON value a document. Changes (registration, password,
 * session keys, OTPs) stay in memory, so each start begins from the files again.
 */
package stub;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Data {

    /** An issued OTP. */
    static final class Otp {
        final String code;
        final String purpose;
        boolean verified;

        Otp(String code, String purpose) {
            this.code = code;
            this.purpose = purpose;
        }
    }

    private final Path dir;
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final Map<String, Object> documents = new HashMap<>();
    private final Map<String, Otp> otps = new HashMap<>();

    Data(Path dir) throws IOException {
        this.dir = dir;
        load();
    }

    /** (Re)reads every data file; what calls changed in memory and the OTPs issued are dropped. */
    @SuppressWarnings("unchecked")
    void load() throws IOException {
        tables.clear();
        documents.clear();
        otps.clear();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dir, "*.json")) {
            for (Path file : files) {
                String name = file.getFileName().toString().replaceFirst("\\.json$", "");
                Object value = Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
                if (value instanceof List) {
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (Object row : (List<Object>) value) {
                        if (row instanceof Map) {
                            rows.add((Map<String, Object>) row);
                        }
                    }
                    tables.put(name, rows);
                } else {
                    documents.put(name, value);
                }
            }
        }
    }

    public Path dir() {
        return dir;
    }

    /** The records of a table (an empty list when there is no such file); changes are kept. */
    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, n -> new ArrayList<>());
    }

    public Object document(String name) {
        return documents.get(name);
    }

    /** The first record whose field equals value (compared as text), or null. */
    public Map<String, Object> first(String table, String field, String value) {
        for (Map<String, Object> row : table(table)) {
            if (str(row.get(field)).equals(value)) {
                return row;
            }
        }
        return null;
    }

    /** All records whose field equals value (compared as text). */
    public List<Map<String, Object>> where(String table, String field, String value) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (str(row.get(field)).equals(value)) {
                list.add(row);
            }
        }
        return list;
    }

    /** One more than the largest numeric id of the table, as text. */
    public String nextId(String table, String field) {
        long max = 0;
        for (Map<String, Object> row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(row.get(field))));
            } catch (NumberFormatException e) {
                // not numeric
            }
        }
        return String.valueOf(max + 1);
    }

    // ---- sessions ----

    /** The active user whose connection_key is key (and whose id is uid, when uid is given). */
    public Map<String, Object> session(String key, String uid) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        for (Map<String, Object> user : table("users")) {
            if (key.equals(str(user.get("connection_key"))) && "1".equals(str(user.get("status")))
                    && (uid == null || uid.equals(str(user.get("id"))))) {
                return user;
            }
        }
        return null;
    }

    // ---- OTPs ----

    /** Issues a new 5-digit OTP for the number (replacing an earlier one) and logs it. */
    public String issueOtp(String mobile, String purpose) {
        String code = Crypto.digits(5);
        otps.put(mobile, new Otp(code, purpose));
        System.out.println("[stub] OTP for " + mobile + " (" + purpose + "): " + code);
        return code;
    }

    Otp otp(String mobile) {
        return otps.get(mobile);
    }

    void clearOtp(String mobile) {
        otps.remove(mobile);
    }

    public String lastOtp(String mobile) {
        Otp otp = otps.get(mobile);
        return otp == null ? null : otp.code;
    }

    // ---- values ----

    /** A value as text: "" for null, whole numbers without a fraction. */
    public static String str(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return String.valueOf(value);
    }

    /** A list field as texts (a single value counts as a list of one). */
    public static List<String> strs(Object value) {
        List<String> list = new ArrayList<>();
        if (value instanceof List) {
            for (Object v : (List<?>) value) {
                list.add(str(v));
            }
        } else if (value != null && !str(value).isEmpty()) {
            list.add(str(value));
        }
        return list;
    }

    /** A new ordered record from key, value pairs. */
    public static Map<String, Object> record(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        return map;
    }
}
