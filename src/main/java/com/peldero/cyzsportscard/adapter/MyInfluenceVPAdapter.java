/*
 * Provides ViewPager pages, one per tab title, and each page shows either a list of influence
 * entries or a no-data layout. All pages are inflated once in the constructor and kept in
 * viewList; the pager only adds and removes those cached views. The first three pages get their
 * own MyInfluenceListViewAdapter, over the good, mid-or-bad and complaint lists. Data arrives
 * through replaceAll, which picks the page from influType, refills that page's backing list, and
 * then refreshes the page's visibility and its inner adapter.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.MyInfluenceInfo;

import java.util.ArrayList;
import java.util.List;

public class MyInfluenceVPAdapter extends PagerAdapter {
    private Context context;
    private String[] tabTitles;
    private int listShowType = 2;
    /**
     * Holds the pages in tab order. Its size is the page count, and only indexes 0, 1 and 2 have
     * list adapters.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * Backing list for page 0. replaceAll clears and refills this same object rather than swapping
     * it, so it stays the list that was handed to the inner adapter in initViews.
     */
    private List<MyInfluenceInfo.DataBean> goodEvaluList = new ArrayList<>();
    private List<MyInfluenceInfo.DataBean> badEvaluList = new ArrayList<>();
    private List<MyInfluenceInfo.DataBean> complaintList = new ArrayList<>();

    //influType 1好评，2中差评，3投诉
    private int influType = -1;

    public MyInfluenceVPAdapter(Context context, String[] tabTitles) {
        this.context = context;
        this.tabTitles = tabTitles;

        // With null titles no pages are built, and getCount returns 0.
        if (null != tabTitles) {
            initViews();
        }
    }

    /**
     * Inflates influence_list_layout once for each title. Titles after the third get a page whose
     * list has no adapter.
     */
    private void initViews() {
        for (int i = 0; i < tabTitles.length; i++) {
            View itemView = View.inflate(context, R.layout.influence_list_layout, null);
            ListView listView = (ListView) itemView.findViewById(R.id.listview);
            if (0 == i) {
                MyInfluenceListViewAdapter myOrderAdapter =
                        new MyInfluenceListViewAdapter(context, R.layout.item_lv_influence, goodEvaluList);
                listView.setAdapter(myOrderAdapter);
            } else if (1 == i) {
                MyInfluenceListViewAdapter myOrderAdapter =
                        new MyInfluenceListViewAdapter(context, R.layout.item_lv_influence, badEvaluList);
                listView.setAdapter(myOrderAdapter);
            } else if (2 == i) {
                MyInfluenceListViewAdapter myOrderAdapter =
                        new MyInfluenceListViewAdapter(context, R.layout.item_lv_influence, complaintList);
                listView.setAdapter(myOrderAdapter);
            }
            viewList.add(itemView);
        }
    }


    @Override
    public int getCount() {
        int size = 0;
        if (null != viewList) {
            size = viewList.size();
        }
        return size;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds the cached view for this position and returns that same object, so isViewFromObject
        // can match it by identity.
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in viewList, and instantiateItem adds it back later.
        container.removeView((View) object);
    }

    /**
     * If the page's list has entries, shows the list and hides nodata_ll; if it is empty, does the
     * reverse. It then passes the current influType and the list to the inner adapter's replaceAll
     * so the rows are bound again.
     */
    private void updateViewData(int position, View view) {
        ListView listView = (ListView) view.findViewById(R.id.listview);
        LinearLayout noDataLayout = (LinearLayout) view.findViewById(R.id.nodata_ll);
        if (0 == position) {
            List<MyInfluenceInfo.DataBean> datas = goodEvaluList;
            if (null != datas && datas.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
            ListAdapter adapter = listView.getAdapter();
            if (adapter instanceof MyInfluenceListViewAdapter) {
                MyInfluenceListViewAdapter myOrderAdapter = (MyInfluenceListViewAdapter) adapter;
                myOrderAdapter.updataInfluType(influType);
                myOrderAdapter.replaceAll(goodEvaluList);
            }

        } else if (1 == position) {
            List<MyInfluenceInfo.DataBean> datas = badEvaluList;
            if (null != datas && datas.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
            ListAdapter adapter = listView.getAdapter();
            if (adapter instanceof MyInfluenceListViewAdapter) {
                MyInfluenceListViewAdapter myOrderAdapter = (MyInfluenceListViewAdapter) adapter;
                myOrderAdapter.updataInfluType(influType);
                myOrderAdapter.replaceAll(badEvaluList);
            }
        } else if (2 == position) {
            List<MyInfluenceInfo.DataBean> datas = complaintList;
            if (null != datas && datas.size() > 0) {
                listView.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
            }
            ListAdapter adapter = listView.getAdapter();
            if (adapter instanceof MyInfluenceListViewAdapter) {
                MyInfluenceListViewAdapter myOrderAdapter = (MyInfluenceListViewAdapter) adapter;
                myOrderAdapter.updataInfluType(influType);
                myOrderAdapter.replaceAll(complaintList);
            }
        }
    }


    /**
     * influType 1, 2 or 3 selects page 0, 1 or 2. For example, replaceAll(list, 2) copies list
     * into badEvaluList and refreshes page 1. Null data leaves the lists and pages unchanged,
     * though influType is still stored; any other type only stores it.
     */
    public void replaceAll(List<MyInfluenceInfo.DataBean> data, int influType) {
        try {
            this.influType = influType;

            //influType 1好评，2中差评，3投诉
            if (1 == influType) {
                if (null != data) {
                    goodEvaluList.clear();
                    goodEvaluList.addAll(data);
                    View view = viewList.get(0);
                    updateViewData(0, view);
                }
            } else if (2 == influType) {
                if (null != data) {
                    badEvaluList.clear();
                    badEvaluList.addAll(data);
                    View view = viewList.get(1);
                    updateViewData(1, view);
                }

            } else if (3 == influType) {
                if (null != data) {
                    complaintList.clear();
                    complaintList.addAll(data);
                    View view = viewList.get(2);
                    updateViewData(2, view);
                }
            }
        } catch (Exception e) {
            // A page index past the end of viewList, such as type 3 with only two tab titles,
            // throws inside the try block. It is printed here and does not reach the caller.
            e.printStackTrace();
        }
    }

}
