/*
 * Part of the stand-in server: the chat calls: groups (their info, whether the caller can join, joining, members counted
 * against each group's max) and the people nearby (the caller's fix is kept in "lbs" and the
 * others are listed nearest first, a page at a time, until the caller clears it).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ChatRoutes {

    static final int PAGE_SIZE = 4;

    static void install(StubServer server) {
        JSONObject chat = server.store.getJSONObject("chat");
        server.route("/chat/group/apply-info", request -> {
            // Works on a copy, so adding num and is_max and dropping members leave the stored
            // group, with its member list, as it was.
            JSONObject group = (JSONObject) group(chat, request).clone();
            int num = group.getJSONArray("members").size();
            group.put("num", num);
            group.put("is_max", num >= group.getIntValue("max") ? 1 : 0);
            group.remove("members");
            JSONObject data = new JSONObject();
            data.put("group", group);
            return data;
        });
        // The group is looked up before the sign-in test, so an unknown gid is refused even for a
        // caller who is not signed in.
        server.route("/chat/group/check", request -> state(group(chat, request), signedIn(request)));
        server.route("/chat/group/join", request -> {
            JSONObject group = group(chat, request);
            int uid = signedIn(request);
            // A member of a full group gets state 1, not 2, so joining again is neither refused
            // nor a second add.
            if (state(group, uid) == 2) {
                throw new StubServer.Refusal(2, "群已满");
            }
            if (state(group, uid) == 0) {
                group.getJSONArray("members").add(uid);
            }
            return null;
        });
        server.route("/chat/nearby", request -> nearby(server, chat.getJSONArray("lbs"), request));
        server.route("/chat/lbs/delete", request -> {
            int uid = signedIn(request);
            chat.getJSONArray("lbs").removeIf(fix -> ((JSONObject) fix).getIntValue("uid") == uid);
            return null;
        });
    }

    private static int signedIn(StubServer.Request request) throws StubServer.Refusal {
        if (request.uid == 0) {
            throw new StubServer.Refusal(1, "请先登录");
        }
        return request.uid;
    }

    private static JSONObject group(JSONObject chat, StubServer.Request request) throws StubServer.Refusal {
        for (Object group : chat.getJSONArray("groups")) {
            // The gid is compared as text, so the parameter must match the number's plain form:
            // "7" finds gid 7 but "07" does not, and with no gid parameter nothing matches.
            if (String.valueOf(((JSONObject) group).getIntValue("gid")).equals(request.params.get("gid"))) {
                return (JSONObject) group;
            }
        }
        throw new StubServer.Refusal(1, "该群组不存在");
    }

    /** 0 can join, 1 member already, 2 full. */
    private static int state(JSONObject group, int uid) {
        JSONArray members = group.getJSONArray("members");
        return members.contains(uid) ? 1 : members.size() >= group.getIntValue("max") ? 2 : 0;
    }

    private static List<JSONObject> nearby(StubServer server, JSONArray lbs, StubServer.Request request) throws StubServer.Refusal {
        int uid = signedIn(request);
        double lat = Double.parseDouble(request.params.get("latitude"));
        double lng = Double.parseDouble(request.params.get("longitude"));
        // The caller's old fix goes first, so they never list themselves; the new fix is added
        // only after the loop, so later callers see it but this one does not.
        lbs.removeIf(fix -> ((JSONObject) fix).getIntValue("uid") == uid);
        JSONObject mine = new JSONObject();
        mine.put("uid", uid);
        for (Object user : server.store.getJSONArray("users")) {
            if (((JSONObject) user).getIntValue("uid") == uid) {
                mine.put("username", ((JSONObject) user).getString("username"));
            }
        }
        mine.put("latitude", lat);
        mine.put("longitude", lng);
        List<JSONObject> people = new ArrayList<>();
        for (Object fix : lbs) {
            JSONObject person = (JSONObject) ((JSONObject) fix).clone();
            double metres = metres(lat, lng, person.getDoubleValue("latitude"), person.getDoubleValue("longitude"));
            person.put("metres", metres);
            person.put("distance", Math.round(metres) + "m");
            people.add(person);
        }
        lbs.add(mine);
        people.sort(Comparator.comparingDouble(person -> person.getDoubleValue("metres")));
        // Pages count from 1: with 9 people, page 3 starts at 8 and holds one, and page 4 starts
        // at 9 and holds none.
        int from = Math.min(people.size(), (Integer.parseInt(request.params.get("page")) - 1) * PAGE_SIZE);
        return people.subList(from, Math.min(people.size(), from + PAGE_SIZE));
    }

    /** Distance on the earth's surface (haversine). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }
}
