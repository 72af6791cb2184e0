package com.obvonor.chat.shop_gg;

/**
 * A comment notice.
 */
public class CommentPoint {
}
