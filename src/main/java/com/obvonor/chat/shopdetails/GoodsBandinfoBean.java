/*
 * Holds the header data of a brand page: the name, description, logo and follower count as
 * strings, plus whether the current user follows the brand.
 */
package com.obvonor.chat.shopdetails;

/**
 * A brand's head: name, text, logo, followers and whether the user follows it.
 */
public class GoodsBandinfoBean {
    private String name;
    private String desc;
    private String logo;
    private String follow_count;
    /**
     * A primitive boolean, so it reads false when never set. follow_count stays text and must be
     * parsed before it can be changed after a follow.
     */
    private boolean mine_follow;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(String follow_count) {
        this.follow_count = follow_count;
    }

    public boolean isMine_follow() {
        return mine_follow;
    }

    public void setMine_follow(boolean mine_follow) {
        this.mine_follow = mine_follow;
    }

}
