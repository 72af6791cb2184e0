package com.obvonor.chat.bean;

import com.obvonor.chat.base.BaseBean;

/**
 * A picked local file; an empty localPath is the "add" cell of the picture grid.
 */
public class ActiveLocalBean extends BaseBean {
    // 0 图片
    public int type;
    public String localPath;
}
