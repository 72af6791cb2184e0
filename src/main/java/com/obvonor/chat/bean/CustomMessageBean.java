package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * A gift or red envelope as an IM custom message: type "0" gold, "1" gift.
 */
public class CustomMessageBean extends BaseBean {
    public String type;
    public int gift_id;
    public String gift_name;
    public String gift_gif_url;
    public int gold_number;
}
