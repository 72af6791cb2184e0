/*
 * Drives one address from checkout through add, edit and delete. The order screen opens the
 * address book, the book opens the add form, and the form opens the province, city and county
 * pickers. Each screen is built alone here, so every result is handed back with receiveResult,
 * using the request intent the parent started. The book field is shared by the test and
 * saveAndReturn, so it must be set before any save. Each step waits until the book has read the
 * addresses again and shows the change.
 */
package com.obvonor.chat.shop_addsite;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.obvonor.chat.R;
import com.obvonor.chat.shopdetails.SPConsigneeAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.obvonor.chat.shop_addsite.SPConfirmOrderActivityTest.checkout;
import static com.obvonor.chat.shop_addsite.SPConfirmOrderActivityTest.waitForPayable;
import static com.obvonor.chat.shop_cart.CartActivityTest.loginAndFillCart;
import static com.obvonor.chat.activity.OfflineListActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddAdressActivityTest {

    /**
     * Set in the test before saveAndReturn reads it. That is why it is a field and not a local.
     */
    SPConsigneeAddressListActivity book;

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views are in place
        // before it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the region list, then taps its entry at position. */
    static void pick(final ListView list, final int count, int position) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The null check keeps the count read from failing while no adapter is set.
                // Matching the count makes sure the tapped position exists.
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
        // No row view is passed, and position doubles as the id. For example, pick(list, 2, 1)
        // taps the second of two rows.
        list.performItemClick(null, position, position);
    }

    /** Waits for the form to close and the book to read the addresses again until it sees the change. */
    void saveAndReturn(final AddAdressActivity form, Intent request, final Callable<Boolean> change) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return form.isFinishing();
            }
        });
        // The form's data intent is not read, so null is passed. Only the original request and the
        // form's result code reach the book.
        shadowOf(book).receiveResult(request, shadowOf(form).getResultCode(), null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The null check comes first so change can read the list without failing before
                // the book has any addresses.
                return book.addresses != null && change.call();
            }
        });
    }

    @Test
    public void anAddressIsAddedWithTheRegionPickerThenEditedAndDeleted() throws Exception {
        // One lipstick at 59.00 plus 10.00 freight gives the ¥69.00 waited for below.
        loginAndFillCart("1", "1");
        SPConfirmOrderActivity order = checkout();
        waitForPayable(order, "¥69.00");
        order.layoutAddAddress.performClick();
        // The book is built from the intent the order screen started for a result, so the order
        // screen's request is what it gets.
        book = open(SPConsigneeAddressListActivity_.class, shadowOf(order).getNextStartedActivityForResult().intent);

        book.findViewById(R.id.add_address_btn).performClick();
        Intent add = shadowOf(book).getNextStartedActivityForResult().intent;
        AddAdressActivity form = open(AddAdressActivity.class, add);
        form.consigneeEdtv.setText("王五");
        form.mobileEdtv.setText("13900000000");
        form.addressEdtv.setText("科技园1号");
        form.submitBtn.performClick();
        // Name, phone and street are filled but no region is set, so the submit is refused with a
        // toast.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        // The click guard lets the next click through once the main looper has run.
        ShadowLooper.idleMainLooper();

        // Province → city → county; each step hands the pick back up to the form.
        form.mCity.performClick();
        // Each picker is built from the intent its parent started for a result. That same intent
        // is the request used later to hand its answer back.
        Intent toProvince = shadowOf(form).getNextStartedActivityForResult().intent;
        ProvinceActivity province = open(ProvinceActivity.class, toProvince);
        // Two provinces are listed and the second is tapped. The city list then has two rows and
        // the county list one.
        pick(province.mListview, 2, 1);
        Intent toCity = shadowOf(province).getNextStartedActivityForResult().intent;
        CityActiivty city = open(CityActiivty.class, toCity);
        pick(city.mListview, 2, 1);
        Intent toCounty = shadowOf(city).getNextStartedActivityForResult().intent;
        CountyActivity county = open(CountyActivity.class, toCounty);
        pick(county.mListview, 1, 0);
        // Results go back innermost first because each parent's result intent is read only after
        // it has received its child's. Running these three lines in another order would pass up a
        // result read before the child's pick arrived.
        shadowOf(city).receiveResult(toCounty, shadowOf(county).getResultCode(), shadowOf(county).getResultIntent());
        shadowOf(province).receiveResult(toCity, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        shadowOf(form).receiveResult(toProvince, shadowOf(province).getResultCode(), shadowOf(province).getResultIntent());
        // The three picks join into one region string on the form.
        assertEquals("广东省深圳市南山区", form.mCityInfo.getText().toString());

        // The second submit, now with a region, saves the address.
        form.submitBtn.performClick();
        saveAndReturn(form, add, new Callable<Boolean>() {
            public Boolean call() {
                return book.addresses.size() == 1;
            }
        });
        // The first address saved comes back as the default. Its region ids and text are checked
        // as they stand.
        SPConsigneeAddress saved = book.addresses.get(0);
        assertEquals("王五", saved.getConsignee());
        assertEquals("1", saved.getIs_default());
        assertEquals(14, saved.getDistrict());
        assertEquals("广东省深圳市南山区", saved.getSpecific_address());

        // Edit: the form opens filled in and saves over the same address.
        book.onEdit(saved);
        Intent edit = shadowOf(book).getNextStartedActivityForResult().intent;
        form = open(AddAdressActivity.class, edit);
        assertEquals("广东省深圳市南山区", form.mCityInfo.getText().toString());
        form.consigneeEdtv.setText("赵六");
        form.submitBtn.performClick();
        saveAndReturn(form, edit, new Callable<Boolean>() {
            public Boolean call() {
                return book.addresses.get(0).getConsignee().equals("赵六");
            }
        });
        // Only the name was changed, so the city id saved earlier is still there.
        assertEquals(13, book.addresses.get(0).getCity());

        // Delete after the confirm dialog.
        book.onEdit(book.addresses.get(0));
        Intent delete = shadowOf(book).getNextStartedActivityForResult().intent;
        form = open(AddAdressActivity.class, delete);
        // The edit form's right button asks to delete, and the dialog's positive button confirms
        // it.
        form.btnRight.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        saveAndReturn(form, delete, new Callable<Boolean>() {
            public Boolean call() {
                return book.addresses.isEmpty();
            }
        });
    }
}
