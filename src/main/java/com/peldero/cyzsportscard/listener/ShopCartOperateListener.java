/*
 * Callbacks from the cart's two-level list to its owner; every row is named by groupPosition and,
 * for product rows, also childPosition.
 */
package com.peldero.cyzsportscard.listener;

/**
 * Operations on the shopping cart list: a shop (group) and a product in it (child).
 */
public interface ShopCartOperateListener {

    void reduceProductNum(int groupPosition, int childPosition);

    void addProductNum(int groupPosition, int childPosition);

    void onParentCheckState(int groupPosition);

    void onChildCheckSate(int groupPosition, int childPosition);

    /**
     * Carries a quantity typed in for one product, unlike the one-step add and reduce calls above.
     */
    void onInputBuyNumber(int groupPosition, int childPosition, int buyNumber);
}
