/*
 * Image loader for the image-picker library that loads every picture through Glide with the
 * application context. Each load shows a grey placeholder while loading and a failure image on
 * error, with no fade-in. Views it creates are center-cropped, except the fake one.
 */
package com.cy.ychat.android.common;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cy.ychat.android.BApp;
import com.cy.ychat.android.R;
import com.imnjh.imagepicker.ImageLoader;

public class GlideImageLoader implements ImageLoader {
    public GlideImageLoader() {
    }

    @Override
    public void bindImage(ImageView imageView, Uri uri, int width, int height) {
        // Decodes the image at the picker's requested width and height instead of the view's size.
        Glide.with(BApp.getAppContext()).load(uri).error(R.mipmap.pic_fail).placeholder(R.color.grey1).override(width, height).dontAnimate().into(imageView);
    }

    @Override
    public void bindImage(ImageView imageView, Uri uri) {
        Glide.with(BApp.getAppContext()).load(uri).error(R.mipmap.pic_fail).placeholder(R.color.grey1).dontAnimate().into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public ImageView createFakeImageView(Context context) {
        // Plain view with the default scale type, unlike createImageView's center crop.
        return new ImageView(context);
    }
}
