/*
 * A ViewPager adapter that stores a context and tab titles. Its private initView inflates the
 * list-or-grid layout once per title and looks up that page's grid and list. getCount reports zero
 * pages and isViewFromObject matches no view, so a ViewPager using this adapter shows nothing.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;

import com.peldero.cyzsportscard.R;

public class TransSaleCardVpAdapter2 extends PagerAdapter {

    private Context context;
    private String[] tabTitles;

    public TransSaleCardVpAdapter2(Context context, String[] tabTitles) {
        this.context = context;
        this.tabTitles = tabTitles;
    }

    private void initView() {
        for (int i = 0; i < tabTitles.length; i++) {
            View convertView = View.inflate(context, R.layout.trans_list_or_grid_layout, null);
            GridView gridview = (GridView) convertView.findViewById(R.id.gridview);
            ListView listview = (ListView) convertView.findViewById(R.id.listview);
        }
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return false;
    }
}
