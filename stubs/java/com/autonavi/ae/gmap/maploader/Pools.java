// Stand-in for the AMap 3D SDK's object pools (SDK not served by any registry): a bounded,
// synchronized free list, written from the calls in com.autonavi.amap.mapcore.animation.
package com.autonavi.ae.gmap.maploader;

import java.util.ArrayDeque;

public final class Pools {
    private Pools() {
    }

    public static class SynchronizedPool<T> {
        private final int maxSize;
        private final ArrayDeque<T> free = new ArrayDeque<>();

        public SynchronizedPool(int maxSize) {
            this.maxSize = maxSize;
        }

        /** A pooled instance, or null when the pool is empty. */
        public synchronized T acquire() {
            return free.poll();
        }

        /** Returns the instance to the pool; false when it is full or holds it already. */
        public synchronized boolean release(T instance) {
            if (free.size() >= maxSize || free.contains(instance)) {
                return false;
            }
            free.push(instance);
            return true;
        }

        /** Empties the pool (the SDK spells it so). */
        public synchronized void destory() {
            free.clear();
        }
    }
}
