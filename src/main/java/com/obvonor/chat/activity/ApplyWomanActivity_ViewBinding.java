/*
 * Finds apply_bt in source as a TextView and stores it in the activity. unbind() clears that field
 * and then its own target, so a second unbind() throws IllegalStateException.
 */
package com.obvonor.chat.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvonor.chat.R;

public class ApplyWomanActivity_ViewBinding<T extends ApplyWomanActivity> implements Unbinder {
	protected T target;

	public ApplyWomanActivity_ViewBinding(final T target, View source) {
		this.target = target;

		target.apply_bt = Utils.findRequiredViewAsType(source, R.id.apply_bt, "field 'apply_bt'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.apply_bt = null;

		this.target = null;
	}
}
