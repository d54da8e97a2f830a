/*
 * Stand-in for the data-binding runtime's binding base (android.databinding, not served by Maven
 * Central): holds the bound root view.
 */
package android.databinding;

import android.view.View;

public abstract class ViewDataBinding {

    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
