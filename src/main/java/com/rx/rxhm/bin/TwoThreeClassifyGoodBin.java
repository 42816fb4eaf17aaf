package com.rx.rxhm.bin;

/**
 * Reply of the second- and third-level categories of a first-level one; the same shape as
 * {@link GetMoreClassifyStore}.
 */
public class TwoThreeClassifyGoodBin extends GetMoreClassifyStore {
}
