/*
 * Sets a GridView's height to fit all of its rows by measuring the first item of each row and
 * adding the vertical spacing between rows.
 */
package com.peldero.cyzsportscard.utils;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

public class ViewUtils {
    public static int setGridViewHeight(GridView gridView) {
        // 出错时返回已累计的高度
        int totalHeight = 0;
        try {
            if (gridView.getAdapter() == null) {
                return 0;
            }
            int layoutHeight = 0;
            int columNum = gridView.getNumColumns();
            // 获取adapter
            ListAdapter listAdapter = gridView.getAdapter();
            // Steps by the column count, so only the first item of each row is measured and taken
            // as the row's height; for example, 7 items in 3 columns gives i = 0, 3, 6, which is
            // three rows.
            for (int i = 0; i < listAdapter.getCount(); i+=columNum) {
                //获取gridview每一行的第一个item
                View listItem = listAdapter.getView(i, null, gridView);
                // measure(0, 0) passes UNSPECIFIED specs, so each item reports its natural height.
                listItem.measure(0,0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = gridView.getLayoutParams();
            if (listAdapter.getCount() > columNum) {
                // Adds one gap fewer than the number of rows: 7 items in 3 columns gives 7/3 = 2
                // gaps, and 6 items gives 6/3 − 1 = 1 gap. A single row adds none.
                totalHeight += gridView.getVerticalSpacing() * (listAdapter.getCount() % columNum == 0 ? listAdapter.getCount()/columNum - 1 : listAdapter.getCount()/columNum);
            }
          layoutHeight = totalHeight;
            params.height = totalHeight;
            //给gridview设置属性
            gridView.setLayoutParams(params);
            return layoutHeight;
        }catch (Exception e){
            Log.e("ViewUtils",e.getMessage());
            // On an exception, returns the height summed so far and leaves the layout params
            // unchanged.
            return totalHeight;
        }
}

}
