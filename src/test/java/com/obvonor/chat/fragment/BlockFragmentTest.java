/*
 * Robolectric tests of the home tab, run against the local server with the database reset before
 * each test. Each test logs in by phone number, opens the home tab and drives one entry point: the
 * blind-date room list (all and by city), the more list, exclusive match, speed dating, or nearby
 * users. Several tests switch the logged-in user partway through so that one account's action is
 * seen by another. page finds a child fragment of the shown tab by type, row lays out a list and
 * returns one row, and listOf waits for an exact row count. first waits until a given nick heads a
 * list, and tap waits out a click guard before clicking.
 */
package com.obvonor.chat.fragment;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;
import com.obvonor.chat.activity.ActorInfoOneActivity;
import com.obvonor.chat.activity.BlindActivity;
import com.obvonor.chat.activity.BlindListActivity;
import com.obvonor.chat.activity.MainActivity;
import com.obvonor.chat.activity.NewManActivity;
import com.obvonor.chat.activity.QuickVideoChatActivity;
import com.obvonor.chat.fragment.near.NearFragment;

import localserver.BlindApiTest;
import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import static com.obvonor.chat.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: the blind-date rooms by all / city, speed dating and nearby users. */
@RunWith(RobolectricTestRunner.class)
public class BlockFragmentTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
    }

    /** The shown home tab's page of this class. */
    private static View page(MainActivity main, Class<? extends Fragment> type) {
        // main_content holds the shown tab's fragment, and its child fragment manager holds the
        // tab's pages.
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page.getView();
            }
        }
        // Fails with the wanted class name when no page of that type is attached.
        throw new AssertionError(type.getName());
    }

    /** The list's row at position, laid out. */
    private static View row(RecyclerView list, int position) {
        // Idling plus a fixed 1080 by 4000 layout makes the RecyclerView bind holders for the
        // visible positions; an unbound position makes the lookup return null and itemView throw.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView listOf(final View page, final int rows) throws Exception {
        final RecyclerView list = page.findViewById(R.id.content_rv);
        // Returns the list only once its adapter holds exactly rows items, otherwise null, so
        // waitFor keeps polling.
        return waitFor(new Callable<RecyclerView>() {
            public RecyclerView call() {
                return list.getAdapter().getItemCount() == rows ? list : null;
            }
        });
    }

    /** Taps a view that a ClickGuard keeps from a second tap within 500 ms. */
    private static void tap(View view) throws Exception {
        // Sleeping the full 500 ms in real time puts this tap outside the guard window of any
        // earlier tap.
        Thread.sleep(500);
        view.performClick();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits until the screen's list shows nick first (in the row's view id). */
    private static void first(View screen, final int id, final String nick) throws Exception {
        final RecyclerView list = screen.findViewById(R.id.content_rv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The count is checked first so that row(list, 0) is only reached when position 0
                // exists.
                return list.getAdapter().getItemCount() > 0 && nick.equals(text(row(list, 0), id));
            }
        });
    }

    /** Picks the second province (上海) in the screen's city picker and confirms it. */
    private static void pickShanghai(View screen) {
        // screen_lin opens the city picker, and UserSteps.pick selects index 1 of left_rv.
        screen.findViewById(R.id.screen_lin).performClick();
        UserSteps.pick(R.id.left_rv, 1);
    }

    @Test
    public void aRoomAHostOpenedShowsOnTheHomeTabAndATapEntersIt() throws Exception {
        // The adviser opens her room from the home tab's button.
        MainActivity main = UserSteps.logIn("13800000003");
        // so_btn may still be hidden right after the tab appears, so the test waits until it is
        // visible before clicking.
        final View open = UserSteps.tab(main, R.string.tab_home).findViewById(R.id.so_btn);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return open.getVisibility() == View.VISIBLE;
            }
        });
        open.performClick();
        BlindActivity host = UserSteps.next(main, BlindActivity.class);
        // Starting the live room must create a blind_rooms row for user 1003 before the second
        // user can see it.
        UserSteps.click(host, R.id.start_live_tv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Db.find("blind_rooms", "t_user_id", 1003) != null;
            }
        });

        // The same test logs in again as another user, replacing main, to view the room the host
        // opened.
        main = UserSteps.logIn("13800000001");
        UserSteps.tab(main, R.string.tab_home);
        // Exactly one room is listed, and its card carries the host's nick.
        View card = row(listOf(page(main, BlindListFragment.class), 1), 0);
        assertEquals("红娘李姐", text(card, R.id.nick_tv));
        tap(card.findViewById(R.id.content_fl));
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(BlindActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(1003, room.getIntExtra("actor_id", 0));
        // room_id is read as a long and must equal the t_room_id the server stored for 1003.
        assertEquals(Db.find("blind_rooms", "t_user_id", 1003).getLongValue("t_room_id"), room.getLongExtra("room_id", 0));
    }

    @Test
    public void theCityTabAndTheMoreListShowTheRoomsOfTheUsersCity() throws Exception {
        // Two rooms are opened through the API. The all list shows both, and city_ll narrows it to
        // one, the room of 1003, whose city matches the user's.
        BlindApiTest.openRoom(1003);
        BlindApiTest.openRoom(1011);
        MainActivity main = UserSteps.logIn("13800000001");
        View home = UserSteps.tab(main, R.string.tab_home);
        View rooms = page(main, BlindListFragment.class);
        listOf(rooms, 2);
        rooms.findViewById(R.id.city_ll).performClick();
        assertEquals("红娘李姐", text(row(listOf(rooms, 1), 0), R.id.nick_tv));

        // The more block opens BlindListActivity already filtered to 北京, the user's city, with the
        // same single room and focus_big_tv shown.
        tap(home.findViewById(R.id.more_block));
        BlindListActivity more = UserSteps.next(main, BlindListActivity.class);
        assertEquals("北京", ((TextView) more.findViewById(R.id.screen_tv)).getText().toString());
        assertEquals("红娘李姐", text(row(listOf(more.getWindow().getDecorView(), 1), 0), R.id.nick_tv));
        assertEquals(View.VISIBLE, more.findViewById(R.id.focus_big_tv).getVisibility());

        // Another city (上海: 思思's room) stays after the follow list and back to the grid.
        View screen = more.getWindow().getDecorView();
        // After 上海 is picked, 思思 must head the list. Switching to recommend_rl (one row) and back
        // to focus_rl must keep 上海 rather than reset to the user's city.
        pickShanghai(screen);
        first(screen, R.id.nick_tv, "思思");
        more.findViewById(R.id.recommend_rl).performClick();
        listOf(screen, 1);
        more.findViewById(R.id.focus_rl).performClick();
        first(screen, R.id.nick_tv, "思思");
    }

    @Test
    public void exclusiveMatchListsTheUsersOfTheCityAndACardOpensTheProfile() throws Exception {
        MainActivity main = UserSteps.logIn("13800000001");
        // video_block opens the exclusive-match grid (NewManActivity), which lists five users for
        // this account.
        tap(UserSteps.tab(main, R.string.tab_home).findViewById(R.id.video_block));
        NewManActivity match = UserSteps.next(main, NewManActivity.class);
        // The other users of 北京, newest first.
        View card = row(listOf(match.getWindow().getDecorView(), 5), 0);
        assertEquals("浩然", text(card, R.id.name_tv));
        // Tapping info_ll on the first card opens the profile of 1012, the user shown as 浩然.
        card.findViewById(R.id.info_ll).performClick();
        Intent profile = shadowOf(match).getNextStartedActivity();
        assertEquals(ActorInfoOneActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(1012, profile.getIntExtra("actor_id", 0));

        // Another city (上海: 思思 the newest) stays when the grid loads again.
        View screen = match.getWindow().getDecorView();
        pickShanghai(screen);
        first(screen, R.id.name_tv, "思思");
        // focus_rl reloads the grid, and the picked city must survive the reload.
        match.findViewById(R.id.focus_rl).performClick();
        first(screen, R.id.name_tv, "思思");
    }

    @Test
    public void speedDatingPutsAUserInTheRoomOfAWaitingHost() throws Exception {
        // The first user to tap speed dating becomes the waiting host: from_type 1 and the hint
        // shown.
        MainActivity main = UserSteps.logIn("13800001006");
        tap(UserSteps.tab(main, R.string.tab_home).findViewById(R.id.exclu_block));
        QuickVideoChatActivity host = UserSteps.next(main, QuickVideoChatActivity.class);
        assertEquals(1, host.getIntent().getIntExtra("from_type", 0));
        assertEquals(View.VISIBLE, host.findViewById(R.id.hint_tv).getVisibility());

        main = UserSteps.logIn("13800000001");
        tap(UserSteps.tab(main, R.string.tab_home).findViewById(R.id.exclu_block));
        final QuickVideoChatActivity user = UserSteps.next(main, QuickVideoChatActivity.class);
        // The defaults differ (0 for the host, -1 for the user), so the check fails if either
        // intent lacks room_id rather than matching two missing extras.
        assertEquals(host.getIntent().getIntExtra("room_id", 0), user.getIntent().getIntExtra("room_id", -1));
        assertEquals(0, user.getIntent().getIntExtra("from_type", -1));
        // info_ll becomes visible once the partner's details arrive, and the nick shown is the
        // host's.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return user.findViewById(R.id.info_ll).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("小美", ((TextView) user.findViewById(R.id.nick_tv)).getText().toString());

        // Hanging up frees the seat for the next user.
        UserSteps.click(user, R.id.hang_up_iv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return user.isFinishing();
            }
        });
        assertEquals(0, Db.find("speed_rooms", "t_user_id", 1006).getIntValue("t_guest_id"));
    }

    @Test
    public void leavingTheHomeTabBeforeTheSpeedRoomAnswersAndComingBackEntersIt() throws Exception {
        // The host's speed room for 1006 exists before the user logs in.
        BlindApiTest.call("getSpeedDatingRoom", "userId", 1006);
        MainActivity main = UserSteps.logIn("13800000001");
        // The first tap's request may still be pending when the tab switches away. Only the second
        // tap's screen is read, and it must carry the server's room id for 1006.
        tap(UserSteps.tab(main, R.string.tab_home).findViewById(R.id.exclu_block));
        UserSteps.tab(main, R.string.tab_invite);
        tap(UserSteps.tab(main, R.string.tab_home).findViewById(R.id.exclu_block));
        QuickVideoChatActivity room = UserSteps.next(main, QuickVideoChatActivity.class);
        assertEquals(Db.find("speed_rooms", "t_user_id", 1006).getIntValue("t_room_id"), room.getIntent().getIntExtra("room_id", 0));
    }

    @Test
    public void nearbyListsUsersNearestFirstAndARowOpensTheProfile() throws Exception {
        // Both users share a longitude and differ only in latitude; 1005 at 39.91 is expected
        // before 1009 at 39.95.
        BlindApiTest.call("uploadCoordinate", "userId", 1009, "lat", 39.95, "lng", 116.4074, "city", "北京");
        BlindApiTest.call("uploadCoordinate", "userId", 1005, "lat", 39.91, "lng", 116.4074, "city", "北京");
        // The open room of 1006 is what makes the blind-date mark visible on her card in the
        // header.
        BlindApiTest.openRoom(1006);
        MainActivity main = UserSteps.logIn("13800000001");
        // city_btn switches the home tab to the NearFragment page.
        UserSteps.tab(main, R.string.tab_home).findViewById(R.id.city_btn).performClick();
        View near = page(main, NearFragment.class);
        final RecyclerView list = near.findViewById(R.id.content_rv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // More than three items means the header at position 0 and the users after it have
                // loaded.
                return list.getAdapter().getItemCount() > 3;
            }
        });
        // The header, then 大伟 (0.6 km), then 婷婷 (5 km).
        View first = row(list, 1);
        assertEquals("大伟", text(first, R.id.nick_tv));
        assertEquals("婷婷", text(row(list, 2), R.id.nick_tv));
        // The second top host (小美) is in her blind-date room: the mark is on her card.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.second_rela).findViewById(R.id.blind_line221).getVisibility());
        // view_lay on the nearest row opens the profile of 1005.
        tap(first.findViewById(R.id.view_lay));
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(ActorInfoOneActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(1005, profile.getIntExtra("actor_id", 0));
    }
}
