/*
 * Part of the backend stand-in (see BackendServer): the data and the answers of every path of
 * MobileStudentInterface. The seed comes from data.json; what the app sends is kept in memory in
 * the same JSON tree, and later queries answer from it. Keys follow the app's beans
 * (getFooBar() -> "fooBar"). Errors are {"code":500,"msg":...}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Each package-level entry point except schoolList is synchronized on this instance. Only one
 * request at a time reads or changes db, tokens and seq. The private helpers take no lock of their
 * own and are reached only through those methods.
 */
final class Api {
    /**
     * Every time the server writes (now(), openSign, the CMD messages) uses this format. t()
     * parses it back, and latest() and the sorts rely on these strings ordering the same way as
     * the times they hold.
     */
    static final DateTimeFormatter F = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /**
     * DAY takes a signed day offset and keeps whatever follows the space verbatim. NOW takes an
     * optional signed minute offset.
     */
    private static final Pattern DAY = Pattern.compile("@(-?\\d+) (.*)"), NOW = Pattern.compile("@now([+-]\\d+)?");
    /**
     * These are the five score keys of a student's rating of a course time. rate() stores each of
     * them and rateInfo() averages them.
     */
    private static final String[] RATES = {"teachingAttitudeScore", "teachingMethodScore", "professionalSkillsScore", "classroomPerformanceScore", "teachingEffectivenessScore"};

    /**
     * db holds one JsonArray per table name plus single values such as "version", "signRange" and
     * "leaveTypes". Rows are changed in place, and nothing is written back to the seed file.
     */
    final JsonObject db;
    /**
     * tokens maps a login token to the user id of a users row. It lives only in memory, so every
     * token is lost when the process stops.
     */
    private final Map<String, String> tokens = new HashMap<>();
    /**
     * One counter serves every id prefix, so ids from different tables never repeat within a run.
     * The first id handed out is prefix + "1001".
     */
    private int seq = 1000;
    /**
     * webPort and ftpPort must be set before requests arrive. schoolList and checkVersion copy
     * them into addresses, and until set they read 0.
     */
    int webPort, ftpPort;

    Api(JsonObject seed) {
        // expand rewrites the seed tree in place and returns it, so db is the seed object itself.
        // The seed must be a JSON object, or getAsJsonObject throws.
        db = expand(seed).getAsJsonObject();
        // "fabulous" and "collects" may be left out of the seed and start empty. Every other table
        // the paths query must already be in the seed, because getAsJsonArray on a missing key
        // gives null and the scans then throw.
        for (String k : new String[]{"fabulous", "collects"}) if (!db.has(k)) db.add(k, new JsonArray());
    }

    /** Seed times: "@N HH:mm" = today + N days, "@now+M" = now + M minutes. */
    private static JsonElement expand(JsonElement e) {
        // Children are rewritten before this element is looked at. Objects and arrays come back as
        // the same instances with their string leaves replaced.
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(expand(m.getValue()));
        if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, expand(e.getAsJsonArray().get(i)));
        // Numbers, booleans, JSON nulls and strings that match neither pattern pass through
        // unchanged.
        if (!e.isJsonPrimitive() || !e.getAsJsonPrimitive().isString()) return e;
        Matcher d = DAY.matcher(e.getAsString()), n = NOW.matcher(e.getAsString());
        // For example, "@1 08:00" becomes tomorrow's date followed by " 08:00", and "@-2 14:30:00"
        // becomes the date two days back with " 14:30:00". The time part is copied as written, so
        // seeds may use either form t() accepts.
        if (d.matches()) return new JsonPrimitive(LocalDate.now().plusDays(Integer.parseInt(d.group(1))) + " " + d.group(2));
        // "@now-5" becomes five minutes ago and "@now" the current time, with seconds. These times
        // are fixed once, when the Api is built.
        if (n.matches()) return new JsonPrimitive(LocalDateTime.now().plusMinutes(n.group(1) == null ? 0 : Integer.parseInt(n.group(1))).format(F));
        return e;
    }

    // ---------- helpers ----------
    static String s(JsonObject o, String k) {
        // A null object, a missing key and a JSON null all give null. A primitive gives its text,
        // so the number 3 gives "3" and the boolean true gives "true". This is why checks like
        // "true".equals(s(g, "open")) work whether the seed stored a boolean or a string.
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String s(JsonObject o, String k, String def) {
        // The default replaces only null, so an empty string that was sent is returned as an empty
        // string.
        return s(o, k) == null ? def : s(o, k);
    }

    static boolean blank(String v) {
        return v == null || v.trim().isEmpty();
    }

    static int i(JsonObject o, String k) {
        // The value is parsed as a double and then truncated, so "2.7" gives 2 and 10.0 gives 10.
        // Null or blank gives 0, and text that is not a number throws NumberFormatException.
        return blank(s(o, k)) ? 0 : (int) Double.parseDouble(s(o, k));
    }

    /** An object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        // The arguments alternate between a String key and a value. A later pair with the same key
        // replaces the earlier one, and a null value writes nothing. For example, o("a", 1, "b",
        // null) gives {"a":1}.
        JsonObject r = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) put(r, (String) kv[k], kv[k + 1]);
        return r;
    }

    static void put(JsonObject r, String k, Object v) {
        // A JsonElement is added as the same instance, Numbers and Booleans become typed
        // primitives, and anything else is stored as its toString(). A null v leaves any existing
        // value of the key untouched.
        if (v instanceof JsonElement) r.add(k, (JsonElement) v);
        else if (v instanceof Number) r.addProperty(k, (Number) v);
        else if (v instanceof Boolean) r.addProperty(k, (Boolean) v);
        else if (v != null) r.addProperty(k, v.toString());
    }

    static JsonObject copy(JsonObject src, String... keys) {
        JsonObject r = new JsonObject();
        // Copies are deep, so views built from them can be changed without touching db. A null src
        // or a missing key gives an empty or partial object.
        for (String k : keys) if (src != null && src.has(k)) r.add(k, src.get(k).deepCopy());
        return r;
    }

    static JsonArray arr(Collection<?> rows) {
        JsonArray a = new JsonArray();
        // JsonElements are added as they are, and any other value is added as its decimal string.
        // A port number therefore becomes a one-element array holding that number's text.
        for (Object x : rows) a.add(x instanceof JsonElement ? (JsonElement) x : new JsonPrimitive(String.valueOf(x)));
        return a;
    }

    static JsonObject ok(String msg, JsonElement data) {
        // When data is null, o drops the key, so the answer carries only code and msg.
        return o("code", 200, "msg", msg, "data", data);
    }

    static JsonObject done(String msg) {
        return o("code", 200, "msg", msg);
    }

    static JsonObject err(String msg) {
        return o("code", 500, "msg", msg);
    }

    static JsonObject list(List<JsonObject> rows) {
        return ok("查询成功", arr(rows));
    }

    /** Newest first by the key. */
    private static JsonObject latest(List<JsonObject> rows, String key) {
        // The rows are sorted in place by descending string order. A row without the key compares
        // as "" and goes last. This ordering is chronological only for times in the F format.
        rows.sort(Comparator.comparing((JsonObject x) -> s(x, key, "")).reversed());
        return list(rows);
    }

    private String id(String prefix) {
        return prefix + (++seq);
    }

    private static String now() {
        return LocalDateTime.now().format(F);
    }

    /** "yyyy-MM-dd HH:mm[:ss]" -> time. */
    static LocalDateTime t(String v) {
        // A 16-character "yyyy-MM-dd HH:mm" gets ":00" appended. Any other string is cut to its
        // first 19 characters, which drops a fractional part. A null value, or a string of another
        // length under 19, throws.
        return LocalDateTime.parse(v.length() == 16 ? v + ":00" : v.substring(0, 19), F);
    }

    private List<JsonObject> all(String table, Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<>();
        // The matches are the stored row objects, not copies, so callers that change them change
        // db.
        for (JsonElement e : db.getAsJsonArray(table)) if (p.test(e.getAsJsonObject())) r.add(e.getAsJsonObject());
        return r;
    }

    /** Rows whose keys equal the values (key, value, key, value, ...). */
    private List<JsonObject> where(String table, String... kv) {
        return all(table, x -> {
            // Comparison is by text, so a seed number 5 matches "5". Because eq rejects null, a
            // null value among the pairs matches no row, even rows that lack the key.
            for (int k = 0; k < kv.length; k += 2) if (!eq(s(x, kv[k]), kv[k + 1])) return false;
            return true;
        });
    }

    /** Rows that match every one of the keys the request sends non-empty. */
    private List<JsonObject> matching(String table, JsonObject in, String... keys) {
        // Keys the request leaves out or sends blank do not filter. For example, {"termId":""}
        // returns every row of the table.
        return all(table, x -> Arrays.stream(keys).allMatch(k -> fits(in, k, s(x, k))));
    }

    private JsonObject find(String table, String key, String value) {
        List<JsonObject> r = where(table, key, value);
        // Returns the first match in table order, or null.
        return r.isEmpty() ? null : r.get(0);
    }

    private void add(String table, JsonObject row) {
        db.getAsJsonArray(table).add(row);
    }

    private JsonObject delete(String table, String key, String value) {
        // When find gives null, remove(null) returns false, so a missing row turns into the error
        // instead of an exception.
        if (!db.getAsJsonArray(table).remove(find(table, key, value))) return err("记录不存在");
        return done("操作成功");
    }

    private JsonObject set(String table, String key, String value, String field, Object v) {
        JsonObject x = find(table, key, value);
        if (x == null) return err("记录不存在");
        // A null v writes nothing, but the call still reports success.
        put(x, field, v);
        return done("操作成功");
    }

    private static boolean eq(String a, String b) {
        // A null is never equal to anything, not even another null.
        return a != null && a.equals(b);
    }

    /** A filter that was sent and is not empty must match. */
    private static boolean fits(JsonObject in, String key, String value) {
        // A filter that was sent is compared by exact string equality, and a row value of null
        // never fits it.
        return blank(s(in, key)) || s(in, key).equals(value);
    }

    /** Moves a status forward only (0 未读 -> 1 已读 -> 2 已提交 -> 3 已评分). */
    private static JsonObject forward(JsonObject x, String key, String value) {
        if (x == null) return err("记录不存在");
        // The status only moves up, so a request to lower it is ignored but still answered as
        // success. The new value keeps the stored JSON type: a number stays a number, and a string
        // stays a string. For example, stored "1" with request "2" becomes "2". The key must
        // already exist in the row, and value must be numeric text.
        if (i(x, key) < Integer.parseInt(value)) put(x, key, x.get(key).getAsJsonPrimitive().isNumber() ? (Object) Integer.parseInt(value) : value);
        return done("操作成功");
    }

    // ---------- people, courses ----------
    synchronized JsonObject user(String token) {
        // An unknown token gives a null id, which find never matches, so the result is null. login
        // issues tokens only for rows of users, and only that table is searched.
        return token == null ? null : find("users", "userId", tokens.get(token));
    }

    private JsonObject person(String userId) {
        JsonObject p = find("users", "userId", userId);
        // The users table is searched before teachers, so an id present in both resolves to the
        // users row.
        return p != null ? p : find("teachers", "userId", userId);
    }

    private JsonObject ct(String courseTimeId) {
        return find("courseTimes", "courseTimeId", courseTimeId);
    }

    /** Course fields of a course time, with its teacher's name and sex ("userSex" as the lists read it). */
    private JsonObject courseOf(String courseTimeId) {
        // The chain runs from course time to courseId to course to teacherId to person. When a
        // link is missing, copy gives an empty object, teacherName is left out, and userSex
        // becomes 0, because i() reads a missing person as 0.
        JsonObject c = find("courses", "courseId", s(ct(courseTimeId), "courseId")), r = copy(c, "courseId", "courseName", "courseCode", "teacherId",
                "classId", "className", "count", "courseDistrict"), teacher = person(s(c, "teacherId"));
        put(r, "teacherName", s(teacher, "userName"));
        put(r, "userSex", i(teacher, "sex"));
        return r;
    }

    private static JsonObject merge(JsonObject a, JsonObject b) {
        // Keys already in a win. Values from b are added as the same instances, not copies, and a
        // is changed and returned.
        for (Map.Entry<String, JsonElement> m : b.entrySet()) if (!a.has(m.getKey())) a.add(m.getKey(), m.getValue());
        return a;
    }

    private List<JsonObject> mine(String table, String userKey, JsonObject me) {
        return where(table, userKey, s(me, "userId"));
    }

    private List<JsonObject> myCourseTimes(JsonObject me) {
        // A course time belongs to me when its course's classId equals mine, so a user without a
        // classId gets none. The sort compares start strings, which are chronological in the
        // stored format.
        List<JsonObject> r = all("courseTimes", x -> eq(s(courseOf(s(x, "courseTimeId")), "classId"), s(me, "classId")));
        r.sort(Comparator.comparing(x -> s(x, "start")));
        return r;
    }

    private JsonObject login(JsonObject in) {
        JsonObject u = find("users", "userAccount", s(in, "userAccount"));
        boolean trusted = "1".equals(s(in, "status"));   // 宿主应用带 userId 自动登录，不带密码
        // Without status "1", the sent password must equal the stored one. eq fails when either
        // side is null, so a user without a stored password can sign in only with status "1".
        if (u == null || !(trusted || eq(s(u, "userPassword"), s(in, "userPassword")))) return err("用户名或密码错误");
        // The token is the 32 hex digits of a random UUID. Earlier tokens of the same user stay
        // valid.
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(u, "userId"));
        // At least one term must have current equal to "true" (string or boolean), or get(0)
        // throws. When several do, the first in table order is used.
        List<JsonObject> terms = where("terms", "current", "true");
        JsonObject user = copy(u, "userId", "userAccount", "userName", "sex");
        // When the user's school is not found, schoolName is left out.
        put(user, "schoolName", s(find("schools", "schoolCode", s(u, "schoolCode")), "schoolName"));
        put(user, "term", copy(terms.get(0), "termId", "termName", "termWeeks"));
        return ok("登录成功", o("token", token, "user", user));
    }

    JsonObject schoolList() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray("schools")) {
            // Every school gets all of its service addresses on 127.0.0.1. Each port is wrapped in
            // a one-element array, and the result goes under "responseList" rather than "data".
            JsonObject sc = e.getAsJsonObject(), d = copy(sc, "tcpUserName", "tcpPassword", "ftpUserName", "ftpPassword", "ftpType");
            put(d, "remoteWebIp", "127.0.0.1");
            put(d, "remoteWebPort", arr(Collections.singleton(webPort)));
            put(d, "remoteTCPIp", "127.0.0.1");
            // A school without a tcpPort gets "5672".
            put(d, "remoteTCPPort", arr(Collections.singleton(s(sc, "tcpPort", "5672"))));
            put(d, "remoteFTPIp", "127.0.0.1");
            put(d, "remoteFTPPort", arr(Collections.singleton(ftpPort)));
            rows.add(o("schoolCode", s(sc, "schoolCode"), "schoolName", s(sc, "schoolName"), "details", arr(Collections.singleton(d))));
        }
        return o("code", 200, "msg", "查询成功", "responseList", arr(rows));
    }

    // ---------- timetable, sign-in ----------
    private static boolean signed(JsonObject sign) {
        // Status "1" or "9" counts as signed. studentSign stores "9" unless the request sends its
        // own status.
        return "9".equals(s(sign, "signStatus")) || "1".equals(s(sign, "signStatus"));
    }

    private static String percent(int a, int b) {
        // For example, 2 of 3 gives "66.7%", and a total of 0 gives "0.0%" rather than dividing by
        // zero.
        return b == 0 ? "0.0%" : String.format("%.1f%%", 100.0 * a / b);
    }

    /** A course-time row (StudentSignListBean, QueryStuOnceDetailsBean, StudentSignListModelDataBean). */
    private JsonObject row(JsonObject ct, JsonObject me) {
        // Fields of the course time are copied first, so they win over course fields with the same
        // name.
        JsonObject r = merge(copy(ct, "courseTimeId", "timeIndex", "designId"), courseOf(s(ct, "courseTimeId")));
        // courseTime is read two ways: split(" ") -> [date, start, end], and substring(0,16) + " -" + substring(27)
        String end = t(s(ct, "end")).format(DateTimeFormatter.ofPattern("HH:mm"));
        // For a start of 08:00:00 and an end of 09:40 on a date D, this gives "D 08:00:00 09:40 -
        // 09:40". Splitting on spaces gives [D, 08:00:00, 09:40, ...], and substring(0,16) + " -"
        // + substring(27) gives "D 08:00 - 09:40".
        put(r, "courseTime", t(s(ct, "start")).format(F) + " " + end + " - " + end);
        // Only an ongoing class gives "0". A class that has not started and one that has ended
        // both give "1".
        put(r, "courseTimeStatus", "ongoing".equals(s(ct, "state")) ? "0" : "1");
        put(r, "signStatus", "ended".equals(s(ct, "state")) ? "1" : "0");
        // signId stays empty unless the loop below finds an open round.
        put(r, "signId", "");
        List<JsonObject> signs = where("signs", "courseTimeId", s(ct, "courseTimeId"), "userId", s(me, "userId")), details = new ArrayList<>();
        // Rounds are sorted by window start. details then read in time order, and when several
        // rounds are open the latest one sets signId and signInfo.
        signs.sort(Comparator.comparing(x -> s(x, "from")));
        int done = 0;
        for (JsonObject g : signs) {
            done += signed(g) ? 1 : 0;
            details.add(o("signId", s(g, "signId"), "signStatus", s(g, "signStatus"), "courseId", s(r, "courseId"), "courseTimeId", s(ct, "courseTimeId"),
                    "userId", s(me, "userId"), "enableSignTimeStart", t(s(g, "from")).format(F), "enableSignTimeEnd", t(s(g, "to")).format(F),
                    "currentSignTime", s(g, "signTime") == null ? null : t(s(g, "signTime")).format(F)));
            // A round counts as open only while its flag is true and its window end is still
            // ahead. studentSign clears the flag, so a signed round drops out here.
            if ("true".equals(s(g, "open")) && t(s(g, "to")).isAfter(LocalDateTime.now())) {
                put(r, "signId", s(g, "signId"));   // 签到类型|口令或二维码|结束时间|经纬度
                // A round without a command puts an empty field between the separators.
                put(r, "signInfo", s(g, "signType") + "|" + s(g, "command", "") + "|" + t(s(g, "to")).format(F) + "|" + s(g, "lonLat"));
            }
        }
        // launchCount and totalCount both count this student's rounds, and maxSignCount and
        // signedCount both count the signed ones. For example, 3 rounds with 2 signed gives
        // unSignedCount 1 and signPercent "66.7%".
        return merge(r, o("detailsList", arr(details), "launchCount", signs.size(), "totalCount", signs.size(), "maxSignCount", done,
                "signedCount", done, "unSignedCount", signs.size() - done, "signPercent", percent(done, signs.size())));
    }

    private JsonObject signsByDate(JsonObject in, JsonObject me) {
        List<JsonObject> rows = new ArrayList<>();
        // The match is a prefix of the start string, so "yyyy-MM-dd" selects one day and "yyyy-MM"
        // a whole month. Without dateTime the prefix "-" matches no start, and the list is empty.
        for (JsonObject ct : myCourseTimes(me)) if (s(ct, "start").startsWith(s(in, "dateTime", "-"))) rows.add(row(ct, me));
        // The totals are summed over the rows before the percentage is taken, so each round weighs
        // the same rather than each course.
        int done = rows.stream().mapToInt(r -> i(r, "signedCount")).sum(), total = rows.stream().mapToInt(r -> i(r, "totalCount")).sum();
        return ok("查询成功", o("msgList", arr(rows), "signedCount", done, "totalCount", total, "signPercent", percent(done, total)));
    }

    private JsonObject studentSign(JsonObject in, JsonObject me) {
        JsonObject g = find("signs", "signId", s(in, "signId"));
        // A round belonging to another student is answered the same as a missing one.
        if (g == null || !eq(s(g, "userId"), s(me, "userId"))) return err("签到不存在");
        if (signed(g)) return err("您已签到");
        // Checks run in order: existence and owner, already signed, then open and in time. Signing
        // after the window end is rejected even if the flag is still set.
        if (!"true".equals(s(g, "open")) || t(s(g, "to")).isBefore(LocalDateTime.now())) return err("签到已结束");
        // Closing the round here makes row() stop offering its signId.
        put(g, "signStatus", s(in, "signStatus", "9"));
        put(g, "signTime", now());
        put(g, "open", false);
        return done("签到成功");
    }

    private JsonObject courseTimeStatus(JsonObject in) {
        JsonObject ct = ct(s(in, "courseTimeId"));
        if (ct == null) return err("课程不存在");
        String start = t(s(ct, "start")).format(F), end = t(s(ct, "end")).format(F);
        // Each course time must have a state, or the switch on a null string throws. startTime
        // prefers the recorded startedAt over the scheduled start.
        switch (s(ct, "state")) {   // courseStatus 0 上课中，1 等待上课（无开始时间）或已结束
            case "ongoing": return ok("查询成功", o("courseStatus", "0", "startTime", s(ct, "startedAt", start), "endTime", ""));
            case "ended": return ok("查询成功", o("courseStatus", "1", "startTime", s(ct, "startedAt", start), "endTime", s(ct, "endedAt", end)));
            default: return ok("查询成功", o("courseStatus", "1", "startTime", "", "endTime", ""));
        }
    }

    // ---------- in class ----------
    private JsonObject raiseHand(JsonObject in, JsonObject me) {
        List<JsonObject> open = where("askQuestions", "courseTimeId", s(in, "courseTimeId"), "open", "true");
        if (open.isEmpty()) return ok("老师没有发起提问", o("raiseStatus", "0"));
        // Questions are appended as they are asked, so the last open one in table order is the
        // newest.
        JsonObject q = open.get(open.size() - 1);
        // raiseStatus is "1" when this student already has an answer entry, which includes a
        // student picked for a random question.
        return ok("查询成功", o("raiseStatus", q.getAsJsonObject("answers").has(s(me, "userId")) ? "1" : "0",
                "teachQuestionId", s(q, "teachQuestionId"), "type", s(q, "type")));
    }

    private JsonObject answerQuestion(String questionId, JsonObject me, String okMsg) {
        JsonObject q = find("askQuestions", "teachQuestionId", questionId);
        if (q == null || !"true".equals(s(q, "open"))) return err("提问已结束");
        JsonObject answers = q.getAsJsonObject("answers");
        if (answers.has(s(me, "userId"))) return err("您已经举手了");
        // For type "2", the first entry of any student closes the question to everyone else.
        if ("2".equals(s(q, "type")) && answers.size() > 0) return err("已被其他同学抢答");
        // A new entry has questStatus "1" and score 0. score() later replaces it with questStatus
        // "2" and the mark.
        answers.add(s(me, "userId"), o("questStatus", "1", "score", 0));
        return done(okMsg);
    }

    private JsonObject askQuestions(JsonObject in, JsonObject me) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject q : where("askQuestions", "courseTimeId", s(in, "courseTimeId"))) {
            JsonObject a = q.getAsJsonObject("answers").getAsJsonObject(s(me, "userId"));
            // Only questions this student has an entry in are listed. The copied question keys
            // win, and the entry adds questStatus and score.
            if (a != null) rows.add(merge(copy(q, "teachQuestionId", "createTime", "type"), a));
        }
        return list(rows);
    }

    private JsonObject praise(JsonObject in, JsonObject me) {
        List<JsonObject> f = where("fabulous", "courseTimeId", s(in, "courseTimeId"), "studentId", s(me, "userId"));
        // count is 0 or 1. It reports whether this student has praised this course time, using the
        // first praise found.
        return ok("查询成功", f.isEmpty() ? o("count", 0) : o("count", 1, "fabulousId", s(f.get(0), "fabulousId")));
    }

    private JsonObject rateInfo(JsonObject in, JsonObject me) {
        List<JsonObject> r = where("rates", "courseTimeId", s(in, "courseTimeId"), "studentId", s(me, "userId"));
        // With no rating, data is an empty object. rate() relies on that to see that stuScoreId is
        // absent.
        if (r.isEmpty()) return ok("未评价", new JsonObject());
        double sum = 0;
        // Every RATES key must be in the stored row, and rate() writes all five. The average is
        // rounded to one decimal: scores 9, 8, 8, 8 and 8.7 give 41.7 / 5 = 8.34, shown as 8.3.
        for (String k : RATES) sum += r.get(0).get(k).getAsDouble();
        return ok("查询成功", merge(o("avgScore", Math.round(sum / RATES.length * 10) / 10.0), r.get(0)));
    }

    private JsonObject rate(JsonObject in, JsonObject me) {
        if (rateInfo(in, me).getAsJsonObject("data").has("stuScoreId")) return err("您已评价过本节课");
        // id("SR") advances the shared counter even though only this row uses it.
        JsonObject r = o("stuScoreId", id("SR"), "courseTimeId", s(in, "courseTimeId"), "studentId", s(me, "userId"), "teacherId", s(in, "teacherId"), "createTime", now());
        // Each score is stored as the JSON value that was sent, of any type. Scores not sent are
        // stored as 0.
        for (String k : RATES) put(r, k, in.has(k) ? in.get(k) : new JsonPrimitive(0));
        add("rates", r);
        return done("评价成功");
    }

    // ---------- class assessment ----------
    private static double share(long done, long of) {
        // For example, 2 of 3 gives round(666.67) / 10 = 66.7, and 0 of 0 gives 0.
        return of == 0 ? 0 : Math.round(1000.0 * done / of) / 10.0;
    }

    private static double mean(List<Double> scores) {
        // The mean is rounded to one decimal. An empty list gives 0 rather than failing on the
        // empty average.
        return scores.isEmpty() ? 0 : Math.round(10 * scores.stream().mapToDouble(Double::doubleValue).average().getAsDouble()) / 10.0;
    }

    /**
     * Figures of a course time from what it keeps: for one student (userId), or for the class (userId
     * null) of stuCount students, each of whom gets every sign-in round, interaction and resource sent
     * and every question asked for hands (点名举手, 抢答). Rates in %; average scores (0-10) of the
     * scored interactions, resources and questions; praises; score = the mean of all those scores.
     */
    private JsonObject performance(String courseTimeId, String userId, int stuCount) {
        List<JsonObject> signs = where("signs", "courseTimeId", courseTimeId), inter = where("interactionDetails", "courseTimeId", courseTimeId),
                res = where("resourceDetails", "courseTimeId", courseTimeId), asks = where("askQuestions", "courseTimeId", courseTimeId);
        // openSign gives every student of one round the same "from", so distinct "from" values
        // count rounds. Distinct interactionSendId counts sends, and distinct resourceId counts
        // resources sent. Questions of type "1" are left out of the questions asked for hands.
        long rounds = signs.stream().map(x -> s(x, "from")).distinct().count(), sends = inter.stream().map(x -> s(x, "interactionSendId")).distinct().count(),
                sent = res.stream().map(x -> s(x, "resourceId")).distinct().count(), handQuestions = asks.stream().filter(q -> !"1".equals(s(q, "type"))).count();
        if (userId != null) {
            // For one student the rows are narrowed to theirs, so each rate below is taken over
            // what that student actually received. Interaction rows carry the user id under
            // "userAccount".
            signs.removeIf(x -> !userId.equals(s(x, "userId")));
            inter.removeIf(x -> !userId.equals(s(x, "userAccount")));
            res.removeIf(x -> !userId.equals(s(x, "userId")));
        }
        long hands = 0;
        List<Double> questionScores = new ArrayList<>(), interScores = new ArrayList<>(), resourceScores = new ArrayList<>(), all = new ArrayList<>();
        for (JsonObject q : asks)
            for (Map.Entry<String, JsonElement> a : q.getAsJsonObject("answers").entrySet()) {
                // Answer entries are keyed by user id, so for one student only that key is read.
                if (userId != null && !userId.equals(a.getKey())) continue;
                hands += "1".equals(s(q, "type")) ? 0 : 1;   // 随机提问是老师点的，不是举手
                // Only entries with questStatus "2" carry a score to average.
                if ("2".equals(s(a.getValue().getAsJsonObject(), "questStatus"))) questionScores.add(a.getValue().getAsJsonObject().get("score").getAsDouble());
            }
        // Interactions count toward the score only at status 3, and resources only once they hold
        // a comment with a commentRank.
        for (JsonObject d : inter) if (i(d, "status") == 3) interScores.add(d.get("score").getAsDouble());
        for (JsonObject d : res) if (d.has("comment")) resourceScores.add(d.getAsJsonObject("comment").get("commentRank").getAsDouble());
        all.addAll(interScores);
        all.addAll(resourceScores);
        all.addAll(questionScores);
        boolean one = userId != null;
        // For the class, the denominators multiply by stuCount, which the request sends. For
        // example, 30 students, 2 rounds and 45 signed rows give 45 / 60 = 75.0. A stuCount of 0
        // makes every class rate 0.
        return o("signPercent", share(signs.stream().filter(Api::signed).count(), one ? signs.size() : stuCount * rounds),
                "interPercent", share(inter.stream().filter(d -> i(d, "status") >= 2).count(), one ? inter.size() : stuCount * sends),
                "resourcePercent", share(res.stream().filter(d -> i(d, "resourceStatus") >= 1).count(), one ? res.size() : stuCount * sent),
                "raiseHandPercent", share(hands, (one ? 1 : stuCount) * handQuestions),
                "interAvgScore", mean(interScores), "resourceAvgScore", mean(resourceScores), "qusetionAvgScore", mean(questionScores),
                "giveFabulousCount", where("fabulous", "courseTimeId", courseTimeId).stream().filter(f -> !one || userId.equals(s(f, "studentId"))).count(),
                "score", mean(all));
    }

    /** The class's figures; its score is the teacher's mark for the class. */
    private JsonObject classPerformance(JsonObject in) {
        JsonObject ct = ct(s(in, "courseTimeId"));
        if (ct == null) return err("课程不存在");
        JsonObject r = performance(s(ct, "courseTimeId"), null, i(in, "stuCount"));
        // The class score is the course time's classScore, or 0 when none is stored. This replaces
        // the mean that performance computed.
        put(r, "score", ct.has("classScore") ? ct.get("classScore") : new JsonPrimitive(0));
        put(r, "performanceId", "PF" + s(ct, "courseTimeId"));
        return ok("查询成功", r);
    }

    private JsonObject studentPerformance(JsonObject in) {
        // studentInfo carries the student's userId, and only the users table is searched.
        JsonObject u = find("users", "userId", s(in, "studentInfo"));
        if (ct(s(in, "courseTimeId")) == null || u == null) return err("课程或学生不存在");
        // The figures come back as a one-element list. stuCount is 0 here because the one-student
        // branch does not use it.
        return list(Collections.singletonList(merge(o("studentId", s(u, "userId"), "studentName", s(u, "userName"), "studentSex", s(u, "sex")),
                performance(s(in, "courseTimeId"), s(u, "userId"), 0))));
    }

    // ---------- teacher side in class: each returns the CMD message that Teacher pushes over RabbitMQ ----------
    /** User ids of the class that has the course time. */
    synchronized List<String> students(String courseTimeId) {
        // When the course has no classId, where() matches nothing, so the list is empty.
        return where("users", "classId", s(courseOf(courseTimeId), "classId")).stream().map(u -> s(u, "userId")).collect(Collectors.toList());
    }

    /** Starts (CMD 2) or ends (CMD 3) the class of a course time. */
    synchronized JsonObject classState(String courseTimeId, boolean start) {
        // The course time must exist, or put on a null row throws. Starting again overwrites
        // startedAt, and ending again overwrites endedAt.
        JsonObject ct = ct(courseTimeId), c = courseOf(courseTimeId);
        put(ct, "state", start ? "ongoing" : "ended");
        put(ct, start ? "startedAt" : "endedAt", now());
        if (!start) return o("CMD", 3, "onClassCourseTimeId", courseTimeId);
        return o("CMD", 2, "onClassCourseName", s(c, "courseName"), "onClassCourseId", s(c, "courseId"), "onClassTeacherName", s(c, "teacherName"),
                "onClassTeacherId", s(c, "teacherId"), "onClassCourseStartTime", t(s(ct, "start")).format(F), "onClassCourseEndTime", t(s(ct, "end")).format(F),
                "onClassName", s(c, "className"), "onClassDistrictName", s(c, "courseDistrict"), "onClassStuCount", s(c, "count"),
                "classStartTime", s(ct, "startedAt"), "onClassCourseTimeId", courseTimeId, "onClassId", s(c, "classId"));
    }

    /** Opens a sign-in (type 1 password, 3 place) of 10 minutes for every student of the class (CMD 1). */
    synchronized JsonObject openSign(String courseTimeId, String signType, String command, String lonLat) {
        // Rounds opened earlier are left as they are, so several rounds can be open at once.
        JsonObject c = courseOf(courseTimeId);
        // Every student shares the same from and to. This shared "from" is how performance counts
        // one round.
        String from = now(), to = LocalDateTime.now().plusMinutes(10).format(F);
        JsonArray ids = new JsonArray();
        for (String u : students(courseTimeId)) {
            String id = id("S");
            add("signs", o("signId", id, "courseTimeId", courseTimeId, "userId", u, "from", from, "to", to, "signStatus", "0", "open", true,
                    "signType", signType, "command", command, "lonLat", lonLat));
            // Each entry is "userId|signId", so each client can pick its own round from the
            // broadcast.
            ids.add(u + "|" + id);
        }
        return o("CMD", 1, "signIds", ids, "signCourseName", s(c, "courseName"), "signDistrictName", s(c, "courseDistrict"), "signStartTime", from,
                "signEndTime", to, "signCommand", command, "signType", signType, "teacherName", s(c, "teacherName"), "signLongitudeLatitude", lonLat,
                "signCourseTimeId", courseTimeId);
    }

    /** A new question (type 0 点名举手, 1 随机 to the one student given, 2 抢答): CMD 5 to the class, CMD 7 to the chosen one. */
    synchronized JsonObject ask(String courseTimeId, String type, String chosen) {
        where("askQuestions", "courseTimeId", courseTimeId).forEach(q -> put(q, "open", false));
        // Every earlier question of the course time has just been closed, so raiseHand sees at
        // most this one open. When a student is chosen, that student is given an entry up front.
        JsonObject c = courseOf(courseTimeId), answers = new JsonObject();
        if (chosen != null) answers.add(chosen, o("questStatus", "1", "score", 0));
        String id = id("AQ");
        // A question with a chosen student is stored closed. putHandUp and responder then reject
        // everyone, and the chosen student already has an entry.
        add("askQuestions", o("teachQuestionId", id, "courseTimeId", courseTimeId, "type", type, "open", chosen == null, "createTime", now(), "answers", answers));
        return chosen != null ? o("CMD", 7, "teachQuesId", id) : o("CMD", 5, "teachQuesId", id, "askQuestionTeacherId", s(c, "teacherId"),
                "askQuestionTeacherName", s(c, "teacherName"), "askQuestionType", type);
    }

    /** Scores a student's answer (CMD 8, "userId|score"). */
    synchronized JsonObject score(String teachQuestionId, String userId, int score) {
        // The question must exist, or this throws. The entry is created or overwritten whether or
        // not the student raised a hand, and questStatus "2" marks it as scored for performance.
        find("askQuestions", "teachQuestionId", teachQuestionId).getAsJsonObject("answers").add(userId, o("questStatus", "2", "score", score));
        return o("CMD", 8, "stuScores", arr(Collections.singleton(userId + "|" + score)));
    }

    /** Ends the question: no more hands (CMD 9). */
    synchronized JsonObject closeQuestion(String teachQuestionId) {
        // The question must exist. Its answers and scores are kept.
        put(find("askQuestions", "teachQuestionId", teachQuestionId), "open", false);
        return o("CMD", 9, "teachQuesId", teachQuestionId);
    }

    // ---------- leave ----------
    private JsonObject leaveView(JsonObject l, JsonObject me) {
        JsonObject v = copy(l, "leaveId", "leaveTypeName", "leaveSpan", "courseLeaveSpan", "leaveReason", "leaveStatus", "createTime");
        for (String k : new String[]{"start", "end"}) {   // 草稿和列表读 startDate，详情读 startTime，都是 yyyy-MM-dd HH:mm
            // The first 16 characters drop the seconds, so a stored date needs at least 16
            // characters. The Date and Time keys carry the same value.
            if (s(l, k + "Date") != null) v.add(k + "Date", new JsonPrimitive(s(l, k + "Date").substring(0, 16)));
            if (s(l, k + "Date") != null) v.add(k + "Time", v.get(k + "Date"));
        }
        List<JsonObject> annex = new ArrayList<>();
        // leaveAnnexUri holds comma-separated URIs. Blank parts are skipped, so a missing or empty
        // value gives an empty list.
        for (String u : s(l, "leaveAnnexUri", "").split(",")) if (!blank(u)) annex.add(o("annexUri", u));
        // userSex comes from the viewer, not from the leave row.
        return merge(v, o("userSex", i(me, "sex"), "tabSdLeaveAnnex", arr(annex)));
    }

    /** My course times overlapping startDate..endDate. */
    private List<JsonObject> coursesIn(JsonObject in, JsonObject me) {
        LocalDateTime a = t(s(in, "startDate")), b = t(s(in, "endDate"));
        List<JsonObject> r = new ArrayList<>();
        // The overlap is strict, so a course that only touches the window is left out. For
        // example, a leave from 08:00 to 10:00 does not include a course from 10:00 to 11:40.
        for (JsonObject ct : myCourseTimes(me)) if (t(s(ct, "start")).isBefore(b) && t(s(ct, "end")).isAfter(a)) r.add(ct);
        return r;
    }

    private JsonObject leaveSpan(JsonObject in, JsonObject me) {
        LocalDateTime a = t(s(in, "startDate")), b = t(s(in, "endDate"));
        long minutes = 0;
        for (JsonObject ct : coursesIn(in, me)) {
            LocalDateTime x = t(s(ct, "start")), y = t(s(ct, "end"));
            // Each course is clipped to the leave window. For example, a leave from 09:00 to 12:00
            // over courses 08:00–09:40 and 10:00–11:40 gives 40 + 100 = 140 minutes, shown as
            // "2.33".
            minutes += Duration.between(x.isAfter(a) ? x : a, y.isBefore(b) ? y : b).toMinutes();
        }
        return ok("查询成功", o("courseLeaveSpan", String.format("%.2f", minutes / 60.0), "leaveCourseCount", coursesIn(in, me).size()));
    }

    private JsonObject leaveCourses(JsonObject in, JsonObject me) {
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        for (JsonObject ct : coursesIn(in, me)) {
            LocalDate d = t(s(ct, "start")).toLocalDate();
            // getValue() runs from 1 (Monday) to 7 (Sunday), so index 0 gives 一 and index 6 gives
            // 日. coursesIn is sorted, and the LinkedHashMap keeps the days in that order.
            days.computeIfAbsent(d + " 星期" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1), k -> new ArrayList<>()).add(row(ct, me));
        }
        List<JsonObject> rows = new ArrayList<>();
        days.forEach((day, l) -> rows.add(o("week", day, "leaveList", arr(l))));
        return list(rows);
    }

    private JsonObject commitLeave(JsonObject in, JsonObject me) {
        // Without a status, the request is treated as a submission.
        String status = s(in, "status", "2"), sid = s(me, "userId");
        if ("0".equals(status)) {   // 撤销：只有生效中（leaveStatus 1）的可以撤销
            JsonObject l = find("leaves", "leaveId", s(in, "leaveId"));
            if (l == null || !"1".equals(s(l, "leaveStatus"))) return err("该请假不能撤销");
            put(l, "leaveStatus", "0");
            return done("撤销成功");
        }
        // Only the listed request fields go into the record. studentId is always the logged-in
        // user.
        JsonObject l = merge(copy(in, "leaveTypeName", "startDate", "endDate", "leaveSpan", "courseLeaveSpan", "leaveReason", "leaveAnnexUri"),
                o("studentId", sid, "createTime", now()));
        // This runs before both saving and submitting, so a user has at most one draft.
        // remove(null) does nothing when there is no draft.
        db.getAsJsonArray("leaves").remove(find("leaves", "draftOf", sid));   // 只留一份草稿，提交后草稿清掉
        if ("1".equals(status)) {   // 保存草稿
            // A draft keeps the leaveId that was sent or gets a new one. It has no leaveStatus,
            // and draftOf is what keeps it out of the leave list.
            add("leaves", merge(l, o("leaveId", s(in, "leaveId", id("L")), "draftOf", sid)));
            return done("保存成功");
        }
        for (String k : new String[]{"leaveTypeName", "startDate", "endDate", "leaveReason"}) if (blank(s(l, k))) return err("请假信息不完整");
        // startDate and endDate were checked above, so leaveSpan can parse them.
        if (blank(s(l, "courseLeaveSpan"))) l.add("courseLeaveSpan", leaveSpan(in, me).getAsJsonObject("data").get("courseLeaveSpan"));
        // A submitted leave gets a new id, not the draft's, and starts at leaveStatus "1".
        add("leaves", merge(l, o("leaveId", id("L"), "leaveStatus", "1")));
        return done("请假成功");
    }

    private JsonObject onLeave(JsonObject in, JsonObject me) {
        JsonObject ct = ct(s(in, "courseTimeId"));
        // The student counts as on leave when an active leave of theirs overlaps the course time,
        // using the same strict test as coursesIn. An unknown course time gives "0".
        boolean on = ct != null && !all("leaves", x -> eq(s(x, "studentId"), s(me, "userId")) && "1".equals(s(x, "leaveStatus"))
                && t(s(x, "startDate")).isBefore(t(s(ct, "end"))) && t(s(x, "endDate")).isAfter(t(s(ct, "start")))).isEmpty();
        // The answer goes under "message" rather than "data".
        return o("code", 200, "msg", "查询成功", "message", on ? "1" : "0");
    }

    // ---------- homework and interaction questions ----------
    /** A question as the app reads it; seed "opts" become options A, B, ..., "blanks" empty blanks. */
    private static JsonObject question(JsonObject q, String stuAnswer) {
        JsonObject v = copy(q, "questionId", "typeId", "questionTrunk", "answer");
        List<JsonObject> details = new ArrayList<>();
        JsonArray opts = q.has("opts") ? q.getAsJsonArray("opts") : new JsonArray();
        // Options come first and blanks continue the count. For example, 2 opts and 2 blanks give
        // indexes A, B, 3 and 4.
        for (int k = 0; k < opts.size() + i(q, "blanks"); k++) {
            String index = k < opts.size() ? String.valueOf((char) ('A' + k)) : String.valueOf(k + 1);
            details.add(o("questionDetailId", s(q, "questionId") + "-" + k, "questionId", s(q, "questionId"), "optionIndex", index,
                    "resourceContent", k < opts.size() ? opts.get(k).getAsString() : "",
                    "isCheck", stuAnswer != null && Arrays.asList(stuAnswer.split(",")).contains(index) ? 1 : 0));
        }
        v.add("questionDetails", arr(details));
        return v;
    }

    /** Objective answers: choice "A,C"; fill-in "a#b" against "a,b"; true/false "1" 对 / "2" 错 against key "1" or "0"/"2". */
    private static boolean correct(String typeId, String stu, String key) {
        if (stu == null || key == null) return false;
        // For type "6", a key of "1" expects "1", and any other key expects "2".
        if ("6".equals(typeId)) return stu.trim().equals("1".equals(key.trim()) ? "1" : "2");
        List<String> a = new ArrayList<>(), b = new ArrayList<>();
        // For types "2" and "3", the student's answer is split on "#"; all other types split on
        // ",". The key is always split on ",".
        for (String p : stu.split("2".equals(typeId) || "3".equals(typeId) ? "#" : ",")) a.add(p.trim());
        for (String p : key.split(",")) b.add(p.trim());
        // Types "1" and "3" compare as same-sized sets, so order does not matter. Other types must
        // match in order. For example, type "3" with "b#a" against "a,b" is correct, while type
        // "2" with the same answer is not.
        return "1".equals(typeId) || "3".equals(typeId) ? a.size() == b.size() && new HashSet<>(a).equals(new HashSet<>(b)) : a.equals(b);
    }

    private JsonObject homeworkList(JsonObject in, JsonObject me) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject x : mine("homeworkSends", "receiverId", me)) {
            JsonObject c = courseOf(s(x, "courseTimeId")), r = copy(x, "homeworkSendId", "homeworkId", "homeworkStatus", "homeworkScore", "sendTime", "endTime");
            // The termId filter goes through the course of the sent course time. A send whose
            // course has no term fails any termId that is sent.
            if (fits(in, "sendStatus", s(x, "sendStatus")) && fits(in, "courseTimeId", s(x, "courseTimeId"))
                    && fits(in, "termId", s(find("courses", "courseId", s(c, "courseId")), "termId")))
                rows.add(merge(r, o("homeworkName", s(find("homeworks", "homeworkId", s(x, "homeworkId")), "homeworkName"), "createTime", s(x, "sendTime"),
                        "courseName", s(c, "courseName"), "teacherName", s(c, "teacherName"))));
        }
        // createTime is filled from sendTime, and the list is sorted newest send first.
        return latest(rows, "sendTime");
    }

    /** The questions of a homework; with a send, also the student's answer, pictures and score. */
    private JsonObject homeworkDetail(String homeworkId, JsonObject send) {
        JsonObject hw = find("homeworks", "homeworkId", homeworkId);
        if (hw == null) return err("作业不存在");
        // Without a send there are no answers. The questions then come back without any student
        // fields.
        JsonObject answers = send != null && send.has("answers") ? send.getAsJsonObject("answers") : new JsonObject();
        List<JsonObject> qs = new ArrayList<>();
        for (JsonElement e : hw.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject(), a = answers.getAsJsonObject(s(q, "questionId")), v = question(q, s(a, "stuAnswer"));
            String stu = s(a, "stuAnswer", "");
            // For example, 3 blanks give " # # ", which splits into three entries.
            if (blank(stu) && i(q, "blanks") > 0) stu = String.join("#", Collections.nCopies(i(q, "blanks"), " "));   // app 按 "#" 拆分后逐空读取
            // An unmarked type "4" question gets an empty score, and any other unanswered question
            // gets "0.0".
            if (send != null) merge(v, o("stuAnswer", stu, "resourceUri", s(a, "resourceUri", ""), "score", s(a, "score", "4".equals(s(q, "typeId")) ? "" : "0.0")));
            qs.add(v);
        }
        return ok("查询成功", o("homeworkId", homeworkId, "homeworkName", s(hw, "homeworkName"), "qtQuestionVos", arr(qs)));
    }

    private JsonObject commitHomework(JsonObject in, JsonObject me) {
        JsonObject send = find("homeworkSends", "homeworkSendId", s(in, "homeworkSendId")), answers = new JsonObject(), sent = new JsonObject();
        if (send == null || !eq(s(send, "receiverId"), s(me, "userId"))) return err("作业不存在");
        // Statuses 2 and above mean already submitted.
        if (i(send, "homeworkStatus") >= 2) return err("作业已提交，不能重复提交");
        // Answers are keyed by questionId, and a later entry for the same question replaces an
        // earlier one.
        if (in.has("detailList")) for (JsonElement e : in.getAsJsonArray("detailList")) sent.add(s(e.getAsJsonObject(), "questionId"), e);
        int total = 0;
        boolean subjective = false;
        // The homework of the send must exist, or this throws.
        for (JsonElement e : find("homeworks", "homeworkId", s(send, "homeworkId")).getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject(), d = sent.getAsJsonObject(s(q, "questionId"));
            String stu = s(d, "questionAnswer", ""), score = "";   // 客观题自动判分，每题 10 分；主观题等老师评分
            if ("4".equals(s(q, "typeId"))) subjective = true;
            else {
                score = correct(s(q, "typeId"), stu, s(q, "answer")) ? "10.0" : "0.0";
                // For example, 3 correct objective questions give a homeworkScore of "30".
                total += score.equals("10.0") ? 10 : 0;
            }
            answers.add(s(q, "questionId"), o("stuAnswer", stu, "resourceUri", s(d, "resourceUri", ""), "score", score));
        }
        send.add("answers", answers);
        put(send, "homeworkScore", String.valueOf(total));
        // Any type "4" question leaves the homework at "2" for the teacher to mark. Without one,
        // the automatic score is final at "3".
        put(send, "homeworkStatus", subjective ? "2" : "3");
        return done("提交成功");
    }

    private JsonObject interactionList(JsonObject in, JsonObject me) {
        List<JsonObject> rows = new ArrayList<>();
        // Interaction detail rows carry the receiving user's id under "userAccount".
        for (JsonObject d : mine("interactionDetails", "userAccount", me)) {
            JsonObject it = find("interactions", "interactionId", s(d, "interactionId"));
            // A detail whose interaction is missing fails any interactionTypeId filter that is
            // sent.
            if (fits(in, "sendFlag", s(d, "sendFlag")) && fits(in, "courseTimeId", s(d, "courseTimeId")) && fits(in, "interactionTypeId", s(it, "interactionTypeId")))
                rows.add(merge(merge(copy(d, "detailId", "status", "interactionId", "interactionSendId", "score"),
                        copy(it, "interactionTypeId", "interactionName", "createTime")), courseOf(s(d, "courseTimeId"))));
        }
        // userName is set to the teacher's name on every row.
        for (JsonObject r : rows) put(r, "userName", s(r, "teacherName"));
        return latest(rows, "createTime");
    }

    private JsonObject interactionDetail(String interactionId) {
        JsonObject it = find("interactions", "interactionId", interactionId);
        if (it == null) return err("互动不存在");
        JsonObject v = copy(it, "interactionId", "interactionName", "interactionTypeId");
        // No student answer is passed, so every option comes back unchecked.
        if (it.has("question")) v.add("question", question(it.getAsJsonObject("question"), null));
        return ok("查询成功", v);
    }

    private JsonObject commitInteraction(JsonObject in, JsonObject me) {
        JsonObject d = find("interactionDetails", "detailId", s(in, "detailId"));
        if (d == null || !eq(s(d, "userAccount"), s(me, "userId"))) return err("互动不存在");
        if (i(d, "status") >= 2) return err("已提交，不能重复提交");
        put(d, "interactionAnswer", s(in, "interactionAnswer", ""));
        put(d, "resourceUri", s(in, "resourceUri", ""));
        put(d, "status", 2);
        // The interaction must exist. Without a question object it is not scored automatically and
        // stays at status 2.
        JsonObject q = find("interactions", "interactionId", s(d, "interactionId")).getAsJsonObject("question");
        if (q != null && !"4".equals(s(q, "typeId"))) {   // 客观题自动评分
            // An objective answer gets 10 or 0 and goes straight to status 3, which performance
            // counts as scored.
            put(d, "score", correct(s(q, "typeId"), s(d, "interactionAnswer"), s(q, "answer")) ? 10 : 0);
            put(d, "commentTime", now());
            put(d, "status", 3);
        }
        return done("提交成功");
    }

    private JsonObject interactionScore(JsonObject in) {
        JsonObject d = find("interactionDetails", "detailId", s(in, "detailId"));
        if (d == null) return err("互动不存在");
        JsonObject it = find("interactions", "interactionId", s(d, "interactionId")), c = courseOf(s(d, "courseTimeId"));
        // An unscored detail reads as score 0.
        JsonObject v = o("detailId", s(d, "detailId"), "interactionName", s(it, "interactionName"), "interactionAnswer", s(d, "interactionAnswer", ""),
                "resourceUri", s(d, "resourceUri", ""), "score", i(d, "score"), "commentInfo", s(d, "commentInfo", ""), "commentTime", s(d, "commentTime", ""),
                "userName", s(c, "teacherName"), "userSex", s(c, "userSex"));   // userName/userSex: the teacher who comments
        // The interaction must exist, or it.has throws.
        if (it.has("question")) v.add("question", question(it.getAsJsonObject("question"), s(d, "interactionAnswer")));
        return ok("查询成功", v);
    }

    private List<JsonObject> discussion(String sendId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : where("discussions", "interactionSendId", sendId)) {
            JsonObject p = person(s(m, "discusserId"));
            // The messages are copies, so the added name fields do not land in db. An author
            // without a sex, or one not found, shows as "1".
            rows.add(merge(m.deepCopy(), o("userName", s(p, "userName"), "userSex", s(p, "sex", "1"))));
        }
        // Messages are listed oldest first by their createTime string.
        rows.sort(Comparator.comparing(x -> s(x, "createTime")));
        return rows;
    }

    private JsonObject discussants(JsonObject in) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject m : discussion(s(in, "interactionSendId"))) {
            JsonObject u = find("users", "userId", s(m, "discusserId"));
            // Only authors in users are listed, so teachers are skipped. The map keeps each
            // student once, in the order they first spoke.
            if (u != null) rows.put(s(u, "userId"), o("userName", s(u, "userName"), "userAccount", s(u, "userAccount"), "userSex", i(u, "sex")));
        }
        return list(new ArrayList<>(rows.values()));
    }

    private JsonObject discuss(JsonObject in, JsonObject me) {
        if (blank(s(in, "discussContent"))) return err("发送内容不能为空");
        add("discussions", merge(o("discussId", id("M"), "discusserId", s(me, "userId"), "createTime", now()),
                copy(in, "interactionId", "interactionSendId", "detailId", "discusserType", "discussContent")));
        JsonObject d = find("interactionDetails", "detailId", s(in, "detailId"));
        // Posting to a detail moves it to at least status 2, the same as submitting.
        if (d != null) forward(d, "status", "2");
        return done("发送成功");
    }

    // ---------- resources ----------
    private JsonObject resources(JsonObject in, JsonObject me) {
        List<JsonObject> rows = new ArrayList<>();
        String name = s(in, "resourceName", "").trim(), teacher = s(in, "userId");   // pageIndex 1/2 send the course (coueseId) and its teacher
        for (JsonObject d : mine("resourceDetails", "userId", me)) {
            // The view merges detail, resource and course fields, in that order of precedence. The
            // resource must exist and have a name, or contains() below throws.
            JsonObject v = merge(merge(copy(d, "resourceDetailId", "resourceId", "sendStatus", "resourceStatus", "createTime"),
                    copy(find("resources", "resourceId", s(d, "resourceId")), "resourceName", "mediaId", "resourceUrl", "fileName")), courseOf(s(d, "courseTimeId")));
            // A blank name matches every resource. The teacher filter passes when it is blank,
            // equals my own id, or equals the course's teacher.
            if (fits(in, "sendStatus", s(v, "sendStatus")) && fits(in, "courseTimeId", s(d, "courseTimeId")) && fits(in, "coueseId", s(v, "courseId"))
                    && (blank(teacher) || teacher.equals(s(me, "userId")) || teacher.equals(s(v, "teacherId"))) && s(v, "resourceName").contains(name))
                rows.add(v);
        }
        return latest(rows, "createTime");
    }

    private JsonObject resourceComment(JsonObject in) {
        JsonObject d = find("resourceDetails", "resourceDetailId", s(in, "resourceDetailId"));
        if (d == null) return err("资源不存在");
        JsonObject c = d.getAsJsonObject("comment"), teacher = person(s(courseOf(s(d, "courseTimeId")), "teacherId"));
        // A detail without a comment gives commentRank 0 and empty comment fields.
        return ok("查询成功", o("feedbackInfo", s(d, "feedbackInfo", ""), "commentRank", i(c, "commentRank"), "commentInfo", s(c, "commentInfo", ""),
                "commentTime", s(c, "commentTime", ""), "teacherName", s(teacher, "userName"), "teacherPhoto", s(teacher, "photo")));
    }

    private JsonObject feedback(JsonObject in) {
        JsonObject d = find("resourceDetails", "resourceDetailId", s(in, "resourceDetailId"));
        if (d == null) return err("资源不存在");
        if (blank(s(in, "feedbackInfo"))) return err("请输入留言内容");
        put(d, "feedbackInfo", s(in, "feedbackInfo"));
        // A note moves the resource to at least status 2.
        forward(d, "resourceStatus", "2");
        return ok("留言成功", new JsonObject());
    }

    private JsonObject collect(JsonObject in, JsonObject me) {
        if (find("resources", "resourceId", s(in, "resourceId")) == null) return err("资源不存在");
        // Each user can collect a resource only once.
        if (!where("collects", "userId", s(me, "userId"), "resourceId", s(in, "resourceId")).isEmpty()) return err("您已收藏过该资源");
        add("collects", o("userId", s(me, "userId"), "resourceId", s(in, "resourceId"), "createTime", now()));
        return ok("收藏成功", new JsonObject());
    }

    // ---------- lesson preparation (teacher side; the userId these calls send must be the logged-in user's, see call) ----------
    private JsonObject createDesign(JsonObject in) {
        JsonObject plan = find("teachPlans", "sdPlanId", s(in, "sdPlanId"));
        if (plan == null) return err("教学计划不存在");
        if (blank(s(in, "designName"))) return err("请输入教学设计名称");
        JsonObject d = merge(o("designId", id("D"), "designName", s(in, "designName"), "designStatus", 1, "designCanDel", 1, "createTime", now()),
                copy(plan, "sdPlanId", "courseId", "termId"));
        add("designs", d);
        // The first design moves the plan from status 0 to 1. Later designs leave it as it is.
        if (i(plan, "prepareLessonsStatus") == 0) put(plan, "prepareLessonsStatus", 1);
        // The data is the stored design itself.
        return ok("创建成功", d);
    }

    private JsonObject addToDesign(String table, String idKey, String refKey, JsonObject in) {
        if (find("designs", "designId", s(in, "designId")) == null) return err("教学设计不存在");
        if (!where(table, "designId", s(in, "designId"), refKey, s(in, refKey)).isEmpty()) return err("已在教学设计中");
        // The id prefix is "D" plus refKey's first letter in upper case, so resource links get
        // "DR…" and homework links "DH…".
        add(table, o(idKey, id("D" + refKey.substring(0, 1).toUpperCase()), "designId", s(in, "designId"), refKey, s(in, refKey), "whetherSend", 0));
        return done("添加成功");
    }

    /** Items of a design with the name fields of what they refer to. */
    private JsonObject designItems(String table, String refTable, String refKey, JsonObject in, String... keys) {
        List<JsonObject> rows = new ArrayList<>();
        // Each item is a copy with the referred row's named fields merged in, so the merged names
        // do not land in db.
        for (JsonObject x : where(table, "designId", s(in, "designId"))) rows.add(merge(x.deepCopy(), copy(find(refTable, refKey, s(x, refKey)), keys)));
        return list(rows);
    }

    private List<JsonObject> byNodes(String table, JsonObject in) {
        // A nodeIdList that is missing or not an array matches nothing.
        JsonArray ids = in.has("nodeIdList") && in.get("nodeIdList").isJsonArray() ? in.getAsJsonArray("nodeIdList") : new JsonArray();
        // contains compares JSON values, so the string "5" does not match a stored number 5.
        return all(table, x -> ids.contains(x.get("nodeId")));
    }

    // ---------- the paths ----------
    /** Calls that send the acting user's id: it must be the logged-in user's. */
    private static final Set<String> OWN_USER_ID = new HashSet<>(Arrays.asList("queryCourseListByUserId", "queryTeachPlanList",
            "createInstructionalDesign", "inserResourceIntoInstrucetionDesign", "inserHomeWorkIntoInstrucetionDesign", "inserInteractionIntoInstrucetionDesign"));

    /**
     * me is null for requests without a valid token. Paths that write to me, such as
     * changePassWord, need a login, while getSchoolList and login do not read it. Checks that fail
     * come back as err answers, and runtime exceptions pass up to the caller.
     */
    synchronized JsonObject call(String path, JsonObject in, JsonObject me) {
        // A null me makes eq fail, so these paths need a login.
        if (OWN_USER_ID.contains(path) && !eq(s(in, "userId"), s(me, "userId"))) return err("用户不符");
        switch (path) {
            case "getSchoolList": return schoolList();
            case "login": return login(in);
            case "changePassWord": {
                if (!eq(s(me, "userPassword"), s(in, "userPassword"))) return err("原密码错误");
                if (blank(s(in, "userNewPassWord")) || !eq(s(in, "userNewPassWord"), s(in, "userNewPassWordConfirm"))) return err("两次输入的新密码不一致");
                // me is the stored users row, so the new password takes effect in db at once.
                put(me, "userPassword", s(in, "userNewPassWord"));
                // Every token of this user is dropped, including the one used for this request.
                tokens.values().removeIf(v -> v.equals(s(me, "userId")));   // 修改后需重新登录
                return done("修改成功");
            }
            case "checkVersion": {
                // The copy keeps the stored relative URL, which is rewritten again on each check.
                // version must hold an updateUrl.
                JsonObject v = db.getAsJsonObject("version").deepCopy();
                if (s(v, "updateUrl").startsWith("/")) put(v, "updateUrl", "http://127.0.0.1:" + webPort + s(v, "updateUrl"));
                return o("code", 200, "msg", "查询成功", "list", arr(Collections.singleton(v)));
            }
            // 课表、考勤
            case "getStudentSignInfoByDate": return signsByDate(in, me);
            case "queryHavingCourse": {
                // The first ongoing course in start order is returned.
                for (JsonObject ct : myCourseTimes(me)) if ("ongoing".equals(s(ct, "state"))) return ok("查询成功", row(ct, me));
                return ok("当前没有正在上的课", o("courseTimeStatus", "1"));
            }
            case "getSignDetailInfoByCourseId": return ct(s(in, "courseTimeId")) == null ? err("课程不存在") : ok("查询成功", row(ct(s(in, "courseTimeId")), me));
            // signRange is returned as stored.
            case "getSignRange": return ok("查询成功", o("dataValue", s(db, "signRange")));
            case "studentSign": return studentSign(in, me);
            case "queryCourseTimeStatus": return courseTimeStatus(in);
            // 课堂
            case "getStuRaiseHand": return raiseHand(in, me);
            case "putHandUp": return answerQuestion(s(in, "teachQuestionId"), me, "举手成功");
            case "responder": return answerQuestion(s(in, "teachQuesId"), me, "抢答成功");
            case "getAskQuestionListByCourseTime": return askQuestions(in, me);
            case "getStuGiveFabulous": return praise(in, me);
            case "stuGiveFabulous":
                // A second praise adds nothing. Both cases answer with the same shape as
                // getStuGiveFabulous.
                if (!praise(in, me).getAsJsonObject("data").has("fabulousId"))
                    add("fabulous", merge(o("fabulousId", id("F"), "studentId", s(me, "userId")), copy(in, "courseTimeId", "courseId", "teacherId")));
                return praise(in, me);
            // The praise is removed by fabulousId alone.
            case "cancleStuGiveFabulous": return delete("fabulous", "fabulousId", s(in, "fabulousId"));
            case "getStuRateInfo": return rateInfo(in, me);
            case "studentRate": return rate(in, me);
            case "getClassRateInfo": return classPerformance(in);
            case "getStuClassMark": return studentPerformance(in);
            case "checkIsAskLeave": return onLeave(in, me);
            // 请假：草稿 status 1，提交 status 2（记录 leaveStatus 1），撤销 status 0（leaveStatus 0）
            case "getLeaveTypeList": return o("code", 200, "msg", "查询成功", "list", db.get("leaveTypes"));
            case "querySaveLeaveInfo": {
                // The user's single draft is returned, or an empty object when there is none.
                JsonObject draft = find("leaves", "draftOf", s(me, "userId"));
                return ok("查询成功", draft == null ? new JsonObject() : leaveView(draft, me));
            }
            case "commitLeaveInfo": return commitLeave(in, me);
            case "queryCourseLeaveSpan": return leaveSpan(in, me);
            case "queryLeaveCourseList": return leaveCourses(in, me);
            case "queryLeaveListByStudent": {
                List<JsonObject> rows = new ArrayList<>();
                // Drafts are left out of the leave list.
                for (JsonObject l : mine("leaves", "studentId", me)) if (!l.has("draftOf")) rows.add(leaveView(l, me));
                return latest(rows, "createTime");
            }
            case "queryLeaveSingle": {
                JsonObject l = find("leaves", "leaveId", s(in, "leaveId"));
                return l == null ? err("请假记录不存在") : ok("查询成功", leaveView(l, me));
            }
            // 作业：homeworkStatus 0 未读、1 已读、2 已提交、3 已评分；sendStatus 0 进行中、1 已结束
            case "getHomeWorkTeacherSend": return homeworkList(in, me);
            // Without a status the send is marked "1". forward never lowers it, and a missing send
            // becomes the error.
            case "updateHomeWorkStatus": return forward(find("homeworkSends", "homeworkSendId", s(in, "homeworkSendId")), "homeworkStatus", s(in, "homeworkStatus", "1"));
            case "queryHomeWorkDetail": return homeworkDetail(s(in, "homeworkId"), null);
            case "queryUnGiveMarkHomeWorkDetail": {
                JsonObject send = find("homeworkSends", "homeworkSendId", s(in, "homeworkSendId"));
                return send == null ? err("作业不存在") : homeworkDetail(s(send, "homeworkId"), send);
            }
            case "commitHomeWorkByStu": return commitHomework(in, me);
            // 互动：类型 1 习题、2 答疑讨论、3 任务、4 头脑风暴；status 0–3 同作业；sendFlag 1 进行中、2 已结束
            case "queryInteraction": return interactionList(in, me);
            // This moves an interaction detail's status up in the same way as the homework path.
            case "updateInteractionStatus": return forward(find("interactionDetails", "detailId", s(in, "detailId")), "status", s(in, "status", "1"));
            case "queryInteractionDetails": return interactionDetail(s(in, "interactionId"));
            case "commitInteractionAnswerByStu": return commitInteraction(in, me);
            case "queryStuInteractionCommitAndScoreInfo": return interactionScore(in);
            case "queryDiscussContent": return list(discussion(s(in, "interactionSendId")));
            case "queryStuDiscussDetail": return discussants(in);
            case "sendDiscussContent": return discuss(in, me);
            // 资源：resourceStatus 0 未看、1 已看、2 已留言、3 已评分；mediaId 1 音视频、2 PPT、3 Word、4 图片、5 其他
            case "studentSdResources": return resources(in, me);
            case "resourceCheckTime": {
                JsonObject d = find("resourceDetails", "resourceDetailId", s(in, "resourceDetailId"));
                if (d == null) return err("资源不存在");
                forward(d, "resourceStatus", "1");
                // Viewing a resource moves it to at least status 1. The answer is an empty list.
                return list(new ArrayList<>());
            }
            case "resourceFeedback": return feedback(in);
            case "resourceDetailComment": return resourceComment(in);
            case "getSelectResource": {
                JsonObject r = find("resources", "resourceId", s(in, "resourceId"));
                // The copy leaves out the rest of the stored resource row.
                return r == null ? err("资源不存在") : ok("查询成功", copy(r, "resourceId", "resourceName", "mediaId", "resourceUrl", "fileName"));
            }
            case "collectResource": return collect(in, me);
            // 学期、课程
            case "queryTermList": return list(where("terms"));
            // Courses are filtered by the optional termId and then limited to my class.
            case "selectStudertTeachTask":
                return list(matching("courses", in, "termId").stream().filter(c -> eq(s(c, "classId"), s(me, "classId")))
                        .map(c -> merge(copy(c, "courseId", "courseName", "courseCode", "className", "teacherId", "termId"),
                                o("teacherName", s(person(s(c, "teacherId")), "userName")))).collect(Collectors.toList()));
            // count comes from the course's "hours" and is left out when it is missing.
            case "queryCourseListByUserId":   // count = 课时
                return list(matching("courses", in, "termId").stream()
                        .map(c -> merge(copy(c, "courseId", "courseName", "courseCode", "className", "termId"), o("count", c.get("hours"))))
                        .collect(Collectors.toList()));
            // 备课：计划、教学设计及其资源 / 作业 / 互动；知识点树
            case "queryTeachPlanList":
                return list(matching("teachPlans", in, "termId", "courseId", "planWeek"));
            // The plan's designs are removed before the plan itself. Their resource, homework and
            // interaction links stay in their tables.
            case "deleteTeachPlan":
                where("designs", "sdPlanId", s(in, "sdPlanId")).forEach(db.getAsJsonArray("designs")::remove);
                return delete("teachPlans", "sdPlanId", s(in, "sdPlanId"));
            // Disabling stores planStatus as the number 0 and keeps the plan.
            case "disableTeachPlan": return set("teachPlans", "sdPlanId", s(in, "sdPlanId"), "planStatus", 0);
            case "createInstructionalDesign": return createDesign(in);
            case "queryInstructionDesignBySdPlanId": return list(where("designs", "sdPlanId", s(in, "sdPlanId")));
            case "disableInstructionalDesign": return set("designs", "designId", s(in, "designId"), "designStatus", 0);
            case "deleteInstructionalDesign": return delete("designs", "designId", s(in, "designId"));
            case "updateInstructionalDesignInfo":
                return blank(s(in, "designName")) ? err("请输入教学设计名称") : set("designs", "designId", s(in, "designId"), "designName", s(in, "designName"));
            case "queryKnowledgePointBySdPlanId": {
                // The courseId sent wins. Otherwise it comes from the plan named by "planId".
                String courseId = s(in, "courseId", s(find("teachPlans", "sdPlanId", s(in, "planId")), "courseId"));
                return list(where("knowledgePoints", "courseId", courseId));
            }
            case "queryResourceListByNodeIds": return list(byNodes("resources", in));
            case "queryHomeWorkListByNodeIds":
                // Only the listed fields of each homework are returned, without its questions.
                return list(byNodes("homeworks", in).stream().map(h -> copy(h, "homeworkId", "homeworkName", "createTime", "nodeId")).collect(Collectors.toList()));
            case "inserResourceIntoInstrucetionDesign": return addToDesign("designResources", "sdResourceId", "resourceId", in);
            case "inserHomeWorkIntoInstrucetionDesign": return addToDesign("designHomeworks", "sdHomeworkId", "homeworkId", in);
            case "inserInteractionIntoInstrucetionDesign":
                // The design must exist and the name must not be blank. Repeated names are not
                // checked.
                if (find("designs", "designId", s(in, "designId")) == null) return err("教学设计不存在");
                if (blank(s(in, "interactionName"))) return err("请输入互动名称");
                // A new interaction is linked to its design through designId.
                add("interactions", merge(o("interactionId", id("I"), "whetherSend", 0, "createTime", now()), copy(in, "interactionName", "interactionTypeId", "designId")));
                return done("创建成功");
            case "queryResourceListByDesignId": return designItems("designResources", "resources", "resourceId", in, "resourceName", "mediaId", "createTime");
            case "queryHomeworkListByDesignId": return designItems("designHomeworks", "homeworks", "homeworkId", in, "homeworkName", "createTime");
            case "queryInteractionListByDesignId":
                // Interactions are filtered by the optional type and then to the design sent.
                return list(matching("interactions", in, "interactionTypeId").stream().filter(x -> eq(s(x, "designId"), s(in, "designId"))).collect(Collectors.toList()));
            // 停用与删除都把该项移出教学设计（学生已收到的不受影响）
            case "disableResourceBySdResourceId": case "deleteResourceBySdResourceId": return delete("designResources", "sdResourceId", s(in, "sdResourceId"));
            // The link is removed, and the homework and its sends stay.
            case "disableHomeworkBySdHomeworkId": case "deleteHomeworkBySdResourceId": return delete("designHomeworks", "sdHomeworkId", s(in, "sdHomeworkId"));
            // The interaction is unlinked by blanking its designId rather than being removed. It
            // stays in the table, and details already sent still find it.
            case "disableInteractionByIneraticonId": case "deleteInteractionBySdResourceId": return set("interactions", "interactionId", s(in, "interactionId"), "designId", "");
            // A path with no case here gets an error answer.
            default: return err("未知接口：" + path);
        }
    }
}
