/*
 * Stand-in for the data-binding runtime's mapper base (android.databinding, not served by Maven
 * Central): maps layouts to generated bindings. The app generates no bindings, so every lookup
 * finds none.
 */
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int brId);

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
