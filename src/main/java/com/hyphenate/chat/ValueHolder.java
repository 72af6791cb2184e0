/*
 * Generic mutable box for one value, null until setValue is called.
 */
package com.hyphenate.chat;

class ValueHolder<TList> {
	private TList value;

	public void setValue(TList value) {
		this.value = value;
	}

	public TList getValue() {
		return value;
	}
}
