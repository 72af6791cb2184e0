/*
 * Robolectric end-to-end tests of the account flows. Each flow starts from SplashActivity, types
 * into fields and clicks views, then checks the next started activity, the toasts and the stored
 * login. A local server, started before each test, answers the app's requests and keeps the SMS
 * codes, which sendCode reads back in place of a real message. Each sign-up uses a fresh phone
 * number so tests don't collide in the server's state, and saving an empty ChatUserInfo between
 * steps drops the stored login.
 */
package com.obvonor.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obvonor.chat.activity.MainActivity;
import com.obvonor.chat.activity.OfflineListActivityTest;
import com.obvonor.chat.activity.ModifyUserInfoActivity;
import com.obvonor.chat.activity.PhoneLoginActivity;
import com.obvonor.chat.activity.RegisterActivity;
import com.obvonor.chat.activity.ScrollLoginActivity;
import com.obvonor.chat.activity.SplashActivity;
import com.obvonor.chat.base.AppManager;
import com.obvonor.chat.bean.ChatUserInfo;
import com.obvonor.chat.helper.LocationUtils;
import com.obvonor.chat.helper.LoginNavigator;
import com.obvonor.chat.shopdetails.UserPrefs;
import com.yalantis.ucrop.UCrop;

import localserver.LocalServer;
import localserver.Sms;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

import static com.obvonor.chat.UserSteps.click;
import static com.obvonor.chat.UserSteps.next;
import static com.obvonor.chat.UserSteps.started;
import static com.obvonor.chat.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sign up, the first profile, log in (password, SMS code), reset the password and an expired
 * login, through the screens from the launcher against the local replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    /**
     * Added to the clock so that two numbers made at the same nanosecond still differ.
     */
    private static int nextPhone = 0;

    @Before
    public void startServer() throws Exception {
        LocalServer.start();
    }

    private static String newPhone() {
        // 139 plus eight padded digits gives an 11-digit number starting with 1; for example, a
        // clock of 1234567890123 leaves 67890123 after the modulo, giving 13967890123, and 42
        // would be padded to 00000042.
        return "139" + String.format("%08d", (System.nanoTime() + nextPhone++) % 100000000L);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Asks for a code on the screen and returns the one the SMS service got. */
    private static String sendCode(Activity activity, final String phone) throws Exception {
        type(activity, R.id.mobile_et, phone);
        click(activity, R.id.send_verify_tv);
        // Waiting for the success toast first means the server has handled the request by the time
        // its stored code is read.
        assertToast("发送成功");
        return Sms.lastCode(phone);
    }

    private static ScrollLoginActivity landing() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Expects the splash, with no stored login, to start the landing screen.
        return next(splash, ScrollLoginActivity.class);
    }

    /** Signs up through the landing (with the code sent, or the one given); returns the form. */
    private static Activity register(String phone, String code, String password) throws Exception {
        ScrollLoginActivity landing = landing();
        click(landing, R.id.register_tv);
        final RegisterActivity register = next(landing, RegisterActivity.class);
        String sent = sendCode(register, phone);
        // A null code means the one actually sent, so a test can pass a wrong code to check that
        // it is refused.
        type(register, R.id.code_et, code == null ? sent : code);
        type(register, R.id.pass_code_et, password);
        click(register, R.id.register_tv);
        // The register screen itself is returned, not what it starts, so callers can check its
        // toast or its next started activity.
        return register;
    }

    /** Waits for the toast, the only sign of some replies. */
    private static void assertToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Clearing the toasts stops a later assertToast for the same text from matching this one.
        ShadowToast.reset();
    }

    @Test
    public void signUpStoresTheLoginThenAsksForTheProfile() throws Exception {
        String phone = newPhone();
        Activity register = register(phone, null, "secret1");
        Intent first = started(register);
        assertEquals(ModifyUserInfoActivity.class.getName(), first.getComponent().getClassName());
        // The profile screen gets type_lo 1 from sign-up; the 0 default would show the extra is
        // missing.
        assertEquals(1, first.getIntExtra("type_lo", 0));
        // The login is kept in three places that have to agree: the saved ChatUserInfo, the
        // AppManager's copy, and UserPrefs with its id and token.
        ChatUserInfo user = LocationUtils.getUserInfo(register);
        assertTrue(user.t_id > 0);
        assertEquals(phone, user.phone);
        assertEquals(user.t_id, AppManager.getInstance().getChatUserInfo().t_id);
        assertEquals(String.valueOf(user.t_id), UserPrefs.getUser(register).getUser_id());
        assertNotNull(UserPrefs.getUser(register).getToken());

        // The next start asks for the profile again until it is filled.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(ModifyUserInfoActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeOrATakenPhoneSignsUpNobody() throws Exception {
        String phone = newPhone();
        Activity register = register(phone, "000000", "secret1");
        assertToast("验证码错误");
        assertNull(shadowOf(register).getNextStartedActivity());
        // A refused sign-up saves no user, so the stored id stays 0.
        assertEquals(0, LocationUtils.getUserInfo(register).t_id);

        // A real sign-up takes the number first; clearing the stored user then lets the second
        // attempt start again from the landing.
        started(register(phone, null, "secret1"));
        LocationUtils.saveUserInfo(AppManager.getInstance(), new ChatUserInfo());
        register = register(phone, null, "other");
        // The same number with a valid code is refused as already registered, and no screen is
        // started.
        assertToast("该手机号已注册");
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    private static PhoneLoginActivity phoneLogin() throws Exception {
        ScrollLoginActivity landing = landing();
        click(landing, R.id.phone_login_tv);
        return next(landing, PhoneLoginActivity.class);
    }

    @Test
    public void logInByPasswordAndBySmsCode() throws Exception {
        String phone = newPhone();
        started(register(phone, null, "secret1"));
        // The id is kept before the stored user is cleared, to compare with the one the password
        // login brings back.
        int id = LocationUtils.getUserInfo(AppManager.getInstance()).t_id;
        LocationUtils.saveUserInfo(AppManager.getInstance(), new ChatUserInfo());

        // An account without a profile is asked for it.
        PhoneLoginActivity login = phoneLogin();
        type(login, R.id.mobile_et, phone);
        type(login, R.id.code_et, "wrong");
        click(login, R.id.login_tv);
        // A wrong password only shows a toast and the form stays, so the right one is typed into
        // the same field next.
        assertToast("手机号或密码错误");
        type(login, R.id.code_et, "secret1");
        click(login, R.id.login_tv);
        // A correct login for an account with no profile yet still goes to the profile screen, not
        // the main one.
        assertEquals(ModifyUserInfoActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals(id, LocationUtils.getUserInfo(login).t_id);

        // A seeded user with a profile goes to the main screen.
        LocationUtils.saveUserInfo(AppManager.getInstance(), new ChatUserInfo());
        login = phoneLogin();
        // Switches the form to SMS-code login; code_et then takes the code instead of the
        // password.
        click(login, R.id.verify_code_ll);
        // 13800000001 is the server's seeded account with a profile and id 1001, as the checks
        // below expect.
        type(login, R.id.code_et, sendCode(login, "13800000001"));
        click(login, R.id.login_tv);
        assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
        assertEquals(1001, LocationUtils.getUserInfo(login).t_id);
    }

    @Test
    public void resetThePassword() throws Exception {
        String phone = newPhone();
        started(register(phone, null, "secret1"));
        LocationUtils.saveUserInfo(AppManager.getInstance(), new ChatUserInfo());

        PhoneLoginActivity login = phoneLogin();
        click(login, R.id.forget_tv);
        // Forgot-password reuses RegisterActivity, confirmed with confirm_tv rather than
        // register_tv.
        RegisterActivity reset = next(login, RegisterActivity.class);
        type(reset, R.id.code_et, sendCode(reset, phone));
        type(reset, R.id.pass_code_et, "secret2");
        click(reset, R.id.confirm_tv);
        assertToast("修改成功");
        // After the reset the screen closes and the login form underneath is used again below.
        assertTrue(reset.isFinishing());

        type(login, R.id.mobile_et, phone);
        type(login, R.id.code_et, "secret2");
        click(login, R.id.login_tv);
        // The new password logs in; the account still has no profile, so the profile screen opens.
        assertEquals(ModifyUserInfoActivity.class.getName(), started(login).getComponent().getClassName());
    }

    @Test
    public void anExpiredLoginGoesBackToTheLandingAndIsForgotten() throws Exception {
        MainActivity main = UserSteps.logIn("13800000001");
        // navigate is expected to clear the task, start the landing and close the current screen,
        // as the checks below assert.
        LoginNavigator.navigate(main);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ScrollLoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
        // The next start asks for a login again; the shop has none.
        landing();
        // landing() has already asserted that the splash goes to the landing; the token left in
        // UserPrefs is then empty.
        assertEquals("", UserPrefs.getUser(main).getToken());
    }

    /** Opens an option picker and confirms what it shows. */
    private static void pick(Activity activity, int row) {
        click(activity, row);
        // Confirms whatever value the dialog shows, then idles the looper so the choice reaches
        // the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** What the photo picker (opened by the button) and then uCrop hand back: a cropped copy of a picked photo, none when the crop is given up. */
    private static void pickPhoto(ModifyUserInfoActivity modify, int button, boolean cropped) throws Exception {
        click(modify, button);
        File photo = new File(modify.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A small real PNG so that the picked file decodes as an image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picker = shadowOf(modify).getNextStartedActivityForResult().intent;
        shadowOf(modify).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picked photo is passed on to uCrop, whose intent is answered next; a cancelled crop
        // returns with no image.
        Intent crop = shadowOf(modify).getNextStartedActivityForResult().intent;
        if (!cropped) {
            shadowOf(modify).receiveResult(crop, Activity.RESULT_CANCELED, null);
            return;
        }
        Uri output = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Nothing runs uCrop here, so its output is made by copying the photo to the path the
        // activity asked for before the success result is sent.
        Files.copy(photo.toPath(), new File(output.getPath()).toPath());
        shadowOf(modify).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
    }

    @Test
    public void firstProfileThenMainWhereItCanBeEdited() throws Exception {
        Intent first = started(register(newPhone(), null, "secret1"));
        final ModifyUserInfoActivity modify = Robolectric.buildActivity(ModifyUserInfoActivity.class, first).setup().get();

        // A taken nickname is refused.
        EditText nick = modify.findViewById(R.id.nick_et);
        nick.requestFocus();
        nick.setText("小雨");
        // Idling one second of looper time lets the delayed nickname check reach the server and
        // report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertToast(modify.getString(R.string.nick_repeat));
        // Digits in the base-26 clock are replaced by x, because the field drops digits, as the
        // next step shows; the clock keeps the name unused on the server.
        String free = "Newbie" + Long.toString(System.nanoTime(), 26).replaceAll("[0-9]", "x");
        // A digit typed into the nickname is dropped, its letters stay.
        nick.setText(free + "7");
        assertEquals(free, text(modify, R.id.nick_et));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        pickAll(modify);
        // The city is one of the picked province's cities.
        click(modify, R.id.city_rl);
        // The left list holds the provinces and the right list the cities of the province chosen.
        UserSteps.scroll(R.id.left_rv, 2);
        UserSteps.pick(R.id.right_rv, 1);
        assertEquals("深圳", text(modify, R.id.city_tv));
        pickPhoto(modify, R.id.upload_iv, true);
        // Drains the started-activity queue so that started(modify) below sees the main screen,
        // not the picker or crop intents.
        while (shadowOf(modify).getNextStartedActivity() != null) {
            // the picker and the crop, already answered
        }
        click(modify, R.id.submit_tv);
        assertEquals(MainActivity.class.getName(), started(modify).getComponent().getClassName());

        // The edit screen shows what the server keeps, the cover back from the storage.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The profile editor is opened from the More tab by the text of its entry.
        OfflineListActivityTest.clickText((ViewGroup) UserSteps.tab(main, R.string.tab_more), main.getString(R.string.edit_verify_info));
        final ModifyUserInfoActivity edit = next(main, ModifyUserInfoActivity.class);
        // The fields are compared only once the photo list is visible, since the form is filled
        // after the screen has started.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.findViewById(R.id.evidence_rv).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(free, text(edit, R.id.nick_et));
        assertEquals(text(modify, R.id.city_tv), text(edit, R.id.city_tv));
        assertEquals(text(modify, R.id.job_tv), text(edit, R.id.job_tv));
    }

    /** Picks a value in each of the form's pickers and a tag. */
    private static void pickAll(final ModifyUserInfoActivity modify) throws Exception {
        // Each row's picker is confirmed with the value it first shows, which is enough to fill
        // every required field.
        for (int row : new int[]{R.id.job_ll, R.id.high_rl, R.id.age_rl, R.id.body_rl, R.id.star_rl,
                R.id.education_rl, R.id.income_rl, R.id.marriage_rl, R.id.city_rl}) {
            pick(modify, row);
        }
        // The tags may still be loading, so the tag picker is reopened until a chosen tag appears
        // in tag_ll.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                pick(modify, R.id.tag_rl);
                return ((ViewGroup) modify.findViewById(R.id.tag_ll)).getChildCount() > 0;
            }
        });
    }

    @Test
    public void aHeadPhotoThatCannotBeUploadedIsSaidAndTheFormStays() throws Exception {
        final ModifyUserInfoActivity modify = Robolectric.buildActivity(ModifyUserInfoActivity.class,
                started(register(newPhone(), null, "secret1"))).setup().get();
        type(modify, R.id.nick_et, "Head" + Long.toString(System.nanoTime(), 26).replaceAll("[0-9]", "x"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pickAll(modify);
        pickPhoto(modify, R.id.upload_iv, true);
        pickPhoto(modify, R.id.head_ll, true);
        // Another head picked, its crop given up: the head cropped before is gone with the old ones.
        pickPhoto(modify, R.id.head_ll, false);
        click(modify, R.id.submit_tv);
        // The failure shows its toast, and the latest dialog is no longer showing, so the form
        // stays usable.
        assertToast(modify.getString(R.string.upload_fail));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
