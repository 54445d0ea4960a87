/* Stand-in for the imagepicker library (com.imnjh, not served by any registry): how the picker loads thumbnails. */
package com.imnjh.imagepicker;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageLoader {
    void bindImage(ImageView imageView, Uri uri, int width, int height);

    void bindImage(ImageView imageView, Uri uri);

    ImageView createImageView(Context context);

    ImageView createFakeImageView(Context context);
}
