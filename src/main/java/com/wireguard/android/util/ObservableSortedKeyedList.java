package com.wireguard.android.util;

import java.util.List;

/**
 * A list kept sorted by its elements' keys, with look-up by key.
 */
public interface ObservableSortedKeyedList<K extends Comparable<? super K>, E extends Keyed<? extends K>> extends List<E> {
    E get(K key);

    boolean containsKey(K key);
}
