package com.obvonor.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.obvonor.chat.R;
import com.obvonor.chat.UserSteps;

import localserver.Db;
import localserver.LocalServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyWomanActivityTest {

    @Before
    public void setUp() throws Exception {
        LocalServer.start();
        Db.reset();
        login(1001);
    }

    private static MainActivity main;

    /** The seeded user logs in through the login screens: the main screen it reaches. */
    public static MainActivity login(int userId) throws Exception {
        main = UserSteps.logIn(Db.find("users", "t_id", userId).getString("t_phone"));
        // The invitations tab toasts its category count once they are there: a later toast is the test's.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.title_recy)).getAdapter() != null;
            }
        });
        ShadowToast.reset();
        return main;
    }

    /** The verification screen, from the main screen's plain page. */
    private static ApplyVerifyOneActivity openVerify() throws Exception {
        OfflineListActivityTest.clickText((ViewGroup) UserSteps.tab(main, R.string.tab_more), main.getString(R.string.verify_title));
        return UserSteps.next(main, ApplyVerifyOneActivity.class);
    }

    /** A tap, then the main looper runs (ButterKnife takes one tap a frame). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void toastIs(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void verifiedUserBecomesAdviserAfterReview() throws Exception {
        ApplyVerifyOneActivity verify = openVerify();

        // Both photos picked, the agreement ticked, then submitted: the server holds it in review.
        click(verify.findViewById(R.id.head_img_iv));
        shadowOf(verify).receiveResult(shadowOf(verify).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/card.png")));
        click(verify.findViewById(R.id.self_iv));
        shadowOf(verify).receiveResult(shadowOf(verify).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/self.png")));
        click(verify.findViewById(R.id.agree_tv));
        click(verify.findViewById(R.id.submit_now_tv));
        toastIs("提交成功，请等待审核");
        assertEquals(0, Db.find("identifications", "t_user_id", 1001).getIntValue("t_certification_type"));
        assertEquals("content://media/self.png", Db.find("identifications", "t_user_id", 1001).getString("t_self_img"));

        // The application waits for the review.
        ApplyWomanActivity apply = Robolectric.buildActivity(ApplyWomanActivity.class).setup().get();
        click(apply.apply_bt);
        toastIs("实名认证正在审核中，稍后再试");
        assertNull(Db.find("brokers", "t_user_id", 1001));

        // Passed: the application makes the user an adviser.
        Db.find("identifications", "t_user_id", 1001).put("t_certification_type", 1);
        click(apply.apply_bt);
        toastIs("申请成功，您已成为婚恋顾问");
        assertNotNull(Db.find("brokers", "t_user_id", 1001));
        assertEquals(true, apply.isFinishing());
    }

    @Test
    public void applicationFollowsTheVerificationState() throws Exception {
        // Never verified.
        ApplyWomanActivity apply = Robolectric.buildActivity(ApplyWomanActivity.class).setup().get();
        click(apply.apply_bt);
        toastIs("请实名认证");
        // Rejected.
        Db.table("identifications").add(com.alibaba.fastjson.JSON.parseObject(
                "{\"t_user_id\":1001,\"t_certification_type\":2}"));
        click(apply.apply_bt);
        toastIs("实名认证失败，请重新验证");
        assertNull(Db.find("brokers", "t_user_id", 1001));
        // Already an adviser: refused, the screen stays.
        login(1003);
        ApplyWomanActivity again = Robolectric.buildActivity(ApplyWomanActivity.class).setup().get();
        click(again.apply_bt);
        toastIs("您已是婚恋顾问");
        assertFalse(again.isFinishing());
    }

    @Test
    public void verificationNeedsBothPhotosAndTheAgreement() throws Exception {
        ApplyVerifyOneActivity verify = openVerify();
        click(verify.findViewById(R.id.head_img_iv));
        shadowOf(verify).receiveResult(shadowOf(verify).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/card.png")));
        click(verify.findViewById(R.id.agree_tv));
        click(verify.findViewById(R.id.submit_now_tv));
        assertEquals("请上传身份证照片和自拍照", ShadowToast.getTextOfLatestToast());

        click(verify.findViewById(R.id.self_iv));
        shadowOf(verify).receiveResult(shadowOf(verify).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/self.png")));
        click(verify.findViewById(R.id.agree_tv));
        click(verify.findViewById(R.id.submit_now_tv));
        assertEquals("请先同意实名认证协议", ShadowToast.getTextOfLatestToast());
        assertNull(Db.find("identifications", "t_user_id", 1001));
    }
}
