package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * Row where t_role is 1 anchor, 2 admin, 3 platform or 4 regular user; spreadMoney is a whole int.
 */
public class TudiBean extends BaseBean {
    //    "t_id": 1,
    //    应该用的是t_idcard
    public int t_id;
    //    "t_nickName": "2",
    public String t_nickName;
    //    "t_handImg": "1",
    public String t_handImg;
    //    "t_role": 2, //角色（1-主播，2-管理员，3-平台，4普通用户）
    public int t_role;
    //    "spreadMoney": 1, //这次推广获取的金额
    public int spreadMoney;
    //    "t_create_time": "2017-07-11 09:36:37.0" //创建時間
    public String t_create_time;
}
