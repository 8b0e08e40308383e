/*
 * Builds one prebuilt page per tab title, each a RecyclerView with a no-data panel, and feeds
 * seller order lists into the first five pages by order type. replaceAll copies incoming rows into
 * the field list for that type, and setViewData then refreshes the matching page, but only when
 * the type last given to updataOrderType equals it. The row adapters report clicks back to this
 * class, which forwards each one to the outer saleCardListener. Selection helpers reach into page
 * 0 (single check and cancel) or page 3 (multi-check), so the pager must hold enough pages for the
 * index used.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IPCSaleCardListener;
import com.peldero.cyzsportscard.module.model.PCBuyOrSaleStarCardInfo;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PCSaleStarCarVpAdapter2 extends PagerAdapter implements IPCSaleCardListener {

    /**
     * Only the length is read, in the constructor and initViews, where it sets how many pages are
     * built.
     */
    private String[] tabTitles;
    private Context context;
    /**
     * Pages built once in initViews and reused for the adapter's lifetime; the index matches the
     * tab position.
     */
    private List<View> viewList = new ArrayList<>();
    /**
     * Each of these five lists is handed to one page's row adapter in initViews and later refilled
     * in place by replaceAll, so the field keeps the same list object.
     */
    private List<PCBuyOrSaleStarCardInfo> alreadyEvaluateList = new ArrayList<>(); // 已评价
    private List<PCBuyOrSaleStarCardInfo> waitPayList = new ArrayList<>(); // 待付款
    private List<PCBuyOrSaleStarCardInfo> waitSendGoodsList = new ArrayList<>(); // 待发货
    private List<PCBuyOrSaleStarCardInfo> waitReceiveGoodsList = new ArrayList<>(); // 待收货
    private List<PCBuyOrSaleStarCardInfo> waitEvaluateList = new ArrayList<>(); // 待评价

    /**
     * setViewData acts only when this equals the code for the page (1, 2, 3, 4, 7 for pages 0 to
     * 4), and the multi-check helpers only when it is 4. The default 5 matches none of these, so
     * nothing refreshes until updataOrderType is called.
     */
    private int orderType = 5; // 被选中的orderType

    /**
     * Pushed into the page 0 adapter only inside check and setViewData, so a change here takes
     * effect on the next of those calls.
     */
    private boolean isNeedMergeOrder; // 是否需要合单

    /**
     * Outer receiver of row actions; while it is null the forwarding methods drop every event.
     */
    public IPCSaleCardListener saleCardListener;

    /**
     * With null or empty titles no pages are built and getCount returns 0.
     */
    public PCSaleStarCarVpAdapter2(Context context, String[] tabTitles) {
        this.context = context;
        this.tabTitles = tabTitles;
        if (tabTitles != null && tabTitles.length > 0) {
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
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position);
        container.addView(view);
        return view;
    }

    private void initViews() {
        for (int i = 0; i < tabTitles.length; i++) {
            // Every page uses this one layout, which must contain the recyclerview and nodata_ll
            // views that setViewData looks up by id.
            View view = View.inflate(context, R.layout.pc_buy_ord_sale_card_lv_layout, null);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            CommonItemDecoration itemDecoration = new CommonItemDecoration(0, (int) context.getResources().getDimension(R.dimen.qb_px_10));
            recyclerView.addItemDecoration(itemDecoration);

            // Index 0 gets the wait-pay adapter and indexes 1 to 4 the shared list adapter over
            // their own lists; pages from index 5 on get a RecyclerView with no adapter.
            if (i == 0) {
                PCSaleCardWaitPayLvAapter adapter = new PCSaleCardWaitPayLvAapter(context, waitPayList);
                // Registering this class as each row adapter's listener is how row clicks reach
                // the forwarding methods below.
                adapter.setSaleCardListener(PCSaleStarCarVpAdapter2.this);
                recyclerView.setAdapter(adapter);
            } else if (i == 1) {
                PCSaleStarCardListViewAapter adapter = new PCSaleStarCardListViewAapter(context, R.layout.pc_sale_star_card_item_lv, waitSendGoodsList);
                adapter.setSaleCardListener(PCSaleStarCarVpAdapter2.this);
                recyclerView.setAdapter(adapter);
            } else if (i == 2) {
                PCSaleStarCardListViewAapter adapter = new PCSaleStarCardListViewAapter(context, R.layout.pc_sale_star_card_item_lv, waitReceiveGoodsList);
                adapter.setSaleCardListener(PCSaleStarCarVpAdapter2.this);
                recyclerView.setAdapter(adapter);
            } else if (i == 3) {
                PCSaleStarCardListViewAapter adapter = new PCSaleStarCardListViewAapter(context, R.layout.pc_sale_star_card_item_lv, waitEvaluateList);
                adapter.setSaleCardListener(PCSaleStarCarVpAdapter2.this);
                recyclerView.setAdapter(adapter);
            } else if (i == 4) {
                PCSaleStarCardListViewAapter adapter = new PCSaleStarCardListViewAapter(context, R.layout.pc_sale_star_card_item_lv, alreadyEvaluateList);
                adapter.setSaleCardListener(PCSaleStarCarVpAdapter2.this);
                recyclerView.setAdapter(adapter);
            }

            viewList.add(view);
        }
    }

    /**
     * Only type 1 has an effect, on page 0; the merge flag is pushed first so the wait-pay adapter
     * applies the current flag to this check.
     */
    public void check(int type, int pos) {
        if (type == 1) {
            RecyclerView recyclerView = viewList.get(0).findViewById(R.id.recyclerview);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof PCSaleCardWaitPayLvAapter) {
                PCSaleCardWaitPayLvAapter waitPayLvAapter = (PCSaleCardWaitPayLvAapter) adapter;
                waitPayLvAapter.setNeedMergeOrder(isNeedMergeOrder);
                waitPayLvAapter.check(pos);
            }
        }
    }

    /**
     * Like check, acts only for type 1 and only when page 0 holds the wait-pay adapter.
     */
    public void cancelOrder(int type) {
        if (type == 1) {
            RecyclerView recyclerView = viewList.get(0).findViewById(R.id.recyclerview);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof PCSaleCardWaitPayLvAapter) {
                PCSaleCardWaitPayLvAapter waitPayLvAapter = (PCSaleCardWaitPayLvAapter) adapter;
                waitPayLvAapter.cancelOrder();
            }
        }
    }

    /**
     * Returns -1 when type is not 1 or page 0 holds some other adapter; otherwise whatever the
     * wait-pay adapter reports.
     */
    public int getCheckPosition(int type) {
        if (type == 1) {
            RecyclerView recyclerView = viewList.get(0).findViewById(R.id.recyclerview);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof PCSaleCardWaitPayLvAapter) {
                PCSaleCardWaitPayLvAapter waitPayLvAapter = (PCSaleCardWaitPayLvAapter) adapter;
                return waitPayLvAapter.getCheckPosition();
            }
        }

        return -1;
    }

    /**
     * Refreshes one page from its field list. A negative pos returns early; a pos above 4 matches
     * no branch, though viewList.get still needs pos inside the page count.
     */
    private void setViewData(int pos) {
        if (pos < 0) {
            return;
        }
        View view = viewList.get(pos);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        LinearLayout nodata_ll = view.findViewById(R.id.nodata_ll);

        // Each branch follows one pattern: skip unless orderType matches the page, show the list
        // or the no-data panel by list size, then push the rows into the page's adapter. Example:
        // after updataOrderType(3) and replaceAll(rows, 3) with two rows, page 2 shows its list
        // and its adapter gets updateOderType(3) and the two rows; with zero rows the panel shows
        // instead and the adapter still gets the empty list.
        if (pos == 0) {
            if (orderType == 1) {
                if (waitPayList != null && waitPayList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    nodata_ll.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    nodata_ll.setVisibility(View.VISIBLE);
                }

                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof PCSaleCardWaitPayLvAapter) {
                    PCSaleCardWaitPayLvAapter waitPayLvAapter = (PCSaleCardWaitPayLvAapter) adapter;
                    waitPayLvAapter.setNeedMergeOrder(isNeedMergeOrder);
                    waitPayLvAapter.replaceAll(waitPayList);
                }
            }
        } else if (pos == 1) {
            if (orderType == 2) {
                if (waitSendGoodsList != null && waitSendGoodsList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    nodata_ll.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    nodata_ll.setVisibility(View.VISIBLE);
                }

                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof PCSaleStarCardListViewAapter) {
                    PCSaleStarCardListViewAapter waitReceiveGoodsLvAapter = (PCSaleStarCardListViewAapter) adapter;
                    // The list adapter class serves pages 1 to 4, so each branch tells it which
                    // order type its rows belong to before replacing its data.
                    waitReceiveGoodsLvAapter.updateOderType(2);
                    waitReceiveGoodsLvAapter.replaceData(waitSendGoodsList);
                }
            }
        } else if (pos == 2) {
            if (orderType == 3) {
                if (waitReceiveGoodsList != null && waitReceiveGoodsList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    nodata_ll.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    nodata_ll.setVisibility(View.VISIBLE);
                }

                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof PCSaleStarCardListViewAapter) {
                    PCSaleStarCardListViewAapter waitReceiveGoodsLvAapter = (PCSaleStarCardListViewAapter) adapter;
                    waitReceiveGoodsLvAapter.updateOderType(3);
                    waitReceiveGoodsLvAapter.replaceData(waitReceiveGoodsList);
                }
            }
        } else if (pos == 3) {
            if (orderType == 4) {
                if (waitEvaluateList != null && waitEvaluateList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    nodata_ll.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    nodata_ll.setVisibility(View.VISIBLE);
                }

                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof PCSaleStarCardListViewAapter) {
                    PCSaleStarCardListViewAapter waitEvaluateLvAapter = (PCSaleStarCardListViewAapter) adapter;
                    waitEvaluateLvAapter.updateOderType(4);
                    waitEvaluateLvAapter.replaceData(waitEvaluateList);
                }
            }
        } else if (pos == 4) {
            // Page 4 is tied to order type 7, not 5.
            if (orderType == 7) {
                if (alreadyEvaluateList != null && alreadyEvaluateList.size() > 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    nodata_ll.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                    nodata_ll.setVisibility(View.VISIBLE);
                }

                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter instanceof PCSaleStarCardListViewAapter) {
                    PCSaleStarCardListViewAapter alreadyEvaluateLvAapter = (PCSaleStarCardListViewAapter) adapter;
                    alreadyEvaluateLvAapter.updateOderType(7);
                    alreadyEvaluateLvAapter.replaceData(alreadyEvaluateList);
                }
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * A null list leaves the stored rows untouched, while an empty list clears them; types other
     * than 1, 2, 3, 4 and 7 are ignored. Rows are copied with clear then addAll, so the field list
     * keeps its identity.
     */
    public void replaceAll(List<PCBuyOrSaleStarCardInfo> list, int orderType) {
        if (orderType == 1) {
            if (list != null) {
                waitPayList.clear();
                waitPayList.addAll(list);
                setViewData(0);
            }
        } else if (orderType == 2) {
            if (list != null) {
                waitSendGoodsList.clear();
                waitSendGoodsList.addAll(list);
                setViewData(1);
            }
        } else if (orderType == 3) {
            if (list != null) {
                waitReceiveGoodsList.clear();
                waitReceiveGoodsList.addAll(list);
                setViewData(2);
            }
        } else if (orderType == 4) {
            if (list != null) {
                waitEvaluateList.clear();
                waitEvaluateList.addAll(list);
                setViewData(3);
            }
        } else if (orderType == 7) {
            if (list != null) {
                alreadyEvaluateList.clear();
                alreadyEvaluateList.addAll(list);
                setViewData(4);
            }
        }
    }

    /**
     * Must be called with the same type before replaceAll for that page to refresh, and set to 4
     * before the multi-check helpers below do anything.
     */
    public void updataOrderType(int orderType) {
        this.orderType = orderType;
    }


    @Override
    public void onDetail(int position) {
        if (saleCardListener != null) {
            saleCardListener.onDetail(position);
        }
    }

    @Override
    public void onRemindBuyer(int position) {
        if (saleCardListener != null) {
            saleCardListener.onRemindBuyer(position);
        }
    }

    @Override
    public void onContactBuyer(int position) {
        if (saleCardListener != null) {
            saleCardListener.onContactBuyer(position);
        }
    }

    @Override
    public void onComplaintBuyer(int position) {
        if (saleCardListener != null) {
            saleCardListener.onComplaintBuyer(position);
        }
    }

    @Override
    public void onFillInSendGoodsOrder(int position) {
        if (saleCardListener != null) {
            saleCardListener.onFillInSendGoodsOrder(position);
        }
    }

    @Override
    public void onSeeLogitics(int position) {
        if (saleCardListener != null) {
            saleCardListener.onSeeLogitics(position);
        }
    }

    @Override
    public void onModifyFreight(int position) {
        if (saleCardListener != null) {
            saleCardListener.onModifyFreight(position);
        }
    }

    @Override
    public void onOrderCheckState(int position) {
        if (saleCardListener != null) {
            saleCardListener.onOrderCheckState(position);
        }
    }

    @Override
    public void onEvaluate(int position) {
        if (saleCardListener != null) {
            saleCardListener.onEvaluate(position);
        }
    }

    @Override
    public void onRevokeOrder(int position) {
        if (saleCardListener != null) {
            saleCardListener.onRevokeOrder(position);
        }
    }

    @Override
    public void onConfirmReceiveMoney(int position) {
        if (saleCardListener != null) {
            saleCardListener.onConfirmReceiveMoney(position);
        }
    }

    @Override
    public void onChoiceItemClick(int position) {
        if (saleCardListener != null) {
            saleCardListener.onChoiceItemClick(position);
        }
    }

    public boolean isNeedMergeOrder() {
        return isNeedMergeOrder;
    }

    public void setNeedMergeOrder(boolean needMergeOrder) {
        isNeedMergeOrder = needMergeOrder;
    }

    public void setSaleCardListener(IPCSaleCardListener saleCardListener) {
        this.saleCardListener = saleCardListener;
    }

    /**
     * Overload of check(int, int): toggles page 3's multi-selection only while orderType is 4;
     * otherwise the call is ignored.
     */
    public void check(int position) {
        if (orderType == 4) {
            RecyclerView recyclerView = viewList.get(3).findViewById(R.id.recyclerview);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof PCSaleStarCardListViewAapter) {
                PCSaleStarCardListViewAapter waitEvaluateLvAapter = (PCSaleStarCardListViewAapter) adapter;
                waitEvaluateLvAapter.checkMulti(position);
            }
        }
    }

    /**
     * Returns false when orderType is not 4 or page 3 holds another adapter.
     */
    public boolean isCheck(int position) {
        if (orderType == 4) {
            RecyclerView recyclerView = viewList.get(3).findViewById(R.id.recyclerview);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof PCSaleStarCardListViewAapter) {
                PCSaleStarCardListViewAapter waitEvaluateLvAapter = (PCSaleStarCardListViewAapter) adapter;
                return waitEvaluateLvAapter.isCheckedMulti(position);
            }
        }
        return false;
    }

    public void uncheck(int position) {
        if (orderType == 4) {
            RecyclerView recyclerView = viewList.get(3).findViewById(R.id.recyclerview);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof PCSaleStarCardListViewAapter) {
                PCSaleStarCardListViewAapter waitEvaluateLvAapter = (PCSaleStarCardListViewAapter) adapter;
                waitEvaluateLvAapter.uncheckMulti(position);
            }
        }
    }

    /**
     * Toggles whether page 3 rows show their multi-select control, again only while orderType is
     * 4.
     */
    public void isShowCheck(boolean isShow) {
        if (orderType == 4) {
            RecyclerView recyclerView = viewList.get(3).findViewById(R.id.recyclerview);

            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof PCSaleStarCardListViewAapter) {
                PCSaleStarCardListViewAapter waitEvaluateLvAapter = (PCSaleStarCardListViewAapter) adapter;
                waitEvaluateLvAapter.isShowCheckMulti(isShow);
            }
        }
    }

    /**
     * Unlike the other multi-check helpers this does not test orderType; it returns a new empty
     * list when page 3 has no list adapter.
     */
    public List<Integer> getAllWaitEvaluateChoicedList() {
        RecyclerView recyclerView = viewList.get(3).findViewById(R.id.recyclerview);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof PCSaleStarCardListViewAapter) {
            PCSaleStarCardListViewAapter waitEvaluateLvAapter = (PCSaleStarCardListViewAapter) adapter;
            return waitEvaluateLvAapter.getAllWaitEvaluateChoicedList();
        }
        return new ArrayList<>();
    }

    /**
     * Clears page 3's multi-selection; ignored unless orderType is 4.
     */
    public void clearAllCheck() {
        if (orderType == 4) {
            RecyclerView recyclerView = viewList.get(3).findViewById(R.id.recyclerview);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof PCSaleStarCardListViewAapter) {
                PCSaleStarCardListViewAapter waitEvaluateLvAapter = (PCSaleStarCardListViewAapter) adapter;
                waitEvaluateLvAapter.clearAllCheckMulti();
            }
        }
    }
}
