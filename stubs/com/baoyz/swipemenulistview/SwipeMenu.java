// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), not served by this registry: the
// buttons behind one row, filled by the list's SwipeMenuCreator.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
