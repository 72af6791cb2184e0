package com.obvonor.chat.shopdetails;

/**
 * An order comment.
 */
public class CommentBeans {
}
