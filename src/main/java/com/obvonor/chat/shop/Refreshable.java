/*
 * Marks anything that can be told to reload its content through refresh.
 */
package com.obvonor.chat.shop;

public interface Refreshable {
	void refresh();
}
