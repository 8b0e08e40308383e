/*
 * A PagerAdapter that inflates the fragment_smorder_list layout as a page view and keeps that
 * page's ListView in a field. getCount returns 0, so a ViewPager using it creates no pages and
 * never calls instantiateItem.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.SMOrderInfo;

import java.util.List;

public class SMOrderVPAdapter2 extends PagerAdapter {
    private ListView listView;
    private Context context;
    public SMOrderVPAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the page object, so an identity
        // comparison is enough here.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.fragment_smorder_list,null);
        // Overwritten on each instantiation, so the field refers to the ListView of the page
        // created last.
        listView = view.findViewById(R.id.listview);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Undoes the addView from instantiateItem for the same view object.
        container.removeView((View) object);
    }

    public  void updateAllData(List<SMOrderInfo.DataBean> data){
        int num = 0;
        if(data != null){
            num =data.size();
        }

    }
}
