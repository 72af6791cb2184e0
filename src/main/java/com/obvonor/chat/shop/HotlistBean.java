/*
 * Holds one topic card returned by the topics search. Counts, ids and times are kept as strings as
 * the server sends them. The flags for liked, media type, anonymous and friend are ints. The
 * card's images or video addresses are kept in file_url, read together with file_type.
 */
package com.obvonor.chat.shop;

import java.util.List;

/**
 * A topic card of the topics search: its author, text, images or video (file_type 0 images), views, comments and likes (is_admire 1: liked by me).
 */
public class HotlistBean {
    private String id;
    private String user_id;
    private String user_name;
    private String head_pic;
    /**
     * Views, comment count and likes are strings, so they show as sent; parse them before counting
     * or sorting.
     */
    private String views;
    private String title;
    private String content;
    private String address;
    /**
     * Kept as the server's text; this class does no date parsing.
     */
    private String add_time;
    private String count;
    private String admire;
    /**
     * A primitive int, so a missing key leaves 0, which never reads as liked under the rule above.
     */
    private int is_admire;
    /**
     * Null when the key is absent; with file_type 0 each entry is taken as an image address.
     */
    private List<String> file_url;
    /**
     * Defaults to 0 when missing, the same value as the images case.
     */
    private int file_type;
    /**
     * An int flag stored as sent; a missing key leaves 0.
     */
    private int is_anonymous;
    /**
     * An int stored under its server key; nothing here reads it.
     */
    private int friend;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getAdmire() {
        return admire;
    }

    public void setAdmire(String admire) {
        this.admire = admire;
    }

    public int getIs_admire() {
        return is_admire;
    }

    public void setIs_admire(int is_admire) {
        this.is_admire = is_admire;
    }

    public List<String> getFile_url() {
        return file_url;
    }

    public void setFile_url(List<String> file_url) {
        this.file_url = file_url;
    }

    public int getFile_type() {
        return file_type;
    }

    public void setFile_type(int file_type) {
        this.file_type = file_type;
    }

    public int getIs_anonymous() {
        return is_anonymous;
    }

    public void setIs_anonymous(int is_anonymous) {
        this.is_anonymous = is_anonymous;
    }

    public int getFriend() {
        return friend;
    }

    public void setFriend(int friend) {
        this.friend = friend;
    }
}
