/*
 * Stand-in for androidx.viewbinding:viewbinding, which the registry here does not serve: the interface
 * the generated binding classes implement.
 */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
