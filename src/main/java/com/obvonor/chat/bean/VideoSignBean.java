/*
 * Carries an int room id and an int online-state flag.
 */
package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

public class VideoSignBean extends BaseBean {
    public int roomId;
    //    视频主播是否在线  1在线  0离线
    public int onlineState;
}
