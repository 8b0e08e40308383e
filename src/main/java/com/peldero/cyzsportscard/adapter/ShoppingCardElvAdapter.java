/*
 * Drives an expandable shopping-cart list in which each group row is a shop and each child row is
 * one cart entry of that shop. It keeps the check state of both levels as lists of ids rather than
 * positions. getGroupView and getChildView only draw rows and forward taps: a tapped check box,
 * minus or plus button calls the registered ShopCartOperateListener with the row's positions, and
 * the adapter changes no state there. State changes come through the public check and uncheck
 * methods, choiceAll, clearAllItemChoice and replaceAllData, which edit the two id lists and then
 * call notifyDataSetChanged so the rows redraw from them.
 */
package com.peldero.cyzsportscard.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ShopCartOperateListener;
import com.peldero.cyzsportscard.module.model.ShoppingCartInfo;
import com.peldero.cyzsportscard.utils.DecimalDigitsInputFilter;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCardElvAdapter extends BaseExpandableListAdapter {

    /**
     * Rows the adapter draws; the adapter keeps its own list and fills it by copying elements in,
     * so changes to the caller's list are not seen until replaceAllData.
     */
    private List<ShoppingCartInfo.DataBean> allDataList = new ArrayList<>();
    private Context context;
    /**
     * Holders of the most recently bound group and child row; getGroupView and getChildView
     * overwrite them on every call and use them only within that call.
     */
    private ParentViewHolder pVh;
    private ChildViewHolder cVh;

    private List<Integer> allParentCheckedList = new ArrayList<>(); //所有parent是否是选中状态，以id作为唯一标识
    /**
     * Holds cart ids from CartsBean.getId(). Every method that adds here checks contains first,
     * removes first or clears first, so an id normally appears once.
     */
    private List<Integer> allChildCheckedList = new ArrayList<>();  //所有child是否是选中状态，以id作为唯一标识

    private final String TAG = "ShoppingCardElvAdapter";


    /**
     * Copies the rows from the given list into the adapter's own list; the list must not be null,
     * since addAll(null) throws.
     */
    public ShoppingCardElvAdapter(Context context, List<ShoppingCartInfo.DataBean> allDataList) {
        this.context = context;
        //初始化所有的数据
        if (this.allDataList != null && this.allDataList.size() > 0) {
            this.allDataList.clear();
        }
        this.allDataList.addAll(allDataList);
    }

    @Override
    public int getGroupCount() {
        return allDataList != null ? allDataList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (allDataList != null && allDataList.size() > 0) {
            return allDataList.get(groupPosition).getCarts().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return allDataList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return allDataList.get(groupPosition).getCarts().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; with hasStableIds false the list does not rely on them across
        // data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Only a fresh row inflates the layout and looks up its views; the holder is stored as the
        // view tag so recycled rows reuse it.
        if (convertView == null) {
            pVh = new ParentViewHolder();
            convertView = View.inflate(context, R.layout.parent_item_elv_shopping_cart, null);
            pVh.check_state_iv = convertView.findViewById(R.id.check_state_iv);
            pVh.shop_name_tv = convertView.findViewById(R.id.shop_name_tv);
            convertView.setTag(pVh);
        } else {
            pVh = (ParentViewHolder) convertView.getTag();
        }

        // The icon depends only on whether this shop's id is in allParentCheckedList, not on the
        // state of its children.
        boolean checkedForParent = isCheckedForParent(groupPosition);
        if (checkedForParent) {
            pVh.check_state_iv.setImageResource(R.mipmap.product_checked);
        } else {
            pVh.check_state_iv.setImageResource(R.mipmap.product_unchecked);
        }
        String storeDesc = allDataList.get(groupPosition).getShop().getStoreDesc();
        pVh.shop_name_tv.setText(storeDesc);

        // The listener is set again on every bind, because a recycled view would otherwise keep
        // the click target of the position it last showed; groupPosition is final so the anonymous
        // class can capture it.
        pVh.check_state_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click only reports the position; nothing here changes the check state, which
                // happens only if the listener calls one of the check methods.
                if (shopCartOperateListener != null) {
                    shopCartOperateListener.onParentCheckState(groupPosition);
                }

            }
        });
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            cVh = new ChildViewHolder();
            convertView = View.inflate(context, R.layout.child_item_elv_shopping_cart, null);
            cVh.check_state_iv = convertView.findViewById(R.id.check_state_iv);
            cVh.pic_iv = convertView.findViewById(R.id.pic_iv);
            cVh.card_tile_tv = convertView.findViewById(R.id.card_tile_tv);
            cVh.sm_name_tv = convertView.findViewById(R.id.sm_name_tv);
            cVh.price_tv = convertView.findViewById(R.id.price_tv);
            cVh.reduce_tv = convertView.findViewById(R.id.reduce_tv);
            cVh.number_tv = convertView.findViewById(R.id.number_tv);
            cVh.number_et = convertView.findViewById(R.id.number_et);
            cVh.add_tv = convertView.findViewById(R.id.add_tv);
            cVh.divider_view = convertView.findViewById(R.id.divider_view);
            convertView.setTag(cVh);
        } else {
            cVh = (ChildViewHolder) convertView.getTag();
        }

        // Binding is skipped when the shop's carts list is null or empty.
        List<ShoppingCartInfo.DataBean.CartsBean> carts = allDataList.get(groupPosition).getCarts();
        if (carts != null && carts.size() > 0) {
            ShoppingCartInfo.DataBean.CartsBean cartsBean = carts.get(childPosition);
            boolean checkedForChild = false;
            // Child check state is looked up by cart id, the same test that isCheckForChild makes.
            int cardId = cartsBean.getId();
            boolean contains = allChildCheckedList.contains(cardId);
            if (contains) {
                checkedForChild = true;
            }

            if (checkedForChild) {
                cVh.check_state_iv.setImageResource(R.mipmap.product_checked);
            } else {
                cVh.check_state_iv.setImageResource(R.mipmap.product_unchecked);
            }

            //加载图片
            if (context != null && context instanceof Activity && !((Activity) context).isDestroyed()) {
                Glide.with(context)
                        .load(cartsBean.getImage())
                        .placeholder(R.mipmap.default_pic_tcup)
                        .into(cVh.pic_iv);
            }

            //卡片名称
            cVh.card_tile_tv.setText(cartsBean.getProductName());

            // getPrice() is divided by 100, so a stored 1999 becomes 19.99 before it is passed to
            // formatPriceTo2Decimal.
            double realPrice = cartsBean.getPrice() / 100.0;
            String formatPrice = StringUtils.formatPriceTo2Decimal(realPrice);
            cVh.price_tv.setText(formatPrice);
            //商品数量
            cVh.number_et.setText(cartsBean.getProductNum() + "");
            // setFilters replaces the whole filter array, so binding a recycled view again does
            // not stack filters.
            cVh.number_et.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(0, true, false)});
            cVh.sm_name_tv.setText(cartsBean.getShopName());

            // The divider shows only under the last child of a shop; for example, with 3 carts
            // only childPosition 2 shows it. It is set to GONE on the others so recycled rows
            // reset.
            if (childPosition == carts.size() - 1) {
                cVh.divider_view.setVisibility(View.VISIBLE);
            } else {
                cVh.divider_view.setVisibility(View.GONE);
            }

            // Minus, plus and check taps all pass both positions to the listener; the quantity
            // itself is not changed here.
            cVh.reduce_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shopCartOperateListener != null) {
                        shopCartOperateListener.reduceProductNum(groupPosition, childPosition);
                    }

                }
            });

            cVh.add_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shopCartOperateListener != null) {
                        shopCartOperateListener.addProductNum(groupPosition, childPosition);
                    }
                }
            });

            cVh.check_state_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shopCartOperateListener != null) {
                        shopCartOperateListener.onChildCheckSate(groupPosition, childPosition);
                    }
                }
            });
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class ParentViewHolder {
        ImageView check_state_iv;
        TextView shop_name_tv;

    }

    private class ChildViewHolder {
        ImageView check_state_iv;
        ImageView pic_iv;
        TextView card_tile_tv;
        TextView sm_name_tv;
        TextView price_tv;
        TextView reduce_tv;
        TextView number_tv;
        EditText number_et;
        TextView add_tv;
        View divider_view;
    }

    /**
     * A parent counts as checked when the shop id at that position is in allParentCheckedList;
     * getShop() must not be null.
     */
    public boolean isCheckedForParent(int groupPosition) {
        Integer shopId = allDataList.get(groupPosition).getShop().getId();
        boolean contains = allParentCheckedList.contains(shopId);
        return contains;
    }


    /*
    parent全选
    parent中所有的child全选
     */
    public void checkAllForParent(int groupPosition) {
        // When the shop is already checked, the lists are left as they are but the rows still
        // refresh.
        boolean checkedForParent = isCheckedForParent(groupPosition);
        if (!checkedForParent) {
            Integer shopId = allDataList.get(groupPosition).getShop().getId();
            allParentCheckedList.add(shopId);

            //将该parent下面的child全部选中
            List<ShoppingCartInfo.DataBean.CartsBean> carts = allDataList.get(groupPosition).getCarts();
            if (carts != null && carts.size() > 0) {
                // Cart ids of this shop that are already checked are removed first and then all of
                // them are appended, so each appears once. Example: checked [5, 9] with carts 5
                // and 6 gives needRemove [5] and needAdd [5, 6], and the list ends as [9, 5, 6].
                List<Integer> needRemoveList = new ArrayList<>();
                List<Integer> needAddList = new ArrayList<>();
                for (ShoppingCartInfo.DataBean.CartsBean child : carts) {
                    Integer integer = child.getId();

                    boolean contains = allChildCheckedList.contains(integer);
                    if (contains) {
                        needRemoveList.add(integer);
                    }
                    needAddList.add(integer);
                }
                allChildCheckedList.removeAll(needRemoveList);
                allChildCheckedList.addAll(needAddList);
            }
        }

        notifyDataSetChanged();
    }

    /*
    取消选中该parent也就是shop
     */


    public void uncheckForParent(int groupPosition) {

        // Removes only the shop id; its children keep their check state, unlike
        // uncheckAllForParent. Nothing refreshes if the shop was not checked.
        boolean checkedForParent = isCheckedForParent(groupPosition);
        if (checkedForParent) {
            // shopId is an Integer, so remove(Object) deletes the value; an int here would call
            // remove(int) and delete by index.
            Integer shopId = allDataList.get(groupPosition).getShop().getId();
            //将shopId从checkedParentList中移除
            allParentCheckedList.remove(shopId);

            notifyDataSetChanged();
        }

    }

    //选中parent，不影响child
    public void checkForParent(int groupPosition) {
        // Marks only the shop; no child id is added. There is no refresh when the shop is already
        // checked.
        boolean checkedForParent = isCheckedForParent(groupPosition);
        if (!checkedForParent) {
            int shopId = allDataList.get(groupPosition).getShop().getId();
            allParentCheckedList.add(shopId);
            notifyDataSetChanged();
        }

    }

    //将parent下面所有的child全部取消选中
    public void uncheckAllForParent(int groupPosition) {
        // Removes the shop id and every checked cart id of this shop, leaving other shops' ids
        // alone. Nothing happens, not even a refresh, when the shop is not checked, so its
        // children then stay checked.
        boolean checkedForParent = isCheckedForParent(groupPosition);
        if (checkedForParent) {
            Integer shopId = allDataList.get(groupPosition).getShop().getId();
            //将shopId从checkedParentList中移除
            allParentCheckedList.remove(shopId);


            //将该parent下面的child全部取消选中
            List<ShoppingCartInfo.DataBean.CartsBean> carts = allDataList.get(groupPosition).getCarts();
            if (carts != null && carts.size() > 0) {

                //需要将选中状态的integer移除
                List<Integer> cardIdList = new ArrayList<>();
                for (ShoppingCartInfo.DataBean.CartsBean child : carts) {
                    Integer integer = child.getId();
                    if (allChildCheckedList.contains(integer)) {
                        cardIdList.add(integer);
                    }

                }

                allChildCheckedList.removeAll(cardIdList);
            }

            notifyDataSetChanged();
        }

    }


    /**
     * Adds the cart id once and refreshes only when the state actually changes.
     */
    public void checkedForChild(int groupPosition, int childPosition) {
        boolean checkForChild = isCheckForChild(groupPosition, childPosition);

        if (!checkForChild) {
            Integer cardId = allDataList.get(groupPosition).getCarts().get(childPosition).getId();
            if (!allChildCheckedList.contains(cardId)) {
                allChildCheckedList.add(cardId);
            }

            notifyDataSetChanged();
        }
    }

    public void uncheckedForChild(int groupPosition, int childPosition) {
        boolean checkForChild = isCheckForChild(groupPosition, childPosition);
        if (checkForChild) {
            // cardId is an Integer, so remove deletes by value, not by index.
            Integer cardId = allDataList.get(groupPosition).getCarts().get(childPosition).getId();
            allChildCheckedList.remove(cardId);

            notifyDataSetChanged();
        }
    }

    /**
     * Throws if the group's carts list is null or a position is out of range.
     */
    public boolean isCheckForChild(int groupPosition, int childPosition) {
        Integer cardId = allDataList.get(groupPosition).getCarts().get(childPosition).getId();
        boolean contains = allChildCheckedList.contains(cardId);
        if (contains) {
            return true;
        } else {
            return false;
        }
    }

    public void replaceAllData(List<ShoppingCartInfo.DataBean> datas) {
        // A null list keeps the old rows. The checked id lists are pruned to the entries that
        // are still present.
        if (datas != null) {
            allDataList.clear();
            allDataList.addAll(datas);
        }
        // Ids are gathered from the rows now held, which are still the old rows when datas was
        // null. Example: checked cards [3, 9] with new carts 3 and 4 leave [3].
        List<Integer> shopIds = new ArrayList<>();
        List<Integer> cardIds = new ArrayList<>();
        for (ShoppingCartInfo.DataBean bean : allDataList) {
            shopIds.add(bean.getShop().getId());
            if (bean.getCarts() != null) {
                for (ShoppingCartInfo.DataBean.CartsBean child : bean.getCarts()) {
                    cardIds.add(child.getId());
                }
            }
        }
        allParentCheckedList.retainAll(shopIds);
        allChildCheckedList.retainAll(cardIds);
        notifyDataSetChanged();

    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes the adapter's check
     * state without a refresh.
     */
    public List<Integer> getCheckShopCardIds() {
        return allChildCheckedList;
    }


    /**
     * Clears both lists first so running it again adds no duplicates, then checks every shop and
     * every cart. A shop whose carts list is null is still checked.
     */
    public void choiceAll() {

        if (allDataList == null) {
            return;
        }
        allParentCheckedList.clear();
        allChildCheckedList.clear();
        for (int i = 0; i < allDataList.size(); i++) {

            //选中所有的parent
            int shopId = allDataList.get(i).getShop().getId();
            allParentCheckedList.add(shopId);

            //选中所有的child
            List<ShoppingCartInfo.DataBean.CartsBean> carts = allDataList.get(i).getCarts();
            if (carts == null) continue;
            for (int j = 0; j < carts.size(); j++) {
                int id = carts.get(j).getId();
                allChildCheckedList.add(id);

            }
        }
        notifyDataSetChanged();

    }

    public void clearAllItemChoice() {
        allChildCheckedList.clear();
        allParentCheckedList.clear();
        notifyDataSetChanged();
    }


    /**
     * Also the live list of checked shop ids, not a copy.
     */
    public List<Integer> getCheckParentShopIds() {
        return allParentCheckedList;
    }


    /**
     * May stay null; every click handler tests it, so taps are ignored until
     * setShopCartOperateListener is called.
     */
    private ShopCartOperateListener shopCartOperateListener; //添加ShopCartOperateListener

    public void setShopCartOperateListener(ShopCartOperateListener shopCartOperateListener) {
        this.shopCartOperateListener = shopCartOperateListener;
    }
}
