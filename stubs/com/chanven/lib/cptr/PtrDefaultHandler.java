package com.chanven.lib.cptr;

/**
 * Stand-in for chanven cptr's default handler (not served): the app only says what a refresh does;
 * the frame itself allows the pull while its content is scrolled to the top.
 */
public abstract class PtrDefaultHandler implements PtrHandler {
}
