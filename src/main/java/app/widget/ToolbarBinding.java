package app.widget;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of a screen's toolbar: the view with id mViewToolbar is itself the Toolbar.
 */
public final class ToolbarBinding implements ViewBinding {
    public final View root;
    public final View toolbar;

    public ToolbarBinding(View root, View toolbar, int type) {
        this.root = root;
        this.toolbar = toolbar;
    }

    public static ToolbarBinding bind(View view) {
        // Root and toolbar are the same view, since the bound view is the Toolbar itself.
        return new ToolbarBinding(view, view, 2);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
