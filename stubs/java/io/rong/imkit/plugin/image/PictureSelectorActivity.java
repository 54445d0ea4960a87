/* Stand-in for the RongCloud IMKit SDK (not served by any registry): lists the images in the
   device's Pictures and DCIM folders to tick; "send" returns them as EXTRA_RETURN_RESULT, a JSON
   object {"file://path": 1}, with "sendOrigin" false. */
package io.rong.imkit.plugin.image;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PictureSelectorActivity extends Activity {
    private final List<File> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only files directly inside the public Pictures and DCIM folders are listed, and they are
        // shown as a plain list of names; the IMKit picker instead loads images through the
        // MediaStore and shows them as a thumbnail grid.
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM}) {
            File[] files = Environment.getExternalStoragePublicDirectory(dir).listFiles();
            if (files != null) for (File f : files)
                if (f.isFile() && f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp)")) images.add(f);
        }
        List<String> names = new ArrayList<>();
        for (File f : images) names.add(f.getName());
        final ListView list = new ListView(this);
        list.setId(android.R.id.list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        Button send = new Button(this);
        send.setId(android.R.id.button1);
        send.setText("发送");
        send.setOnClickListener(v -> {
            JSONObject chosen = new JSONObject();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            try {
                for (int i = 0; i < images.size(); i++)
                    if (checked.get(i)) chosen.put(Uri.fromFile(images.get(i)).toString(), 1);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            // In this stub "sendOrigin" is always false, whereas the IMKit picker lets the user
            // choose to send the original image.
            if (chosen.length() > 0) setResult(RESULT_OK, new Intent()
                    .putExtra(Intent.EXTRA_RETURN_RESULT, chosen.toString()).putExtra("sendOrigin", false));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(send);
        root.addView(list, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
    }
}
