package com.cy.ychat.android.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * File locations of the app, file creation and MD5.
 */
public class BFileUtils {

    /** MD5 of the UTF-8 text as 32 lower-case hex digits (passwords are sent this way). */
    public static String MD5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : d) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String dir(File dir) {
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** Where pictures the user saves go (ends with a separator). */
    public static String getPicturesSavePath(Context context) {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return dir(base != null ? base : new File(context.getFilesDir(), "pictures"));
    }

    /** The app's private files dir (ends with a separator). */
    public static String getFilesSavePath(Context context) {
        return dir(context.getFilesDir());
    }

    /** Where saved custom emoticons go (ends with a separator). */
    public static String getExpressionSavePath(Context context) {
        return dir(new File(context.getFilesDir(), "expression"));
    }

    /** The app's cache dir (ends with a separator). */
    public static String getInStoreCachePath(Context context) {
        return dir(context.getCacheDir());
    }

    /** Creates (if missing) the file name in dir; with a null name, dir is the file's full path. */
    public static File makeFile(String dir, String name) {
        File file = name == null ? new File(dir) : new File(dir, name);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            BLogUtils.d("makeFile failed: " + file + " " + e);
        }
        return file;
    }

    /** The image files (jpg, jpeg, png, gif, webp) in folder, oldest first. */
    public static List<File> getImagesFromFolder(String folder) {
        List<File> list = new ArrayList<>();
        File[] files = new File(folder).listFiles();
        if (files == null) {
            return list;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : files) {
            String n = f.getName().toLowerCase();
            if (f.isFile() && f.length() > 0 && n.matches(".*\\.(jpg|jpeg|png|gif|webp)$")) {
                list.add(f);
            }
        }
        return list;
    }
}
