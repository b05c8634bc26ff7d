package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for androidx.databinding:databinding-runtime's DataBinderMapper (the registry serves no
 * databinding-runtime): maps an inflated layout id to the binding class made for it.
 */
public abstract class DataBinderMapper {
    /** Returns the binding of a layout this mapper knows, or null to leave it to another mapper. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The layout id a root view's tag names ("layout/<name>_0"), or 0 to leave it to another mapper. */
    public int getLayoutId(String tag) {
        return 0;
    }

    /** The name of a binding id, or null to leave it to another mapper. */
    public String convertBrIdToString(int localId) {
        return null;
    }

    /** The mappers of the libraries this one depends on; they are asked too. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
