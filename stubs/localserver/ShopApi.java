package localserver;

/**
 * Stand-in for the shop API server: loopj form posts (the fields plus sign/time) to
 * Api/<Controller>/<action> (as a path, after index.php, or as m/c/a in the query); replies
 * {"status","msg","result"}, 1 = success. The shop endpoints are added in register().
 */
public class ShopApi {

    /** Registers a shop endpoint, e.g. add("User/login", ...). */
    public static void add(String controllerAction, LocalServer.Route route) {
        LocalServer.route("/Api/" + controllerAction, route);
    }

    static void register() {
    }
}
