/*
 * Lets a caller receive a Refreshable view object of type T through setView.
 */
package com.obvonor.chat.shop;

public interface Callback<T extends Refreshable> {
	void setView(T t);
}
