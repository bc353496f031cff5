/*
 * Part of the stand-in server: the pai calls: the nearby feed (a side's entries within RADIUS
 * metres of the point, nearest first, a page at a time, as the caller sees them), one entry so
 * seen, liking an entry
 * (a toggle) and replying to it (newest first); and the thumbs-up on threads, a first like taking
 * the thread's next red packet while any is left; publishing a pai entry (its text, pictures,
 * place, side and position) or a text as a thread of a forum.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class PaiRoutes {

    /**
     * Three entries per feed page: with 7 entries in range, page 3 holds only the farthest one.
     */
    static final int PAGE_SIZE = 3;
    /**
     * In metres, so the feed reaches 20 km from the caller's point.
     */
    static final double RADIUS = 20000;

    static void install(StubServer server) {
        JSONObject store = server.store;
        server.route("/pai/near", request -> near(store, request));
        server.route("/pai/detail", request -> entry(store, ShareRoutes.find(store, "pai", "id", request.params.get("id")), request));
        server.route("/pai/like", request -> {
            JSONArray likers = ShareRoutes.find(store, "pai", "id", request.params.get("id")).getJSONArray("likers");
            // Kept boxed so likers.remove picks remove(Object) and drops the user; with an int it
            // would remove by index. Its result makes the toggle: a removed user is unliked, any
            // other is added.
            Integer uid = ShareRoutes.signedIn(request);
            if (!likers.remove(uid)) {
                likers.add(uid);
            }
            return null;
        });
        server.route("/pai/reply", request -> {
            JSONObject pai = ShareRoutes.find(store, "pai", "id", request.params.get("id"));
            // Reply ids run across all entries: the next one is one more than the largest reply id
            // in any entry, or 1 when there are none, so replies 3 and 5 give 6.
            int id = 1;
            for (Object entry : store.getJSONArray("pai")) {
                for (Object reply : ((JSONObject) entry).getJSONArray("replies")) {
                    id = Math.max(id, ((JSONObject) reply).getIntValue("id") + 1);
                }
            }
            JSONObject reply = new JSONObject();
            reply.put("id", id);
            reply.put("user_id", ShareRoutes.signedIn(request));
            reply.put("content", request.params.get("content"));
            // Inserted at the front so replies stay newest first.
            pai.getJSONArray("replies").add(0, reply);
            JSONObject answer = new JSONObject();
            answer.put("id", id);
            answer.put("reply", new JSONObject().fluentPut("data", new JSONObject().fluentPut("content", reply.get("content"))));
            return answer;
        });
        server.route("/pai/publish", request -> {
            // created has already appended the item to the store, so the fields set below go onto
            // the stored entry.
            JSONObject pai = created(store, "pai", "id", "user_id", request, "content");
            pai.put("content", request.params.get("content"));
            // Images come as a JSON array in text; without the parameter the entry gets an empty
            // array.
            pai.put("images", JSON.parseArray(request.params.getOrDefault("images", "[]")));
            pai.put("address", request.params.get("address"));
            pai.put("side_id", Integer.parseInt(request.params.getOrDefault("side_id", "0")));
            pai.put("latitude", Double.parseDouble(request.params.getOrDefault("latitude", "0")));
            pai.put("longitude", Double.parseDouble(request.params.getOrDefault("longitude", "0")));
            // These lists are needed because entry and the like and reply routes read them with no
            // check for absence.
            for (String list : new String[]{"collectors", "likers", "replies"}) {
                pai.put(list, new JSONArray());
            }
            return pai.get("id");
        });
        server.route("/forum/publish", request -> {
            ShareRoutes.find(store, "forums", "fid", request.params.get("fid"));
            JSONObject thread = created(store, "threads", "tid", "author_id", request, "title");
            thread.put("fid", Integer.parseInt(request.params.get("fid")));
            thread.put("title", request.params.get("title"));
            // A new thread starts with no red packets to hand out.
            for (String list : new String[]{"collectors", "likers", "won", "thumb_packets"}) {
                thread.put(list, new JSONArray());
            }
            return thread.get("tid");
        });
        server.route("/forum/thumbs_up", request -> {
            JSONObject thread = ShareRoutes.find(store, "threads", "tid", request.params.get("target_id"));
            Integer uid = ShareRoutes.signedIn(request);
            JSONArray likers = thread.getJSONArray("likers");
            // Read before any change: a user who once took a packet stays in won, so unliking and
            // liking again never takes a second one.
            boolean first = !thread.getJSONArray("won").contains(uid);
            // Removed first, as a boxed Integer, so a like (type 1) adds the user only once and
            // any other type leaves them unliked.
            likers.remove(uid);
            JSONObject answer = new JSONObject();
            answer.put("money", "");
            if ("1".equals(request.params.get("type"))) {
                likers.add(uid);
                JSONArray packets = thread.getJSONArray("thumb_packets");
                if (first && !packets.isEmpty()) {
                    thread.getJSONArray("won").add(uid);
                    // Packets go out in list order, the first one left going to this liker.
                    answer.put("money", packets.remove(0));
                }
            }
            return answer;
        });
    }

    /** A new item of the signed-in user in list, with the next id, when its text param is given. */
    private static JSONObject created(JSONObject store, String list, String idKey, String authorKey, StubServer.Request request, String text) throws StubServer.Refusal {
        // Sign-in is tested before the text, and both before the list is touched, so a refused
        // call adds nothing; a text of spaces only counts as empty.
        int uid = ShareRoutes.signedIn(request);
        if (request.params.getOrDefault(text, "").trim().isEmpty()) {
            throw new StubServer.Refusal(1, "内容不能为空");
        }
        // The next id is one more than the largest in the list, or 1 for an empty list: ids 1, 2
        // and 4 give 5.
        int id = 1;
        for (Object item : store.getJSONArray(list)) {
            id = Math.max(id, ((JSONObject) item).getIntValue(idKey) + 1);
        }
        JSONObject item = new JSONObject().fluentPut(idKey, id).fluentPut(authorKey, uid);
        store.getJSONArray(list).add(item);
        return item;
    }

    private static JSONObject near(JSONObject store, StubServer.Request request) {
        double lat = Double.parseDouble(request.params.get("latitude"));
        double lng = Double.parseDouble(request.params.get("longitude"));
        List<JSONObject> feed = new ArrayList<>();
        for (Object item : store.getJSONArray("pai")) {
            JSONObject pai = (JSONObject) item;
            double metres = ChatRoutes.metres(lat, lng, pai.getDoubleValue("latitude"), pai.getDoubleValue("longitude"));
            // The side is compared as text, so a stored 2 matches side_id "2"; without a side_id
            // parameter no entry matches and the feed is empty.
            if (String.valueOf(pai.get("side_id")).equals(request.params.get("side_id")) && metres <= RADIUS) {
                feed.add(entry(store, pai, request).fluentPut("metres", metres));
            }
        }
        feed.sort(Comparator.comparingDouble(entry -> entry.getDoubleValue("metres")));
        // Pages count from 1; a page past the end clamps to the list's size and gives an empty
        // feed.
        int from = Math.min(feed.size(), (Integer.parseInt(request.params.get("page")) - 1) * PAGE_SIZE);
        return new JSONObject().fluentPut("feed", feed.subList(from, Math.min(feed.size(), from + PAGE_SIZE)));
    }

    /** The entry as the caller sees it: names, likes and counts. */
    private static JSONObject entry(JSONObject store, JSONObject pai, StubServer.Request request) {
        JSONObject entry = new JSONObject();
        for (String key : new String[]{"id", "user_id", "content", "side_id"}) {
            entry.put(key, pai.get(key));
        }
        entry.put("nickname", nickname(store, pai.getIntValue("user_id")));
        JSONArray images = new JSONArray();
        for (Object url : pai.containsKey("images") ? pai.getJSONArray("images") : new JSONArray()) {
            images.add(new JSONObject().fluentPut("url", url));
        }
        entry.put("images", images);
        JSONArray likes = new JSONArray();
        for (Object uid : pai.getJSONArray("likers")) {
            // Inserting at the front reverses likers, which the like route appends to, so the
            // latest liker comes first.
            likes.add(0, new JSONObject().fluentPut("user_id", uid));
        }
        entry.put("likes", likes);
        entry.put("like_num", likes.size());
        entry.put("is_liked", pai.getJSONArray("likers").contains(request.uid) ? 1 : 0);
        JSONArray replies = new JSONArray();
        for (Object item : pai.getJSONArray("replies")) {
            // A copy, so the nickname goes into the answer and not into the stored reply.
            JSONObject reply = (JSONObject) ((JSONObject) item).clone();
            reply.put("nickname", nickname(store, reply.getIntValue("user_id")));
            replies.add(reply);
        }
        entry.put("replies", replies);
        entry.put("reply_num", replies.size());
        // The host is joined with no separator, so the address is well formed only when the host
        // ends in a slash.
        entry.put("share_url", request.host + "pai/view?id=" + pai.get("id"));
        return entry;
    }

    private static String nickname(JSONObject store, int uid) {
        for (Object user : store.getJSONArray("users")) {
            if (((JSONObject) user).getIntValue("uid") == uid) {
                return ((JSONObject) user).getString("username");
            }
        }
        // An unknown uid gets an empty nickname rather than a refusal.
        return "";
    }
}
