/*
 * Robolectric tests of group chats, run against the local server with a fresh database per test.
 * In the first, member 1001 opens the message tab's group page, opens group 5001's chat from its
 * row and sends a message. Owner 1003 then sees that group conversation with the message and an
 * unread count of 1. In the second, user 1002 lists no groups, and a chat opened on group 5001 by
 * hand fails to send. Chat screens are built from intents with Robolectric.buildActivity and
 * destroyed before the user changes.
 */
package com.obvonor.chat.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.activity.ChatActivity;
import com.obvonor.chat.activity.ApplyWomanActivityTest;
import com.obvonor.chat.activity.ChatActivityTest;
import com.obvonor.chat.activity.OfflineListActivityTest;
import com.obvonor.chat.activity.MainActivity;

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

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GroupFragmentTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
    }

    @Test
    public void myGroupOpensItsChatWhoseMessagesReachTheOtherMembers() throws Exception {
        MainActivity main = ApplyWomanActivityTest.login(1001);
        // The tab is taken by index 2 and its label is checked, so a reordered tab bar fails here
        // and not later.
        TextView tab = (TextView) ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(2);
        assertEquals(main.getString(R.string.message_tab), tab.getText().toString());
        tab.performClick();
        main.findViewById(R.id.focus_ll).performClick();
        ViewPager pager = main.findViewById(R.id.content_vp);
        // The test relies on getItem returning the instance the pager shows, since it then waits
        // on that instance's view and list.
        final GroupFragment page = (GroupFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        OfflineListActivityTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // getView is checked before mContentRv because the page may not have created its
                // view yet.
                return page.getView() != null && page.mContentRv.getAdapter().getItemCount() > 0;
            }
        });
        RecyclerView groups = page.mContentRv;
        // Member 1001 must see exactly one group.
        assertEquals(1, groups.getAdapter().getItemCount());
        // The explicit layout makes the RecyclerView bind the holder at position 0.
        groups.layout(0, 0, 1000, 2000);
        View row = groups.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李姐单身团", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        row.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // The row's intent carries the group id as a long extra, 5001.
        assertEquals(5001L, started.getLongExtra("group_id", 0));
        // The captured intent is turned into a running ChatActivity by hand, because a started
        // intent is only recorded by Robolectric, not launched.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, started).setup();
        ChatActivity chat = controller.get();
        ChatActivityTest.send(chat, "大家好");
        final RecyclerView messages = chat.findViewById(R.id.content_rv);
        OfflineListActivityTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return messages.getAdapter().getItemCount() == 1;
            }
        });

        // The chat is taken through pause, stop and destroy before the next login, so it does not
        // outlive the user switch.
        controller.pause().stop().destroy();

        // The group's owner finds the group conversation with the message unread.
        ApplyWomanActivityTest.login(1003);
        // A fresh MessageFragment, hosted by ChatActivityTest.Host, loads the conversations of the
        // newly logged-in owner.
        MessageFragment conversations = new MessageFragment();
        ChatActivityTest.Host.with(conversations);
        RecyclerView list = conversations.getView().findViewById(R.id.content_rv);
        list.layout(0, 0, 1000, 2000);
        row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李姐单身团", ((TextView) row.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("大家好", ((TextView) row.findViewById(R.id.content_tv)).getText().toString());
        // red_count_tv shows 1 for the single unread message.
        assertEquals("1", ((TextView) row.findViewById(R.id.red_count_tv)).getText().toString());
    }

    @Test
    public void whoIsNotInTheGroupHasNoGroupsAndCannotPostInIt() throws Exception {
        ApplyWomanActivityTest.login(1002);
        GroupFragment page = new GroupFragment();
        // The group page is hosted on its own, not through the tab bar.
        ChatActivityTest.Host.with(page);
        final RecyclerView groups = page.getView().findViewById(R.id.content_rv);
        OfflineListActivityTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The wait ends when load-more is finished, meaning the empty answer has been
                // handled; only then is the count of 0 meaningful.
                return page.mRefreshLayout.isLoadmoreFinished();
            }
        });
        assertEquals(0, groups.getAdapter().getItemCount());

        // With no row to tap, the chat intent is built by hand with the group id and chat_type 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class);
        intent.putExtra("group_id", 5001L);
        intent.putExtra("chat_type", 2);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity chat = controller.get();
        ChatActivityTest.send(chat, "hi");
        OfflineListActivityTest.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The test waits for any toast, then requires it to be send_fail, and the failed
                // message must not be shown in the list.
                return ShadowToast.getLatestToast() != null;
            }
        });
        assertEquals(chat.getString(R.string.send_fail), ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) chat.findViewById(R.id.content_rv)).getAdapter().getItemCount());
        controller.pause().stop().destroy();
    }
}
