/*
 * Checks that the product page's customer-service button sends an IM message to the service
 * account, and that the service's answer then shows in the shop tab's message list. setUp starts
 * the local server, resets its data and clears UserPrefs.prefs. serviceAnswers posts a text as the
 * service account through the IM server's HTTP send endpoint. The test polls the im_messages table
 * for the user's question, checks the chat title, answers, and reads the conversation list.
 */
package com.obvonor.chat.shopdetails;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;
import com.obvonor.chat.activity.ChatActivity;
import com.obvonor.chat.activity.MainActivity;
import com.obvonor.chat.shop_roll.MessageActivity;

import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

import static com.obvonor.chat.shop_gg.SearchActivityTest.layout;
import static com.obvonor.chat.shop_gg.SearchActivityTest.texts;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
        // Each test is a new app in the same JVM: the shop prefs UserPrefs kept are the last app's.
        UserPrefs.prefs = null;
    }

    /** The service account answers on its own device: a text to the user through the IM server. */
    static void serviceAnswers(String user, String text) throws Exception {
        // Posts form data as sender 10000, the same id the user's question is sent to.
        HttpURLConnection c = (HttpURLConnection) new URL("http://im.example/im/send").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The text is URL-encoded as UTF-8 so Chinese characters survive the form body.
            out.write(("from=10000&type=single&target=" + user + "&text=" + URLEncoder.encode(text, "UTF-8")).getBytes("UTF-8"));
        }
        // Reading the response code sends the request; the reply stream is then closed.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }

    @Test
    public void aCustomerServiceMessageFromTheProductPageGetsItsAnswer() throws Exception {
        MainActivity main = UserSteps.logIn("13800000001");
        final View shop = UserSteps.tab(main, R.string.tab_shop);
        final RecyclerView brands = shop.findViewById(R.id.rv);
        // Here waitFor yields the callable's value: null while the brand list has no rows keeps it
        // polling, then the first brand's nested goods list.
        View cell = UserSteps.waitFor(new Callable<View>() {
            public View call() {
                // This layout is SearchActivityTest's, which returns the view it laid out, so the
                // calls chain.
                return layout(brands).getChildCount() == 0 ? null : brands.getChildAt(0).findViewById(R.id.m_recyclerview);
            }
        });
        layout((RecyclerView) cell).getChildAt(0).findViewById(R.id.m_item).performClick();
        final SPProductDetailActivity_ product = UserSteps.next(main, SPProductDetailActivity_.class);
        UserSteps.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "玫瑰口红".equals(product.nameText.getText().toString());
            }
        });

        product.findViewById(R.id.layout_qq).performClick();
        // Polls until the server holds a message whose target is the service account.
        JSONObject asked = UserSteps.waitFor(new Callable<JSONObject>() {
            public JSONObject call() {
                return Db.find("im_messages", "target", "10000");
            }
        });
        // 11001 is the user's IM id, which the answer below is sent back to.
        assertEquals("11001", asked.getString("from"));
        // The question carries the product's name and price.
        assertEquals("玫瑰口红 ¥59.00", asked.getString("text"));
        assertEquals("商城客服", UserSteps.next(product, ChatActivity.class).getTitle().toString());

        serviceAnswers("11001", "有货，今天发出");
        // The shop tab's message entry opens the list of conversations.
        shop.findViewById(R.id.m_mesage).performClick();
        MessageActivity messages = UserSteps.next(main, MessageActivity.class);
        RecyclerView conversations = messages.findViewById(R.id.content_rv);
        assertEquals("商城客服;", texts(conversations, R.id.name_tv));
        assertEquals("有货，今天发出;", texts(conversations, R.id.content_tv));
    }
}
