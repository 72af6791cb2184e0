/*
 * Plain data holder for one admin record: an int id, a user name, a wechat user name and password,
 * an int last_act_time and a head_pic string, each read and written through a same-named getter
 * and setter.
 */
package com.obvonor.chat.shop_time;

import com.obvonor.chat.base.BaseBean;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances travel in a Bundle or Intent extra via putSerializable;
 * the fields declared here are only ints and Strings.
 */
public class ServiesBean extends BaseBean implements Serializable{

	private int admin_id;
	private String user_name;
	private String wechat_username;
	private String wechat_password;
	private int last_act_time;
	private String head_pic;

	public int getAdmin_id() {
		return admin_id;
	}

	public void setAdmin_id(int admin_id) {
		this.admin_id = admin_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getWechat_username() {
		return wechat_username;
	}

	public void setWechat_username(String wechat_username) {
		this.wechat_username = wechat_username;
	}

	public String getWechat_password() {
		return wechat_password;
	}

	public void setWechat_password(String wechat_password) {
		this.wechat_password = wechat_password;
	}

	public int getLast_act_time() {
		return last_act_time;
	}

	public void setLast_act_time(int last_act_time) {
		this.last_act_time = last_act_time;
	}

	public String getHead_pic() {
		return head_pic;
	}

	public void setHead_pic(String head_pic) {
		this.head_pic = head_pic;
	}
}
