package com.rx.rxhm.bean;

/**
 * Placeholder element type of an unused friends list in AllFriendsAdapter; it carries no data.
 */
public class FriendsBean {
}
