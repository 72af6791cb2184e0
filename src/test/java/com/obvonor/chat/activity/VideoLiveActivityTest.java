/*
 * Walks the live rooms through the real screens. It covers a host opening a room, a viewer finding
 * it in the live tab, chat, gifts, the men's seat, and a PK room being matched and closed. Each
 * test logs in through UserSteps and taps the screens. BlindApiTest.call plays the other clients
 * straight against the local server. The server's replies and pushes arrive later, so nearly every
 * step polls with waitFor before it checks the activity's fields or the server's video_rooms,
 * wallets and im_chatrooms rows. liveList and enterFirstRoom are the shared way into the live tab
 * and a room.
 */
package com.obvonor.chat.activity;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obvonor.chat.R;
import com.obvonor.chat.fragment.LiveFragment;
import com.qiniu.droid.rtc.QNTrackInfo;

import localserver.BlindApiTest;
import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import static com.obvonor.chat.UserSteps.click;
import static com.obvonor.chat.activity.ActorInfoOneActivityTest.giveGift;
import static com.obvonor.chat.activity.ActorInfoOneActivityTest.waitForGifts;
import static com.obvonor.chat.activity.ApplyWomanActivityTest.click;
import static com.obvonor.chat.UserSteps.logIn;
import static com.obvonor.chat.UserSteps.next;
import static com.obvonor.chat.UserSteps.tab;
import static com.obvonor.chat.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoLiveActivityTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        // No one logs in here, because each test logs in as whichever users it needs.
        Db.reset();
    }

    /** The live list of the main screen's live tab, laid out once it holds rows rows. */
    private static RecyclerView liveList(MainActivity main, final int rows) throws Exception {
        tab(main, R.string.tab_live);
        // LiveFragment is nested as a child of the fragment shown in main_content, so it is looked
        // up among that fragment's children. If there are several, the last one is kept. If there
        // is none, live stays null and getView fails.
        Fragment live2 = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        LiveFragment live = null;
        for (Fragment f : live2.getChildFragmentManager().getFragments()) {
            if (f instanceof LiveFragment) {
                live = (LiveFragment) f;
            }
        }
        final RecyclerView list = (RecyclerView) live.getView().findViewById(R.id.content_rv);
        return waitFor(new Callable<RecyclerView>() {
            public RecyclerView call() {
                // The list is measured and laid out on each poll so that its child count follows
                // the adapter's current rows. Returning null means not yet, so the helper returns
                // only once exactly rows children exist.
                list.measure(0, 0);
                list.layout(0, 0, 480, 1600);
                return list.getChildCount() == rows ? list : null;
            }
        });
    }

    /** A viewer's way in: the live tab's first card. */
    private static VideoLiveActivity enterFirstRoom(String phone) throws Exception {
        MainActivity main = logIn(phone);
        RecyclerView list = liveList(main, 1);
        // The card's content_fl is the part that takes the click, and next returns the
        // VideoLiveActivity that this click started.
        list.getChildAt(0).findViewById(R.id.content_fl).performClick();
        return next(main, VideoLiveActivity.class);
    }

    @Test
    public void hostOpensARoomAViewerFindsItInTheLiveListIsListedOnlineAndTakesASeat() throws Exception {
        // This phone logs in as 1003, the host whose room row is read below.
        MainActivity main = logIn("13800000003");
        // Waiting for an empty list lets the live tab finish loading, and shows that no room is
        // open yet, before the tab's buttons are tapped.
        liveList(main, 0);
        View live = tab(main, R.string.tab_live);
        click(live.findViewById(R.id.new_man_rl));
        // new_man_rl moves the live tab's pager to page 4.
        assertEquals(4, ((android.support.v4.view.ViewPager) live.findViewById(R.id.content_vp)).getCurrentItem());
        click(live.findViewById(R.id.live_rl));
        click(main, R.id.live_lin);
        final VideoLiveActivity host = next(main, VideoLiveActivity.class);
        // Before the host goes live, the start panel is showing and the living layout is not.
        assertEquals(View.VISIBLE, host.mStartLiveFl.getVisibility());
        click(host, R.id.start_live_tv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return host.mLivingLayoutFl.getVisibility() == View.VISIBLE;
            }
        });
        // Later polls read viewers and applicants from this same row object while the server
        // updates them.
        final JSONObject room = Db.find("video_rooms", "t_user_id", 1003);
        // t_is_debut is 1 while the room is live. The last test waits for it to go back to 0.
        assertEquals(1, room.getIntValue("t_is_debut"));

        // The second phone belongs to viewer 1002, who shows up below in the host's online list.
        final VideoLiveActivity viewer = enterFirstRoom("13800000002");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both the server's viewer list and the viewer's header must be filled before the
                // host's nickname is checked.
                return room.getJSONArray("viewers").contains(1002) && viewer.mNickTv.getText().length() > 0;
            }
        });
        assertEquals("红娘李姐", viewer.mNickTv.getText().toString());
        // the engine has subscribed to the host's video: the viewer's screen shows it
        BlindActivityTest.engineEvents(viewer, BigHouseActivity.class).onSubscribed("1003", new ArrayList<QNTrackInfo>());
        // The subscribe callback fired by hand above posts its work to the main looper. Idling the
        // looper adds the host's video view to mContentFl.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, viewer.mContentFl.getChildCount());

        // the host's audience dialog, online tab: the viewer
        click(host, R.id.total_number_tv);
        // The dialogs here are all shown under the fragment tag "tag", and the sheet's view gives
        // access to its tabs and pager.
        View sheet = ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("tag")).getView();
        click(sheet.findViewById(R.id.online_fl));
        // After the online tab is tapped, page 1 of the sheet's pager holds the online list.
        final RecyclerView online = (RecyclerView) ((android.support.v4.view.ViewPager) sheet.findViewById(R.id.content_vp))
                .getChildAt(1).findViewById(R.id.content_rv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                online.measure(0, 0);
                online.layout(0, 0, 480, 800);
                return online.getChildCount() == 1;
            }
        });
        assertEquals("阿杰", ((TextView) online.getChildAt(0).findViewById(R.id.nick_tv)).getText().toString());
        ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("tag")).dismiss();

        // the viewer applies for the mic; the host takes him on the men's seat from the invite dialog
        click(viewer, R.id.apply_lin);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // applicants is keyed by the user id as a string, and 1002 maps to 1 once he has
                // applied.
                return room.getJSONObject("applicants").getIntValue("1002") == 1;
            }
        });
        click(host, R.id.add_user);
        // The audience dialog was dismissed first, so findFragmentByTag("tag") now returns the
        // invite dialog opened by add_user.
        View users = ((DialogFragment) host.getSupportFragmentManager().findFragmentByTag("tag")).getView();
        final RecyclerView applicants = (RecyclerView) users.findViewById(R.id.content_rv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                applicants.measure(0, 0);
                applicants.layout(0, 0, 480, 800);
                return applicants.getChildCount() == 1;
            }
        });
        TextView agree = (TextView) applicants.getChildAt(0).findViewById(R.id.invite_user);
        assertEquals("同意", agree.getText().toString());
        click(agree);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The host's men's seat appears only after the server accepts the invite.
                return host.boy_info.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("阿杰", host.boy_name_tv.getText().toString());
        // the push tells the viewer: his own screen shows him on the seat
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return viewer.boy_info.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("阿杰", viewer.boy_name_tv.getText().toString());

        // Closing the room as the viewer takes him off the server's viewers list, and the wait
        // ends when that list is empty.
        click(viewer, R.id.close_top);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return room.getJSONArray("viewers").isEmpty();
            }
        });
    }

    @Test
    public void aLineAndAGiftInTheRoomTheGiftPaidFromTheViewerToTheHost() throws Exception {
        // The host's room is opened straight on the server as type 1, so the viewer's live list
        // holds exactly one card.
        BlindApiTest.call("openLiveRoom", "userId", 1003, "t_type", 1);
        final VideoLiveActivity viewer = enterFirstRoom("13800000002");
        // the room's notice and the viewer's welcome (pushed with the online count) are the first lines
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Two lines and an online count of 1 together mean the join push has arrived.
                return viewer.mMessageRv.getAdapter().getItemCount() == 2 && "1".equals(viewer.mTotalNumberTv.getText().toString());
            }
        });
        click(viewer, R.id.input_tv);
        // The input box is another DialogFragment under the same tag.
        View input = ((DialogFragment) viewer.getSupportFragmentManager().findFragmentByTag("tag")).getView();
        ((EditText) input.findViewById(R.id.input_et)).setText("大家好");
        click(input.findViewById(R.id.btn_send));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The sent line becomes the third message once the server echoes it back.
                return viewer.mMessageRv.getAdapter().getItemCount() == 3;
            }
        });

        // The gift list must load before the gift button is tapped, or the dialog would have
        // nothing to give.
        waitForGifts(viewer, "mGiftBeans");
        click(viewer, R.id.gift_iv);
        // giveGift acts on the dialog that the gift button has just opened.
        giveGift(ShadowDialog.getLatestDialog(), 2);
        // 10 gold: from the viewer's balance to the host's income, counted in the room
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "积分：10".equals(viewer.mFocusNumberTv.getText().toString());
            }
        });
        // A type 1 room has no PK, so the score bar stays hidden.
        assertEquals(View.GONE, viewer.mPkScoreConstainer.getVisibility());
        // The viewer loses 10 gold, down to 40. The host's seeded income of 1500 rises by the same
        // 10, to 1510.
        assertEquals(40, Db.find("wallets", "t_user_id", 1002).getIntValue("t_gold"));
        assertEquals(1510, Db.find("wallets", "t_user_id", 1003).getIntValue("t_income"));
    }

    @Test
    public void theCategoryButtonOpensThePkRoomAsHostWhoIsMatchedAndCloses() throws Exception {
        MainActivity main = logIn("13800000003");
        liveList(main, 0);
        // The category button opens BigHouseActivity as host, and the room it starts is stored
        // with t_type 2.
        click(main, R.id.category_iv);
        final BigHouseActivity host = next(main, BigHouseActivity.class);
        click(host, R.id.start_live_tv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return host.mLivingLayoutFl.getVisibility() == View.VISIBLE;
            }
        });
        final JSONObject room = Db.find("video_rooms", "t_user_id", 1003);
        assertEquals(2, room.getIntValue("t_type"));
        // the PK score goes to the room's IM chat room, which the host enters in the background
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The PK score travels through the room's IM chat room, so the host must be a
                // member of it before the match.
                return !Db.find("im_chatrooms", "roomId", room.get("t_chat_room_id")).getJSONArray("members").isEmpty();
            }
        });
        // another PK host taps PK first: the two are matched, the host's own tap shows it and the score bar both
        BlindApiTest.call("openLiveRoom", "userId", 1006, "t_type", 2);
        // Host 1006 opens a type 2 room and starts PK through the API, so that host is already
        // waiting when this host taps open_pk.
        BlindApiTest.call("startLivePk", "userId", 1006);
        click(host, R.id.open_pk);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "小美".equals(host.mOppNickTv.getText().toString());
            }
        });
        // A fresh match with no score yet puts the bar at 50, half each.
        assertEquals(50, host.mPkScorePercentage.getProgress());
        // a gift in the other room reaches the host's score bar
        BlindApiTest.call("liveUserGiveGift", "userId", 1002, "anchorId", 1006, "coverConsumeUserId", 1006, "giftId", 30, "giftNum", 1);
        // A gift from 1002 to host 1006 raises the opponent's score, pk_two, to 10.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "10".equals(host.pk_two.getText().toString());
            }
        });

        // the host closes the room
        click(host, R.id.close_top);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Closing ends the room on the server, and t_is_debut goes back from 1 to 0.
                return Db.find("video_rooms", "t_user_id", 1003).getIntValue("t_is_debut") == 0;
            }
        });
    }
}
