/*
 * Hands out a fixed-size thread pool per key. ConcurrentHashMap.computeIfAbsent creates it
 * atomically, so concurrent first calls still get one pool.
 */
package com.lannevel.union.sdk.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One thread pool per key (a slot id), made on first use and kept.
 */
public final class ExecutorServiceFactory {
    private static final Map<String, ExecutorService> POOLS = new ConcurrentHashMap<>();

    private ExecutorServiceFactory() {
    }

    public static ExecutorService getThreadPool(String key, int threads) {
        // The thread count matters only on the first call for a key: after getThreadPool("101",
        // 2), a call to getThreadPool("101", 4) returns the same two-thread pool.
        return POOLS.computeIfAbsent(key, k -> Executors.newFixedThreadPool(threads));
    }
}
