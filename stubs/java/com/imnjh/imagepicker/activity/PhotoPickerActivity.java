/* Stand-in for the imagepicker library (com.imnjh, not served by any registry): a plain grid of the image
 * files in the device's Pictures dir plus the paths handed in (those pre-selected); tapping toggles up to
 * the max count, and the confirm button returns the chosen paths in EXTRA_RESULT_SELECTION. */
package com.imnjh.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.imnjh.imagepicker.ImageLoader;
import com.imnjh.imagepicker.SImagePicker;

import java.io.File;
import java.util.ArrayList;

public class PhotoPickerActivity extends Activity {
    public static final String PARAM_MAX_COUNT = "PARAM_MAX_COUNT";
    public static final String PARAM_ROW_COUNT = "PARAM_ROW_COUNT";
    public static final String PARAM_SELECTED = "PARAM_SELECTED";
    public static final String PARAM_CUSTOM_PICK_TEXT_RES = "PARAM_CUSTOM_PICK_TEXT_RES";
    public static final String PARAM_SHOW_ORIGINAL = "PARAM_SHOW_ORIGINAL";
    public static final String EXTRA_RESULT_SELECTION = "EXTRA_RESULT_SELECTION";
    public static final String EXTRA_RESULT_ORIGINAL = "EXTRA_RESULT_ORIGINAL";
    public static final String EXTRA_RESULT_IS_TAKE_PHOTO = "EXTRA_RESULT_IS_TAKE_PHOTO";

    private final ArrayList<String> images = new ArrayList<>();
    private ArrayList<String> selected;
    private int maxCount;
    private Button confirm;
    private String pickText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra(PARAM_MAX_COUNT, 1);
        ArrayList<String> given = getIntent().getStringArrayListExtra(PARAM_SELECTED);
        selected = given == null ? new ArrayList<>() : new ArrayList<>(given);
        int textRes = getIntent().getIntExtra(PARAM_CUSTOM_PICK_TEXT_RES, 0);
        pickText = textRes != 0 ? getString(textRes) : "确定";
        for (String path : selected) if (new File(path).isFile()) images.add(path);
        // The library lists the device's images from the media store in albums; this stub walks
        // only the public Pictures directory on disk, after the pre-selected files.
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        if (SImagePicker.getPickerConfig() != null && SImagePicker.getPickerConfig().getToolbarColor() != 0) {
            bar.setBackgroundColor(SImagePicker.getPickerConfig().getToolbarColor());
        }
        TextView title = new TextView(this);
        title.setText("图片");
        title.setTextSize(18);
        title.setOnClickListener(v -> finish());
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        CheckBox original = new CheckBox(this);
        original.setText("原图");
        original.setVisibility(getIntent().getBooleanExtra(PARAM_SHOW_ORIGINAL, false) ? View.VISIBLE : View.GONE);
        bar.addView(original);
        confirm = new Button(this);
        bar.addView(confirm);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(Math.max(1, getIntent().getIntExtra(PARAM_ROW_COUNT, 4)));
        ImageAdapter adapter = new ImageAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            String path = images.get(position);
            if (selected.contains(path)) {
                selected.remove(path);
            } else if (selected.size() >= maxCount) {
                Toast.makeText(this, "最多选择" + maxCount + "张", Toast.LENGTH_SHORT).show();
            } else {
                selected.add(path);
            }
            adapter.notifyDataSetChanged();
            updateConfirm();
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        confirm.setOnClickListener(v -> {
            // EXTRA_RESULT_IS_TAKE_PHOTO is always false because this stub has no way to take a
            // photo, unlike the library's camera tile.
            setResult(RESULT_OK, new Intent()
                    .putStringArrayListExtra(EXTRA_RESULT_SELECTION, new ArrayList<>(selected))
                    .putExtra(EXTRA_RESULT_ORIGINAL, original.isChecked())
                    .putExtra(EXTRA_RESULT_IS_TAKE_PHOTO, false));
            finish();
        });
        updateConfirm();
        setContentView(root);
    }

    private void updateConfirm() {
        confirm.setText(pickText + "(" + selected.size() + "/" + maxCount + ")");
        confirm.setEnabled(!selected.isEmpty());
    }

    private void collect(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) collect(f);
            else if (name.matches(".*\\.(jpe?g|png|gif|webp|bmp)") && !images.contains(f.getAbsolutePath())) images.add(f.getAbsolutePath());
        }
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = (int) (96 * getResources().getDisplayMetrics().density);
            ImageLoader loader = SImagePicker.getPickerConfig() == null ? null : SImagePicker.getPickerConfig().getImageLoader();
            LinearLayout cell = new LinearLayout(PhotoPickerActivity.this);
            cell.setOrientation(LinearLayout.VERTICAL);
            ImageView image = loader != null ? loader.createImageView(PhotoPickerActivity.this) : new ImageView(PhotoPickerActivity.this);
            Uri uri = Uri.fromFile(new File(images.get(position)));
            if (loader != null) loader.bindImage(image, uri, size, size);
            else image.setImageBitmap(BitmapFactory.decodeFile(images.get(position)));
            cell.addView(image, new LinearLayout.LayoutParams(size, size));
            TextView name = new TextView(PhotoPickerActivity.this);
            boolean checked = selected.contains(images.get(position));
            name.setText((checked ? "✓ " : "") + new File(images.get(position)).getName());
            cell.setBackgroundColor(checked ? Color.LTGRAY : Color.TRANSPARENT);
            cell.addView(name);
            return cell;
        }
    }
}
