/*
 * Backs a ViewPager whose pages are built once in the constructor, one per tab title, each holding
 * a grid, a list and a no-data panel. Tabs 0, 1 and 2 bind their grid and list to jingpaiList,
 * yikoujaList and endList. Callers push new data through replaceAll with flag 1 to 3, which
 * refills the matching list and calls updateViewData on that page. updateViewData chooses grid,
 * list or empty panel from listShowType and refreshes the visible widget's adapter.
 * changeListShowStyle repeats that for every page, and instantiateItem and destroyItem only attach
 * and detach the prebuilt views.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.viewpager.widget.PagerAdapter;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ITransDetailListener;
import com.peldero.cyzsportscard.module.model.TransactionCardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 售卖页卡片更多三种卡片的展示列表
 */
public class TransSaleCardVpAdapter3 extends PagerAdapter {

    private Context context;
    private String[] tabTitles;

    /**
     * Display mode read by updateViewData: 2 shows the grid and any other value shows the list, so
     * the default starts in grid mode.
     */
    private int listShowType = 2;

    /**
     * 每个tab内卡片展示view列表
     */
    private List<View> viewList = new ArrayList<>();

    /**
     * Card data for tabs 0, 1 and 2. initViews hands these list objects to the page adapters, and
     * replaceAll refills them in place; they are never reassigned.
     */
    private List<TransactionCardInfo> jingpaiList = new ArrayList<>();
    private List<TransactionCardInfo> yikoujaList = new ArrayList<>();
    private List<TransactionCardInfo> endList = new ArrayList<>();

    /**
     * Receives item clicks from every page's grid and list; while it is null, clicks are ignored.
     */
    private ITransDetailListener transDetailListener;

    public TransSaleCardVpAdapter3(Context context, String[] tabTitles) {
        this.context = context;
        this.tabTitles = tabTitles;
        // With null titles no pages are built, so getCount returns 0 and any replaceAll call fails
        // on viewList.get inside its catch.
        if (tabTitles != null) {
            initViews();
        }
    }

    /**
     * Builds the pages in title order, so a page's index in viewList equals the tab index that
     * updateViewData and replaceAll use. Titles beyond the third still get a page, but its grid
     * and list receive no adapter.
     */
    private void initViews() {
        for (int i = 0; i < tabTitles.length; i++) {
            View convertView = View.inflate(context, R.layout.trans_sale_card_more_layout, null);
            final GridView gridview = (GridView) convertView.findViewById(R.id.gridview);
            final ListView listview = (ListView) convertView.findViewById(R.id.listview);
            ImageButton backTopBtn = (ImageButton) convertView.findViewById(R.id.back_top_ibtn);
            // The grid gets side padding from qb_px_24, top padding from qb_px_18 and no bottom
            // padding. Turning off clip-to-padding lets items scroll through the padded area
            // instead of being cut at its edge.
            int paddingLeft = (int) context.getResources().getDimension(R.dimen.qb_px_24);
            int paddingRight = (int) context.getResources().getDimension(R.dimen.qb_px_24);
            int paddingTop = (int) context.getResources().getDimension(R.dimen.qb_px_18);
            gridview.setPadding(paddingLeft, paddingTop, paddingRight, 0);
            gridview.setClipToPadding(false);
            listview.setClipToPadding(false);
            // The grid and the list of one tab are built from the same list object but use
            // different item layouts, so switching mode only changes which widget is visible.
            if (i == 0) {
                gridview.setAdapter(new TransacationCardGvAdapter(context, R.layout.item_gv_trasaction, jingpaiList));
                listview.setAdapter(new TransacationCardGvAdapter(context, R.layout.item_lv_trans_more, jingpaiList));
            } else if (i == 1) {
                gridview.setAdapter(new TransacationCardGvAdapter(context, R.layout.item_gv_trasaction, yikoujaList));
                listview.setAdapter(new TransacationCardGvAdapter(context, R.layout.item_lv_trans_more, yikoujaList));
            } else if (i == 2) {
                gridview.setAdapter(new TransacationCardGvAdapter(context, R.layout.item_gv_trasaction, endList));
                listview.setAdapter(new TransacationCardGvAdapter(context, R.layout.item_lv_trans_more, endList));
            }
            // Stored at index i, so viewList position i is page i.
            viewList.add(convertView);

            // Only the item position within this page is passed on; the tab index is not, so the
            // listener cannot tell from the call alone which tab was clicked.
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (transDetailListener != null) {
                        transDetailListener.onDetail(position);
                    }
                }
            });

            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (transDetailListener != null) {
                        transDetailListener.onDetail(position);
                    }
                }
            });

            // Scrolls both widgets back to the first item, whichever one is visible; any exception
            // is printed and swallowed.
            backTopBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        listview.setSelection(0);
                        gridview.setSelection(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public int getCount() {
        // The page count equals the number of prebuilt views, which is the title count, or 0 when
        // the titles were null.
        if (viewList != null) {
            return viewList.size();
        } else {
            return 0;
        }
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page View itself as its key, so an identity comparison is
        // enough.
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are reused, not recreated: the same View object, with its widgets and their
        // adapters, is attached each time.
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in viewList for the next instantiateItem.
        container.removeView((View) object);
    }

    /**
     * Shows the grid (listShowType 2) or the list (any other value) for page picid when its data
     * list is non-empty; otherwise it hides both and shows nodata_ll. It then refreshes only the
     * adapter of the widget for the current mode, calling cancelAllCountDownTimer before
     * replaceAll with the tab's list. Example: picid 1, listShowType 1 and three cards in
     * yikoujaList show the list and refresh the list's adapter, while the grid's adapter is left
     * untouched until a later call in grid mode. A picid outside 0 to 2 changes nothing.
     */
    private void updateViewData(int picid, View convertView) {
        GridView gridview = (GridView) convertView.findViewById(R.id.gridview);
        ListView listview = (ListView) convertView.findViewById(R.id.listview);
        LinearLayout nodataLL = (LinearLayout) convertView.findViewById(R.id.nodata_ll);
        if (picid == 0) {
            if (2 == listShowType) {
                if (jingpaiList != null && jingpaiList.size() > 0) {
                    gridview.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                    nodataLL.setVisibility(View.GONE);
                } else {
                    gridview.setVisibility(View.GONE);
                    listview.setVisibility(View.GONE);
                    nodataLL.setVisibility(View.VISIBLE);
                }
                // The instanceof check also skips a null adapter.
                ListAdapter adapter = gridview.getAdapter();
                if (adapter instanceof TransacationCardGvAdapter) {
                    TransacationCardGvAdapter transacationCardGvAdapter = (TransacationCardGvAdapter) adapter;
                    transacationCardGvAdapter.cancelAllCountDownTimer();
                    transacationCardGvAdapter.replaceAll(jingpaiList);
                }
            } else {

                if (jingpaiList != null && jingpaiList.size() > 0) {
                    gridview.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    nodataLL.setVisibility(View.GONE);
                } else {
                    gridview.setVisibility(View.GONE);
                    listview.setVisibility(View.GONE);
                    nodataLL.setVisibility(View.VISIBLE);
                }

                ListAdapter adapter = listview.getAdapter();
                if (adapter instanceof TransacationCardGvAdapter) {
                    TransacationCardGvAdapter transacationCardGvAdapter = (TransacationCardGvAdapter) adapter;
                    transacationCardGvAdapter.cancelAllCountDownTimer();
                    transacationCardGvAdapter.replaceAll(jingpaiList);
                }
            }
        } else if (picid == 1) {
            if (2 == listShowType) {
                if (yikoujaList != null && yikoujaList.size() > 0) {
                    gridview.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                    nodataLL.setVisibility(View.GONE);
                } else {
                    gridview.setVisibility(View.GONE);
                    listview.setVisibility(View.GONE);
                    nodataLL.setVisibility(View.VISIBLE);
                }

                ListAdapter adapter = gridview.getAdapter();
                if (adapter instanceof TransacationCardGvAdapter) {
                    TransacationCardGvAdapter transacationCardGvAdapter = (TransacationCardGvAdapter) adapter;
                    transacationCardGvAdapter.cancelAllCountDownTimer();
                    transacationCardGvAdapter.replaceAll(yikoujaList);
                }
            } else {

                if (yikoujaList != null && yikoujaList.size() > 0) {
                    gridview.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    nodataLL.setVisibility(View.GONE);
                } else {
                    gridview.setVisibility(View.GONE);
                    listview.setVisibility(View.GONE);
                    nodataLL.setVisibility(View.VISIBLE);
                }

                ListAdapter adapter = listview.getAdapter();
                if (adapter instanceof TransacationCardGvAdapter) {
                    TransacationCardGvAdapter transacationCardGvAdapter = (TransacationCardGvAdapter) adapter;
                    transacationCardGvAdapter.cancelAllCountDownTimer();
                    transacationCardGvAdapter.replaceAll(yikoujaList);
                }
            }

        } else if (picid == 2) {
            if (2 == listShowType) {
                if (endList != null && endList.size() > 0) {
                    gridview.setVisibility(View.VISIBLE);
                    listview.setVisibility(View.GONE);
                    nodataLL.setVisibility(View.GONE);
                } else {
                    gridview.setVisibility(View.GONE);
                    listview.setVisibility(View.GONE);
                    nodataLL.setVisibility(View.VISIBLE);
                }

                ListAdapter adapter = gridview.getAdapter();
                if (adapter instanceof TransacationCardGvAdapter) {
                    TransacationCardGvAdapter transacationCardGvAdapter = (TransacationCardGvAdapter) adapter;
                    transacationCardGvAdapter.cancelAllCountDownTimer();
                    transacationCardGvAdapter.replaceAll(endList);
                }
            } else {

                if (endList != null && endList.size() > 0) {
                    gridview.setVisibility(View.GONE);
                    listview.setVisibility(View.VISIBLE);
                    nodataLL.setVisibility(View.GONE);
                } else {
                    gridview.setVisibility(View.GONE);
                    listview.setVisibility(View.GONE);
                    nodataLL.setVisibility(View.VISIBLE);
                }

                ListAdapter adapter = listview.getAdapter();
                if (adapter instanceof TransacationCardGvAdapter) {
                    TransacationCardGvAdapter transacationCardGvAdapter = (TransacationCardGvAdapter) adapter;
                    transacationCardGvAdapter.cancelAllCountDownTimer();
                    transacationCardGvAdapter.replaceAll(endList);
                }
            }
        }


    }

    /**
     * Flags 1, 2 and 3 map to tabs 0, 1 and 2, and other flags do nothing. A null list leaves that
     * tab's data and views unchanged. The list's elements are copied into the tab's own list, so
     * later changes to the caller's list are not seen. Any exception, such as a missing page when
     * fewer than three titles were given, is printed and swallowed.
     */
    public void replaceAll(List<TransactionCardInfo> countryCardInfo, int flag) {
        try {
            if (flag == 1) {
                if (countryCardInfo == null) {
                    return;
                }
                // Cleared and refilled in place so the page adapters built in initViews keep
                // working on this same list object.
                jingpaiList.clear();
                jingpaiList.addAll(countryCardInfo);
                updateViewData(0, viewList.get(0));

            } else if (flag == 2) {
                if (countryCardInfo != null) {
                    yikoujaList.clear();
                    yikoujaList.addAll(countryCardInfo);
                    updateViewData(1, viewList.get(1));
                }
            } else if (flag == 3) {
                if (countryCardInfo != null) {
                    endList.clear();
                    endList.addAll(countryCardInfo);
                    updateViewData(2, viewList.get(2));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the new mode and refreshes every page, so each page swaps widgets and reloads its
     * adapter for that mode.
     */
    public void changeListShowStyle(int listShowType) {
        this.listShowType = listShowType;
        for (int i = 0; i < viewList.size(); i++) {
            updateViewData(i, viewList.get(i));
        }
    }

    /**
     * Only stores the mode; pages switch on their next updateViewData, which runs through
     * replaceAll or changeListShowStyle.
     */
    public void setListShowType(int listShowType) {
        this.listShowType = listShowType;
    }

    /**
     * Can be set after construction, because the click handlers read the field at click time.
     */
    public void setTransDetailListener(ITransDetailListener transDetailListener) {
        this.transDetailListener = transDetailListener;
    }
}
