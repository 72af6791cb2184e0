/*
 * Drives the logged-in user's own profile screens under Robolectric against the local server. Each
 * test starts from a reset database and a fresh SMS-code login, then opens a screen through a
 * button on the main screen's last tab. Picker rows are confirmed through their dialog's confirm
 * button, with the main looper idled so the dialog and its handlers run before the next step.
 * Server replies arrive on other threads, so waitFor polls the main looper until a screen finishes
 * or a view fills before anything is asserted.
 */
package com.obvonor.chat;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obvonor.chat.activity.MainActivity;
import com.obvonor.chat.activity.ModifyUserInfoActivity;
import com.obvonor.chat.activity.OfflineListActivityTest;
import com.obvonor.chat.activity.PersonalsActivity;
import com.obvonor.chat.activity.PhoneVerifyActivity;
import com.obvonor.chat.layoutmanager.PickerLayoutManager;

import localserver.Db;
import localserver.LocalServer;
import localserver.Sms;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.obvonor.chat.UserSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The own profile screens, opened from the main screen's plain page, against the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Main screen reached by the login in logIn; open starts every screen from it, so it needs
     * that login to have run.
     */
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        // Server start and Db.reset come before the login, so the login's requests and the
        // assertions see the seeded data rather than what an earlier test saved.
        LocalServer.start();
        Db.reset();
        main = UserSteps.logIn("13800000002");
    }

    /** Opens the screen through the button with this title on the main screen's plain page. */
    private <A extends Activity> A open(Class<A> screen, int title) throws Exception {
        // clickText finds the button by its visible text on the page the tab returns.
        // UserSteps.next then waits for the started intent, checks that it names screen, and
        // builds that activity, so any other screen fails here.
        OfflineListActivityTest.clickText((ViewGroup) UserSteps.tab(main, R.string.tab_more), main.getString(title));
        return UserSteps.next(main, screen);
    }

    /** Opens an option picker and confirms what it shows. */
    private static void pick(Activity activity, int row) {
        // The idle after the row tap lets the dialog show before getLatestDialog reads it, and the
        // idle after confirm runs the confirm handler; ButterKnife also takes a further tap only
        // once the looper has run.
        activity.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void partnerRequirementsAreSavedAndShownAgain() throws Exception {
        final PersonalsActivity personals = open(PersonalsActivity.class, R.string.edit_personals_info);
        // No picker is scrolled, so each saves the value it opens on; the assertions below expect
        // 18, 160 and the two strings for those opening values.
        pick(personals, R.id.ada_age_rl);
        pick(personals, R.id.ada_high_rl);
        pick(personals, R.id.ada_education_rl);
        pick(personals, R.id.ada_income_rl);
        personals.findViewById(R.id.submit_tv).performClick();
        // Submit goes to the server; the screen finishing is the sign the save came back.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return personals.isFinishing();
            }
        });

        final PersonalsActivity again = open(PersonalsActivity.class, R.string.edit_personals_info);
        // The reopened screen fills its rows from the server, so the wait on the age text keeps
        // the assertions off empty views.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) again.findViewById(R.id.ada_age_tv)).getText().length() > 0;
            }
        });
        assertEquals("18", ((TextView) again.findViewById(R.id.ada_age_tv)).getText().toString());
        assertEquals("160", ((TextView) again.findViewById(R.id.ada_high_tv)).getText().toString());
        assertEquals(again.getString(R.string.educa_big), ((TextView) again.findViewById(R.id.ada_education_tv)).getText().toString());
        assertEquals(again.getString(R.string.moneincome), ((TextView) again.findViewById(R.id.ada_income_tv)).getText().toString());
    }

    @Test
    public void aCancelledPickerLeavesTheNextOneAtItsDefault() throws Exception {
        PersonalsActivity personals = open(PersonalsActivity.class, R.string.edit_personals_info);
        // The age picker moved down a few rows, then cancelled; the height picker confirmed as it opens.
        personals.findViewById(R.id.ada_age_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog age = ShadowDialog.getLatestDialog();
        // Measuring and laying out gives the recycler real rows in Robolectric; the scroll is
        // seven row heights, and the idle scroll state lets PickerLayoutManager react as if a
        // fling had stopped.
        RecyclerView options = age.findViewById(R.id.content_rv);
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1000);
        options.scrollBy(0, 7 * options.getChildAt(0).getHeight());
        ((PickerLayoutManager) options.getLayoutManager()).onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // The cancel must discard that movement; the height assertion below checks that the next
        // picker still confirms its own opening value of 160.
        age.findViewById(R.id.cancel_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        pick(personals, R.id.ada_high_rl);
        assertEquals("160", ((TextView) personals.findViewById(R.id.ada_high_tv)).getText().toString());
    }

    @Test
    public void aNewPhoneIsProvedWithACode() throws Exception {
        ModifyUserInfoActivity modify = open(ModifyUserInfoActivity.class, R.string.edit_verify_info);
        modify.findViewById(R.id.phone_rl).performClick();
        ShadowActivity.IntentForResult request = shadowOf(modify).getNextStartedActivityForResult();
        final PhoneVerifyActivity verify = Robolectric.buildActivity(PhoneVerifyActivity.class, request.intent).setup().get();
        // Takes the nanosecond clock modulo 10^8 and zero-pads it to eight digits after 137,
        // giving eleven digits that differ between runs; for example, a remainder of 42 gives
        // 13700000042.
        final String phone = "137" + String.format("%08d", System.nanoTime() % 100000000L);
        ((EditText) verify.findViewById(R.id.mobile_et)).setText(phone);
        // Toasts are cleared so the wait below matches only a toast from this send.
        ShadowToast.reset();
        verify.findViewById(R.id.send_verify_tv).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast("发送成功");
            }
        });
        ((EditText) verify.findViewById(R.id.code_et)).setText(Sms.lastCode(phone));
        // The code field was filled from Sms.lastCode, the code the local SMS service recorded for
        // this phone.
        verify.findViewById(R.id.submit_tv).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return verify.isFinishing();
            }
        });
        // The two activities were built separately, so nothing carries the result between them;
        // the verify screen's result code and intent are handed to the modify screen by hand,
        // matched by the intent it started.
        shadowOf(modify).receiveResult(request.intent, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        assertEquals(phone, ((TextView) modify.findViewById(R.id.mobile_tv)).getText().toString());
    }

    @Test
    public void aCoverThatCannotBeLoadedIsSaidAndTheCoversShow() throws Exception {
        // 阿杰's cover is not in the storage.
        final ModifyUserInfoActivity modify = open(ModifyUserInfoActivity.class, R.string.edit_verify_info);
        // The evidence list turning visible marks the end of loading; only then is the toast
        // checked.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return modify.findViewById(R.id.evidence_rv).getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(ShadowToast.showedToast(modify.getString(R.string.cover_load_fail)));
    }
}
