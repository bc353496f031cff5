/*
 * Part of the stand-in server: the app's base settings (the search page's address is this
 * server's), the top searches counted from the searches made, and the pages: the search page
 * (HTML listing the stored threads and pai entries that match the keyword, whose script calls the
 * app's page bridge) and the trend page.
 * Seed: "settings", and "search" (the app's search link, and the top entries with their counts:
 * a keyword, or a title with its own link).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Routes share the store's "search" object. /search/stats adds an entry when none has the keyword
 * and then increments its count (a new entry reaches 1). /search/top, /search/trend and the search
 * page all rank through top(), so a new search shows at once. top() sorts a copy of the entries by
 * count, most first, and keeps at most ten. An entry without a keyword shows its own title and
 * direct link. The search page lists threads whose title matches. Only when no type is given does
 * it also list pai entries whose content matches. It then puts the keyword into its script as a
 * JSON string with "<" escaped.
 */
final class SearchRoutes {

    static void install(StubServer server) {
        JSONObject store = server.store;
        server.route("/base/setting", request -> {
            JSONObject settings = (JSONObject) store.getJSONObject("settings").clone();
            settings.put("search_url", request.host + "search/page");
            return settings;
        });
        server.route("/search/stats", request -> {
            String keyword = request.params.get("keyword");
            JSONObject entry = find(store, keyword);
            if (entry == null) {
                entry = new JSONObject();
                entry.put("keyword", keyword);
                store.getJSONObject("search").getJSONArray("top").add(entry);
            }
            entry.put("count", entry.getIntValue("count") + 1);
            return null;
        });
        server.route("/search/top", request -> {
            JSONArray data = new JSONArray();
            for (JSONObject entry : top(store)) {
                JSONObject item = new JSONObject();
                String keyword = entry.getString("keyword");
                item.put("keyword", keyword);
                item.put("title", keyword == null ? entry.getString("title") : keyword);
                item.put("direct", keyword == null ? entry.getString("direct") : link(store, keyword));
                data.add(item);
            }
            JSONObject answer = new JSONObject();
            answer.put("code", 0);
            answer.put("data", data);
            answer.put("infoFlowTopSearchDirect", request.host + "search/trend");
            return new StubServer.Raw(200, answer);
        });
        server.route("/search/trend", request -> {
            StringBuilder page = new StringBuilder("<h3>搜索趋势</h3><ol>");
            for (JSONObject entry : top(store)) {
                String keyword = entry.getString("keyword");
                page.append("<li>").append(escape(keyword == null ? entry.getString("title") : keyword))
                        .append(" (").append(entry.getIntValue("count")).append(")</li>");
            }
            return new StubServer.Raw(200, html("搜索趋势", page.append("</ol>")));
        });
        server.route("/search/page", request -> searchPage(store, request));
    }

    /** type given (a search from a forum): threads only, of forum category_id unless it is 0. */
    private static StubServer.Raw searchPage(JSONObject store, StubServer.Request request) {
        String keyword = request.params.getOrDefault("keyword", "");
        String type = request.params.get("type");
        String fid = request.params.getOrDefault("category_id", "0");
        StringBuilder page = new StringBuilder("<h3>帖子</h3><ul>");
        int found = 0;
        for (Object item : store.getJSONArray("threads")) {
            JSONObject thread = (JSONObject) item;
            if (thread.getString("title").contains(keyword) && (type == null || fid.equals("0") || fid.equals(thread.getString("fid")))) {
                page.append("<li>").append(escape(thread.getString("title"))).append("</li>");
                found++;
            }
        }
        if (type == null) {
            page.append("</ul><h3>动态</h3><ul>");
            for (Object item : store.getJSONArray("pai")) {
                String content = ((JSONObject) item).getString("content");
                if (content.contains(keyword)) {
                    page.append("<li>").append(escape(content)).append("</li>");
                    found++;
                }
            }
        }
        page.append("</ul><p>共 ").append(found).append(" 条结果</p><h3>大家都在搜</h3>");
        for (JSONObject entry : top(store)) {
            String other = entry.getString("keyword");
            if (other != null && !other.equals(keyword)) {
                page.append("<a href=\"").append(link(store, other)).append("\">").append(escape(other)).append("</a> ");
            }
        }
        // the app's bridge (QFH5): the keyword and share info given, share, locate and publish asked
        String key = JSONObject.toJSONString(keyword).replace("<", "\\u003c");
        page.append("<p><button onclick=\"QFH5.openShareDialog()\">分享</button> <button onclick=\"QFH5.getLocation('onLocation')\">定位</button>")
                .append(" <button onclick=\"QFH5.postSide('onPosted')\">发动态</button></p><p id=\"out\"></p><script>")
                .append("var QF=window.QF=window.QF||{};function out(t){document.getElementById('out').textContent=t}")
                .append("QF.onLocation=function(r){out(r.ret=='1'?r.data.address:'定位失败')};function onPosted(s,d){out(s==1?'已发布':d.error)}")
                .append("if(window.QFH5){QFH5.searchInpKeyword(").append(key).append(");QFH5.setShareInfo('搜索：'+").append(key)
                .append(",'',location.href,'共 ").append(found).append(" 条结果',1,'','')}</script>");
        return new StubServer.Raw(200, html("搜索：" + keyword, page));
    }

    private static JSONObject find(JSONObject store, String keyword) {
        for (Object entry : store.getJSONObject("search").getJSONArray("top")) {
            if (keyword.equals(((JSONObject) entry).getString("keyword"))) {
                return (JSONObject) entry;
            }
        }
        return null;
    }

    /** The ten most searched entries, most first. */
    private static List<JSONObject> top(JSONObject store) {
        List<JSONObject> top = new ArrayList<>(store.getJSONObject("search").getJSONArray("top").toJavaList(JSONObject.class));
        top.sort(Comparator.comparingInt((JSONObject entry) -> entry.getIntValue("count")).reversed());
        return top.subList(0, Math.min(10, top.size()));
    }

    private static String link(JSONObject store, String keyword) {
        return store.getJSONObject("search").getString("link") + URLEncoder.encode(keyword, StandardCharsets.UTF_8);
    }

    private static String html(String title, CharSequence body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body>" + body + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
