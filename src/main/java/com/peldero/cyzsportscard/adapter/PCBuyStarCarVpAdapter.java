/*
 * Backs a ViewPager of buyer order tabs with one cached page per title, each page a RecyclerView
 * whose list adapter (on the first five pages) is bound to one of the status lists held here.
 * Callers set the current status code with updataOrderType and then push rows with replaceAll.
 * replaceAll copies the rows into the matching status list, and setViewData redraws that page only
 * when orderType equals the same code, switching between the list and its no-data layout. Status
 * codes map to pages as 1→0, 2→1, 3→2, 4→3 and 7→4. Page adapters report row actions back to this
 * object, which forwards them to buyStarCardOperateListener, while the selection helpers reach
 * into page 0 or page 3 depending on orderType.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IPCBuyStarCardOperateListener;
import com.peldero.cyzsportscard.module.model.PCBuyOrSaleStarCardInfo;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the row-action listener itself so that setViewData can register this object with
 * every page adapter and all row actions pass through one place.
 */
public class PCBuyStarCarVpAdapter extends PagerAdapter implements IPCBuyStarCardOperateListener {
    private Context context;
    /**
     * Inflated page views in tab order, filled once by initViews and never rebuilt, so each page
     * keeps its RecyclerView and adapter state while swiping. Index i is page i, and any lookup by
     * a fixed index (0, 3, or setViewData's position) needs at least that many titles or get
     * throws IndexOutOfBoundsException.
     */
    private List<View> viewList = new ArrayList<View>();
    /**
     * Only its length is read in this class: it sets how many pages initViews builds.
     */
    String[] tabTitles;
    /**
     * Backs page 4 (status 7). This list and the four below are handed to page adapters in
     * initViews and later refilled in place by replaceAll with clear then addAll, so the list
     * objects themselves are never replaced.
     */
    private List<PCBuyOrSaleStarCardInfo> alreadyEvaluateList = new ArrayList<>();
    private List<PCBuyOrSaleStarCardInfo> waitPayList = new ArrayList<>();
    private List<PCBuyOrSaleStarCardInfo> waitSendGoodsList = new ArrayList<>();
    private List<PCBuyOrSaleStarCardInfo> waitReceiveGoodsList = new ArrayList<>();
    private List<PCBuyOrSaleStarCardInfo> waitEvaluateList = new ArrayList<>();
    private List<PCBuyOrSaleStarCardInfo> alreadyFinishList = new ArrayList<>();
    /**
     * Status code of the tab the caller is on; it gates both the setViewData refresh and the
     * selection helpers. It starts at 1, so before any updataOrderType call only status 1 data
     * redraws page 0.
     */
    private int orderType = 1;
    /**
     * Outer receiver of row actions; it may stay null, in which case each forwarded callback is
     * dropped.
     */
    public IPCBuyStarCardOperateListener buyStarCardOperateListener;
    /**
     * Reaches a page adapter through setmIsCumulate only inside setViewData, so a change shows up
     * on the next matching replaceAll rather than at once.
     */
    private boolean isCanCumulate;

    /**
     * Builds all pages up front. With null or empty titles no page is built, getCount returns 0,
     * and any later call that indexes viewList throws.
     */
    public PCBuyStarCarVpAdapter(Context context, String[] tabTitles) {
        this.context = context;
        this.tabTitles = tabTitles;

        if (null != tabTitles && tabTitles.length > 0) {
            initViews();
        }
    }

    @Override
    public int getCount() {
        // Page count equals the title count, because initViews adds exactly one view per title.
        return (viewList != null ? viewList.size() : 0);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Returns the prebuilt view instead of inflating one. The view itself is the key object,
        // which is why isViewFromObject compares by identity and destroyItem casts it back to
        // View.
        View contentView = viewList.get(position);
        container.addView(contentView);
        return contentView;
    }

    @Override
    public boolean isViewFromObject(View view, Object raw) {
        return view == raw;
    }

    /**
     * Gives every page a vertical LinearLayoutManager and a CommonItemDecoration spaced by the
     * qb_px_10 dimension. Pages past index 4 get no list adapter, so the instanceof checks
     * elsewhere skip them.
     */
    private void initViews() {
        for (int i = 0; i < tabTitles.length; i++) {
            View view = View.inflate(context, R.layout.pc_buy_ord_sale_card_lv_layout, null);
            RecyclerView listView = view.findViewById(R.id.recyclerview);
            LinearLayoutManager  linearLayoutManager = new LinearLayoutManager(context);
            listView.setLayoutManager(linearLayoutManager);
            listView.addItemDecoration(new CommonItemDecoration( 0, (int)context.getResources().getDimension(R.dimen.qb_px_10)));
            // This page-to-list mapping must stay in step with replaceAll and setViewData: page 0
            // waitPayList, 1 waitSendGoodsList, 2 waitReceiveGoodsList, 3 waitEvaluateList, 4
            // alreadyEvaluateList.
            if(i == 0){
                PCBuyStarCardListViewAapter sortListViewAdapter = new PCBuyStarCardListViewAapter(context, R.layout.n_pc_buy_star_card_item_lv, waitPayList);
                listView.setAdapter(sortListViewAdapter);
            }else if(i == 1){
                PCBuyStarCardListViewAapter sortListViewAdapter = new PCBuyStarCardListViewAapter(context, R.layout.n_pc_buy_star_card_item_lv, waitSendGoodsList);
                listView.setAdapter(sortListViewAdapter);
            }else if(i == 2){
                PCBuyStarCardListViewAapter sortListViewAdapter = new PCBuyStarCardListViewAapter(context, R.layout.n_pc_buy_star_card_item_lv, waitReceiveGoodsList);
                listView.setAdapter(sortListViewAdapter);
            }else if(i == 3){
                PCBuyStarCardListViewAapter sortListViewAdapter = new PCBuyStarCardListViewAapter(context, R.layout.n_pc_buy_star_card_item_lv, waitEvaluateList);
                listView.setAdapter(sortListViewAdapter);
            }else if(i == 4){
                PCBuyStarCardListViewAapter sortListViewAdapter = new PCBuyStarCardListViewAapter(context, R.layout.n_pc_buy_star_card_item_lv, alreadyEvaluateList);
                listView.setAdapter(sortListViewAdapter);
            }
            // Added even when no adapter was set, so the list index stays equal to the tab index.
            viewList.add(view);
        }
    }

    /**
     * Redraws one page from its status list, but only when orderType matches that page's status
     * code; otherwise the page is left as it was, even though replaceAll has already changed the
     * list contents. Example: with orderType 2, replaceAll(list, 1) refills waitPayList and calls
     * setViewData(0), and the position 0 branch does nothing because orderType is not 1.
     */
    private void setViewData(int position) {
        // Negative positions return early. Positions past the built pages are not checked, and
        // viewList.get throws for them.
        if (position < 0) {
            return;
        }
        PCBuyStarCardListViewAapter sortListViewAdapter = null;
        View view = viewList.get(position);
        RecyclerView listView = view.findViewById(R.id.recyclerview);
        // The page layout must contain nodata_ll; it is shown in place of the list whenever the
        // status list is empty.
        LinearLayout nodataLl = (LinearLayout)view.findViewById(R.id.nodata_ll);
        if(position == 0){
            if(orderType == 1){//待支付
                // Emptiness alone decides visibility: a list with zero rows hides the RecyclerView
                // and shows the no-data layout.
                if(null != waitPayList && waitPayList.size() > 0){
                    listView.setVisibility(View.VISIBLE);
                    nodataLl.setVisibility(View.GONE);
                }else {
                    listView.setVisibility(View.GONE);
                    nodataLl.setVisibility(View.VISIBLE);
                }
                // The adapter is read back from the view rather than kept in a field, and the
                // instanceof check also covers a page that has no adapter.
                Object object = listView.getAdapter();
                if (object instanceof PCBuyStarCardListViewAapter) {
                    sortListViewAdapter = (PCBuyStarCardListViewAapter) object;
                    // Registering this object here is what routes row actions into the forwarding
                    // methods below. The listener, order type and cumulate flag are all set before
                    // replaceData, so they are in place when the new rows are handed over.
                    sortListViewAdapter.setBuyStarCardOperateListener(this);
                    sortListViewAdapter.updateOderType(1);
                    sortListViewAdapter.setmIsCumulate(isCanCumulate);
                    sortListViewAdapter.replaceData(waitPayList);
                }
            }
        }else if(position == 1){
            //待卖家发货
            if(orderType == 2){
                if(null != waitSendGoodsList && waitSendGoodsList.size() > 0){
                    listView.setVisibility(View.VISIBLE);
                    nodataLl.setVisibility(View.GONE);
                }else {
                    listView.setVisibility(View.GONE);
                    nodataLl.setVisibility(View.VISIBLE);
                }
                Object object = listView.getAdapter();
                if (object instanceof PCBuyStarCardListViewAapter) {
                    sortListViewAdapter = (PCBuyStarCardListViewAapter) object;
                    sortListViewAdapter.setBuyStarCardOperateListener(this);
                    sortListViewAdapter.updateOderType(2);
                    sortListViewAdapter.setmIsCumulate(isCanCumulate);
                    sortListViewAdapter.replaceData(waitSendGoodsList);
                }
            }
        }else if(position == 2){
            //待收货
            if(orderType == 3){
                if(null != waitReceiveGoodsList && waitReceiveGoodsList.size() > 0){
                    listView.setVisibility(View.VISIBLE);
                    nodataLl.setVisibility(View.GONE);
                }else {
                    listView.setVisibility(View.GONE);
                    nodataLl.setVisibility(View.VISIBLE);
                }
                Object object = listView.getAdapter();
                if (object instanceof PCBuyStarCardListViewAapter) {
                    sortListViewAdapter = (PCBuyStarCardListViewAapter) object;
                    sortListViewAdapter.setBuyStarCardOperateListener(this);
                    sortListViewAdapter.updateOderType(3);
                    sortListViewAdapter.setmIsCumulate(isCanCumulate);
                    sortListViewAdapter.replaceData(waitReceiveGoodsList);
                }
            }
        }else if(position == 3){
            //待评价
            if(orderType == 4){
                if(null != waitEvaluateList && waitEvaluateList.size() > 0){
                    listView.setVisibility(View.VISIBLE);
                    nodataLl.setVisibility(View.GONE);
                }else {
                    listView.setVisibility(View.GONE);
                    nodataLl.setVisibility(View.VISIBLE);
                }
                Object object = listView.getAdapter();
                if (object instanceof PCBuyStarCardListViewAapter) {
                    sortListViewAdapter = (PCBuyStarCardListViewAapter) object;
                    sortListViewAdapter.setBuyStarCardOperateListener(this);
                    sortListViewAdapter.updateOderType(4);
                    sortListViewAdapter.setmIsCumulate(isCanCumulate);
                    sortListViewAdapter.replaceData(waitEvaluateList);
                }
            }
        }else if(position == 4){
            //已完成
            if(orderType == 7){
                if(null != alreadyEvaluateList && alreadyEvaluateList.size() > 0){
                    listView.setVisibility(View.VISIBLE);
                    nodataLl.setVisibility(View.GONE);
                }else {
                    listView.setVisibility(View.GONE);
                    nodataLl.setVisibility(View.VISIBLE);
                }
                Object object = listView.getAdapter();
                if (object instanceof PCBuyStarCardListViewAapter) {
                    sortListViewAdapter = (PCBuyStarCardListViewAapter) object;
                    sortListViewAdapter.setBuyStarCardOperateListener(this);
                    // The last page uses status code 7, which matches the type 7 branch of
                    // replaceAll.
                    sortListViewAdapter.updateOderType(7);
                    sortListViewAdapter.setmIsCumulate(isCanCumulate);
                    sortListViewAdapter.replaceData(alreadyEvaluateList);
                }
            }
        }

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view. It stays in viewList and instantiateItem adds the same view
        // again later.
        container.removeView((View) object);
    }

    /**刷新数据**/
    public void replaceAll(List<PCBuyOrSaleStarCardInfo> list,int type) {
        // Copies list into the status list for type 1, 2, 3, 4 or 7 and asks setViewData to redraw
        // the matching page. A null list or any other type changes nothing. Call updataOrderType
        // with the same type first, or the page will not redraw.
        if(type == 1){
            if (list != null) {
                waitPayList.clear();
                waitPayList.addAll(list);
                setViewData(0);
            }
        }else  if(type == 2){
            if (list != null) {
                waitSendGoodsList.clear();
                waitSendGoodsList.addAll(list);
                setViewData(1);
            }
        }else  if(type == 3){
            if (list != null) {
                waitReceiveGoodsList.clear();
                waitReceiveGoodsList.addAll(list);
                setViewData(2);
            }
        }else  if(type == 4){
            if (list != null) {
                waitEvaluateList.clear();
                waitEvaluateList.addAll(list);
                setViewData(3);
            }
        }else  if(type == 7){
            if (list != null) {
                alreadyEvaluateList.clear();
                alreadyEvaluateList.addAll(list);
                setViewData(4);
            }
        }
    }

    /**
     * Only stores the code and redraws nothing, so it must come before replaceAll for that call's
     * refresh to happen.
     */
    public void updataOrderType(int orderType){
        this.orderType = orderType;
    }

    @Override
    public void onDetail(int position) {
        // This callback and the ones below are called by page adapters registered in setViewData.
        // Each passes its arguments unchanged to buyStarCardOperateListener when one is set; the
        // position is not translated between pages.
        if (buyStarCardOperateListener != null) {
            buyStarCardOperateListener.onDetail(position);
        }
    }

    @Override
    public void onGoPay(int position) {
        if (buyStarCardOperateListener != null) {
            buyStarCardOperateListener.onGoPay(position);
        }
    }

    @Override
    public void onEvaluate(int position) {
        if (buyStarCardOperateListener != null) {
            buyStarCardOperateListener.onEvaluate(position);
        }
    }

    @Override
    public void onComplaint(int position) {
        if(buyStarCardOperateListener != null){
            buyStarCardOperateListener.onComplaint(position);
        }
    }

    @Override
    public void onRemindSendGoods(int position) {
        if(buyStarCardOperateListener != null){
            buyStarCardOperateListener.onRemindSendGoods(position);
        }
    }

    @Override
    public void onContactSaler(int position) {
        if(buyStarCardOperateListener != null){
            buyStarCardOperateListener.onContactSaler(position);
        }
    }

    @Override
    public void onSeeLogitics(int position) {
        if(buyStarCardOperateListener != null){
            buyStarCardOperateListener.onSeeLogitics(position);
        }
    }

    @Override
    public void onProlongReceiveGoods(int position) {
        if(buyStarCardOperateListener != null){
            buyStarCardOperateListener.onProlongReceiveGoods(position);
        }
    }

    @Override
    public void onConfirmReceiveGoods(int position) {
        if(buyStarCardOperateListener != null){
            buyStarCardOperateListener.onConfirmReceiveGoods(position);
        }
    }

    @Override
    public void onRequestCumulate(int position) {
        if(buyStarCardOperateListener != null){
            buyStarCardOperateListener.onRequestCumulate(position);
        }
    }

    @Override
    public void onOfflinePay(int position) {
        if(buyStarCardOperateListener != null){
            buyStarCardOperateListener.onOfflinePay(position);
        }
    }

    @Override
    public void onRevokeOrder(int position) {
        if(buyStarCardOperateListener != null){
            buyStarCardOperateListener.onRevokeOrder(position);
        }
    }

    @Override
    public void onDelayDeliverTime(int position,boolean isSystemRemind) {
        if(buyStarCardOperateListener != null){
            // Forwards in the same way, passing the isSystemRemind flag through as well.
            buyStarCardOperateListener.onDelayDeliverTime(position,isSystemRemind);
        }
    }

    @Override
    public void onChoiceItemClick(int position) {
        if(buyStarCardOperateListener != null){
            buyStarCardOperateListener.onChoiceItemClick(position);
        }
    }

    /**
     * Can be set at any time, because the forwarding methods read the field on each call.
     */
    public void setBuyStarCardOperateListener(IPCBuyStarCardOperateListener buyStarCardOperateListener) {
        this.buyStarCardOperateListener = buyStarCardOperateListener;
    }

    public boolean isCanCumulate() {
        return isCanCumulate;
    }

    /**
     * Set this before replaceAll so that the next matching refresh passes it on to the page
     * adapter.
     */
    public void setCanCumulate(boolean canCumulate) {
        isCanCumulate = canCumulate;
    }

    public void isShowCheck(boolean showCheck) {
        // This helper and the selection helpers below act on page 0 when orderType is 1 and on
        // page 3 when it is 4. For any other orderType they do nothing.
        if(orderType == 1){//待支付
            View view = viewList.get(0);
            RecyclerView listView = view.findViewById(R.id.recyclerview);
            Object object = listView.getAdapter();
            if (object instanceof PCBuyStarCardListViewAapter) {
                PCBuyStarCardListViewAapter sortListViewAdapter = (PCBuyStarCardListViewAapter) object;
                sortListViewAdapter.isShowCheck(showCheck);
            }
        }else if(orderType == 4){//待评价
            View view = viewList.get(3);
            RecyclerView listView = view.findViewById(R.id.recyclerview);
            Object object = listView.getAdapter();
            if (object instanceof PCBuyStarCardListViewAapter) {
                PCBuyStarCardListViewAapter sortListViewAdapter = (PCBuyStarCardListViewAapter) object;
                sortListViewAdapter.isShowCheck(showCheck);
            }
        }
    }

    public void check(int position) {
        if(orderType == 1){//待支付
            View view = viewList.get(0);
            RecyclerView listView = view.findViewById(R.id.recyclerview);
            Object object = listView.getAdapter();
            if (object instanceof PCBuyStarCardListViewAapter) {
                PCBuyStarCardListViewAapter sortListViewAdapter = (PCBuyStarCardListViewAapter) object;
                sortListViewAdapter.check(position);
            }
        }else  if(orderType == 4){//待评价
            View view = viewList.get(3);
            RecyclerView listView = view.findViewById(R.id.recyclerview);
            Object object = listView.getAdapter();
            if (object instanceof PCBuyStarCardListViewAapter) {
                PCBuyStarCardListViewAapter sortListViewAdapter = (PCBuyStarCardListViewAapter) object;
                sortListViewAdapter.check(position);
            }
        }
    }

    public void uncheck(int position) {
        if(orderType == 1){//待支付
            View view = viewList.get(0);
            RecyclerView listView = view.findViewById(R.id.recyclerview);
            Object object = listView.getAdapter();
            if (object instanceof PCBuyStarCardListViewAapter) {
                PCBuyStarCardListViewAapter sortListViewAdapter = (PCBuyStarCardListViewAapter) object;
                sortListViewAdapter.uncheck(position);
            }
        } else if(orderType == 4){//待评价
            View view = viewList.get(3);
            RecyclerView listView = view.findViewById(R.id.recyclerview);
            Object object = listView.getAdapter();
            if (object instanceof PCBuyStarCardListViewAapter) {
                PCBuyStarCardListViewAapter sortListViewAdapter = (PCBuyStarCardListViewAapter) object;
                sortListViewAdapter.uncheck(position);
            }
        }
    }
    public void clearAllCheck() {
        if(orderType == 1){//待支付
            View view = viewList.get(0);
            RecyclerView listView = view.findViewById(R.id.recyclerview);
            Object object = listView.getAdapter();
            if (object instanceof PCBuyStarCardListViewAapter) {
                PCBuyStarCardListViewAapter sortListViewAdapter = (PCBuyStarCardListViewAapter) object;
                sortListViewAdapter.clearAllCheck();
            }
        } else if(orderType == 4){//待评价
            View view = viewList.get(3);
            RecyclerView listView = view.findViewById(R.id.recyclerview);
            Object object = listView.getAdapter();
            if (object instanceof PCBuyStarCardListViewAapter) {
                PCBuyStarCardListViewAapter sortListViewAdapter = (PCBuyStarCardListViewAapter) object;
                sortListViewAdapter.clearAllCheck();
            }
        }
    }
    public void checkAll() {
        if(orderType == 1){//待支付
            View view = viewList.get(0);
            RecyclerView listView = view.findViewById(R.id.recyclerview);
            Object object = listView.getAdapter();
            if (object instanceof PCBuyStarCardListViewAapter) {
                PCBuyStarCardListViewAapter sortListViewAdapter = (PCBuyStarCardListViewAapter) object;
                sortListViewAdapter.checkAll();
            }
        } else if(orderType == 4){//待评价
            View view = viewList.get(3);
            RecyclerView listView = view.findViewById(R.id.recyclerview);
            Object object = listView.getAdapter();
            if (object instanceof PCBuyStarCardListViewAapter) {
                PCBuyStarCardListViewAapter sortListViewAdapter = (PCBuyStarCardListViewAapter) object;
                sortListViewAdapter.checkAll();
            }
        }
    }

    public boolean isCheck(int position) {
        // Returns false when orderType is neither 1 nor 4, or when the page has no list adapter,
        // so false does not always mean the row is unchecked.
        if(orderType == 1){//待支付
            View view = viewList.get(0);
            RecyclerView listView = view.findViewById(R.id.recyclerview);
            Object object = listView.getAdapter();
            if (object instanceof PCBuyStarCardListViewAapter) {
                PCBuyStarCardListViewAapter sortListViewAdapter = (PCBuyStarCardListViewAapter) object;
                return sortListViewAdapter.isChecked(position);
            }
        } else if(orderType == 4){//待评价
            View view = viewList.get(3);
            RecyclerView listView = view.findViewById(R.id.recyclerview);
            Object object = listView.getAdapter();
            if (object instanceof PCBuyStarCardListViewAapter) {
                PCBuyStarCardListViewAapter sortListViewAdapter = (PCBuyStarCardListViewAapter) object;
                return sortListViewAdapter.isChecked(position);
            }
        }
        return false;
    }

    public List<Integer> getAllwaitPayChoicedList() {
        // Reads page 0 whatever orderType is, and returns a new empty list if that page has no
        // list adapter.
        View view = viewList.get(0);
        RecyclerView listView = view.findViewById(R.id.recyclerview);
        Object object = listView.getAdapter();
        if (object instanceof PCBuyStarCardListViewAapter) {
            PCBuyStarCardListViewAapter sortListViewAdapter = (PCBuyStarCardListViewAapter) object;
            return sortListViewAdapter.getAllwaitPayChoicedList();
        }
        return new ArrayList<>();
    }

    public List<Integer> getAllWaitEvaluateChoicedList() {
        // Reads page 3 whatever orderType is, so it needs at least four titles. It returns a new
        // empty list when that page has no list adapter.
        View view = viewList.get(3);
        RecyclerView listView = view.findViewById(R.id.recyclerview);
        Object object = listView.getAdapter();
        if (object instanceof PCBuyStarCardListViewAapter) {
            PCBuyStarCardListViewAapter sortListViewAdapter = (PCBuyStarCardListViewAapter) object;
            return sortListViewAdapter.getAllWaitEvaluateChoicedList();
        }
        return new ArrayList<>();
    }
}
