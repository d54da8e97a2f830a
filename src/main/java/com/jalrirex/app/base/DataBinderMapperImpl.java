/*
 * Data binding mapper for a module that declares no layouts of its own. The viewIds and layoutIds
 * tables are empty, so binder lookups here return null or throw, and layout lookups return 0. Real
 * bindings come from the two dependency mappers returned by collectDependencies. The only
 * binding-resource name registered is "_all" for id 0.
 */
package com.jalrirex.app.base;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseIntArray viewIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zhihu.matisse.DataBinderMapperImpl());
        return result;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // viewIds is never filled, so get returns 0 and every layout id takes this null branch.
        if (viewIds.get(layoutId) <= 0) {
            return null;
        } else {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                return null;
            }
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A tag is demanded only for a non-empty array whose layout is known here, and only the
        // first view is checked.
        if (views != null && views.length != 0 && viewIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        } else {
            // LayoutIdLookup is a nested holder class, so its map is initialized on first use.
            // Unknown tags map to 0.
            Integer layoutId = LayoutIdLookup.layoutIds.get(tag);
            return layoutId != null ? layoutId : 0;
        }
    }

    public String convertBrIdToString(int brId) {
        // Returns null for any id other than 0.
        String name = BrIdLookup.brNames.get(brId);
        return name;
    }

    private static class BrIdLookup {
        static final SparseArray<String> brNames = new SparseArray<>(2);

        static {
            brNames.put(0, "_all");
        }
    }

    private static class LayoutIdLookup {
        static final HashMap<String, Integer> layoutIds = new HashMap<>(0);

        LayoutIdLookup() {
        }
    }
}
