package com.peldero.cyzsportscard.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.NIShowCardItemOperateListener;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NCircleShowCardLvAdatper extends BaseAdapter {
    public static final String TAG = "NCShowCardLvAdatper";
    private Context context;
    private List<CCShowCardInfo.DataBean> allDataList;

    private EightViewHolder eightVh;
    private FiveViewHolder fiveVh;
    private FourPicsViewHolder fourPicVH;
    private FourViewHolder fourVh;
    private NineViewHolder nineVh;
    private OneViewHolder oneVh;
    private SevenViewHolder sevenVh;
    private ThreeViewHolder threeVh;
    private TwoViewHolder twoVh;

    private boolean isDelete;
    private boolean isPushHot;
    private boolean isTopping;
    private NIShowCardItemOperateListener listener;
    private int sortType;

    private final int ONE_ITEM_ONE_PIC_TYPE = 0;
    private final int TWO_ITEM_MULIT_PICS_TYPE = 1;
    private final int THREE_ITEM_FOUR_PICS_TYPE = 2;
    private final int FOUR_ITEM_PK_TYPE = 3;
    private final int FIVE_ITEM_VOTE_TYPE = 4;
    private final int SIX_ITEM_VIDEO_TYPE = 5;
    private final int SEVEL_ITEM_PK_PICTEXT = 6;
    private final int EIGHT_ITEM_VOTE_PICTEXT = 7;
    private final int NINE_ITEM_XINPIN_OR_HANQING = 8;
    private final int TEN_APPLY_CARD_TYPE = 9;

    /**
     * The item type constants run from 0 to 9, so there are ten types.
     */
    private final int TOTAL_ITEM_COUNT = 10;
    private List<Integer> checkPositionList = new ArrayList<>();
    private boolean isShowMoreOpetate = true;
    private int orderType = -1;
    private boolean isShowCheckBox = false;

    private final GlideLoadUtils glideLoadUtils;
    private int userId;
    private boolean isAdmin;

    private int circleType = -1;

    public NCircleShowCardLvAdatper(Context context, List<CCShowCardInfo.DataBean> allDataList) {
        glideLoadUtils = GlideLoadUtils.getInstance();
        // The user id and admin flag are read only when the context is an Activity. Otherwise
        // userId stays 0 and isAdmin stays false, so page views are never shown.
        if (context instanceof Activity) {
            MyApplication application = (MyApplication) ((Activity) context)
                    .getApplication();
            UserInfo userInfo = application.getUserInfo();
            if (userInfo != null && userInfo.getData() != null &&
                    userInfo.getData().getUser() != null) {
                UserInfo.UserBean user = userInfo.getData().getUser();
                userId = user.getId();
                // Only an isAdmin value of exactly 1 grants admin; any other value does not.
                isAdmin = user.getIsAdmin() == 1;
            }
        }
        this.context = context;
        this.allDataList = allDataList;
    }
    
    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setCircleType(int circleType) {
        this.circleType = circleType;
    }

    public void setShowMoreOpetate(boolean showMoreOpetate) {
        isShowMoreOpetate = showMoreOpetate;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty.
        return allDataList != null ? allDataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return allDataList.get(position);
    }

    private void setRewardNumText(TextView textView, int rewardCoins) {
        // Zero or negative coins show the plain label instead of a count. 1500 becomes "+"
        // followed by the formatted number.
        if (rewardCoins > 0) {
            textView.setText("+" + StringUtils.formatNumber(rewardCoins));
        } else {
            textView.setText(context.getString(R.string.n_shang));
        }
    }

    // Page views are only shown to admins
    private void showOrHideBrowerNum(LinearLayout llPv, TextView textView, int pv, int maxLevel) {
        if (isAdmin) {
            llPv.setVisibility(View.VISIBLE);
            textView.setText(StringUtils.formatNumberForCc(pv));
        } else {
            // The text is cleared as well as hidden, so a reused row view does not keep an earlier
            // count.
            textView.setText("");
            llPv.setVisibility(View.GONE);
        }
    }

    private void showOrHideBallTypeTagBrowerViewGroup(String categoryName, String serieName, ViewGroup vv) {
        // The literal text "null", in any case, counts as missing, so the group stays hidden
        // unless at least one name has real text.
        boolean isShowCategoryName = !TextUtils.isEmpty(categoryName) && !"null".equalsIgnoreCase(categoryName);
        boolean isShowSerieName = !TextUtils.isEmpty(serieName) && !"null".equalsIgnoreCase(serieName);
        if (isShowCategoryName || isShowSerieName) {
            vv.setVisibility(View.VISIBLE);
        } else {
            vv.setVisibility(View.GONE);
        }
    }
    
    private void handleLevelView(TextView view,String level,int type) {
        // Type 1 shows the official badge and type 2 shows no badge. Every other type falls
        // through to the normal user level.
        if (type == 1) {//官方账号
            view.setVisibility(View.VISIBLE);
            view.setBackgroundResource(R.drawable.cc_gov_bg_shpe);
            view.setText(context.getText(R.string.n_tc_gov));
        } else if (type == 2) {
            view.setVisibility(View.GONE);
        } else {
            LevelUtils.setUserLevel(view, level, false);
        }
    }
    
    private void handlerReward(View rewardInclude, boolean canReward, int levelType) {
        if (levelType != 1 && canReward) {
            rewardInclude.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the reward area's space in the layout. Level type 1 never shows it,
            // even when canReward is true.
            rewardInclude.setVisibility(View.INVISIBLE);
        }
    }

    private void showOrHideBottomOperateView(int discountType, View operateView) {
        // Only discount type 2 hides the operate view; every other value shows it.
        if (discountType == 2) {
            operateView.setVisibility(View.GONE);
        } else {
            operateView.setVisibility(View.VISIBLE);
        }

    }

}
