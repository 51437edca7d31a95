/*
 * Keeps key-value pairs in a HashMap that get and put guard with the instance's lock, so threads
 * can share one cache. Entries are never removed.
 */
package com.solnolix.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * A thread-safe cache held in memory.
 */
public class SynchMemoryCache<K, V> {
    /**
     * A null from get means either an absent key or a cached null.
     */
    private final Map<K, V> _map = new HashMap<K, V>();

    /**
     * @param key - the key.
     * @return the cached value, or null.
     */
    public synchronized V get(K key) {
        return _map.get(key);
    }

    /**
     * @param key   - the key.
     * @param value - the value to cache.
     */
    public synchronized void put(K key, V value) {
        _map.put(key, value);
    }
}
