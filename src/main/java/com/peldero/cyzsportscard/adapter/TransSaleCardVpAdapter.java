/*
 * Supplies ViewPager pages for card-trading tabs, one page per tab title. Each page holds a
 * GridView backed by TransacationCardGvAdapter over one of four lists, chosen by page index 0 to
 * 3: all cards, auctions, fixed price and ended. The pages are inflated once in the constructor
 * and reused; instantiateItem and destroyItem only attach and detach them. replaceAll refreshes
 * one page's list in place, toggles its empty view, restarts the grid's timers with the current
 * network delay and resizes the ViewPager to the grid's measured height. Grid taps are forwarded
 * to the detail listener.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ITransDetailListener;
import com.peldero.cyzsportscard.module.model.TransactionCardInfo;
import com.peldero.cyzsportscard.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class TransSaleCardVpAdapter extends PagerAdapter {


    private ViewPager viewPager;
    private Context context;
    private String[] tabTitles;
    /**
     * Forwarded to a grid adapter only inside replaceAll, so it must be set before replaceAll is
     * called to take effect.
     */
    private long networkConsumeTime;

    /**
     * The four lists are handed to the grid adapters once and after that only cleared and
     * refilled, never reassigned, so each adapter keeps working on the same list instance.
     */
    private List<TransactionCardInfo> allDataList = new ArrayList<>();//列表数据

    //竞拍
    private List<TransactionCardInfo> jingpaiList = new ArrayList<>();//列表数据

    //一口价
    private List<TransactionCardInfo> yikoujaList = new ArrayList<>();//列表数据

    //已结束
    private List<TransactionCardInfo> endList = new ArrayList<>();//列表数据

    private int listShowType = 2;

    private List<View> allViewList = new ArrayList<>();

    private ITransDetailListener iTransDetailListener;

    public TransSaleCardVpAdapter(Context context, String[] tabTitles, ViewPager viewPager) {
        this.viewPager = viewPager;
        this.context = context;
        this.tabTitles = tabTitles;

        // With no titles no pages exist and getCount is 0. replaceAll needs a page at the index
        // given by its type, so it must not be called in that case.
        if (tabTitles != null && tabTitles.length > 0) {
            initViews();
        }
    }

    public void setNetworkConsumeTime(long networkConsumeTime) {
        this.networkConsumeTime = networkConsumeTime;
    }

    private void initViews() {

        for (int i = 0; i < tabTitles.length; i++) {
            View view = View.inflate(context, R.layout.trans_list_or_grid_layout, null);
            GridView gridView = (GridView) view.findViewById(R.id.gridview);

            // Titles beyond the fourth still get a page, but its grid has no adapter and
            // replaceAll never reaches it.
            if (i == 0) {
                gridView.setAdapter(new TransacationCardGvAdapter(context, R.layout.item_gv_trasaction, allDataList));
            } else if (i == 1) {
                gridView.setAdapter(new TransacationCardGvAdapter(context, R.layout.item_gv_trasaction, jingpaiList));
            } else if (i == 2) {
                gridView.setAdapter(new TransacationCardGvAdapter(context, R.layout.item_gv_trasaction, yikoujaList));
            } else if (i == 3) {
                gridView.setAdapter(new TransacationCardGvAdapter(context, R.layout.item_gv_trasaction, endList));
            }

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (iTransDetailListener != null) {
                        iTransDetailListener.onDetail(i);
                    }
                }
            });

            allViewList.add(view);
        }

    }

    @Override
    public int getCount() {
        return allViewList != null ? allViewList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself, so an identity check is enough to match
        // them.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view = allViewList.get(position);

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view. It stays in allViewList and is added back as it is when the page
        // returns, keeping its grid state.
        container.removeView((View) object);
    }

    /**
     * type selects both the list and the page: 0 all, 1 auctions, 2 fixed price, 3 ended; any
     * other value does nothing. A null list leaves that page untouched. An empty one shows
     * nodata_ll and hides the grid without touching the grid adapter or its timers.
     */
    public void replaceAll(List<TransactionCardInfo> allDataList, int type) {

        if (type == 0) {
            if (allDataList != null) {
                this.allDataList.clear();
                this.allDataList.addAll(allDataList);

                View view = allViewList.get(0);

                GridView gridView = (GridView) view.findViewById(R.id.gridview);
                LinearLayout nodata_ll = (LinearLayout) view.findViewById(R.id.nodata_ll);

                if (this.allDataList.size() > 0) {
                    nodata_ll.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                    ListAdapter adapter = gridView.getAdapter();
                    if (adapter instanceof TransacationCardGvAdapter) {
                        TransacationCardGvAdapter gvAdapter = (TransacationCardGvAdapter) adapter;
                        // Order matters: the delay is set before the new data so that rebinds use
                        // it, and old timers are cancelled before the rows that own them are
                        // replaced.
                        gvAdapter.setNetworkConsumeTime(networkConsumeTime);
                        gvAdapter.cancelAllCountDownTimer();
                        gvAdapter.replaceAll(this.allDataList);
                        // The pager height is set to the grid height measured by
                        // ViewUtils.setGridViewHeight so all rows fit. It follows whichever page
                        // was refreshed last, which is not necessarily the visible one.
                        int gridViewHeight = ViewUtils.setGridViewHeight(gridView);
                        if (viewPager != null && gridViewHeight > 0) {
                            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                            layoutParams.height = gridViewHeight;
                            viewPager.setLayoutParams(layoutParams);
                            // Notified only when the pager was resized; a zero height or a null
                            // pager skips this call.
                            gvAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    nodata_ll.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                }

            }
        } else if (type == 1) {
            if (allDataList != null) {
                this.jingpaiList.clear();
                this.jingpaiList.addAll(allDataList);

                View view = allViewList.get(1);

                GridView gridView = (GridView) view.findViewById(R.id.gridview);
                LinearLayout nodata_ll = (LinearLayout) view.findViewById(R.id.nodata_ll);

                if (this.jingpaiList.size() > 0) {
                    nodata_ll.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                    ListAdapter adapter = gridView.getAdapter();
                    if (adapter instanceof TransacationCardGvAdapter) {
                        TransacationCardGvAdapter gvAdapter = (TransacationCardGvAdapter) adapter;
                        // Same steps as for page 0, applied to the auction list on page 1.
                        gvAdapter.setNetworkConsumeTime(networkConsumeTime);
                        gvAdapter.cancelAllCountDownTimer();
                        gvAdapter.replaceAll(this.jingpaiList);
                        int gridViewHeight = ViewUtils.setGridViewHeight(gridView);
                        if (viewPager != null && gridViewHeight > 0) {
                            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                            layoutParams.height = gridViewHeight;
                            viewPager.setLayoutParams(layoutParams);
                            gvAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    nodata_ll.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                }
            }
        } else if (type == 2) {
            if (allDataList != null) {
                this.yikoujaList.clear();
                this.yikoujaList.addAll(allDataList);

                View view = allViewList.get(2);

                GridView gridView = (GridView) view.findViewById(R.id.gridview);
                LinearLayout nodata_ll = (LinearLayout) view.findViewById(R.id.nodata_ll);

                if (this.yikoujaList.size() > 0) {
                    nodata_ll.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                    ListAdapter adapter = gridView.getAdapter();
                    if (adapter instanceof TransacationCardGvAdapter) {
                        TransacationCardGvAdapter gvAdapter = (TransacationCardGvAdapter) adapter;
                        // Same steps, applied to the fixed-price list on page 2.
                        gvAdapter.setNetworkConsumeTime(networkConsumeTime);
                        gvAdapter.cancelAllCountDownTimer();
                        gvAdapter.replaceAll(this.yikoujaList);
                        int gridViewHeight = ViewUtils.setGridViewHeight(gridView);
                        if (viewPager != null && gridViewHeight > 0) {
                            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                            layoutParams.height = gridViewHeight;
                            viewPager.setLayoutParams(layoutParams);
                            gvAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    nodata_ll.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                }
            }
        } else if (type == 3) {
            if (allDataList != null) {
                this.endList.clear();
                this.endList.addAll(allDataList);

                View view = allViewList.get(3);

                GridView gridView = (GridView) view.findViewById(R.id.gridview);
                LinearLayout nodata_ll = (LinearLayout) view.findViewById(R.id.nodata_ll);

                if (this.endList.size() > 0) {
                    nodata_ll.setVisibility(View.GONE);
                    gridView.setVisibility(View.VISIBLE);
                    ListAdapter adapter = gridView.getAdapter();
                    if (adapter instanceof TransacationCardGvAdapter) {
                        TransacationCardGvAdapter gvAdapter = (TransacationCardGvAdapter) adapter;
                        // Same steps, applied to the ended list on page 3.
                        gvAdapter.setNetworkConsumeTime(networkConsumeTime);
                        gvAdapter.cancelAllCountDownTimer();
                        gvAdapter.replaceAll(this.endList);
                        int gridViewHeight = ViewUtils.setGridViewHeight(gridView);
                        if (viewPager != null && gridViewHeight > 0) {
                            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                            layoutParams.height = gridViewHeight;
                            viewPager.setLayoutParams(layoutParams);
                            gvAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    nodata_ll.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void chageListShow(int listShowType) {
        this.listShowType = listShowType;
    }

    public void setiTransDetailListener(ITransDetailListener iTransDetailListener) {
        this.iTransDetailListener = iTransDetailListener;
    }
}
