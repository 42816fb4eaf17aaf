package com.rx.rxhm.bean;

/**
 * Payload of SplashBean; no screen reads its fields.
 */
public class SplashImageUrlBean {
}
