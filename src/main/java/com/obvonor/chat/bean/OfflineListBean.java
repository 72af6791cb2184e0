package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * List row for offline meetups. It has the same fields as OfflineBean but is a separate class, so
 * changes must be mirrored. t_sort 1 pins to the top.
 */
public class OfflineListBean extends BaseBean {
    //    "t_id": 2, //编号
    public int t_id;
    //    "t_cat_id": 3, //分类id
    public int t_cat_id;
    //    "t_city": "哈哈", //城市
    public String t_city;
    //    "t_county": "哈哈", //区县
    public String t_county;
    //    "t_charge": 1, //线下见面的费用
    public double t_charge;
    //    "t_cover_img": "@!c001", //封面图
    public String t_cover_img;
    //    "t_create_time": 0, //创建时间
    public long t_create_time;
    //    "t_desciption": "1", //线下见面描述
    public String t_desciption;
    //    "t_desciption_img": "", //线下见面描述图片
    public String t_desciption_img;
    //    "t_end_time": 0, //结束时间
    public long t_end_time;
    //    "t_max_num": 1, //可容纳的最大人数
    public int t_max_num;
    //    "t_name": "1", //名称
    public String t_name;
    //    "t_place": "1", //线下见面地点
    public String t_place;
    //    "t_provincial": "哈哈", //省份
    public String t_provincial;
    //    "t_sort": 1, //置顶（1是 0非）
    public int t_sort;
    //    "t_start_time": 0, //开始时间
    public long t_start_time;
    //    "t_title": "1" //线下见面标题
    public String t_title;
    //    男生人数
    public int t_boy_num;
    //    女生人数
    public int t_girl_num;
    /**
     * No sample key. This pair is separate from t_girl_num and t_boy_num above.
     */
    public int girlnum;
    public int boynum;
    //  //是否开启  0 未开启
    public int t_enable;
}
