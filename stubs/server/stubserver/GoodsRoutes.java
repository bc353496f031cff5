/*
 * Part of the stand-in server: the goods calls: the goods that the picker lists.
 */
package stubserver;

final class GoodsRoutes {

    static void install(StubServer server) {
        server.route("/goods/list", request -> server.store.getJSONArray("goods"));
    }
}
