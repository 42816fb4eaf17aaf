package com.rx.rxhm.bin;

/**
 * One page of offline stores (of a category or found by the search); the same reply as {@link RecBin}.
 */
public class ShoppClass extends RecBin {
}
