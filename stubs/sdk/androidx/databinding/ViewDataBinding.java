/*
 * Stand-in for androidx.databinding.ViewDataBinding (not served on Maven Central): a binding that
 * observes data for as long as its lifecycle owner lives; the hand-written
 * com.jalnenor.ActivityPowerfulSearchBinding extends it.
 */
package androidx.databinding;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {

    private LifecycleOwner lifecycleOwner;

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    /** Sets the layout variable of this BR id; false when the layout has none of that id. */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
