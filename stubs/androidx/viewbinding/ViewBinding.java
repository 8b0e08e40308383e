// Stand-in for androidx.viewbinding (ViewBinding interface), not served by this registry:
// the generated binding classes implement it and hand out their root view.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
