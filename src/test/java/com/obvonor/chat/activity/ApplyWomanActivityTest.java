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

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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

    /** Picks a photo file for the tapped view (it goes to the object storage in the background). */
    static void pickPhoto(Activity a, int id) throws Exception {
        click(a.findViewById(id));
        File photo = File.createTempFile("photo", ".png", a.getCacheDir());
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
    }

    /** Taps submit until the toast text has shown (the uploads end meanwhile; later taps may toast after it). */
    static void submitUntil(final Activity a, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                click(a.findViewById(R.id.submit_now_tv));
                return ShadowToast.showedToast(text);
            }
        });
    }

    /** Waits for the toast text (another screen may toast after it). */
    public static void toastIs(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    @Test
    public void verifiedUserBecomesAdviserAfterReview() throws Exception {
        ApplyVerifyOneActivity verify = openVerify();

        // Both photos picked, the agreement ticked, then submitted: the server holds it in review.
        pickPhoto(verify, R.id.head_img_iv);
        pickPhoto(verify, R.id.self_iv);
        click(verify.findViewById(R.id.agree_tv));
        submitUntil(verify, "提交成功，请等待审核");
        assertEquals(0, Db.find("identifications", "t_user_id", 1001).getIntValue("t_certification_type"));
        // the photos as the object storage serves them
        assertTrue(Db.find("identifications", "t_user_id", 1001).getString("t_self_img").startsWith("http"));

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
        pickPhoto(verify, R.id.head_img_iv);
        click(verify.findViewById(R.id.agree_tv));
        click(verify.findViewById(R.id.submit_now_tv));
        assertEquals("请上传身份证照片和自拍照", ShadowToast.getTextOfLatestToast());

        pickPhoto(verify, R.id.self_iv);
        click(verify.findViewById(R.id.agree_tv));
        submitUntil(verify, "请先同意实名认证协议");
        assertNull(Db.find("identifications", "t_user_id", 1001));
    }
}
