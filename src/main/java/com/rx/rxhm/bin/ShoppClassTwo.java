package com.rx.rxhm.bin;

/**
 * One page of the offline stores of a second-level category; the same reply as {@link RecBin}.
 */
public class ShoppClassTwo extends RecBin {
}
