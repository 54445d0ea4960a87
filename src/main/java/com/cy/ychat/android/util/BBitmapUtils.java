/*
 * Loads pictures into ImageViews through Glide, with placeholder and error drawables, and skips
 * contexts that are gone. Also writes bitmaps as JPEG, draws a view into a new bitmap and turns
 * uris into bitmaps or file paths. compressImgFiles runs compress for each path on a background
 * thread. compress shrinks by powers of two and writes through saveBitmap, and the finished file
 * list is posted back to the main thread.
 */
package com.cy.ychat.android.util;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.cy.ychat.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Image loading (Glide), saving, view snapshots and compression of picked pictures.
 */
public class BBitmapUtils {

    /**
     * Called once, on the main thread, with one file per input path in the same order.
     */
    public interface OnCompressCompleteListener {
        void onComple(List<File> files);
    }

    /**
     * True when there is nowhere to load into: no context, or an Activity already destroyed, so no
     * Glide request is started for a screen that is gone.
     */
    private static boolean gone(Context context) {
        return context == null || (context instanceof Activity && ((Activity) context).isDestroyed());
    }

    private static void show(Context context, Object model, ImageView view, int placeholder, int error) {
        if (gone(context) || view == null) {
            return;
        }
        // A null model makes Glide show the fallback drawable, set here to the error image; the
        // display methods map empty URLs and null paths to null for this.
        RequestBuilder<?> rb = Glide.with(context).load(model);
        rb.apply(new RequestOptions().placeholder(placeholder).error(error).fallback(error)).into(view);
    }

    public static void displayAvatar(Context context, String url, ImageView view) {
        show(context, TextUtils.isEmpty(url) ? null : url, view, R.mipmap.default_avatar, R.mipmap.default_avatar);
    }

    public static void displayGroupAvatar(Context context, String url, ImageView view) {
        show(context, TextUtils.isEmpty(url) ? null : url, view, R.mipmap.default_avatar, R.mipmap.default_avatar);
    }

    public static void displayNetworkImg(Context context, String url, ImageView view) {
        show(context, TextUtils.isEmpty(url) ? null : url, view, R.drawable.img_load, R.drawable.img_err);
    }

    public static void displayLocalImg(Context context, String path, ImageView view) {
        show(context, path == null ? null : new File(path), view, R.drawable.img_load, R.drawable.img_err);
    }

    /** A local file path or a network address. */
    public static void displayPreviewImg(Context context, String path, ImageView view, boolean isLocal) {
        if (isLocal) {
            displayLocalImg(context, path, view);
        } else {
            displayNetworkImg(context, path, view);
        }
    }

    /** Writes the bitmap to file as JPEG. */
    public static void saveBitmap(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // Removes the partly written file so a broken JPEG is not left behind; callers can
            // check its length to detect failure.
            file.delete();
            BLogUtils.d("saveBitmap failed: " + e);
        }
    }

    /** A snapshot of the view as laid out (measured first when it has no size yet). */
    public static Bitmap convertViewToBitmap(View view) {
        // A view not yet laid out has zero size; measuring with UNSPECIFIED lets it take its
        // natural size, and layout applies that size so draw has bounds.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Math.max(1, …) keeps createBitmap from rejecting a zero width or height, which an empty
        // view can still measure to.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap convertUriToBitmap(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // Any failure to open the uri yields null, as does a stream BitmapFactory cannot
            // decode.
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** A new unique picture file name, e.g. "IMG_20240101_120000_123.jpg". */
    public static String createOnlyName() {
        return "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
    }

    /** The file path behind a content or file uri. */
    public static String uri2StringPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // File uris carry the path directly; other uris are queried for the media DATA column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                null, null, null)) {
            if (c != null && c.moveToFirst()) {
                int i = c.getColumnIndex(MediaStore.Images.Media.DATA);
                if (i >= 0 && c.getString(i) != null) {
                    return c.getString(i);
                }
            }
        } catch (Exception ignored) {
        }
        // When the query fails or has no DATA value, the uri's own path is returned as a last
        // resort.
        return uri.getPath();
    }

    /**
     * Scales each picture down to at most 1280 px a side and writes it as JPEG into the cache dir,
     * off the main thread; the listener gets the files, in order, on the main thread.
     */
    public static void compressImgFiles(Context context, final List<String> paths, final OnCompressCompleteListener listener) {
        final File dir = new File(context.getCacheDir(), "compress");
        dir.mkdirs();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final List<File> out = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                // Each name joins the current time and the index so files of one batch do not
                // collide; e.g. index 2 gives "<millis>_2.jpg".
                out.add(compress(paths.get(i), new File(dir, System.currentTimeMillis() + "_" + i + ".jpg")));
            }
            // The list is delivered only after every path has been processed.
            main.post(() -> listener.onComple(out));
        }).start();
    }

    private static File compress(String path, File dest) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int sample = 1;
        // Doubles the sample until the longer side divided by it is at most 1280; e.g. 4000×3000
        // tries 4000, 2000, then 1000, so sample 4 decodes to about 1000×750. An unreadable file
        // reports -1 sizes, so the loop does not run.
        while (Math.max(o.outWidth, o.outHeight) / sample > 1280) {
            sample *= 2;
        }
        o = new BitmapFactory.Options();
        o.inSampleSize = sample;
        Bitmap bm = BitmapFactory.decodeFile(path, o);
        // An undecodable picture is returned as its original file, so the output list stays
        // aligned with paths.
        if (bm == null) {
            return new File(path);
        }
        saveBitmap(bm, dest);
        // If saving failed, the dest file is empty or deleted, and the original file is used
        // instead.
        return dest.length() > 0 ? dest : new File(path);
    }
}
