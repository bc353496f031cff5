/*
 * Stand-in server calls of the share dialog's actions: deleting one's own threads and pai
 * entries, collecting them, following forum plates, and the report page and media log, which
 * keep what they receive.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Routes find items through find(), which compares the field's value as a string and refuses when
 * none matches. They need sign-in through signedIn(), which refuses uid 0, and a delete also needs
 * the caller to be the author. mark() removes the uid before re-adding it, so it never appears
 * twice. Pai collect toggles; the other marks follow op=1.
 */
final class ShareRoutes {

    static void install(StubServer server) {
        JSONObject store = server.store;
        server.route("/forum/delete_thread", request -> delete(store, "threads", "tid", "author_id", request.params.get("tid"), request));
        server.route("/pai/delete", request -> delete(store, "pai", "id", "user_id", request.params.get("id"), request));
        server.route("/forum/collect_thread", request ->
                mark(find(store, "threads", "tid", request.params.get("id")), "collectors", signedIn(request), "1".equals(request.params.get("op"))));
        server.route("/pai/collect", request -> {
            JSONObject pai = find(store, "pai", "id", request.params.get("id"));
            int uid = signedIn(request);
            return mark(pai, "collectors", uid, !pai.getJSONArray("collectors").contains(uid));
        });
        server.route("/forum/follow", request ->
                mark(find(store, "forums", "fid", request.params.get("fid")), "followers", signedIn(request), "1".equals(request.params.get("op"))));
        server.route("/report", request -> append(store, "reports", request));
        server.route("/media/log", request -> append(store, "media_logs", request));
    }

    static int signedIn(StubServer.Request request) throws StubServer.Refusal {
        if (request.uid == 0) {
            throw new StubServer.Refusal(1, "请先登录");
        }
        return request.uid;
    }

    static JSONObject find(JSONObject store, String list, String key, String value) throws StubServer.Refusal {
        for (Object item : store.getJSONArray(list)) {
            if (String.valueOf(((JSONObject) item).get(key)).equals(value)) {
                return (JSONObject) item;
            }
        }
        throw new StubServer.Refusal(1, "内容不存在");
    }

    private static Object delete(JSONObject store, String list, String key, String authorKey, String value, StubServer.Request request) throws StubServer.Refusal {
        JSONObject item = find(store, list, key, value);
        if (item.getIntValue(authorKey) != signedIn(request)) {
            throw new StubServer.Refusal(1, "只能删除自己的内容");
        }
        store.getJSONArray(list).remove(item);
        return null;
    }

    /** Puts uid into the item's list (on) or takes it out. */
    private static Object mark(JSONObject item, String list, int uid, boolean on) {
        JSONArray uids = item.getJSONArray(list);
        uids.remove((Integer) uid);
        if (on) {
            uids.add(uid);
        }
        return null;
    }

    private static Object append(JSONObject store, String list, StubServer.Request request) {
        if (!store.containsKey(list)) {
            store.put(list, new JSONArray());
        }
        JSONObject entry = new JSONObject();
        entry.putAll(request.params);
        entry.put("by", request.uid);
        store.getJSONArray(list).add(entry);
        return null;
    }
}
