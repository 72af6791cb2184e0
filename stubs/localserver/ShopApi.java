package localserver;

/**
 * Stand-in for the shop API server: loopj form posts (fields plus sign/time) to
 * /index.php/Api/<Controller>/<action>; replies {"status","msg","result"}, 1 = success. Later
 * issues add their endpoints here.
 */
public class ShopApi {

    static void register() {
    }
}
