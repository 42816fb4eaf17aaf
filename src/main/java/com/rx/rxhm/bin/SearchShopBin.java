package com.rx.rxhm.bin;

/**
 * One page of goods found by the search; the same reply as {@link Search}.
 */
public class SearchShopBin extends Search {
}
