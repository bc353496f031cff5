/*
 * Stand-in for androidx.viewbinding.ViewBinding (not served on Maven Central): what the
 * hand-written binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
