/*
 * File-backed key-value cache: each key is stored as one file, named by the key's hashCode, inside
 * a directory. A CacheStore tracks total bytes, file count and last-access times, and evicts the
 * least recently touched files when a write would pass a limit. The static map keeps one DiskCache
 * per directory per process. Values may carry a text header of write time and lifetime in seconds;
 * string reads check it, delete expired entries and strip it. The store starts with zero totals,
 * and a background scan fills them in from disk.
 */
package com.jalrirex.app.base.image;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

import core.util.base.ObjectUtils;

public class DiskCache {


    // 每个目录在每个进程中对应一个Cache实例
    private static Map<String, DiskCache> instances = new HashMap<String, DiskCache>();
    /**
     * Owns all file bookkeeping; every put, read, remove and clear goes through it.
     */
    private CacheStore store;


    private DiskCache(File cacheDir, long sizeLimit, int countLimit) {
        // A directory that is missing and cannot be created throws here, so no instance exists for
        // a missing directory.
        if (!cacheDir.exists() && !cacheDir.mkdirs())
            // dir == null or cannot create the dir
            throw new RuntimeException("can't make dirs in "
                    + cacheDir.getAbsolutePath());
        store = new CacheStore(cacheDir, sizeLimit, countLimit);
    }

    // 以进程号作为实例key的后缀
    private static String processKey() {
        return "_" + android.os.Process.myPid();
    }

    // =======================================
    // ============ 对外接口 =================
    // =======================================

    public static DiskCache getInstance(Context ctx) {
        // Uses a subdirectory named "ACache" under the app's cache directory.
        return getInstance(ctx, "ACache");
    }

    public static DiskCache getInstance(Context ctx, String cacheName) {
        File cacheDir = new File(ctx.getCacheDir(), cacheName);
        // Default limits are 200,000,000 bytes and Integer.MAX_VALUE files.
        return open(cacheDir, 200 * 1000 * 1000, Integer.MAX_VALUE);
    }

    public static DiskCache open(File dir, long sizeLimit, int countLimit) {

        // 以绝对路径作为key, 同一个路径同一个进程只产生一个Cache实例
        DiskCache cache = instances.get(dir.getAbsoluteFile() + processKey());// 不同进程对应不同的cache
        // The first open for a path fixes the limits. A later call for the same path in the same
        // process gets the existing instance, and its limits are ignored.
        if (cache == null) {
            cache = new DiskCache(dir, sizeLimit, countLimit);
            instances.put(dir.getAbsolutePath() + processKey(), cache);
        }
        return cache;
    }

    public void putString(String key, String value) {
        remove(key);// 覆盖写入前先扣除旧文件的大小和数量
        File file = store.fileFor(key);
        BufferedWriter out = null;
        try {
            out = new BufferedWriter(new FileWriter(file), 1024);
            out.write(value);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null)
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            // recordFile runs in finally, so even a failed write is counted with whatever length
            // the file has. Making room for it may evict other files.
            store.recordFile(file);
        }
    }

    public String getAsString(String key) {
        File file = store.fileFor(key);
        if (!file.exists())// 不存在直接返回
            return null;
        // Touching before reading makes a read count as use, so keys that are read often are
        // evicted last.
        store.touchFile(key);// 更新文件的访问时间

        StringBuilder fileContent = new StringBuilder("");

        BufferedReader in = null;
        char[] buf = new char[1024];
        int n;
        try {
            in = new BufferedReader(new FileReader(file));
            while ((n = in.read(buf)) != -1) {// 按字符读取, 保留换行
                fileContent.append(buf, 0, n);
            }
            // Entries without a header never expire; an expired one is deleted before null is
            // returned.
            if (CacheCodec.isExpired(fileContent.toString())) {
                // 已过期, 删除缓存
                remove(key);
                return null;
            }
            // remove head
            return CacheCodec.stripHeader(fileContent.toString());

        } catch (IOException e) {
            e.printStackTrace();
            // A read failure is reported as null, the same as a missing key.
            return null;
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }


    public void putBytes(String key, byte[] value) {
        remove(key);// 覆盖写入前先扣除旧文件的大小和数量
        File file = store.fileFor(key);
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(file);
            stream.write(value);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null)
                try {
                    stream.flush();
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            // As in putString, the file is counted even when the write failed.
            store.recordFile(file);

        }

    }

    public void putBytesWithExpiry(String key, byte[] value, int durationSeconds) {
        // The header goes in front of the raw bytes. With a 60-second lifetime the file holds
        // "<13-digit write millis>-60 " followed by the value.
        putBytes(key, CacheCodec.prependHeader(durationSeconds, value));
    }

    public void putObject(String key, Serializable value) {
        // -1 means no expiry, so the object is stored without a header.
        putObjectWithExpiry(key, value, -1);
    }

    public void putObjectWithExpiry(String key, Serializable value, int durationSeconds) {
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            byte[] data = baos.toByteArray();
            // Any value other than -1 adds a header; 0 makes the entry expire as soon as the clock
            // passes the write time.
            if (durationSeconds != -1) {
                putBytesWithExpiry(key, data, durationSeconds);
            } else {
                putBytes(key, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Only the object stream is closed; closing it also closes the byte stream beneath
                // it.
                if (ObjectUtils.isNotEmpty(oos)) {
                    oos.close();
                }
            } catch (IOException e) {
            }
        }
    }

    public JSONObject getAsJSONObject(String key) {
        String JSONString = getAsString(key);
        try {
            // A parse failure is printed and reported as null, the same result as a missing or
            // expired entry.
            JSONObject obj = new JSONObject(JSONString);
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public boolean remove(String key) {
        // Returns false when the file could not be deleted, including when it does not exist, and
        // then leaves the totals unchanged.
        return store.removeKey(key);
    }

    /**
     * 缓存文件的存储管理, 超出数量或大小上限时删除最老的文件
     */
    public class CacheStore {

        protected File cacheDir;
        private final long maxSize;
        private final int maxCount;
        // 文件 -> 最后访问时间
        final Map<File, Long> fileTimes = Collections
                .synchronizedMap(new HashMap<File, Long>());
        /**
         * Atomic totals, so concurrent puts, removes and the scan thread do not lose individual
         * updates.
         */
        final AtomicLong size;
        final AtomicInteger count;

        private CacheStore(File cacheDir, long maxSize, int maxCount) {
            this.cacheDir = cacheDir;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            this.size = new AtomicLong();
            this.count = new AtomicInteger();
            // The scan runs on its own thread, so size and count start at zero. When it finishes,
            // its set() calls replace whatever totals puts added in the meantime.
            startScan();// 启动Scanner扫描存储情况
        }

        private boolean removeKey(String key) {
            File file = fileFor(key);
            // Length is read before deleting, because a deleted file reports 0.
            long length = fileSize(file);
            if (!file.delete())
                return false;
            fileTimes.remove(file);
            size.addAndGet(-length);
            count.addAndGet(-1);
            return true;
        }

        private void startScan() {
            CacheScanTask task = new CacheScanTask(this);
            Thread thread = new Thread(task);
            thread.start();
        }

        /**
         * Because both put methods remove the key first, the new file is not in fileTimes here and
         * cannot be evicted for itself. Example: with maxCount 3 and 3 files, 3 + 1 > 3 evicts the
         * oldest, bringing count to 2, and the add below makes it 3 again.
         */
        private void recordFile(File file) {
            // 数量超出上限, 删除最老的
            while (count.get() + 1 > maxCount) {
                long size = evictOldest();
                this.size.addAndGet(-size);
                count.addAndGet(-1);
            }

            count.addAndGet(1);
            long size = fileSize(file);
            // 文件存储不够, 一直删除最老的
            while (this.size.get() + size > maxSize) {
                long freed = evictOldest();
                this.size.addAndGet(-freed);
            }

            // 文件写完后才计入大小
            this.size.addAndGet(size);

            Long now;
            fileTimes.put(file, now = System.currentTimeMillis());
            // The map and the file's modification time get the same stamp, so a later scan
            // rebuilds the same eviction order.
            file.setLastModified(now);
        }

        // 返回删除的文件大小
        private long evictOldest() {
            // Returns 0 without deleting anything when no file is tracked.
            if (fileTimes.isEmpty())
                return 0;
            long oldestTime = 0;
            long size = 0;
            File oldestFile = null;
            Set<Map.Entry<File, Long>> fileSet = null;
            // Iterating a synchronized map's entry set needs the map's own lock. It is held only
            // for the search, so the chosen file is deleted outside it.
            synchronized (fileTimes) {
                fileSet = fileTimes.entrySet();
                for (Map.Entry<File, Long> entry : fileSet) {
                    if (oldestFile == null) {
                        oldestFile = entry.getKey();
                        oldestTime = entry.getValue();
                    } else {
                        Long lastModify = entry.getValue();
                        if (lastModify < oldestTime) {
                            oldestFile = entry.getKey();
                            oldestTime = lastModify;
                        }
                    }
                }
            }


            size = fileSize(oldestFile);
            if (oldestFile.delete())
                fileTimes.remove(oldestFile);
            return size;
        }

        // 更新文件的访问时间并记录
        private File touchFile(String key) {
            File file = fileFor(key);
            Long now;
            file.setLastModified(now = System.currentTimeMillis());
            fileTimes.put(file, now);
            return file;
        }

        long fileSize(File file) {
            // Size in bytes, which File.length reports as 0 for a missing file.
            return file.length();
        }

        // 以key的hashCode作为文件名
        private File fileFor(String key) {
            // String.hashCode is fixed by the Java specification, so a key maps to the same file
            // name across runs and processes.
            return new File(cacheDir, "" + key.hashCode());
        }

        private void clearAll() {
            fileTimes.clear();
            size.set(0);
            File[] files = cacheDir.listFiles();
            if (files != null) {
                // Deletes every file in the directory, including files that were never tracked.
                for (File f : files)
                    f.delete();
            }
        }

    }

    public void clear() {
        store.clearAll();
    }

    /**
     * Writes and reads the expiry header: 13 characters of write time in milliseconds, a '-', the
     * lifetime in seconds, then a single space before the payload.
     */
    private static class CacheCodec {

        private static boolean isExpired(String body) {
            return isExpired(body.getBytes());
        }

        private static boolean isExpired(byte[] body) {
            String[] header = parseHeader(body);
            // A null header means the content has no expiry and is never treated as expired.
            if (header != null && header.length == 2) {
                String expired = header[0];
                String value = header[1];
                while (expired.startsWith("0")) {
                    expired = expired.substring(1, expired.length());
                }
                long writeTime = Long.valueOf(expired);
                long duration = Long.valueOf(value) * 1000;
                // Example: a write time t with lifetime 60 expires once the clock passes t +
                // 60000.
                long expiredTime = writeTime + duration;
                if (System.currentTimeMillis() > expiredTime) {
                    return true;
                }
            }
            return false;
        }

        private static byte[] prependHeader(int durationSeconds, byte[] content) {
            String header = buildHeader(durationSeconds);
            byte[] headerbs = header.getBytes();
            byte[] newContent = new byte[headerbs.length + content.length];
            System.arraycopy(headerbs, 0, newContent, 0, headerbs.length);
            System.arraycopy(content, 0, newContent, headerbs.length,
                    content.length);
            return newContent;
        }

        private static String[] parseHeader(byte[] content) {
            if (hasHeader(content)) {
                // Bytes 0 to 12 hold the write time. The '-' at index 13 is skipped, and the
                // lifetime runs from index 14 up to the first space.
                byte[] writeTime = copyRange(content, 0, 13);
                byte[] interval = copyRange(content, 14,
                        indexOfByte(content, ' '));
                return new String[]{new String(writeTime),
                        new String(interval)};
            } else
                return null;
        }

        private static boolean hasHeader(byte[] content) {
            // Content matches only when it is longer than 15 bytes, has '-' at index 13 and has
            // its first space after index 14. Any other content, e.g. a value with no '-' at index
            // 13, is treated as having no header.
            return content != null && content.length > 15
                    && content[13] == '-'
                    && indexOfByte(content, ' ') > 14;
        }

        private static int indexOfByte(byte[] originBytes, char value) {
            for (int i = 0; i < originBytes.length; i++) {
                // Compares each byte with the character's code, so only single-byte characters
                // such as '-' and ' ' can be found.
                if (originBytes[i] == value)
                    return i;
            }
            return -1;
        }

        private static byte[] copyRange(byte[] originBytes, int from, int to) {
            int range = to - from;
            // A negative range throws. A source shorter than the range yields a copy padded with
            // zero bytes.
            if (range < 0) {
                throw new IllegalArgumentException(from + " > " + to);
            }
            byte[] copyData = new byte[range];
            System.arraycopy(originBytes, from, copyData, 0,
                    Math.min(originBytes.length - from, range));
            return copyData;
        }

        private static String stripHeader(String originalData) {
            if (originalData == null) {
                return originalData;
            }
            byte[] data = originalData.getBytes();
            if (hasHeader(data)) {
                // Drops everything up to and including the first space, which ends the header.
                return originalData.substring(originalData.indexOf(" ") + 1, originalData.length());
            }
            return originalData;
        }

        private static String buildHeader(int durationSeconds) {
            String headPiece = "" + System.currentTimeMillis();
            while (headPiece.length() < 13) {
                headPiece = "" + headPiece;
            }
            // Example: lifetime 60 produces "<write millis>-60 ", ending in the space that
            // stripHeader cuts at.
            return headPiece + "-" + durationSeconds + " ";
        }
    }

}
