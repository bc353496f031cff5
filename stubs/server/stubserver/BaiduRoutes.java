/*
 * Stand-in for Baidu's reverse geocoding (geocoder v2 and reverse_geocoding v3), which the app calls
 * at api.map.baidu.com and reaches here through RetrofitUtils' host override. Answers in Baidu's
 * own format: status (0, or why the key may not use the service), the point, its address and the
 * seed places within a kilometre of it, nearest first. The seed "baidu" holds the keys with the
 * services each may use, and the places.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class BaiduRoutes {

    static void install(StubServer server) {
        server.route("/geocoder/v2/", request -> geocode(server, request, "geocoder/v2"));
        server.route("/reverse_geocoding/v3/", request -> geocode(server, request, "reverse_geocoding/v3"));
    }

    private static StubServer.Raw geocode(StubServer server, StubServer.Request request, String service) {
        JSONObject baidu = server.store.getJSONObject("baidu");
        JSONArray services = baidu.getJSONObject("keys").getJSONArray(request.params.get("ak"));
        JSONObject answer = new JSONObject(true);
        if (services == null) {
            answer.put("status", 200);
            answer.put("message", "APP不存在，AK有误请检查再重试");
            return new StubServer.Raw(200, answer);
        }
        if (!services.contains(service)) {
            answer.put("status", 240);
            answer.put("message", "APP 服务被禁用");
            return new StubServer.Raw(200, answer);
        }
        String[] point = request.params.getOrDefault("location", "").split(",");
        double lat = Double.parseDouble(point[0]), lng = Double.parseDouble(point[1]);
        List<JSONObject> places = new ArrayList<>();
        for (int i = 0; i < baidu.getJSONArray("places").size(); i++) {
            places.add(baidu.getJSONArray("places").getJSONObject(i));
        }
        places.sort(Comparator.comparingDouble(p -> metres(lat, lng, p)));
        JSONObject nearest = places.get(0);
        JSONArray pois = new JSONArray();
        for (JSONObject place : places) {
            if (metres(lat, lng, place) <= 1000 && pois.size() < 10) {
                JSONObject xy = new JSONObject(true);
                xy.put("x", place.getDoubleValue("lng"));
                xy.put("y", place.getDoubleValue("lat"));
                JSONObject poi = new JSONObject(true);
                poi.put("name", place.getString("name"));
                poi.put("addr", place.getString("addr"));
                poi.put("distance", String.valueOf(Math.round(metres(lat, lng, place))));
                poi.put("point", xy);
                pois.add(poi);
            }
        }
        JSONObject location = new JSONObject(true);
        location.put("lat", lat);
        location.put("lng", lng);
        JSONObject component = new JSONObject(true);
        for (String key : new String[]{"province", "city", "district"}) {
            component.put(key, nearest.getString(key));
        }
        JSONObject result = new JSONObject(true);
        result.put("location", location);
        result.put("formatted_address", nearest.getString("addr"));
        result.put("addressComponent", component);
        result.put("pois", pois);
        answer.put("status", 0);
        answer.put("result", result);
        return new StubServer.Raw(200, answer);
    }

    private static double metres(double lat, double lng, JSONObject place) {
        return Math.hypot(place.getDoubleValue("lat") - lat,
                (place.getDoubleValue("lng") - lng) * Math.cos(Math.toRadians(lat))) * 111320;
    }
}
