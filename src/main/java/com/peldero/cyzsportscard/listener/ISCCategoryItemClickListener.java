package com.peldero.cyzsportscard.listener;

/**
 * Single callback, onCategoryItemClick, that receives the int position of the category.
 */
public interface ISCCategoryItemClickListener {

    void onCategoryItemClick(int position);
}
