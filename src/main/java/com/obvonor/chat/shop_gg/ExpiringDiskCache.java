/*
 * Stores strings as files in one directory, one file per key named after the key's hash code, and
 * can attach a lifetime so stale values are dropped when read. openInstance keeps one cache per
 * directory and process. The inner DiskSizeLimiter tracks total bytes, file count and each file's
 * last access time, and evicts the least recently used file when a write would pass the byte or
 * file limit. put writes the file and then registers it; get refreshes the access time, reads the
 * text and deletes it if CacheTimeCodec finds it expired. Totals for files already on disk come
 * from a background scan started in the constructor.
 */
package com.obvonor.chat.shop_gg;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class ExpiringDiskCache {
    private static Map<String, ExpiringDiskCache> instances = new HashMap<>();
    private DiskSizeLimiter store;

    public static ExpiringDiskCache getInstance(Context context) {
        return getNamedInstance(context, "expert");
    }

    public static ExpiringDiskCache getNamedInstance(Context context, String name) {
        // Defaults to a 50,000,000-byte cap and Integer.MAX_VALUE files, so in practice only the
        // byte cap applies; the directory sits under the app's cache directory.
        return openInstance(new File(context.getCacheDir(), name), 50000000, Integer.MAX_VALUE);
    }

    public static ExpiringDiskCache openInstance(File directory, long maxSize, int maxFiles) {
        // The key is the absolute path plus '_' and the process id, e.g. .../cache/expert_1234;
        // concatenating the File gives the same text as getAbsolutePath, so this lookup matches
        // the key stored below.
        ExpiringDiskCache instance = instances.get(directory.getAbsoluteFile() + pidSuffix());
        if (instance == null) {
            instance = new ExpiringDiskCache(directory, maxSize, maxFiles);
            instances.put(directory.getAbsolutePath() + pidSuffix(), instance);
        }
        return instance;
    }

    private static String pidSuffix() {
        return "_" + android.os.Process.myPid();
    }

    private ExpiringDiskCache(File directory, long maxSize, int maxFiles) {
        // Fails only when the directory is missing and cannot be created; an existing directory is
        // reused with the files it already holds.
        if (!directory.exists() && !directory.mkdirs()) {
            throw new RuntimeException("can't make dirs in " +
                    directory.getAbsolutePath());
        }
        store = new DiskSizeLimiter(directory, maxSize, maxFiles);
    }


    public void put(String key, String string) {
        File file = store.fileFor(key);
        // Overwriting a key first takes the old file out of the byte total, the file count and the
        // access map, so recordEntry counts only the new content.
        if (file.exists()) {
            store.lastAccess.remove(file);
            store.currentSize.addAndGet(-store.sizeOf(file));
            store.fileCount.addAndGet(-1);
        }
        BufferedWriter out = null;
        // Stays false if writing throws or if flush or close throws; the finally block then
        // deletes the partial file instead of recording it.
        boolean written = false;
        try {
            out = new BufferedWriter(new FileWriter(file), 1024);
            out.write(string);
            written = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                written = false;
                e.printStackTrace();
            }
            if (written) {
                store.recordEntry(file);
            } else {
                file.delete();
            }
        }
    }

    /**
     * The header is the current millisecond time padded to 13 digits, '-', the seconds and a
     * space; at time 5000 with 60 seconds the stored text is 0000000005000-60, then a space, then
     * the value.
     */
    public void putWithExpiry(String key, String string, int seconds) {
        put(key, CacheTimeCodec.encodeHeader(seconds, string));
    }

    public String get(String key) {
        String result = null;
        // touch stamps the access time before reading, so even a read that then finds the entry
        // expired counts as use; the returned File may not exist.
        File file = store.touch(key);
        if (file.exists()) {
            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(file));
                char[] buf = new char[1024];
                int n;
                // The whole file is read in 1024-char chunks and joined, because the header check
                // needs the full text.
                String str = "";
                while ((n = br.read(buf)) != -1) {
                    str += new String(buf, 0, n);
                }
                // Text without a valid header never counts as expired, and extractValue returns it
                // unchanged, so plain put values live until they are evicted or removed.
                if (!CacheTimeCodec.isExpired(str)) {
                    result = CacheTimeCodec.extractValue(str);
                } else {
                    // For an expired entry the reader is closed before remove deletes the file,
                    // and null is returned; the finally block still runs and closes it again,
                    // which BufferedReader allows.
                    if (br != null) {
                        try {
                            br.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    remove(key);
                    return result;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {

                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns false when the file was missing or could not be deleted; the byte and count totals
     * change only on a real deletion.
     */
    public boolean remove(String key) {
        return store.deleteEntry(key);
    }


    // Values carry a header of a 13-digit save time, '-', the lifetime in seconds and a space.
    private static class CacheTimeCodec {

        /**
         * Works on the default-charset bytes; the header holds only digits, '-' and a space, so
         * its byte offsets equal its char offsets.
         */
        private static boolean isExpired(String param) {
            return isExpiredHeader(param.getBytes());
        }


        private static boolean isExpiredHeader(byte[] data) {
            boolean expired = false;
            String[] times = splitHeader(data);
            // A missing or malformed header means the value is not expired.
            if (times != null && times.length == 2) {
                String timeStr = times[0];
                // Drops the zero padding before parsing, e.g. 0000000005000 becomes 5000.
                while (timeStr.startsWith("0")) {
                    timeStr = timeStr.substring(1, timeStr.length());
                }
                long stime = Long.valueOf(timeStr);
                long expiretime = Long.valueOf(times[1]);

                // The lifetime in seconds is scaled to milliseconds: an entry saved at 5000 with
                // 60 seconds is expired once the clock passes 65000.
                if (System.currentTimeMillis() > stime + expiretime * 1000) {
                    return true;
                }
            }
            return expired;
        }

        private static String encodeHeader(int expiretime, String param) {
            String header = timestampPrefix(expiretime);
            return header + param;
        }

        private static String extractValue(String param) {
            String result = param;
            // Everything up to and including the first space is cut off; input without a header
            // comes back as it is.
            if (param != null && hasHeader(param.getBytes())) {
                int start = param.indexOf(' ');
                result = param.substring(start + 1, param.length());
            }
            return result;
        }

        private static boolean hasHeader(byte[] data) {

            // A header is valid when the data is longer than 15 bytes, '-' sits at index 13 right
            // after the 13 time digits, and the first space lies past index 14, so the lifetime
            // has at least one digit; in 0000000005000-60 x the space is at 16.
            return null != data &&
                    data.length > 15 &&
                    data[13] == '-' &&
                    indexOfSpace(data, ' ') > 14;
        }

        private static String[] splitHeader(byte[] data) {
            if (hasHeader(data)) {
                int index = indexOfSpace(data, ' ');
                // Bytes 0 to 12 are the save time and bytes 14 up to the space are the lifetime,
                // e.g. 0000000005000 and 60.
                byte[] expiry = copyRange(data, 0, 13);
                byte[] tll = copyRange(data, 13 + 1, index);
                return new String[]{new String(expiry), new String(tll)};
            } else {
                return null;
            }
        }

        private static int indexOfSpace(byte[] data, char ch) {
            int index = -1;
            // Returns the index of the first occurrence of ch, or -1 when it is absent.
            for (int i = 0; i < data.length; i++) {
                if (data[i] == ch) {
                    index = i;
                    break;
                }
            }
            return index;
        }

        /**
         * Copies the half-open range from start to end; an end before start throws, and a range
         * running past the data leaves trailing zero bytes.
         */
        private static byte[] copyRange(byte[] data, int start, int end) {
            byte[] item = null;
            int itemLength = end - start;

            if (itemLength < 0) {
                throw new IllegalArgumentException(start + " > " + end);
            }

            item = new byte[itemLength];
            System.arraycopy(data, start, item, 0, Math.min(data.length - start, itemLength));
            return item;
        }

        private static String timestampPrefix(int expiretime) {
            String currentTime = System.currentTimeMillis() + "";
            // Padding to 13 digits keeps '-' at index 13, which hasHeader relies on.
            while (currentTime.length() < 13) {
                currentTime = "0" + currentTime;
            }
            return currentTime + "-" + expiretime + " ";
        }

    }

    /**
     * An inner class, so the cache's put and get reach its counters and access map directly; all
     * bookkeeping for the limits and for eviction lives here.
     */
    public class DiskSizeLimiter {
        protected File directory;

        private final long maxSize;

        private final int maxFiles;

        private final AtomicLong currentSize;

        private final AtomicInteger fileCount;

        /**
         * Maps each cached file to its last access time in milliseconds; evictOldest picks the
         * smallest value.
         */
        private final Map<File, Long> lastAccess = Collections.synchronizedMap(new HashMap<File, Long>());

        private DiskSizeLimiter(File directory, long maxSize, int maxFiles) {
            this.directory = directory;
            this.maxSize = maxSize;
            this.maxFiles = maxFiles;
            this.currentSize = new AtomicLong();
            this.fileCount = new AtomicInteger();
            calculateCacheSizeAndFillUsageMap();
        }

        /**
         * Runs on a new thread, so until it finishes the totals are zero or hold only what was
         * recorded in the meantime; when it is done it sets both totals to the scan results and
         * seeds each file's access time from lastModified.
         */
        private void calculateCacheSizeAndFillUsageMap() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int size = 0;
                    int count = 0;
                    File[] cachedFiles = directory.listFiles();
                    if (cachedFiles != null) {
                        for (File cachedFile : cachedFiles) {
                            size += sizeOf(cachedFile);
                            count += 1;
                            lastAccess.put(cachedFile, cachedFile.lastModified());
                        }
                        currentSize.set(size);
                        fileCount.set(count);
                    }
                }
            }).start();
        }

        /**
         * Called after the file is written. It first evicts until one more file fits under
         * maxFiles and counts the new file, then evicts until the file's size fits under maxSize:
         * with maxSize 100, a total of 90 and a 20-byte file, old files go until the total is at
         * most 80. The new file enters lastAccess only at the end, so eviction cannot pick it.
         */
        private void recordEntry(File fiels) {

            int currentFileCount = fileCount.get();

            while (currentFileCount + 1 > maxFiles) {
                long freedSize = evictOldest();
                currentSize.addAndGet(-freedSize);
                currentFileCount = fileCount.addAndGet(-1);
            }
            fileCount.addAndGet(1);
            long valueSize = sizeOf(fiels);
            long currentCacheSize = currentSize.get();

            while (currentCacheSize + valueSize > maxSize) {
                long freedSize = evictOldest();
                currentCacheSize = currentSize.addAndGet(-freedSize);
            }
            currentSize.addAndGet(valueSize);
            Long currentTime = System.currentTimeMillis();
            fiels.setLastModified(currentTime);
            lastAccess.put(fiels, currentTime);
        }

        /**
         * Returns the key's File whether or not it exists; the times are updated only for an
         * existing file.
         */
        private File touch(String key) {
            File file = fileFor(key);
            Long currentTime = System.currentTimeMillis();

            if (file.exists()) {
                file.setLastModified(currentTime);
                lastAccess.put(file, currentTime);
            }

            return file;
        }

        private File fileFor(String key) {
            // The file name is the decimal hashCode, e.g. key "a" gives file 97, so two keys with
            // equal hash codes share one file.
            return new File(directory, key.hashCode() + "");
        }

        private boolean deleteEntry(String key) {
            File file = fileFor(key);
            // The size is taken before deleting, because length reads 0 once the file is gone.
            long size = sizeOf(file);
            boolean deleted = file.delete();
            if (deleted) {
                currentSize.addAndGet(-size);
                fileCount.addAndGet(-1);
            }
            lastAccess.remove(file);
            return deleted;
        }

        /**
         * A linear scan for the oldest access time; returns the deleted file's byte count, or 0
         * when nothing is tracked.
         */
        private long evictOldest() {
            long size = 0;
            File leastUsedFile = null;
            if (lastAccess.isEmpty()) {
                return 0;
            }

            Set<Map.Entry<File, Long>> entries = lastAccess.entrySet();
            // Iterating a view of a synchronizedMap requires holding the map's lock, which keeps
            // other threads from changing it during the scan.
            synchronized (lastAccess) {
                Long oldestTime = null;
                for (Map.Entry<File, Long> entry : entries) {
                    if (leastUsedFile == null) {
                        leastUsedFile = entry.getKey();
                        oldestTime = entry.getValue();
                    } else {
                        Long lastValueUsage = entry.getValue();
                        if (lastValueUsage < oldestTime) {
                            oldestTime = lastValueUsage;
                            leastUsedFile = entry.getKey();
                        }
                    }
                }
            }
            size = sizeOf(leastUsedFile);
            if (leastUsedFile.delete()) {
                lastAccess.remove(leastUsedFile);
            }
            return size;
        }

        private long sizeOf(File file) {
            // File.length gives 0 for a missing file, so callers can size a path that may not
            // exist.
            return file.length();
        }
    }

}
