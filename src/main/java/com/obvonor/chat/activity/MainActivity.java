/*
 * Hosts the app's top-level pages. onCreate builds one tab view per TABS entry in the tab bar, and
 * showTab marks the tapped tab selected and puts a fresh instance of the matching fragment into
 * main_content. The last tab, MorePage, turns the parallel MORE_SCREENS and MORE_TITLES arrays
 * into buttons that start those screens, fetching the balance first for the wallet. The activity
 * also receives the album result started from the posts tab, and it forwards IM message events to
 * any shown MessageFragment. The most recent instance is kept in a static field.
 */
package com.obvonor.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvonor.chat.R;
import com.obvonor.chat.fragment.Live2Fragment;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.base.BaseResponse;
import com.obvonor.chat.net.ResponseCallback;
import com.obvonor.chat.util.FileUtil;
import com.obvonor.chat.util.ParamEncoder;
import com.zhihu.matisse.Matisse;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;
import com.obvonor.chat.shop.HomeMyfragment;
import com.obvonor.chat.shop_cart.CartActivity;
import com.obvonor.chat.shop_addsite.OrderActivity;
import com.obvonor.chat.shop_menu.AllClassifyActivity;
import com.obvonor.chat.shop_menu.ClassifyMoreActivity;
import com.obvonor.chat.shop_gg.HelpActivity;
import com.obvonor.chat.base.BaseActivity;
import com.obvonor.chat.fragment.BbsFragment;
import com.obvonor.chat.fragment.BlockFragment;
import com.obvonor.chat.fragment.MessFragment;
import com.obvonor.chat.fragment.MessageFragment;

import cn.jpush.im.android.api.event.MessageEvent;

/**
 * The main screen: a tab bar over the app's tab pages, the last of them a plain page that opens
 * the screens nothing else opens.
 */
public class MainActivity extends BaseActivity {

    /**
     * Set in each onCreate, so it refers to the most recently created main screen.
     */
    private static MainActivity mInstance;

    /** The tab pages, in the order of {@link #TAB_TITLES}. */
    private static final Class<?>[] TABS = {BlockFragment.class, BbsFragment.class, MessFragment.class, Live2Fragment.class, HomeMyfragment.class, MorePage.class};
    /**
     * Must match TABS in length and order: index i gives both a tab's label and its page, six of
     * each.
     */
    private static final int[] TAB_TITLES = {R.string.tab_home, R.string.tab_invite, R.string.message_tab, R.string.tab_live, R.string.tab_shop, R.string.tab_more};

    /** The screens the plain page opens, with their titles. */
    private static final Class<?>[] MORE_SCREENS = {ModifyUserInfoActivity.class, PersonalsActivity.class,
            HomeOneActivity.class, RankActivity.class, MyMoneyActivity.class, GiftPackActivity.class,
            GoldNotEnoughActivity.class, CPSIntroduceActivity.class, MyCpsActivity.class,
            InfoActiveActivity.class, HelpActivity.class, CartActivity.class,
            MyInviteActivity.class, ApplyVerifyOneActivity.class,
            OpinionActivity.class, MyFocusActivity.class,
            AllClassifyActivity.class, NearActivity.class, UserViewQuickActivity.class, CallActivity.class,
            OrderActivity.class, ClassifyMoreActivity.class};
    /**
     * Parallel to MORE_SCREENS: both hold 22 entries, and entry i of one titles entry i of the
     * other, so a new screen needs its title at the same position.
     */
    private static final int[] MORE_TITLES = {R.string.edit_verify_info, R.string.edit_personals_info,
            R.string.home_one, R.string.rank, R.string.my_money, R.string.gift_pack,
            R.string.gold_not_enough, R.string.cps_introduce, R.string.my_cps,
            R.string.my_active, R.string.shop_help, R.string.shop_cart,
            R.string.my_invite, R.string.verify_title,
            R.string.opinion_title, R.string.my_focus,
            R.string.shop_categories, R.string.block_near, R.string.block_exclusive, R.string.call_log,
            R.string.my_orders, R.string.shop_themes};

    private LinearLayout mTabBar;

    public static MainActivity getmInstance() {
        return mInstance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tab fragments are BaseFragments of a BaseActivity; the base header is not shown.
        super.onCreate(savedInstanceState);
        mInstance = this;
        // the push socket of the logged-in user
        com.obvonor.chat.socket.SocketClient.connect(AppManager.getInstance().getChatUserInfo());
        needHeader(false);
        mTabBar = findViewById(R.id.main_tab_bar);
        // One tab view per TABS entry is added in order, so a tab's position among mTabBar's
        // children equals its index; showTab relies on this when it marks the selected child.
        for (int i = 0; i < TABS.length; i++) {
            // Copied into a final local so each listener keeps its own index instead of the loop
            // variable.
            final int index = i;
            TextView tab = (TextView) getLayoutInflater().inflate(R.layout.item_main_tab, mTabBar, false);
            tab.setText(TAB_TITLES[i]);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
            mTabBar.addView(tab);
        }
        // On a restore the fragment manager puts the saved page back into main_content itself, so
        // the first tab is shown only on a fresh start.
        if (savedInstanceState == null) {
            showTab(0);
        }
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.activity_main);
    }

    @Override
    protected void onContentAdded() {
    }

    public void showTab(int index) {
        for (int i = 0; i < mTabBar.getChildCount(); i++) {
            mTabBar.getChildAt(i).setSelected(i == index);
        }
        // A new fragment is created on every tap, even for the tab already shown, so a page's
        // state is not kept across switches.
        Fragment page = Fragment.instantiate(this, TABS[index].getName());
        // commitNow runs the replace at once instead of queuing it, so the new page is attached by
        // the time showTab returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, page).commitNow();
    }

    /** The posts tab's album pick (BbsFragment asks for it as this screen's request 279): post the picture. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 279 && resultCode == RESULT_OK && data != null) {
            // Only the first picked item is used. Its Uri is turned into a file path, and nothing
            // is opened if that path comes back empty.
            String imagePath = FileUtil.getFilePath(this, Matisse.obtainResult(data).get(0));
            if (!TextUtils.isEmpty(imagePath)) {
                Intent intent = new Intent(this, PostActiveActivity.class);
                intent.putExtra("post_from", 1);
                intent.putExtra("pass_type", 17);
                intent.putExtra("post_image_path", imagePath);
                startActivity(intent);
            }
        }
    }

    /** An IM message (MessFragment registers this screen for them): its conversations again. */
    public void onEventMainThread(MessageEvent event) {
        // Only the page currently in main_content is checked, and only when it is the messages
        // tab. Children without a view are skipped because they have no layout to refresh.
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.main_content);
        if (page instanceof MessFragment) {
            for (Fragment child : page.getChildFragmentManager().getFragments()) {
                if (child instanceof MessageFragment && child.getView() != null) {
                    ((MessageFragment) child).loadConversations();
                }
            }
        }
    }

    /**
     * The plain page: one button a screen.
     */
    public static class MorePage extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout page = (LinearLayout) inflater.inflate(R.layout.fragment_more, container, false);
            for (int i = 0; i < MORE_SCREENS.length; i++) {
                // Captured per button so each click starts the screen at its own index.
                final Class<?> screen = MORE_SCREENS[i];
                Button button = new Button(getContext());
                button.setText(MORE_TITLES[i]);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The wallet is the one screen not started directly, because it needs the
                        // balance values first.
                        if (screen == MyMoneyActivity.class) {
                            openMyMoney();
                        } else {
                            startActivity(new android.content.Intent(getContext(), screen));
                        }
                    }
                });
                page.addView(button);
            }
            return page;
        }

        /**
         * The wallet shows the balance, income and red packet count it is handed: they come from the
         * server's balance.
         */
        private void openMyMoney() {
            Map<String, String> param = new HashMap<>();
            param.put("userId", String.valueOf(AppManager.getInstance().getChatUserInfo().t_id));
            OkHttpUtils.post().url("https://app.example/app/getQueryUserBalance.html").addParams("param", ParamEncoder.encode(param))
                    .build().execute(new ResponseCallback<BaseResponse<Map<String, String>>>() {
                @Override
                public void onResponse(BaseResponse<Map<String, String>> response, int id) {
                    // getContext() is checked because the reply may arrive after the page has been
                    // detached, when there is no context to start from. A failed or empty reply
                    // opens nothing.
                    if (response != null && response.m_istatus == 1 && response.m_object != null && getContext() != null) {
                        android.content.Intent intent = new android.content.Intent(getContext(), MyMoneyActivity.class);
                        // The three values are passed as strings taken from the reply's map under
                        // the server's key names; amount is passed as balance.
                        intent.putExtra("balance", response.m_object.get("amount"));
                        intent.putExtra("income", response.m_object.get("income"));
                        intent.putExtra("redCount", response.m_object.get("redCount"));
                        startActivity(intent);
                    }
                }
            });
        }
    }
}
