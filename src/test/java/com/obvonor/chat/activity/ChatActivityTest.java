/*
 * Robolectric tests of one-to-one chat against the local IM server. In the first test one user
 * sends a message, and the other user's conversation row, unread badge and chat are checked,
 * including a reply posted as another device would. The second test checks a failed send. setUp
 * starts LocalServer and resets Db before each test, so the counts asserted below start from an
 * empty history. Host is a bare BaseActivity that puts a single fragment into a FrameLayout.
 * chatIntent, send and textAt build the profile's chat intent, type and send a message, and read a
 * row's text.
 */
package com.obvonor.chat.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.fragment.MessageFragment;

import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /** A screen that hosts one tab page, as MessFragment's pager does. */
    public static class Host extends BaseActivity {
        @Override
        protected View getContentView() {
            // The frame carries the content_rv id so that with() can add a fragment into it by
            // that id.
            FrameLayout frame = new FrameLayout(this);
            frame.setId(R.id.content_rv);
            return frame;
        }

        @Override
        protected void onContentAdded() {
        }

        public static Host with(Fragment page) {
            Host host = Robolectric.buildActivity(Host.class).setup().get();
            // commitNow adds the page synchronously, so its view exists when Host is returned.
            host.getSupportFragmentManager().beginTransaction().add(R.id.content_rv, page).commitNow();
            return host;
        }
    }

    @Before
    public void setUp() throws Exception {
        // The server must be running before Db.reset and before any login, since every screen
        // under test talks to it.
        LocalServer.start();
        Db.reset();
    }

    /** What a profile's message button sends. */
    static Intent chatIntent(int actorId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("title", "chat");
        intent.putExtra("actor_id", actorId);
        // The chat is opened with an empty "mine_id" extra.
        intent.putExtra("mine_id", "");
        return intent;
    }

    public static void send(BaseActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.input_et)).setText(text);
        // The send may complete later, so callers poll for its effect rather than asserting
        // straight after the click.
        chat.findViewById(R.id.send_tv).performClick();
    }

    static String textAt(RecyclerView list, int position) {
        // The list must already be laid out. Otherwise findViewHolderForAdapterPosition returns
        // null and this throws NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.content_tv)).getText().toString();
    }

    @Test
    public void aMessageSentInAChatReachesTheOtherUsersConversationsAndChat() throws Exception {
        ApplyWomanActivityTest.login(1001);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, chatIntent(1002)).setup();
        ChatActivity mine = controller.get();
        send(mine, "你好");
        final RecyclerView mineList = mine.findViewById(R.id.content_rv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return mineList.getAdapter().getItemCount() == 1;
            }
        });
        // The sender's chat is taken through pause, stop and destroy before the second user logs
        // in.
        controller.pause().stop().destroy();

        // The other user: one conversation, with 小雨, one unread; it opens the chat.
        MainActivity main = ApplyWomanActivityTest.login(1002);
        UserSteps.tab(main, R.string.message_tab);
        ViewPager pager = main.findViewById(R.id.content_vp);
        final MessageFragment page = (MessageFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // Waits for the page's view, since the tab attaches it later than the tab switch.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return page.getView() != null;
            }
        });
        RecyclerView conversations = page.getView().findViewById(R.id.content_rv);
        // Measure and layout with a fixed size make the RecyclerView create its holders. Without
        // them the row lookup returns null.
        conversations.measure(0, 0);
        conversations.layout(0, 0, 1000, 2000);
        assertEquals(1, conversations.getAdapter().getItemCount());
        View row = conversations.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("小雨", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("你好", ((TextView) row.findViewById(R.id.content_tv)).getText().toString());
        // The badge reads 1 for the single unread message.
        assertEquals("1", ((TextView) row.findViewById(R.id.red_count_tv)).getText().toString());
        row.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // Tapping the row opens a chat with the sender, 1001.
        assertEquals(1001, started.getIntExtra("actor_id", 0));
        ActivityController<ChatActivity> theirController = Robolectric.buildActivity(ChatActivity.class, started).setup();
        ChatActivity theirs = theirController.get();
        final RecyclerView theirList = theirs.findViewById(R.id.content_rv);
        assertEquals(1, theirList.getAdapter().getItemCount());

        // A reply comes in while the chat is open; read, the unread count is gone.
        post("send", "from=11001&type=single&target=11002&text=" + java.net.URLEncoder.encode("在吗", "UTF-8"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return theirList.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("在吗", textAt(theirList, 1));
        // Calling onResume makes the page reload its conversations, and the list is laid out again
        // so the row is rebound. The badge is gone because the reply arrived while the chat was
        // open.
        page.onResume();
        conversations.measure(0, 0);
        conversations.layout(0, 0, 1000, 2000);
        row = conversations.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.GONE, row.findViewById(R.id.red_count_tv).getVisibility());
        assertEquals("在吗", ((TextView) row.findViewById(R.id.content_tv)).getText().toString());
        theirController.pause().stop().destroy();
    }

    @Test
    public void aMessageToNoSuchUserIsNotSentAndStaysInTheInput() throws Exception {
        ApplyWomanActivityTest.login(1001);
        // Actor 999999 is not a user, so the send is expected to fail.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, chatIntent(999999)).setup();
        ChatActivity chat = controller.get();
        send(chat, "hello");
        // The failure toast arrives asynchronously, so the test waits for any toast before
        // comparing its text. The message is not added to the list and stays in the input.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals(chat.getString(R.string.send_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.content_rv)).getAdapter().getItemCount());
        assertEquals("hello", ((EditText) chat.findViewById(R.id.input_et)).getText().toString());
        controller.pause().stop().destroy();
    }

    /** What another device does: a call to the IM server. */
    static void post(String action, String body) throws Exception {
        // Opens a connection to the IM host with the action as the last path segment. setDoOutput
        // makes it a request with a body.
        HttpURLConnection c = (HttpURLConnection) new URL("http://im.example/im/" + action).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes("UTF-8"));
        // getResponseCode sends the request, and any status other than 200 fails the test. Closing
        // the input stream ends the exchange.
        assertEquals(200, c.getResponseCode());
        c.getInputStream().close();
    }
}
