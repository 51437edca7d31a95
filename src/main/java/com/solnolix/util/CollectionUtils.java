/*
 * Holds static collection helpers; the class cannot be instantiated.
 */
package com.solnolix.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Collection helpers.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * @param map - a map.
     * @return the keys in the map's iteration order.
     */
    public static <K> List<K> getKeys(Map<K, ?> map) {
        // The keys are copied, so later changes to the map and to the list don't affect each
        // other.
        return new ArrayList<K>(map.keySet());
    }
}
