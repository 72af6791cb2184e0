/*
 * Supplies BannerHolder instances through createHolder, so holder creation can be passed as an
 * object.
 */
package com.obvonor.chat.banner;

public interface ViewHolderCreator<VH extends BannerHolder> {
    VH createHolder();
    //只是定义一个接口，为了后面传递方法用
}
