// Stand-in for Matisse 0.5 (com.zhihu.matisse) and, through MultiImageSelector, for
// multi-image-selector: the picker screen. A grid of the device's images or videos from MediaStore
// (newest first); a tap picks or unpicks (up to the limit), "Done" returns the picked paths and
// uris, "Cancel" returns nothing.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    /** Result key of multi-image-selector. */
    public static final String EXTRA_RESULT_PATHS = "select_result";
    public static final String EXTRA_VIDEO = "matisse_video";
    public static final String EXTRA_MAX = "matisse_max";
    public static final String EXTRA_THEME = "matisse_theme";
    public static final String EXTRA_SELECTED = "matisse_selected";

    /** Set by the caller just before starting (they are not parcelable). */
    public static List<Filter> filters = new ArrayList<>();
    public static ImageEngine imageEngine;

    private final List<String> paths = new ArrayList<>();
    private final List<Uri> uris = new ArrayList<>();
    private final ArrayList<String> picked = new ArrayList<>();
    private int max;
    private Button done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        max = Math.max(1, getIntent().getIntExtra(EXTRA_MAX, 1));
        ArrayList<String> pre = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        if (pre != null) {
            picked.addAll(pre);
        }
        load(getIntent().getBooleanExtra(EXTRA_VIDEO, false));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(this);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        bar.addView(cancel);
        TextView title = new TextView(this);
        title.setText(paths.isEmpty() ? "No media" : "Pick up to " + max);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = new Button(this);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult();
            }
        });
        bar.addView(done);
        root.addView(bar);
        final GridView grid = new GridView(this);
        grid.setNumColumns(3);
        final GridAdapter adapter = new GridAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                String path = paths.get(position);
                if (picked.contains(path)) {
                    picked.remove(path);
                } else if (picked.size() < max) {
                    picked.add(path);
                }
                updateDone();
                adapter.notifyDataSetChanged();
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private void updateDone() {
        done.setText("Done (" + picked.size() + "/" + max + ")");
    }

    private void load(boolean video) {
        Uri base = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE};
        Cursor c = null;
        try {
            c = getContentResolver().query(base, columns, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
            while (c != null && c.moveToNext()) {
                String path = c.getString(1);
                long size = c.getLong(2);
                String mime = c.getString(3);
                // Filters run while loading and hide rejected items from the grid; Matisse shows
                // every item and checks its filters only when one is picked.
                if (path == null || !accepted(path, size, mime)) {
                    continue;
                }
                paths.add(path);
                uris.add(ContentUris.withAppendedId(base, c.getLong(0)));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    private static boolean accepted(String path, long size, String mime) {
        for (Filter f : filters) {
            if (!f.accept(path, size, mime)) {
                return false;
            }
        }
        return true;
    }

    private void finishWithResult() {
        ArrayList<Uri> pickedUris = new ArrayList<>();
        for (String p : picked) {
            int i = paths.indexOf(p);
            pickedUris.add(i >= 0 ? uris.get(i) : Uri.fromFile(new java.io.File(p)));
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, picked);
        data.putStringArrayListExtra(EXTRA_RESULT_PATHS, picked);
        data.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, pickedUris);
        setResult(RESULT_OK, data);
        finish();
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = parent.getWidth() > 0 ? parent.getWidth() / 3 : 240;
            FrameLayout cell = new FrameLayout(MatisseActivity.this);
            cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            ImageView image = new ImageView(MatisseActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.LTGRAY);
            if (imageEngine != null) {
                imageEngine.loadThumbnail(MatisseActivity.this, size, image, uris.get(position));
            }
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            int index = picked.indexOf(paths.get(position));
            if (index >= 0) {
                TextView mark = new TextView(MatisseActivity.this);
                mark.setText(String.valueOf(index + 1));
                mark.setTextColor(Color.WHITE);
                mark.setBackgroundColor(0xFF2196F3);
                mark.setPadding(12, 4, 12, 4);
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            return cell;
        }
    }
}
