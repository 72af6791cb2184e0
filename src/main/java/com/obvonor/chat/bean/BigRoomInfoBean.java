package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;
import java.util.List;

/**
 * A room as joinBlindDate gives it: host, roses, viewers, contributors, warning, started or not, singles group.
 */
public class BigRoomInfoBean<T> extends BaseBean {
    public String t_handImg;
    public String t_nickName;
    public int followNumber;
    public int viewer;
    public List<T> devoteList;
    public String warning;
    public int isDebut;
    public long groupId;
}
