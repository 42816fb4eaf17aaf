package com.rx.rxhm.bin;

/**
 * Holder of the category item type shown by MyGridViewAdapter (id, name, picture path); the item is
 * the one of {@link GetMoreClassifyStore}.
 */
public class ClassifyBin extends GetMoreClassifyStore {
}
