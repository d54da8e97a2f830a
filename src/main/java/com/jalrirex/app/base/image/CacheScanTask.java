/*
 * Rebuilds a cache store's totals from disk. It sums the length and count of every file in the
 * store's directory, recording each file's last-modified time for eviction order. It then replaces
 * the store's size and count with those sums. If the directory cannot be listed, nothing is
 * changed.
 */
package com.jalrirex.app.base.image;

import java.io.File;

class CacheScanTask implements Runnable {

    final DiskCache.CacheStore store;

    CacheScanTask(DiskCache.CacheStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        int size = 0;
        int count = 0;

        File[] files = store.cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += store.fileSize(file);
                count += 1;
                store.fileTimes.put(file, file.lastModified());
            }
            store.size.set(size);
            store.count.set(count);
        }
    }
}
