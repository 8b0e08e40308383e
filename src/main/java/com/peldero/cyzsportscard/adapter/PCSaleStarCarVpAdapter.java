/*
 * Builds one page per tab title for a ViewPager, each holding a RecyclerView, and backs the first
 * three pages with the waiting-payment, waiting-delivery and finished lists for order types 1, 3
 * and -1. Pages are inflated once in the constructor and kept in viewList, so the pager attaches
 * and detaches the same view objects. replaceAll copies new data into the matching list and
 * refreshes that page only when orderType, set through updataOrderType, equals the same type, so
 * callers set the type first. The adapter also listens to the inner list adapters and forwards
 * most row actions to saleCardListener.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IPCSaleCardListener;
import com.peldero.cyzsportscard.module.model.PCBuyOrSaleStarCardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含待付款、待发货、已完成
 */
public class PCSaleStarCarVpAdapter extends PagerAdapter implements IPCSaleCardListener {

    /**
     * Filled only by initViews, and its size is the page count, so a null or empty tabTitles gives
     * zero pages.
     */
    private List<View> viewList = new ArrayList<>();
    private Context context;
    String[] tabTitles;

    private List<PCBuyOrSaleStarCardInfo> waitPayList = new ArrayList<>();
    private List<PCBuyOrSaleStarCardInfo> waitReceiveGoodsList = new ArrayList<>();
    private List<PCBuyOrSaleStarCardInfo> alreadyFinishList = new ArrayList<>();
    /**
     * Checked by setViewData and defaults to 1, so only the first page refreshes until
     * updataOrderType changes it.
     */
    private int orderType = 1;

    public IPCSaleCardListener saleCardListener;

    public PCSaleStarCarVpAdapter(Context context, String[] tabTitles) {
        this.context = context;
        this.tabTitles = tabTitles;
        if (tabTitles != null && tabTitles.length > 0){
            initViews();
        }
    }

    @Override
    public int getCount() {
        if (viewList != null) {
            return viewList.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The identity check works because instantiateItem returns the page view itself as the
        // key.
        return view == o;
    }

    // 滑动到了哪个布局对象,在这里实例化
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = viewList.get(position);
        // The view stays in viewList after destroyItem detaches it, so the same instance is added
        // again when its page comes back.
        container.addView(view);
        return view;
    }

    private void initViews() {
        for (int i = 0; i < tabTitles.length; i++) {
            // Pages at index 3 or above get this layout but no adapter.
            View view = View.inflate(context, R.layout.pc_buy_ord_sale_card_lv_layout, null);
            RecyclerView listView = view.findViewById(R.id.recyclerview);
            if (i == 0) {
                // Each inner adapter is built on the field list itself, and replaceAll later
                // clears and refills these same list objects rather than assigning new ones.
                PCSaleStarCardListViewAapter viewAapter = new PCSaleStarCardListViewAapter(context, R.layout.pc_sale_star_card_item_lv, waitPayList);
                // Registers this pager adapter as the row listener, so row actions reach the
                // callbacks below.
                viewAapter.setSaleCardListener(this);
                listView.setAdapter(viewAapter);
            } else if (i == 1) {
                PCSaleStarCardListViewAapter viewAapter = new PCSaleStarCardListViewAapter(context, R.layout.pc_sale_star_card_item_lv, waitReceiveGoodsList);
                viewAapter.setSaleCardListener(this);
                listView.setAdapter(viewAapter);
            } else if (i == 2) {
                PCSaleStarCardListViewAapter viewAapter = new PCSaleStarCardListViewAapter(context, R.layout.pc_sale_star_card_item_lv, alreadyFinishList);
                viewAapter.setSaleCardListener(this);
                listView.setAdapter(viewAapter);
            }
            viewList.add(view);
        }
    }

    private void setViewData(int position) {
        // Negative positions are ignored.
        if (position < 0) {
            return;
        }
        View pageView = viewList.get(position);
        RecyclerView recyclerView = pageView.findViewById(R.id.recyclerview);
        LinearLayout nodataLl = pageView.findViewById(R.id.nodata_ll);
        // Each page refreshes only while orderType matches its type: page 0 needs 1, page 1 needs
        // 3 and page 2 needs -1. Example: replaceAll(list, 3) while orderType is still 1 fills
        // waitReceiveGoodsList but leaves page 1 untouched.
        if (position == 0) {
            if (orderType == 1) {
                // An empty list hides the RecyclerView and shows the nodata_ll placeholder
                // instead.
                if (waitPayList != null && waitPayList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    nodataLl.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    nodataLl.setVisibility(View.VISIBLE);
                }
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof PCSaleStarCardListViewAapter) {
                    PCSaleStarCardListViewAapter viewAapter = (PCSaleStarCardListViewAapter) adapter;
                    // The inner adapter is given the page's order type before it receives the
                    // list.
                    viewAapter.updateOderType(1);
                    viewAapter.replaceData(waitPayList);
                }
            }
        } else if (position == 1) {
            if (orderType == 3) {
                if (waitReceiveGoodsList != null && waitReceiveGoodsList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    nodataLl.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    nodataLl.setVisibility(View.VISIBLE);
                }
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof PCSaleStarCardListViewAapter) {
                    PCSaleStarCardListViewAapter viewAapter = (PCSaleStarCardListViewAapter) adapter;
                    viewAapter.updateOderType(3);
                    viewAapter.replaceData(waitReceiveGoodsList);
                }
            }
        } else if (position == 2) {
            if (orderType == -1) {
                if (alreadyFinishList != null && alreadyFinishList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    nodataLl.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    nodataLl.setVisibility(View.VISIBLE);
                }
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof PCSaleStarCardListViewAapter) {
                    PCSaleStarCardListViewAapter viewAapter = (PCSaleStarCardListViewAapter) adapter;
                    viewAapter.updateOderType(-1);
                    viewAapter.replaceData(alreadyFinishList);
                }
            }
        }
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only detaches the view from the container, and the page stays in viewList for later
        // reuse.
        container.removeView((View) object);
    }

    /**
     * Copies list into the field for type 1, 3 or -1 and then refreshes page 0, 1 or 2. A null
     * list, or any other type, changes nothing.
     */
    public void replaceAll(List<PCBuyOrSaleStarCardInfo> list, int type) {
        if (type == 1) {
            if (list != null) {
                // Clearing and adding in place keeps the same list object that each inner adapter
                // was created with.
                waitPayList.clear();
                waitPayList.addAll(list);
                setViewData(0);
            }
        } else if (type == 3) {
            if (list != null) {
                waitReceiveGoodsList.clear();
                waitReceiveGoodsList.addAll(list);
                setViewData(1);
            }
        } else if (type == -1) {
            if (list != null) {
                alreadyFinishList.clear();
                alreadyFinishList.addAll(list);
                setViewData(2);
            }
        }
        
    }

    /**
     * Only stores the type, and nothing is redrawn until the next replaceAll call.
     */
    public void updataOrderType(int orderType) {
        this.orderType = orderType;
    }

    @Override
    public void onChoiceItemClick(int position) {

    }

    @Override
    public void onDetail(int position) {
        // The forwarding methods pass the position as the inner list reported it, with no page
        // index, and drop the event when no listener is set.
        if (saleCardListener != null){
            saleCardListener.onDetail(position);
        }
    }

    @Override
    public void onRemindBuyer(int position) {

        if (saleCardListener != null){
            saleCardListener.onRemindBuyer(position);
        }
    }

    @Override
    public void onContactBuyer(int position) {

        if (saleCardListener != null){
            saleCardListener.onContactBuyer(position);
        }
    }

    @Override
    public void onConfirmReceiveMoney(int position) {

    }

    @Override
    public void onComplaintBuyer(int position) {
        if (saleCardListener != null){
            saleCardListener.onComplaintBuyer(position);
        }
    }

    @Override
    public void onFillInSendGoodsOrder(int position) {

        if (saleCardListener != null){
            saleCardListener.onFillInSendGoodsOrder(position);
        }
    }

    @Override
    public void onSeeLogitics(int position) {

        if (saleCardListener != null){
            saleCardListener.onSeeLogitics(position);
        }
    }

    @Override
    public void onModifyFreight(int position) {
        if (saleCardListener != null){
            saleCardListener.onModifyFreight(position);
        }
    }

    @Override
    public void onEvaluate(int position) {

    }

    @Override
    public void onRevokeOrder(int position) {

        if (saleCardListener != null){
            saleCardListener.onRevokeOrder(position);
        }
    }

    @Override
    public void onOrderCheckState(int position) {

    }

    /**
     * Sets the outer listener that the forwarding callbacks above call. The field is also public,
     * so it can be assigned directly.
     */
    public void setSaleCardListener(IPCSaleCardListener saleCardListener) {
        this.saleCardListener = saleCardListener;
    }
}
