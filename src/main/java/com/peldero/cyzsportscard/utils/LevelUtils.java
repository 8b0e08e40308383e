/*
 * Shows a user's level badge: the text reads "LV" followed by the level, and the background images
 * are chosen by level band and by size. The two-view form splits the badge into a text part and a
 * right-hand image across six bands, then slides the image left over the text by half its measured
 * width. The single-view form uses one background across four bands and centres the text. The
 * string form parses the level, using 0 if parsing throws, then calls the single-view form.
 * setGovServerLevel replaces the label with a textless server icon.
 */
package com.peldero.cyzsportscard.utils;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;

public class LevelUtils {

    /**
     * 设置等级图标
     */
    public static void setUserLevel(TextView tvLevel, ImageView ivLevelRight, int userLevel, boolean isBigLevel) {
        // Bands are tested in ascending order, so any level at or below 1, negatives included,
        // takes the first branch. For example, level 7 fails the first two tests and lands in the
        // 6–10 branch, which picks the big or small left/right pair depending on isBigLevel.
        tvLevel.setText("LV" + userLevel);
        if (userLevel <= 1) {
            if (isBigLevel) {
                tvLevel.setBackgroundResource(R.mipmap.level_0_1_left_big);
                ivLevelRight.setBackgroundResource(R.mipmap.level_0_1_right_big);
            } else {
                tvLevel.setBackgroundResource(R.mipmap.level_0_1_left_samll);
                ivLevelRight.setBackgroundResource(R.mipmap.level_0_1_right_small);
            }
        } else if (userLevel >= 2 && userLevel <= 5) {
            if (isBigLevel) {
                tvLevel.setBackgroundResource(R.mipmap.level_2_5_left_big);
                ivLevelRight.setBackgroundResource(R.mipmap.level_2_5_right_big);
            } else {
                tvLevel.setBackgroundResource(R.mipmap.level_2_5_right_small);
                ivLevelRight.setBackgroundResource(R.mipmap.level_2_5_right_small);
            }
        } else if (userLevel >= 6 && userLevel <= 10) {
            if (isBigLevel) {
                tvLevel.setBackgroundResource(R.mipmap.level_6_10_left_big);
                ivLevelRight.setBackgroundResource(R.mipmap.level_6_10_right_big);
            } else {
                tvLevel.setBackgroundResource(R.mipmap.level_6_10_left_small);
                ivLevelRight.setBackgroundResource(R.mipmap.level_6_10_right_small);
            }
        } else if (userLevel >= 11 && userLevel <= 15) {
            if (isBigLevel) {
                tvLevel.setBackgroundResource(R.mipmap.level_11_15_left_big);
                ivLevelRight.setBackgroundResource(R.mipmap.level_11_15_right_big);
            } else {
                tvLevel.setBackgroundResource(R.mipmap.level_11_15_left_small);
                ivLevelRight.setBackgroundResource(R.mipmap.level_11_15_right_small);
            }
        } else if (userLevel >= 16 && userLevel <= 20) {
            if (isBigLevel) {
                tvLevel.setBackgroundResource(R.mipmap.level_16_20_left_big);
                ivLevelRight.setBackgroundResource(R.mipmap.level_16_20_right_big);
            } else {
                tvLevel.setBackgroundResource(R.mipmap.level_16_20_left_small);
                ivLevelRight.setBackgroundResource(R.mipmap.level_16_20_right_samll);
            }
        } else if (userLevel > 20) {
            if (isBigLevel) {
                tvLevel.setBackgroundResource(R.mipmap.level_20_up_left_big);
                ivLevelRight.setBackgroundResource(R.mipmap.level_20_up_right_big);
            } else {
                tvLevel.setBackgroundResource(R.mipmap.level_20_up_left_small);
                ivLevelRight.setBackgroundResource(R.mipmap.level_20_up_right_small);
            }
        }
        // getMeasuredWidth returns the result of the last measure pass, which is 0 before the view
        // has been measured, so the margin and padding below are then both 0.
        int imageWidth = ivLevelRight.getMeasuredWidth();
        ViewGroup.LayoutParams params = ivLevelRight.getLayoutParams();
        // Only a LinearLayout parent's params get the negative left margin. Under any other parent
        // the image stays in place, but the text still receives the padding below.
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).leftMargin = -(imageWidth / 2);
            ivLevelRight.setLayoutParams(params);
        }
        // Right padding of half the image width keeps the text clear of the overlapped part. For
        // example, a 40 px image gets a margin of -20 and the text gets 20 px of right padding.
        tvLevel.setPadding(0, 0, imageWidth / 2, 0);
    }

    /**
     * 设置等级图标
     */
    public static void setUserLevel(TextView tvLevel, int userLevel, boolean isBigLevel) {
        // Unlike the two-view form, a negative level matches no branch and leaves the view's
        // earlier background in place. Every level from 16 upward shares the last band.
        tvLevel.setText("LV" + userLevel);
        if (userLevel >= 0 && userLevel <= 5) {
            if (isBigLevel) {
                tvLevel.setBackgroundResource(R.mipmap.level_1_5_big);
            } else {
                tvLevel.setBackgroundResource(R.mipmap.level_1_5_small);
            }
        } else if (userLevel >= 6 && userLevel <= 10) {
            if (isBigLevel) {
                tvLevel.setBackgroundResource(R.mipmap.level_6_10_big_128);
            } else {
                tvLevel.setBackgroundResource(R.mipmap.level_6_10_small_128);
            }
        } else if (userLevel >= 11 && userLevel <= 15) {
            if (isBigLevel) {
                tvLevel.setBackgroundResource(R.mipmap.level_11_15_big_128);
            } else {
                tvLevel.setBackgroundResource(R.mipmap.level_11_15_small_128);
            }
        } else if (userLevel >= 16) {
            if (isBigLevel) {
                tvLevel.setBackgroundResource(R.mipmap.level_16_20_big_128);
            } else {
                tvLevel.setBackgroundResource(R.mipmap.level_16_20_small_128);
            }
        }
        // Centring is set on every call, whichever band (if any) matched.
        tvLevel.setGravity(Gravity.CENTER);
    }

    public static void setUserLevel(TextView tvLevel, String userLevelStr, boolean isBigLevel) {
        // Defaults to 0, so a null, blank or non-numeric string still shows "LV0" with the 0–5
        // background.
        int userLevel = 0;
        try {
            userLevel = Integer.parseInt(userLevelStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setUserLevel(tvLevel, userLevel, isBigLevel);
    }

    public static void setGovServerLevel(TextView tvLevel) {
        // Clearing the text removes any earlier "LV" label, so only the icon shows.
        tvLevel.setText("");
        tvLevel.setBackgroundResource(R.mipmap.level_server_icon);
    }
}
