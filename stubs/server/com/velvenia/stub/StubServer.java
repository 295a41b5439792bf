// Stand-in for the app's servers, which can't be had here (see the class comment).
package com.velvenia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's servers (API, community, media, statistics and store hosts). With the
 * neets.server property set to url(), the app's client sends every request here; answers are
 * computed from stubs/server/data.json (live in data()) and the request. A leading /api is ignored.
 */
public class StubServer {
    /**
     * Exact paths, matched after any leading /api is stripped; a POST to one of them is recorded
     * by stat() before any route pattern is tried.
     */
    private static final List<String> STATS = Arrays.asList("/init", "/pv/enter", "/pv/exit", "/pv/duration",
            "/event", "/online-durations/report", "/actions/exec");
    /**
     * Query parameters that search() compares with the video field of the same name; a missing or
     * empty parameter matches every video.
     */
    private static final String[] FILTERS = {"state", "type", "country", "year", "week"};
    private final MockWebServer server = new MockWebServer();
    /**
     * The one live tree that every handler reads and changes, always under synchronized(data);
     * reset() refills this same object, so a reference from data() stays current.
     */
    private final JsonObject data;
    /**
     * Wildcard segments captured by the latest successful on() match, in order; handlers read them
     * right after routing, which is sound only because answer() holds the data lock across the
     * whole route.
     */
    private String[] args;

    private StubServer(JsonObject data) {
        this.data = data;
    }

    /**
     * Loads the data, sends each request through answer(), and starts the server on a port
     * MockWebServer picks; any IOException surfaces as a RuntimeException.
     */
    public static StubServer start() {
        try {
            final StubServer stub = new StubServer(load());
            stub.server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    return stub.answer(request);
                }
            });
            // MockWebServer logs every request at INFO, so raising the level keeps the output to
            // warnings.
            java.util.logging.Logger.getLogger(MockWebServer.class.getName()).setLevel(java.util.logging.Level.WARNING);
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static JsonObject load() throws IOException {
        // A relative path, resolved against the working directory, so the process has to run from
        // the folder that holds stubs/.
        try (Reader in = new InputStreamReader(new FileInputStream("stubs/server/data.json"), "UTF-8")) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** Puts the data back as data.json has it. */
    public void reset() {
        JsonObject fresh;
        try {
            // The file is parsed before the lock is taken, so a read or parse error leaves the
            // current data as it was.
            fresh = load();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        synchronized (data) {
            // The entries are cleared in place rather than the field replaced, which keeps data()
            // callers and the lock object the same.
            data.entrySet().clear();
            for (Map.Entry<String, JsonElement> e : fresh.entrySet()) {
                data.add(e.getKey(), e.getValue());
            }
        }
    }

    public String url() {
        return "http://" + server.getHostName() + ":" + server.getPort();
    }

    public JsonObject data() {
        return data;
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private MockResponse answer(RecordedRequest request) {
        HttpUrl u = request.getRequestUrl();
        String p = u.encodedPath();
        // Drops the four characters of "/api" and keeps the slash: "/api/jdd-homepage" becomes
        // "/jdd-homepage"; a bare "/api" is left alone. The path stays percent-encoded.
        if (p.startsWith("/api/")) p = p.substring(4);
        synchronized (data) {
            try {
                // The body is read for every method; a GET simply gives an empty string.
                return route(request.getMethod(), p, u, request.getBody().readUtf8());
            } catch (RuntimeException e) {
                // Any runtime failure in a handler, such as a non-numeric paging parameter or a
                // field missing from the data, becomes a 500 whose message is the exception text.
                return fail(500, e.toString());
            }
        }
    }

    private MockResponse route(String m, String p, HttpUrl u, String body) {
        String key = m + " " + p;
        if (m.equals("POST") && STATS.contains(p)) return stat(p, body);
        if (on(key, "GET /point/storeStatus")) return ok(data.get("storeStatus"));
        if (on(key, "GET /app-versions/latest-version")) return latestVersion();
        if (on(key, "GET /jdd-homepage")) return homepage(u);
        if (on(key, "POST /col-videos/add-favorite/*")) return favorite(1);
        if (on(key, "POST /col-videos/remove-favorite/*")) return favorite(0);
        // An unknown template id gives an empty array, not a 404.
        if (on(key, "GET /text-templates/*")) return ok(orEmpty("textTemplates", args[0]));
        if (on(key, "GET /jdd-watch-logs")) return ok(page(arr("watchLogs"), u));
        if (on(key, "DELETE /jdd-watch-logs/clear")) {
            // Replaces the array instead of emptying it, which clears it even if the key was
            // missing.
            data.add("watchLogs", new JsonArray());
            return msg("已清空");
        }
        if (on(key, "GET /play-resources/pages")) {
            // Substring match on name; with no keyword, select() keeps every page.
            return ok(page(select(arr("resourcePages"), "name", u.queryParameter("keyword"), true), u));
        }
        if (on(key, "GET /play-resources/pages/*/resources")) return episodes(u);
        if (on(key, "GET /play-resources/cache-positions/available")) return ok(arr("cachePositions"));
        if (on(key, "POST /play-resources/*/cache-positions/acquire")) return acquire();
        if (on(key, "GET /media/*/*")) return media();
        // The categories go back as JSON text inside the string field data.
        if (on(key, "GET /video/allCategories")) return result("0", "", arr("categories").toString());
        if (on(key, "GET /video/searchByES")) return search(u);
        if (on(key, "GET /subscriber/*")) return subscribe(true);
        if (on(key, "GET /subscriber/cancle/*")) return subscribe(false);
        if (on(key, "GET /community/v3/items/notes")) {
            return ok(page(select(arr("notes"), "itemName", u.queryParameter("itemName"), false), u));
        }
        if (on(key, "GET /community/item/notes/*")) return itemNotes();
        if (on(key, "POST /community/note/like/*")) return like(1);
        if (on(key, "DELETE /community/note/like/*")) return like(0);
        if (on(key, "DELETE /community/note/*")) {
            // Ids are compared as strings, so a numeric id 7 matches the path segment "7".
            JsonObject note = find(arr("notes"), "id", args[0]);
            if (note == null) return fail(404, "笔记不存在");
            arr("notes").remove(note);
            return msg("删除成功");
        }
        if (on(key, "GET /community/sysDictionary/*")) return ok(orEmpty("sysDictionary", args[0]));
        if (on(key, "POST /community/feedback")) {
            JsonElement b = parse(body);
            // A body that is not JSON parses to a string primitive and fails the object check; a
            // missing or null reason reads as "" and is refused too.
            if (!b.isJsonObject() || str(b, "reason").isEmpty()) return fail(400, "请选择举报原因");
            arr("feedback").add(b);
            return msg("感谢反馈");
        }
        if (on(key, "GET /items/*/lines")) return ok(orEmpty("lines", args[0]));
        if (on(key, "GET /full-texts/items/*/grab-datas")) return webSources(u);
        // The message names the method and path so an unhandled call shows up in the response.
        return fail(404, "没有这个接口: " + key);
    }

    /** Statistics and store reports are recorded in "received"; ids count the earlier ones. */
    private MockResponse stat(String p, String body) {
        // Counts earlier records for the same path: the third POST /init gets "tracer-3". Records
        // of other paths don't affect the count.
        int n = 1;
        for (JsonElement e : arr("received")) if (p.equals(str(e, "path"))) n++;
        JsonObject rec = new JsonObject();
        rec.addProperty("path", p);
        // A body that is not JSON is stored as a plain string.
        rec.add("body", parse(body));
        arr("received").add(rec);
        JsonObject res = new JsonObject();
        if (p.equals("/init")) res.addProperty("tracerId", "tracer-" + n);
        else if (p.equals("/pv/enter")) res.addProperty("pvid", "pv-" + n);
        else res.addProperty("message", "ok");
        return ok(res);
    }

    private MockResponse latestVersion() {
        JsonObject latest = null;
        for (JsonElement e : arr("appVersions")) {
            JsonObject v = e.getAsJsonObject();
            // Strictly greater, so among equal versionCode values the first in the array wins; an
            // empty array leaves latest null and gives a 404.
            if (latest == null || v.get("versionCode").getAsInt() > latest.get("versionCode").getAsInt()) latest = v;
        }
        return latest == null ? fail(404, "没有版本") : ok(latest);
    }

    /** Collections of the asked subtype/country, pageSize capped by homepage.pageSize; later pages must send back page 1's total and rules. */
    private MockResponse homepage(HttpUrl u) {
        JsonObject hp = data.getAsJsonObject("homepage");
        int pageNo = q(u, "pageNo", 1);
        JsonArray cols = new JsonArray();
        for (JsonElement e : arr("collections")) {
            // Both filters must pass; a missing or empty country or subtype parameter matches all
            // collections.
            if (!same(u, e, "country") || !same(u, e, "subtype")) continue;
            JsonObject row = new JsonObject();
            for (String f : new String[]{"id", "name", "favorited"}) row.add(f, e.getAsJsonObject().get(f));
            JsonArray items = new JsonArray();
            // itemSize 0 or absent keeps every item id of the collection.
            for (JsonElement id : cut(e.getAsJsonObject().getAsJsonArray("items"), q(u, "itemSize", 0))) {
                // Each id must exist in videos: otherwise v is null, the lookup throws, and
                // answer() turns the request into a 500.
                JsonObject v = find(arr("videos"), "id", id.getAsString());
                JsonObject item = new JsonObject();
                item.add("itemId", v.get("id"));
                item.add("name", v.get("title"));
                item.add("posterUrl", v.get("pic"));
                items.add(item);
            }
            row.add("itemList", items);
            cols.add(row);
        }
        // Pages after the first must echo the total and both rules page 1 returned. If a
        // collection was added since, total 12 no longer equals 13 and the client gets a 400; a
        // missing total reads as 0.
        if (pageNo > 1 && (q(u, "total", 0) != cols.size()
                || !str(hp, "bucketSortRule").equals(u.queryParameter("bucketSortRule"))
                || !str(hp, "indexStartRule").equals(u.queryParameter("indexStartRule")))) {
            return fail(400, "分页参数已失效，请刷新");
        }
        // The client's pageSize, default 10, is capped by the data: asking for 20 with
        // homepage.pageSize 8 gives pages of 8.
        JsonObject list = slice(cols, pageNo, Math.min(q(u, "pageSize", 10), hp.get("pageSize").getAsInt()));
        list.addProperty("total", cols.size());
        list.add("bucketSortRule", hp.get("bucketSortRule"));
        list.add("indexStartRule", hp.get("indexStartRule"));
        JsonObject res = new JsonObject();
        // Banners go only with page 1; later pages carry an empty list.
        res.add("bannerList", pageNo == 1 ? arr("banners") : new JsonArray());
        res.add("colItemList", list);
        return ok(res);
    }

    private boolean same(HttpUrl u, JsonElement o, String f) {
        String v = u.queryParameter(f);
        // A missing field in the data reads as "", so it matches only an absent or empty
        // parameter.
        return v == null || v.isEmpty() || v.equals(str(o, f));
    }

    private MockResponse favorite(int favorited) {
        JsonObject col = find(arr("collections"), "id", args[0]);
        if (col == null) return fail(404, "合集不存在");
        // Setting the flag again is not an error; repeated calls just answer success.
        col.addProperty("favorited", favorited);
        return msg(favorited == 1 ? "收藏成功" : "已取消收藏");
    }

    /** Episodes "<pageId>-<n>" are generated from the page's episode count and playlist. */
    private MockResponse episodes(HttpUrl u) {
        JsonObject pg = find(arr("resourcePages"), "id", args[0]);
        if (pg == null) return fail(404, "资源不存在");
        JsonArray all = new JsonArray();
        for (int i = 1; i <= pg.get("episodes").getAsInt(); i++) {
            JsonObject ep = new JsonObject();
            // For page "p7" with episodes 3 this yields ids p7-1, p7-2 and p7-3, each with its own
            // .m3u8 URL under the page's playlist.
            ep.addProperty("id", args[0] + "-" + i);
            ep.addProperty("resourceName", "第" + i + "集");
            ep.addProperty("resourceUrl", str(data, "mediaBase") + str(pg, "playlist") + "/" + args[0] + "-" + i + ".m3u8");
            all.add(ep);
        }
        JsonObject res = page(all, u);
        res.add("title", pg.get("name"));
        res.add("itemType", pg.get("itemType"));
        // total is the full episode count, while list holds only the requested page.
        res.addProperty("total", all.size());
        res.add("sourceName", pg.get("sourceName"));
        return ok(res);
    }

    private MockResponse acquire() {
        // The last dash splits the episode id, so "p7-2" gives page "p7" and episode "2", even
        // when the page id itself contains dashes.
        int dash = args[0].lastIndexOf('-');
        JsonObject pg = dash < 0 ? null : find(arr("resourcePages"), "id", args[0].substring(0, dash));
        if (pg == null) return fail(404, "资源不存在");
        for (JsonElement e : arr("cachePositions")) {
            // The first position whose resourceName is missing, null or empty is taken; the
            // episode number is not checked against the page's count.
            if (str(e, "resourceName").isEmpty()) {
                e.getAsJsonObject().addProperty("resourceId", args[0]);
                e.getAsJsonObject().addProperty("resourceName", str(pg, "name") + " 第" + args[0].substring(dash + 1) + "集");
                return msg("已占用一个缓存位");
            }
        }
        return fail(403, "缓存位已用完，请先删除缓存");
    }

    /** /media/<playlist>/<any>.m3u8 lists the playlist's segments; /media/<playlist>/<segment>.ts serves one. */
    private MockResponse media() {
        JsonElement pl = data.getAsJsonObject("playlists").get(args[0]);
        if (pl == null) return fail(404, "播放列表不存在");
        // Any file name ending in .m3u8 gets the whole playlist, whatever comes before the suffix.
        if (args[1].endsWith(".m3u8")) {
            StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n");
            // Each segment is listed as 2 seconds long, matching the target duration in the
            // header.
            for (JsonElement s : pl.getAsJsonArray()) sb.append("#EXTINF:2.0,\n").append(s.getAsString()).append(".ts\n");
            sb.append("#EXT-X-ENDLIST\n");
            return new MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(sb.toString());
        }
        // Segments are looked up in the shared segments map by name, without checking that the
        // playlist lists them; replace() removes every ".ts" in the name.
        JsonElement seg = data.getAsJsonObject("segments").get(args[1].replace(".ts", ""));
        if (seg == null) return fail(404, "分片不存在");
        return new MockResponse().setHeader("Content-Type", "video/mp2t").setBody(seg.getAsString());
    }

    /** Every filter must be empty or a value of its category; order sorts descending by that field. */
    private MockResponse search(HttpUrl u) {
        for (JsonElement c : arr("categories")) {
            String v = u.queryParameter(str(c, "param"));
            // Each category's param names the query parameter to check; a non-empty value must
            // equal some value in that category's lists, otherwise the result has code "1".
            if (v != null && !v.isEmpty() && find(c.getAsJsonObject().getAsJsonArray("lists"), "value", v) == null) {
                return result("1", "无效的筛选条件", "");
            }
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : arr("videos")) {
            boolean match = true;
            // A video is kept only if all five filters pass.
            for (String f : FILTERS) match &= same(u, e, f);
            if (!match) continue;
            // Works on a copy so that adding opState never writes into the stored videos.
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.addProperty("opState", arr("subscriptions").contains(v.get("id")) ? "1" : "0");
            hits.add(v);
        }
        final String order = u.queryParameter("order");
        if (order != null && !order.isEmpty()) {
            Collections.sort(hits, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    // b is compared against a, giving descending order; every hit needs a numeric
                    // value in that field, or the request ends as a 500. The sort is stable, so
                    // ties keep data order.
                    return Double.compare(b.get(order).getAsDouble(), a.get(order).getAsDouble());
                }
            });
        }
        JsonArray all = new JsonArray();
        for (JsonObject v : hits) all.add(v);
        JsonObject res = slice(all, q(u, "pageNo", 1), q(u, "pageSize", 10));
        // A page with no hits sends data as an empty string rather than an empty list, e.g. pageNo
        // past the last page.
        return result("0", "", res.getAsJsonArray("list").size() == 0 ? "" : res.toString());
    }

    private MockResponse subscribe(boolean add) {
        if (find(arr("videos"), "id", args[0]) == null) return result("1", "影片不存在", "");
        JsonPrimitive id = new JsonPrimitive(args[0]);
        // Removing before adding keeps a single entry per video; cancelling one that was never
        // subscribed still reports success.
        arr("subscriptions").remove(id);
        if (add) arr("subscriptions").add(id);
        return result("0", add ? "追剧成功" : "已取消追剧", add ? "1" : "0");
    }

    /** The item's notes in the topic shape: briefContent is the content's first 40 characters. */
    private MockResponse itemNotes() {
        JsonArray notes = new JsonArray();
        // Exact itemId match on the stored notes; each is copied so briefContent is not saved.
        for (JsonElement e : select(arr("notes"), "itemId", args[0], false)) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            String content = str(n, "content");
            // Length counts UTF-16 units: a 55-unit content gives its first 40, a shorter one is
            // sent whole.
            n.addProperty("briefContent", content.length() > 40 ? content.substring(0, 40) : content);
            notes.add(n);
        }
        JsonObject res = new JsonObject();
        res.add("notes", notes);
        return ok(res);
    }

    private MockResponse like(int liked) {
        JsonObject note = find(arr("notes"), "id", args[0]);
        if (note == null) return fail(404, "笔记不存在");
        // Liking twice or unliking an unliked note gives a 400, so likeCount moves only on a real
        // change.
        if (note.get("liked").getAsInt() == liked) return fail(400, liked == 1 ? "已经赞过了" : "还没有赞过");
        note.addProperty("liked", liked);
        note.addProperty("likeCount", note.get("likeCount").getAsInt() + (liked == 1 ? 1 : -1));
        return msg(liked == 1 ? "点赞成功" : "已取消点赞");
    }

    /** A page of the item's sources; each theme gets seriesCount, series cut to seriesSize, themes to themeSize. */
    private MockResponse webSources(HttpUrl u) {
        JsonArray list = new JsonArray();
        // The item's sources are paged first with pageNo and pageSize, then each source on the
        // page is copied before its themes are trimmed. The reply has no more flag.
        for (JsonElement s : page(orEmpty("webSources", args[0]).getAsJsonArray(), u).getAsJsonArray("list")) {
            JsonObject src = s.getAsJsonObject().deepCopy();
            JsonArray themes = new JsonArray();
            for (JsonElement t : cut(src.getAsJsonArray("themes"), q(u, "themeSize", 0))) {
                JsonArray series = t.getAsJsonObject().getAsJsonArray("series");
                // seriesCount is taken before the cut: 12 series with seriesSize 5 send
                // seriesCount 12 and five series.
                t.getAsJsonObject().addProperty("seriesCount", series.size());
                t.getAsJsonObject().add("series", cut(series, q(u, "seriesSize", 0)));
                themes.add(t);
            }
            src.add("themes", themes);
            list.add(src);
        }
        JsonObject res = new JsonObject();
        res.add("list", list);
        return ok(res);
    }

    private boolean on(String key, String pattern) {
        // The -1 limit keeps trailing empty segments, so "GET /x/" does not match "GET /x"; a *
        // can capture an empty segment.
        String[] k = key.split("/", -1), p = pattern.split("/", -1);
        if (k.length != p.length) return false;
        List<String> found = new ArrayList<>();
        for (int i = 0; i < k.length; i++) {
            if (p[i].equals("*")) found.add(k[i]);
            else if (!p[i].equals(k[i])) return false;
        }
        // args changes only on a successful match; a failed try leaves the previous captures in
        // place.
        args = found.toArray(new String[0]);
        return true;
    }

    private JsonArray arr(String key) {
        // A key missing from the data gives null here, which makes the calling handler throw and
        // the request end as a 500.
        return data.getAsJsonArray(key);
    }

    private JsonElement orEmpty(String key, String id) {
        JsonElement e = data.getAsJsonObject(key).get(id);
        // The outer map named by key must exist; only a missing id falls back to a fresh empty
        // array.
        return e == null ? new JsonArray() : e;
    }

    private static String str(JsonElement o, String f) {
        JsonElement e = o.getAsJsonObject().get(f);
        // Missing or JSON null fields read as "", so lookups and filters treat them alike; a
        // number reads as its text.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject find(JsonArray a, String f, String v) {
        // Returns the stored object itself, so changes through it update the data.
        for (JsonElement e : a) if (str(e, f).equals(v)) return e.getAsJsonObject();
        return null;
    }

    private static JsonArray select(JsonArray a, String f, String v, boolean contains) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a) {
            // A null value keeps every element; contains chooses substring over exact match.
            if (v == null || (contains ? str(e, f).contains(v) : str(e, f).equals(v))) out.add(e);
        }
        return out;
    }

    private static int q(HttpUrl u, String key, int def) {
        String v = u.queryParameter(key);
        // A missing or empty parameter gives def; a non-integer throws NumberFormatException,
        // answered as a 500.
        return v == null || v.isEmpty() ? def : Integer.parseInt(v);
    }

    private static JsonObject page(JsonArray all, HttpUrl u) {
        return slice(all, q(u, "pageNo", 1), q(u, "pageSize", 10));
    }

    /** {"list": page pageNo (from 1) of size items, "more": whether later pages hold any}. */
    private static JsonObject slice(JsonArray all, int pageNo, int size) {
        JsonArray list = new JsonArray();
        // With 25 items and size 10, page 2 takes indices 10 to 19 and page 3 takes 20 to 24. Page
        // 0 or below starts at a negative index and gives an empty list.
        for (int i = (pageNo - 1) * size; i >= 0 && i < Math.min(all.size(), pageNo * size); i++) list.add(all.get(i));
        JsonObject res = new JsonObject();
        res.add("list", list);
        // True when items follow this page: page 2 of 25 gives 20 < 25, true; page 3 gives 30 <
        // 25, false.
        res.addProperty("more", pageNo * size < all.size());
        return res;
    }

    private static JsonArray cut(JsonArray a, int n) {
        JsonArray out = new JsonArray();
        // n of 0 or less keeps the whole array; otherwise at most the first n elements.
        for (int i = 0; i < a.size() && (n <= 0 || i < n); i++) out.add(a.get(i));
        return out;
    }

    private static JsonElement parse(String body) {
        try {
            return new JsonParser().parse(body);
        } catch (RuntimeException e) {
            // Text that is not JSON is kept as a string primitive, so records and checks still get
            // an element.
            return new JsonPrimitive(body);
        }
    }

    private static MockResponse ok(JsonElement body) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=utf-8").setBody(body.toString());
    }

    private static MockResponse msg(String message) {
        JsonObject res = new JsonObject();
        res.addProperty("message", message);
        return ok(res);
    }

    private static MockResponse fail(int code, String message) {
        // Same message shape as a success, only with the status code set.
        return msg(message).setResponseCode(code);
    }

    /** The BaseResult shape: code "0" for success, data a string (the category screen parses it again). */
    private static MockResponse result(String code, String message, String data) {
        JsonObject res = new JsonObject();
        res.addProperty("code", code);
        res.addProperty("message", message);
        // data is always a string; search() and the categories route put whole JSON text here.
        res.addProperty("data", data);
        return ok(res);
    }
}
