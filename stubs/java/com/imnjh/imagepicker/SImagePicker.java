/* Stand-in for the imagepicker library (com.imnjh, not served by any registry): keeps the config and
 * starts PhotoPickerActivity for a result from an activity or a support fragment. */
package com.imnjh.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.imnjh.imagepicker.activity.PhotoPickerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one static config and turns each chained builder's settings into extras for
 * PhotoPickerActivity, defaulting to one image and four per row; forResult starts it from the
 * activity when given, else through the fragment, so the result returns to that caller.
 */
public class SImagePicker {
    private static PickerConfig config;
    private final Activity activity;
    private final Fragment fragment;
    private int maxCount = 1, rowCount = 4, pickTextRes;
    private boolean showOriginal;
    private ArrayList<String> selected = new ArrayList<>();

    private SImagePicker(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static void init(PickerConfig pickerConfig) {
        config = pickerConfig;
    }

    public static PickerConfig getPickerConfig() {
        return config;
    }

    public static SImagePicker from(Activity activity) {
        return new SImagePicker(activity, null);
    }

    public static SImagePicker from(Fragment fragment) {
        return new SImagePicker(null, fragment);
    }

    public SImagePicker maxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public SImagePicker rowCount(int rowCount) {
        this.rowCount = rowCount;
        return this;
    }

    public SImagePicker setSelected(List<String> selected) {
        this.selected = new ArrayList<>(selected);
        return this;
    }

    public SImagePicker pickText(int pickTextRes) {
        this.pickTextRes = pickTextRes;
        return this;
    }

    // The stand-in picker has no camera tile: photos are taken through the app's own camera paths.
    public SImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public SImagePicker showOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(activity != null ? activity : fragment.getActivity(), PhotoPickerActivity.class)
                .putExtra(PhotoPickerActivity.PARAM_MAX_COUNT, maxCount)
                .putExtra(PhotoPickerActivity.PARAM_ROW_COUNT, rowCount)
                .putExtra(PhotoPickerActivity.PARAM_CUSTOM_PICK_TEXT_RES, pickTextRes)
                .putExtra(PhotoPickerActivity.PARAM_SHOW_ORIGINAL, showOriginal)
                .putStringArrayListExtra(PhotoPickerActivity.PARAM_SELECTED, selected);
        if (activity != null) activity.startActivityForResult(intent, requestCode);
        else fragment.startActivityForResult(intent, requestCode);
    }
}
