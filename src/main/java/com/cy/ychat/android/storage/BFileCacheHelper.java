/*
 * Stores values on disk under string keys, one file per key inside a bcache folder, and hands out
 * one shared instance for that folder. put turns a value into bytes, either UTF-8 text or a
 * Java-serialized object, and passes them to write; getAsString and getAsObject take bytes from
 * read and turn them back. read and write are synchronized on the instance, so one finishes before
 * the other starts.
 */
package com.cy.ychat.android.storage;

import android.content.Context;
import android.util.Log;

import com.cy.ychat.android.util.BFileUtils;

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
import java.nio.charset.StandardCharsets;

/**
 * Key/value cache kept as files in the app's files dir: strings as UTF-8 text, other values
 * with Java serialization. A value that cannot be written is logged and not stored.
 */
public class BFileCacheHelper {

    private static final String TAG = "BFileCacheHelper";
    private static BFileCacheHelper sInstance;
    private final File mDir;

    private BFileCacheHelper(File dir) {
        mDir = dir;
        mDir.mkdirs();
    }

    public static synchronized BFileCacheHelper get(Context context) {
        File dir = new File(context.getApplicationContext().getFilesDir(), "bcache");
        // A new instance is made only on the first call or when the computed folder differs;
        // otherwise every caller shares the same one.
        if (sInstance == null || !sInstance.mDir.equals(dir)) {
            sInstance = new BFileCacheHelper(dir);
        }
        return sInstance;
    }

    /**
     * The file name is BFileUtils.MD5 of the key, not the key itself.
     */
    private File file(String key) {
        return new File(mDir, BFileUtils.MD5(key));
    }

    /**
     * Java picks this overload when the value's static type is String; a String held in a
     * Serializable variable goes to the other put, and it is then stored serialized rather than as
     * UTF-8 text.
     */
    public void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        write(key, value.getBytes(StandardCharsets.UTF_8));
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            oos.close();
            write(key, bos.toByteArray());
        } catch (IOException e) {
            Log.e(TAG, "cannot cache " + key, e);
        }
    }

    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        // Any failure here, including stored bytes whose class no longer matches, is logged and
        // becomes null, the same result as a missing key.
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return ois.readObject();
        } catch (Exception e) {
            Log.e(TAG, "cannot read " + key, e);
            return null;
        }
    }

    /**
     * Returns false when no file was deleted, for example when the key was never stored.
     */
    public boolean remove(String key) {
        return file(key).delete();
    }

    private synchronized void write(String key, byte[] data) {
        // Recreates the folder in case it was removed after construction.
        mDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(data);
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + key, e);
        }
    }

    private synchronized byte[] read(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of file, which ends the loop; a 20000-byte file might take
            // reads of 8192, 8192 and 3616 bytes, and an empty file gives an empty array, not
            // null.
            while ((n = in.read(buf)) > 0) {
                bos.write(buf, 0, n);
            }
            return bos.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }
}
