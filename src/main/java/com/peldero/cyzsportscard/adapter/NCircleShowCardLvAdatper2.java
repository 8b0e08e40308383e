package com.peldero.cyzsportscard.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.listener.NIShowCardItemOperateListener2;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

public class NCircleShowCardLvAdatper2 extends BaseAdapter {
    public static final String TAG = "NCShowCardLvAdatper";
    // 图片数量类型
    protected static final int ONE_PIC_TYPE = 0;
    /**
     * These picture-count types are a separate set from the item types below, and both sets start
     * at 0.
     */
    protected static final int TWO_PICS_TYPE = 1;
    protected static final int THREE_PICS_TYPE = 2;
    protected static final int FOUR_PICS_TYPE = 3;
    protected static final int FIVE_UP_PICS_TYPE = 4;
    private boolean isAdmin;
    private int userId;
    private boolean isPushHot;
    private boolean isTopping;
    private boolean isDelete;
    private boolean isFromCommunity;
    private NIShowCardItemOperateListener2 listener;
    private List<Integer> checkPositionList = new ArrayList<>();
    private boolean isShowMoreOpetate = true;
    private int orderType = -1;
    private int circleType=-1;//首页圈子分类 还是 发现圈子
    private boolean isShowCheckBox = false;
    private Context context;
    private List<CCShowCardInfo.DataBean> allDataList;
    /**
     * This starts as an empty string rather than null.
     */
    private String videoTab = "";
    private final GlideLoadUtils glideLoadUtils;
    private int sortType;

    public void setVideoTab(String videoTab) {
        this.videoTab = videoTab;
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

    public void setShowMoreOpetate(boolean isShowMoreOpetate) {
        this.isShowMoreOpetate = isShowMoreOpetate;
    }

    public NCircleShowCardLvAdatper2(Context context, List<CCShowCardInfo.DataBean> allDataList) {
        glideLoadUtils = GlideLoadUtils.getInstance();
        // User data is read only when the context is an Activity whose application is
        // MyApplication; otherwise userId stays 0 and isAdmin stays false.
        if (context instanceof Activity) {
            MyApplication myApplication = (MyApplication) ((Activity) context).getApplication();
            UserInfo userInfo = myApplication.getUserInfo();
            if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
                UserInfo.UserBean user = userInfo.getData().getUser();
                userId = user.getId();
                // Only the value 1 counts as admin; any other value leaves isAdmin false.
                isAdmin = user.getIsAdmin() == 1;//1是管理员
            }
        }

        this.context = context;
        // The caller's list is kept by reference, so changes the caller makes to it are seen here.
        this.allDataList = allDataList;
    }

    public void setFromCommunity(boolean fromCommunity) {
        isFromCommunity = fromCommunity;
    }

    /**
     * The nine item type constants below run from 0 to 8. A new type needs this count raised,
     * because an adapter's view types must stay below its type count.
     */
    private final int TOTAL_ITEM_COUNT = 9;
    //普通图片文字
    private final int ONE_ITEM_MULIT_PICS_TYPE = 0;
    //PK类型
    private final int TWO_ITEM_PK_TYPE = 1;
    //投票
    private final int THREE_ITEM_VOTE_TYPE = 2;
    /*视频*/
    private final int FOUR_ITEM_VIDEO_TYPE = 3;
    //PK类型  图文
    private final int FIVE_ITEM_PK_PICTEXT = 4;
    //投票 图文
    private final int SIX_ITEM_VOTE_PICTEXT = 5;
    //新品/行情
    private final int SEVEN_ITEM_XINPIN_OR_HANQING = 6;
    //申请卡类型
    private final int EIGHT_APPLY_CARD_TYPE = 7;
    //广告
    private final int NINE_AD_TYPE = 8;
    private ApplyCardViewHolder oneVh;
    private TwoViewHolder twoVh;
    private ThreeViewHolder threeVh;
    private FourViewHolder fourVh;
    private FiveViewHolder fiveVh;
    private SevenViewHolder sevenVh;
    private EightViewHolder eightVh;
    private NineViewHolder nineVh;
    private AdViewHolder adViewHolder;

    private class AdViewHolder {
        RelativeLayout content_rl;
        FrameLayout ad_content_fl;
    }
}
