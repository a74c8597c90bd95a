package com.wireguard.android.util;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An ArrayList kept sorted by key, with at most one element per key; adding an element whose key
 * is already there replaces the old one.
 */
public class ObservableSortedKeyedArrayList<K extends Comparable<? super K>, E extends Keyed<? extends K>>
        extends ArrayList<E> implements ObservableSortedKeyedList<K, E> {

    @Override
    public synchronized boolean add(E element) {
        int index = indexOfKey(element.getKey());
        if (index >= 0) {
            set(index, element);
            return true;
        }
        int insertAt = 0;
        while (insertAt < size() && super.get(insertAt).getKey().compareTo(element.getKey()) < 0) {
            insertAt++;
        }
        super.add(insertAt, element);
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends E> elements) {
        for (E element : elements) {
            add(element);
        }
        return !elements.isEmpty();
    }

    @Override
    public synchronized E get(K key) {
        int index = indexOfKey(key);
        return index < 0 ? null : super.get(index);
    }

    @Override
    public synchronized boolean containsKey(K key) {
        return indexOfKey(key) >= 0;
    }

    private int indexOfKey(K key) {
        for (int i = 0; i < size(); i++) {
            if (super.get(i).getKey().compareTo(key) == 0) {
                return i;
            }
        }
        return -1;
    }
}
