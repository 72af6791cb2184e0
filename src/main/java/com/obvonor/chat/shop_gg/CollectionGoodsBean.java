package com.obvonor.chat.shop_gg;

/**
 * A collected goods item.
 */
public class CollectionGoodsBean {
}
