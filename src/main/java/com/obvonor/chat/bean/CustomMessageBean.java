package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * The JSON a room sends as an IM custom message: type "0" gold, "1" gift, other a score.
 */
public class CustomMessageBean extends BaseBean {
    public String type;
    public int gift_id;
    public String gift_name;
    public String gift_gif_url;
    public int gold_number;
    public String nickName;
    public String receName;
    public String headUrl;
    public String git_url;
    public int anthor_score;
    public int pk_anthor_score;
    /** The PK opponent (startLivePk). */
    public String t_handImg;
    public String t_nickName;
}
