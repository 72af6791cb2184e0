package localserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static localserver.BlindApiTest.call;
import static org.junit.Assert.assertEquals;

/** The video rooms' rules: which rooms the live list shows, what a gift costs, who takes a seat. */
@RunWith(RobolectricTestRunner.class)
public class VideoRoomApiTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
        WalletApi.wallet(1002).put("t_gold", 30);
    }

    private static JSONArray list(String city) throws Exception {
        return call("getBigRoomList", "userId", 1002, "page", 1, "locString", city)
                .getJSONObject("m_object").getJSONArray("data");
    }

    @Test
    public void theLiveListShowsOpenLiveRoomsOfTheCityMostViewersFirst() throws Exception {
        call("openLiveRoom", "userId", 1003, "t_type", 1);
        call("openLiveRoom", "userId", 1006, "t_type", 1);
        call("openLiveRoom", "userId", 1011, "t_type", 1);
        call("openLiveRoom", "userId", 1005, "t_type", 2);
        call("joinLiveRoom", "userId", 1002, "anchorId", 1006);
        // 1003 and 1006 are in 北京, 1011 in 上海; 1005's is a PK room
        JSONArray beijing = list("北京");
        assertEquals(2, beijing.size());
        assertEquals(1006, beijing.getJSONObject(0).getIntValue("t_user_id"));
        assertEquals(1, beijing.getJSONObject(0).getIntValue("viewerCount"));
        assertEquals(3, list("").size());
        // a closed room leaves the list, and its viewers with it
        call("closeLiveRoom", "userId", 1006);
        assertEquals(1, list("北京").size());
    }

    @Test
    public void aGiftBeyondTheBalanceIsRefusedAndAPaidOneCounts() throws Exception {
        call("openLiveRoom", "userId", 1003, "t_type", 1);
        // 52 gold against 30: nothing paid, nothing counted
        assertEquals(-1, call("liveUserGiveGift", "userId", 1002, "anchorId", 1003, "coverConsumeUserId", 1003,
                "giftId", 31, "giftNum", 1).getIntValue("m_istatus"));
        assertEquals(30, WalletApi.wallet(1002).getIntValue("t_gold"));
        JSONObject paid = call("liveUserGiveGift", "userId", 1002, "anchorId", 1003, "coverConsumeUserId", 1003,
                "giftId", 29, "giftNum", 2);
        assertEquals(10, paid.getJSONObject("m_object").getIntValue("anthor_score"));
        assertEquals(20, WalletApi.wallet(1002).getIntValue("t_gold"));
        JSONArray devote = call("getRoomDevoteList", "userId", 1003, "page", 1).getJSONObject("m_object").getJSONArray("data");
        assertEquals(1002, devote.getJSONObject(0).getIntValue("t_id"));
        assertEquals(10, devote.getJSONObject(0).getIntValue("total"));
    }

    @Test
    public void anApplicantTakesTheSeatOfHisSexAnOtherViewerIsOnlyInvited() throws Exception {
        call("openLiveRoom", "userId", 1003, "t_type", 1);
        call("joinLiveRoom", "userId", 1002, "anchorId", 1003);
        call("joinLiveRoom", "userId", 1005, "anchorId", 1003);
        call("applyLiveMic", "userId", 1002, "anchorId", 1003);
        assertEquals("上麦成功", call("inviteLiveMic", "userId", 1002, "anchorId", 1003).getString("m_strMessage"));
        assertEquals("邀请成功", call("inviteLiveMic", "userId", 1005, "anchorId", 1003).getString("m_strMessage"));
        JSONObject room = VideoRoomApi.openRoom(1003);
        assertEquals(1002, room.getIntValue("t_boy_id"));
        // the men's seat is taken: a second man who applied waits
        call("applyLiveMic", "userId", 1005, "anchorId", 1003);
        assertEquals(0, call("inviteLiveMic", "userId", 1005, "anchorId", 1003).getIntValue("m_istatus"));
        // leaving frees the seat
        call("userQuitLiveRoom", "userId", 1002);
        assertEquals(0, room.getIntValue("t_boy_id"));
    }
}
