/*
 * Stand-in for AndroidX's androidx.viewbinding.ViewBinding (served only from Google's repository,
 * not Maven Central): the interface the hand-written view bindings implement.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {

    View getRoot();
}
