/*
 * Lazily creates one cart manager that holds an item count. The first getInstance call stores its
 * Context and, when AppManager reports a logged-in user, resets the count to 0; later calls ignore
 * their Context argument. clear and resetCount set the count to 0, and setCount overwrites it.
 */
package com.obvonor.chat.shop_gg;

import android.content.Context;

import com.obvonor.chat.base.AppManager;

public class ShopCartManager {
    private static ShopCartManager instance;
    private String tag = "SPShopCartManager";

    private int count;

    private Context context;

    private ShopCartManager() {

    }

    public static ShopCartManager getInstance(Context context) {
        if (instance == null) {
            instance = new ShopCartManager();
            instance.context = context;
            if (AppManager.getInstance().loggedIn) {
                instance.resetCount();
            }
        }
        return instance;
    }




    public void resetCount() {

        count = 0;

    }

    public void clear() {
        resetCount();

    }



    public void setCount(int count) {
        this.count = count;

    }


}
