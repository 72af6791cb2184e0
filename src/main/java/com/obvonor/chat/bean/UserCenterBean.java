package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * Profile page data. Several fields start non-zero: t_is_vip 1, t_sex 2, isApplyGuild 1 and isCps
 * -1. The -1 matches neither CPS role (1 boss, 2 personal), so it reads as no role.
 */
public class UserCenterBean extends BaseBean {
    //    用户头像 "游客"
    public String handImg;
    //    用户昵称 "游客"
    public String nickName;
    //    用户身份 //用户角色（-2 插画师 -1 配音 -3 文章）
    public int t_role;
    //    关注个数
    public int followCount;
    //    用户id
    public int t_idcard;
    //    是否是vip  0-非VIP  1-VIP
    public int t_is_vip = 1;
    //    性别(暂时不用,也没有,所以传值 2)
    public int t_sex = 2;
    //    用户电话
    public String t_phone;
    //      1-自由 2-1级 3-2级 4-3级
    public int amount;
    //    //   是否免打扰
    public int t_is_not_disturb;

    //    获得自由金币 提现规则
    public int extractGold;

    //     签名
    public String t_autograph;
    public String guildName;
    //  1-用户已加入工会 2-用户还没有加入工会
    public int isGuild;
    //    收徒条件活动的结束时间
    public String endTime;
    //    1 1-不是主播用户不可设置申请工会入口的屏蔽  0-屏蔽申请工会入口
    public int isApplyGuild = 1;
    //    动态个数
    public int dynamCount;
    //    相册个数
    public int albumCount;
    //    收徒总人数
    public int spprentice;
    //    用户年龄
    public int t_age;
    // cps 角色 1: 老板 2: 个人
    public int isCps = -1;
}
