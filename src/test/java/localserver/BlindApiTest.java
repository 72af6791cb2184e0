/*
 * Drives the local room server through its HTTP endpoints as the app does and checks the balances,
 * incomes, scores and seats it reports. Each test opens a room hosted by 1003, posts through call,
 * and reads money back through balance and income, which both ask getQueryUserBalance. The
 * expected numbers follow from the starting gold set in setUp.
 */
package localserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;

/** The room server's rules: what gifts, gold and the mic cost, and who may take a seat. */
@RunWith(RobolectricTestRunner.class)
public class BlindApiTest {

    /**
     * Before each test, every income is zeroed so income checks count from nothing, and gold is
     * set to 100 for 1001, 30 for 1002 and 0 for the host 1003.
     */
    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
        for (int id = 1001; id <= 1003; id++) {
            WalletApi.wallet(id).put("t_income", 0);
        }
        WalletApi.wallet(1001).put("t_gold", 100);
        WalletApi.wallet(1002).put("t_gold", 30);
        WalletApi.wallet(1003).put("t_gold", 0);
    }

    /** Calls a chat endpoint as the app does; the reply. */
    public static JSONObject call(String name, Object... keyValues) throws Exception {
        Map<String, Object> param = new HashMap<>();
        // Each value is sent as its String.valueOf text, and the pairs go as one JSON object in
        // the form field param; an odd count of arguments runs past the array, and a non-String
        // key fails the cast.
        for (int i = 0; i < keyValues.length; i += 2) {
            param.put((String) keyValues[i], String.valueOf(keyValues[i + 1]));
        }
        Request request = new Request.Builder().url("http://app.example/app/" + name + ".html")
                .post(new FormBody.Builder().add("param", JSON.toJSONString(param)).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** The host opens a room; its row. */
    public static JSONObject openRoom(int host) throws Exception {
        // Fails the test unless the server answers m_istatus 1; the seat test later reads t_boy_id
        // and t_girl_id from the row returned here, after further calls.
        assertEquals(1, call("openBlindDate", "userId", host, "t_type", 1).getIntValue("m_istatus"));
        return Db.find("blind_rooms", "t_user_id", host);
    }

    private static int balance(int id) throws Exception {
        return call("getQueryUserBalance", "userId", id).getJSONObject("m_object").getIntValue("amount");
    }

    private static int income(int id) throws Exception {
        return call("getQueryUserBalance", "userId", id).getJSONObject("m_object").getIntValue("income");
    }

    @Test
    public void aGiftCostsItsGoldTimesItsNumberAndIsRefusedBeyondTheBalance() throws Exception {
        openRoom(1003);
        // 9 roses of 1 gold to the host
        assertEquals(1, call("blindUserGiveGift", "userId", 1002, "coverConsumeUserId", 1003, "giftId", 28,
                "giftNum", 9, "guestUserId", 0).getIntValue("m_istatus"));
        // 30 gold less 9 roses at 1 gold each leaves 21, and the host's income, zeroed in setUp,
        // becomes 9.
        assertEquals(21, balance(1002));
        assertEquals(9, income(1003));
        // 52 gold is more than the 21 left: refused, nothing paid
        assertEquals(-1, call("blindUserGiveGift", "userId", 1002, "coverConsumeUserId", 1003, "giftId", 31,
                "giftNum", 1, "guestUserId", 0).getIntValue("m_istatus"));
        // A 22 gold envelope is refused by one gold, while the 21 gold one below, the whole
        // balance, is taken.
        assertEquals(-1, call("blindSendRedEnvelope", "userId", 1002, "coverConsumeUserId", 1003, "gold", 22,
                "guestUserId", 0).getIntValue("m_istatus"));
        assertEquals(21, balance(1002));
        // gold to a guest goes to the guest; the giver may then message them
        double given = call("getConverUserIndexData", "userId", 1002, "converUserId", 1001)
                .getJSONObject("m_object").getDoubleValue("totalMoney");
        // totalMoney is compared with its own earlier value, so the check holds whatever it
        // started at.
        assertEquals(1, call("blindSendRedEnvelope", "userId", 1002, "coverConsumeUserId", 1003, "gold", 21,
                "guestUserId", 1001).getIntValue("m_istatus"));
        assertEquals(21, income(1001));
        assertEquals(given + 21, call("getConverUserIndexData", "userId", 1002, "converUserId", 1001)
                .getJSONObject("m_object").getDoubleValue("totalMoney"), 0);
    }

    @Test
    public void theHostsScoreGrowsByTheGoldOfEachGiftOrEnvelope() throws Exception {
        openRoom(1003);
        // Gift 30 is scored with gold 0 and the envelope with 5 gold; the total of 15 means the
        // gift counted 10.
        call("calculateScore", "userId", 1003, "type", 1, "giftId", 30, "giftNum", 1, "gold", 0);
        JSONObject score = call("calculateScore", "userId", 1003, "type", 0, "giftId", 0, "giftNum", 1, "gold", 5);
        assertEquals(15, score.getJSONObject("m_object").getIntValue("anthor_score"));
        // A viewer who joins reads the same score as followNumber.
        assertEquals(15, call("joinBlindDate", "userId", 1001, "anchorId", 1003)
                .getJSONObject("m_object").getIntValue("followNumber"));
    }

    @Test
    public void onlyAnInvitedViewerTakesASeatAndAManPaysTwentyRoses() throws Exception {
        JSONObject room = openRoom(1003);
        call("applyMicro", "userId", 1002, "anchorId", 1003);
        // applied but not invited yet
        assertEquals(0, call("consentInvite", "userId", 1002, "anchorId", 1003, "consent", 1).getIntValue("m_istatus"));
        call("inviteDater", "userId", 1002, "anchorId", 1003, "index", 0);
        assertEquals(1, call("consentInvite", "userId", 1002, "anchorId", 1003, "consent", 1).getIntValue("m_istatus"));
        // 30 gold less twenty roses at 1 gold each leaves 10, and the host earns those 20.
        assertEquals(10, balance(1002));
        assertEquals(20, income(1003));
        assertEquals(1002, room.getIntValue("t_boy_id"));
        // a woman goes on mic free
        call("inviteDater", "userId", 1001, "anchorId", 1003, "index", 0);
        assertEquals(1, call("consentInvite", "userId", 1001, "anchorId", 1003, "consent", 1).getIntValue("m_istatus"));
        assertEquals(100, balance(1001));
        assertEquals(1001, room.getIntValue("t_girl_id"));
        // taken off mic: the seat is free again
        call("notiUserBreakMic", "userId", 1002, "anchorId", 1003, "index", 0);
        // The freed seat is read through getBlindRoomInfo, which reports 0 for an empty boy seat.
        assertEquals(0, call("getBlindRoomInfo", "userId", 1001, "anchorId", 1003)
                .getJSONObject("m_object").getIntValue("t_boy_id"));
    }

    @Test
    public void aManShortOfTwentyRosesStaysOffMic() throws Exception {
        openRoom(1003);
        // The 11 gold envelope leaves 1002 with 19, one short of the 20 the seat costs.
        call("blindSendRedEnvelope", "userId", 1002, "coverConsumeUserId", 1003, "gold", 11, "guestUserId", 0);
        call("inviteDater", "userId", 1002, "anchorId", 1003, "index", 0);
        assertEquals(-1, call("consentInvite", "userId", 1002, "anchorId", 1003, "consent", 1).getIntValue("m_istatus"));
        // The refused consent charges nothing.
        assertEquals(19, balance(1002));
    }
}
