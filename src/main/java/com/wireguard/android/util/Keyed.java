package com.wireguard.android.util;

/**
 * An element that an ObservableSortedKeyedList keys and sorts by.
 */
public interface Keyed<K extends Comparable<? super K>> {
    K getKey();
}
