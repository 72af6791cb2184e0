package com.obvonor.chat.adapter;

import android.app.Activity;

/**
 * The rows of the province and city pickers: option rows.
 */
public class CityPickerAdapter extends OptionListAdapter {

    public CityPickerAdapter(Activity context) {
        super(context);
    }
}
