/*
 * Stores strings and serialized objects as one file per key under a folder of the app's cache
 * directory and reads them back; write failures are printed and dropped, read failures give null.
 * get hands out one shared instance, write is synchronized on it, and reads go straight to the
 * file.
 */
package com.prirotec.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A small file cache: each key is one file in the app's cache directory (cache/ACache), holding
 * a UTF-8 string or a serialized object. Entries stay until the system clears the cache.
 */
public class ACache {

    private static final String CACHE_DIR = "ACache";
    private static ACache instance;

    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getApplicationContext().getCacheDir(), CACHE_DIR);
        // A new instance is made only when the cache directory differs from the one held, so
        // repeated calls with any context share one object.
        if (instance == null || !instance.mCacheDir.equals(dir)) {
            instance = new ACache(dir);
        }
        return instance;
    }

    public void put(String key, String value) {
        try {
            // A null value throws NullPointerException here, since only IOException is caught.
            write(key, value.getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            // Closing flushes the object stream's buffered bytes; without it toByteArray could
            // miss the end of the object.
            out.close();
            write(key, bytes.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The string stored under key, or null.
     */
    public String getAsString(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try {
            return new String(data, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The object stored under key, or null when there is none or it cannot be read back.
     */
    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    private File fileOf(String key) {
        // The file name is the key's hash code in decimal, e.g. key "a" gives file 97; keys with
        // equal hash codes share one file.
        return new File(mCacheDir, String.valueOf(key.hashCode()));
    }

    private synchronized void write(String key, byte[] data) throws IOException {
        // Recreates the folder on each write, as the system may have cleared the cache since the
        // last one.
        mCacheDir.mkdirs();
        // Opening without append replaces any earlier entry for the key.
        FileOutputStream out = new FileOutputStream(fileOf(key));
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }

    private byte[] read(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try {
            InputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8192-byte chunks until end of file; an empty file yields a zero-length
                // array, not null.
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
