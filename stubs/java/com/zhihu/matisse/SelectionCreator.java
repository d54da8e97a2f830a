// Stand-in for Matisse 0.5 (com.zhihu.matisse): the picker's options. The picker here honours the
// media types, the filters, the limit, the pre-selected paths, the theme and the image engine;
// the other options are kept as given and change nothing.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;
    private int themeId;
    private final ArrayList<String> selected = new ArrayList<>();
    private final List<Filter> filters = new ArrayList<>();
    private ImageEngine imageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    /**
     * Ignored, as are the other setters here that only return this; Matisse stores each such
     * option in its selection spec.
     */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /**
     * No range check here; Matisse throws IllegalArgumentException for a limit below one.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        filters.add(filter);
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) {
        return this;
    }

    public SelectionCreator autoHideToolbarOnSingleTap(boolean enable) {
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /** Paths shown as already picked (the customised library's own option). */
    public SelectionCreator setSelectedItems(List<String> paths) {
        selected.clear();
        if (paths != null) {
            selected.addAll(paths);
        }
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = matisse.activity.get();
        if (activity == null) {
            return;
        }
        // Any video type makes the picker list only videos, so a mixed set shows no images, unlike
        // Matisse, which lists both kinds together.
        boolean video = false;
        for (MimeType t : mimeTypes) {
            video |= t.mimeTypeName.startsWith("video");
        }
        MatisseActivity.filters = new ArrayList<>(filters);
        MatisseActivity.imageEngine = imageEngine;
        Intent intent = new Intent(activity, MatisseActivity.class);
        intent.putExtra(MatisseActivity.EXTRA_VIDEO, video);
        intent.putExtra(MatisseActivity.EXTRA_MAX, maxSelectable);
        intent.putExtra(MatisseActivity.EXTRA_THEME, themeId);
        intent.putStringArrayListExtra(MatisseActivity.EXTRA_SELECTED, selected);
        activity.startActivityForResult(intent, requestCode);
    }
}
