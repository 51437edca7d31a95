/*
 * Pairs a key with a display value; a combo box shows the value, while callers read the key back
 * from the selected item.
 */
package com.solnolix.util;

/**
 * A key and the value that represents it, such as an item of a combo box.
 */
public class KeyValue {
    private final Object _key;
    private final Object _value;

    /**
     * @param key   - the key.
     * @param value - the value shown for it.
     */
    public KeyValue(Object key, Object value) {
        _key = key;
        _value = value;
    }

    /**
     * @return the key.
     */
    public Object getKey() {
        return _key;
    }

    /**
     * @return the value.
     */
    public Object getValue() {
        return _value;
    }

    /**
     * A combo box shows the value.
     */
    public String toString() {
        // A null value shows as "null". Equality is not overridden, so two items with the same key
        // are still different items.
        return String.valueOf(_value);
    }
}
