package com.peldero.cyzsportscard.view.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.NCircleShowCardLvAdatper2;
import com.peldero.cyzsportscard.listener.IRechargeBeanOperateListener;
import com.peldero.cyzsportscard.listener.IRequestResultCallBackListener;
import com.peldero.cyzsportscard.listener.ISCCategoryItemClickListener;
import com.peldero.cyzsportscard.listener.ITouDouOperateListener;
import com.peldero.cyzsportscard.listener.ItemClickListener;
import com.peldero.cyzsportscard.listener.NIShowCardItemOperateListener2;
import com.peldero.cyzsportscard.module.model.CCShowCardInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.EventUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.NCCShowCardDetailActivity;
import com.peldero.cyzsportscard.view.activity.NCCTopicDetailActivity;
import com.peldero.cyzsportscard.view.activity.PCShowcardOrAlbumDynamicAct;
import com.peldero.cyzsportscard.view.activity.PreviewPicturesActivity;
import com.peldero.cyzsportscard.view.activity.ZiXunWebDetailActivity;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feed of show-card posts that handles the per-row callbacks from NCircleShowCardLvAdatper2.
 * allDataList backs the adapter, and positions from callbacks index into it.
 */
public class NCCShowCardFragment extends
        LazyLoadFragment implements
        DialogInterface.OnCancelListener,
        NIShowCardItemOperateListener2,
        IRequestResultCallBackListener,
        ITouDouOperateListener,
        IRechargeBeanOperateListener,
        ItemClickListener,
        ISCCategoryItemClickListener,
        View.OnClickListener {

    private int userId;
    private String token = "";

    private Context context;
    private String TAG = "NCCShowCardFragment";

    private CustomPopWindow popWindow;

    private RelativeLayout parent_rl;
    private RelativeLayout delete_root_rl; //删除

    private TextView topping_ok_tv;
    private RelativeLayout topping_root_rl; //置顶
    private TextView del_tiezi_count_tv;
    private TextView topping_tiezi_count_tv;
    private TextView kayou_choice_count_tv;
    private CheckBox kayou_all_choice_cb;
    private LinearLayout kayou_delete_ll;

    private UserInfo userInfo;

    private NCircleShowCardLvAdatper2 adatper;
    private List<CCShowCardInfo.DataBean> allDataList = new ArrayList<>();

    /**
     * -1 means no row has been touched. Every item callback overwrites this first, even when it
     * then does nothing.
     */
    private int currClickPosition = -1; //当前点击的位置


    private void requestAddVideoBrowerNum(final int pos) {
        // Out-of-range positions send nothing.
        if (pos > -1 && pos < allDataList.size()) {
            int circleId = allDataList.get(pos).getId();
            // Tag 79 groups this request so OkGo can cancel it by tag.
            OkGo.<String>post("http://api.example/api/circle/add-video-view")
                    .tag(79)
                    .params("userId", userId)
                    .params("token", token)
                    .params("circleId", circleId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            String body = response.body();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                int code = jsonObject.optInt("code");
                                // Only code 1 counts as success. The view count then goes up by
                                // one on the bean at pos, and the adapter is not refreshed here.
                                if (code == 1) {
                                    CCShowCardInfo.DataBean dataBean = allDataList.get(pos);
                                    int viewCount = dataBean.getViewCount();
                                    viewCount += 1;
                                    dataBean.setViewCount(viewCount);
                                    allDataList.set(pos, dataBean);
                                }
                            } catch (JSONException e) {
                                Log.e(TAG, e.getMessage());
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }
                    });
        }
    }


    /**
     * 打开卡片详情
     *
     * @param position
     */
    @Override
    public void onDetail(final int position) {
        this.currClickPosition = position;
        // The fast-click gate drops repeated taps. currClickPosition is updated even when a tap is
        // dropped.
        if (EventUtils.isFastClick() && currClickPosition != -1) {
            CCShowCardInfo.DataBean dataBean = allDataList.get(position);
            int cardType = dataBean.getCardType();
            // Card type 3 has no detail page, and its browse count is not increased.
            if (cardType == 3) {
                return;
            }
            // News-type items open the web detail only when tbNews is present. The browse count
            // below is increased either way.
            if (isXinpOrHang(cardType)) {
                CCShowCardInfo.TbNewsData tbNews = allDataList.get(position).getTbNews();
                if (tbNews != null) {
                    Intent intent = new Intent(context, ZiXunWebDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", tbNews.getId());
                    bundle.putString("title", tbNews.getTitle());
                    bundle.putString("web_url", tbNews.getUrl());
                    intent.putExtra("data", bundle);
                    intent.putExtra("type", 14);
                    startActivity(intent);
                }
            } else {
                int id = allDataList.get(position).getId();
                Intent intent = new Intent(context, NCCShowCardDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("title", getString(R.string.show_card));
                intent.putExtra("card_type", cardType);
                // Request code 134 is shared with onEvaluate, so results from both detail screens
                // come back under the same code.
                startActivityForResult(intent, 134);
            }
            increaseBrowerCount(dataBean);
        }
    }

    /**
     * 点击预览图片
     *
     * @param adapterPosition 当前的列表中的position
     * @param picPosition     当前图片列表中的position
     */
    @Override
    public void onClickPreviewPic(int adapterPosition, int picPosition) {
        if (adapterPosition > -1 && adapterPosition < allDataList.size()) {
            String images = allDataList.get(adapterPosition).getImages();
            if (adatper != null) {
                ArrayList<String> previewUrls = adatper.convert2ImageUrls(images);
                Intent intent = new Intent(context, PreviewPicturesActivity.class);
                intent.putStringArrayListExtra("data", previewUrls);
                intent.putExtra("position", picPosition);
                startActivity(intent);
            }
        }
    }


    /**
     * 增加卡片浏览量
     *
     * @param dataBean
     */
    private void increaseBrowerCount(CCShowCardInfo.DataBean dataBean) {
        if (dataBean == null) return;
        // Counts change only locally and only for admins (isAdmin 1). Without complete user data
        // nothing changes.
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null) return;
        int isAdmin = userInfo.getData().getUser().getIsAdmin(); //是否是管理员，1是管理员
        if (isAdmin == 1) {
            CCShowCardInfo.TbNewsData tbNews = dataBean.getTbNews();
            // Feed items of news type that carry a tbNews entry count views on that entry. All
            // other items count on the card itself.
            if (tbNews != null && isXinpOrHang(dataBean.getCardType())) {
                int count2 = tbNews.getViewCount();
                count2 += 1;
                tbNews.setViewCount(count2);
            } else {
                int count = dataBean.getViewCount();
                count += 1;
                dataBean.setViewCount(count);
            }
            if (adatper != null) {
                // The whole list is handed back to the adapter so the changed count is redrawn.
                adatper.replaceAll(allDataList);
            }
        }
    }

    /**
     * 获取分享所需的卡片类型
     *
     * @param position 当前类型在列表中的position
     * @return card_type
     */
    private String getShareCardType(int position) {
        String cardType = "";
        if (position > -1 && position < allDataList.size()) {
            CCShowCardInfo.DataBean dataBean = allDataList.get(position);
            int type = dataBean.getCardType();
            // The card type is mapped to the share type. 3 maps to "7". 4 maps to "10" or "11"
            // depending on the first option's voteType, and stays "" for other vote types or no
            // options. Anything else maps to "3". An out-of-range position gives "".
            switch (type) {
                case 3:
                    cardType = "7";
                    break;
                case 4:
                    List<CCShowCardInfo.DataBean.VoteBean> voteList = dataBean.getVoteList();
                    if (voteList != null && voteList.size() > 0) {
                        int voteType = dataBean.getVoteList().get(0).getVoteType();
                        if (voteType == 1) {
                            cardType = "10";
                        } else if (voteType == 2) {
                            cardType = "11";
                        }
                    }
                    break;
                default:
                    cardType = "3";
                    break;
            }
        }
        return cardType;
    }

    @Override
    public void onShare(int position) {
        this.currClickPosition = position;
        showSharePopupwindow(currClickPosition);
    }

    @Override
    public void onZan(int position) {
        this.currClickPosition = position;
        // Only a non-empty list is checked here, not whether position is within range.
        if (allDataList != null && allDataList.size() > 0) {
            int circleId = allDataList.get(position).getId();
            requestZanOrCancel(circleId);
        }

    }

    /**
     * 打开评论或详情
     *
     * @param position
     */
    @Override
    public void onEvaluate(int position) {
        this.currClickPosition = position;
        if (currClickPosition != -1) {
            CCShowCardInfo.DataBean dataBean = allDataList.get(position);
            int id = dataBean.getId();
            int cardType = dataBean.getCardType();
            // Type 3 cards open a comment dialog inside this fragment. Other types open the detail
            // screen instead.
            if (cardType == 3) {
                if (position > -1 && position < allDataList.size()) {
                    Bundle args = new Bundle();
                    args.putInt("id", dataBean.getId());
                    args.putInt("count", dataBean.getCommCounts());
                    args.putInt("user_id", userId);
                    args.putString("token", token);
                    args.putBoolean("my_kabo", true);
                    CCKaBoEvaluateFragment fragment = new CCKaBoEvaluateFragment();
                    fragment.setArguments(args);
                    // The child fragment manager ties the dialog to this fragment's lifecycle.
                    fragment.show(getChildFragmentManager(), "kaboEvaluteFragTag");
                }
            } else {
                Intent intent = new Intent(context, NCCShowCardDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("title", getString(R.string.foucs_title));
                startActivityForResult(intent, 134);
            }
        }
    }

    /**
     * 点击头像后，属性
     *
     * @param position
     */
    @Override
    public void onKaYouInfo(int position) {
        this.currClickPosition = position;
        if (currClickPosition != -1) {
            int invitedUid = allDataList.get(currClickPosition).getUserId();
            Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
            intent.putExtra("uid", invitedUid);
            // Type 2 opens the author's show-card dynamic page for uid.
            intent.putExtra("type", 2);
            startActivity(intent);
        }
    }

    /**
     * 加关注和取消关注
     *
     * @param currClickPosition
     */
    @Override
    public void onMoreOperate(int currClickPosition) {
        this.currClickPosition = currClickPosition;
        CCShowCardInfo.DataBean dataBean = allDataList.get(currClickPosition);
        int userId2 = dataBean.getUserId();
        // A user's own posts get no follow/blacklist menu.
        if (userId2 == userId) {
            //作者和登录信息相同
        } else {
            if (currClickPosition != -1) {
                showMoreOperatePopupWindow(currClickPosition);
            }
        }

    }

    /**
     * 展示取消关注的对话框
     *
     * @param invitedUserId 目标用户的id
     */
    private void showCancelFocusDialog(final int invitedUserId) {
        View contentView = View.inflate(context, R.layout.dialog_cancel_focues_layout, null);
        TextView title_tv = (TextView) contentView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) contentView.findViewById(R.id.content_tv);
        TextView ok_tv = (TextView) contentView.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) contentView.findViewById(R.id.cancel_tv);

        title_tv.setText(getString(R.string.n_confirm_cancel_focus));
        content_tv.setText("");
        ok_tv.setText(getString(R.string.comfirm));
        cancel_tv.setText(getString(R.string.cacel));

        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(contentView).create();
        // The window is sized after show(). AlertDialog applies its own window layout when shown,
        // so an earlier width would be replaced.
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        // The transparent window background lets the layout's own background define the dialog's
        // shape.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) getResources().getDimension(R.dimen.qb_px_280);
        window.setAttributes(attributes);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts, so a repeated tap cannot reach the
                // button again.
                alertDialog.dismiss();
                requestCancelFocus(invitedUserId);
            }
        });
    }


    /**
     * 确认投票
     *
     * @param position 当前投票位置
     * @param circleId 卡片id
     * @param voteId   投票的id
     * @param voteMessage    投票内容
     */
    private void showConfirmReceiveGoodsDialog(final int position, final int circleId, final int voteId, String voteMessage) {
        View contentView = View.inflate(context, R.layout.dialog_confirm_receive_goods_layout, null);
        TextView title_tv = (TextView) contentView.findViewById(R.id.title_tv);
        TextView content_tv = (TextView) contentView.findViewById(R.id.content_tv);
        TextView ok_tv = (TextView) contentView.findViewById(R.id.ok_tv);
        TextView cancel_tv = (TextView) contentView.findViewById(R.id.cancel_tv);

        title_tv.setText(getString(R.string.n_confirm_vote));
        content_tv.setText("您的投票内容为：" + voteMessage);
        ok_tv.setText(getString(R.string.comfirm));
        cancel_tv.setText(getString(R.string.cacel));

        AlertDialog alertDialog = new AlertDialog.Builder(context).setView(contentView).create();
        alertDialog.show();
        final Window window = alertDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) getResources().getDimension(R.dimen.qb_px_295);
        window.setAttributes(attributes);

        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, then the vote is sent with the values captured
                // when it was built.
                alertDialog.dismiss();
                requestPKVote(position, circleId, voteId);
            }
        });
    }


    /**
     * 执行投票操作
     *
     * @param position  当前卡片在列表中的位置
     * @param voteIndex 当前投票对象在投票列表中位置
     */
    private void excutePkVote(final int position, final int voteIndex) {
        CCShowCardInfo.DataBean dataBean = allDataList.get(position);
        List<CCShowCardInfo.DataBean.VoteBean> vote_list = dataBean.getVoteList();
        if (vote_list != null && vote_list.size() > 0) {
            CCShowCardInfo.DataBean.VoteBean voteBean = vote_list.get(voteIndex);
            // If any option of the card already has userVoteStatus 1, the whole card is treated as
            // voted, so no second option can be chosen. This check runs after the option at
            // voteIndex has been fetched.
            if (isAlreadyVote(vote_list)) {
                ToastUtils.show(context, getString(R.string.n_already_vote));
                return;
            }
            int id = voteBean.getId(); //投票的ID
            int cardId = dataBean.getId(); //卡片id
            // The first argument passed here is the option's index in the vote list, not the
            // card's list position.
            requestPKVote(voteIndex, cardId, id);
        }
    }

    /**
     * PK对决的投票 item的index位置
     */
    @Override
    public void onPKOperate(int position, int item) {
        this.currClickPosition = position;
        excutePkVote(position, item);
    }

    /**
     * 多图文，视频投票
     *
     * @param position
     */
    @Override
    public void onPKPicTextVote(int position, int voteIndex) {
        this.currClickPosition = position;
        excutePkVote(position, voteIndex);
    }

    /**
     * 多图文投票
     *
     * @param position
     * @param voteIndex
     */
    @Override
    public void onMultiPicTextVote(int position, int voteIndex) {
        this.currClickPosition = position;
        excutePkVote(position, voteIndex);
    }


    /**
     * 话题详情
     * @param position
     */
    @Override
    public void onTopicDetail(int position) {
        this.currClickPosition = position;
        if (position > -1 && position < allDataList.size()) {
            int tagId = allDataList.get(currClickPosition).getTagId();
            Intent intent = new Intent(context, NCCTopicDetailActivity.class);
            // SINGLE_TOP reuses the topic screen if it is already on top instead of stacking
            // another copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("id", tagId);
            startActivity(intent);
        }
    }


    /**
     * 单图投票
     */
    @Override
    public void onVoteOptionOperate(int position, int voteIndex) {
        this.currClickPosition = position;
        excutePkVote(position, voteIndex);
    }

    /**
     * 是否已经投票
     *
     * @param vote_list
     * @return
     */
    private boolean isAlreadyVote(List<CCShowCardInfo.DataBean.VoteBean> vote_list) {
        // A null or empty list counts as not voted.
        if (vote_list == null) return false;
        for (int i = 0; i < vote_list.size(); i++) {
            CCShowCardInfo.DataBean.VoteBean voteBean = vote_list.get(i);
            int userVoteStatus = voteBean.getUserVoteStatus();
            if (userVoteStatus == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 改变选择的tit数
     */
    private void changeSelectedCountText() {
        int checkIndex2 = 0;
        if (adatper != null) {
            List<Integer> checkPositionList = adatper.getCheckPositionList();
            checkIndex2 = checkPositionList.size();
        }
        int selectedCount = checkIndex2;
        if(delete_root_rl.getVisibility() == View.VISIBLE) {
            // The resource text is used as a template, and every '0' character in it is replaced
            // by the count padded with spaces. With 3 rows checked, "0" becomes " 3 ". Any other
            // '0' in the localized text would be replaced as well.
            del_tiezi_count_tv.setText(getString(R.string.n_tiezi_select_count).replace("0", " " + selectedCount + " "));
        }
        if (topping_root_rl.getVisibility() == View.VISIBLE) {
            topping_tiezi_count_tv.setText(getString(R.string.n_tiezi_select_count).replace("0", " " + selectedCount + " "));
        }
        if (kayou_delete_ll.getVisibility() == View.VISIBLE) {
            // This label gets only a leading space before the count. The box is checked when the
            // list is non-empty and every row is checked, and unchecked otherwise.
            kayou_choice_count_tv.setText(getString(R.string.n_ky_choice_count).replace("0", " " + selectedCount));
            //判断所有的项是否都被选中
            if (allDataList.size() > 0 && adatper.getCheckPositionList().size() == allDataList.size()) {
                //当前是全选状态
                kayou_all_choice_cb.setChecked(true);
            } else {
                if (kayou_all_choice_cb.isChecked()) {
                    kayou_all_choice_cb.setChecked(false);
                }
            }
        }
    }

    @Override
    public void onSelectedItemCount(int position2, int position, boolean isCheck) {
        this.currClickPosition = position2;
        changeSelectedCountText();
        if (adatper != null && adatper.isTopping()) {
            //置顶管理
            int isTop = allDataList.get(position2).getIsTop(); //1：置顶
            // In topping mode, the button offers "cancel topping" only when the row just checked
            // is already on top (isTop 1). The same flag is sent with the topping event.
            if (isCheck && isTop == 1) {
                topping_ok_tv.setText(getString(R.string.n_cancel_topping));
            } else {
                topping_ok_tv.setText(getString(R.string.n_topping));
            }
            //发送置顶事件
            sendShowCardTopEventBus(isTop == 1 && isCheck);
        }
        // In delete mode, every change to the selection is broadcast so other views can update
        // their delete state.
        if (adatper != null && adatper.isDelete()) {
            sendShowCardDelEventBus();
        }
    }

    @Override
    public void onTouDou(final int position) {
        this.currClickPosition = position;
        // The id and token are refreshed from userInfo first, so the own-card check below compares
        // against the current login.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            userId = user.getId();
            token = user.getSysToken();
        }
        // 判断是否是自己的卡片，自己的卡片不能投豆
        int userId2 = allDataList.get(position).getUserId();
        if (userId2 == userId) {
            ToastUtils.show(context, getString(R.string.can_not_toudou_for_self));
        } else {
            getUserInfoData();
        }
    }

    /**
     * 显示更多操作
     */
    private void showMoreOperatePopupWindow(final int position) {
        // The keyboard is hidden first so it does not cover the bottom popup.
        KeyboardUtils.hideSoftInput(getLifecycleActivity());
        View contentView = View.inflate(context, R.layout.popupwindow_focus_or_cancel_layout, null);
        TextView focus_tv = (TextView) contentView.findViewById(R.id.focus_tv);
        TextView black_bill_tv = (TextView) contentView.findViewById(R.id.black_bill_tv);

        CCShowCardInfo.DataBean dataBean = allDataList.get(position);
        final int isFocus = dataBean.getIsFocus(); //0：未关注，1：关注
        // This local shadows the userId field. Inside this popup it is the post author's id, not
        // the logged-in user's.
        final int userId = dataBean.getUserId();
        if (isFocus == 1) {
            //显示取消关注
            focus_tv.setText(getString(R.string.cancel_foucs));
        } else {
            //显示关注
            focus_tv.setText(getString(R.string.add_foucs));
        }
        //添加黑名单和移除黑名单
        getBlackListData(userId + "", black_bill_tv);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before any item's action runs, so a dialog or request
                // started from it never appears over the menu.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.focus_tv: //加关注
                        if (position != -1) {
                            // Only isFocus 0 or 1 triggers an action. Following an author requests
                            // directly, while unfollowing asks for confirmation first.
                            if (isFocus == 0) {
                                requestAddFocus(userId);
                            } else if (isFocus == 1) {
                                //取消关注
                                showCancelFocusDialog(userId);
                            }
                        }
                        break;
                    case R.id.black_bill_tv: //添加或移除黑名单
                        // The blacklist status is queried again at click time, and the toggle
                        // follows that live status rather than the menu label, which may not have
                        // loaded yet.
                        RongIM.getInstance().getBlacklistStatus(userId + "", new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                            /**
                             * 执行添加或移除黑名单
                             * @param blacklistStatus
                             */
                            @Override
                            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                                    // 状态为黑名单，直接移除
                                    Log.d(TAG, "状态为黑名单");
                                    requestRemoveBlackBill(String.valueOf(userId));
                                } else {
                                    Log.d(TAG, "状态为白名单");
                                    requestAddBlackBill(String.valueOf(userId));
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                        break;
                    // This closes the menu through the shared dismiss above and then again here.
                    case R.id.cancel_tv:
                        popWindow.dissmiss();
                        break;
                }

            }
        };

        contentView.findViewById(R.id.focus_tv).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.black_bill_tv).setOnClickListener(onClickListener);

        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        // The popup spans the full width and is anchored to the bottom of parent_rl, so parent_rl
        // must already be laid out.
        popWindow.showAtLocation(parent_rl, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获取用户的黑名单状态
     *
     * @param userId
     * @param black_bill_tv
     */
    private void getBlackListData(String userId, final TextView black_bill_tv) {
        // An empty id makes no IM call, and the label stays as laid out.
        if (TextUtils.isEmpty(userId)) return;

        RongIM.getInstance().getBlacklistStatus(userId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
            @Override
            public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                if (blacklistStatus == RongIMClient.BlacklistStatus.IN_BLACK_LIST) {
                    Log.d(TAG, "状态为黑名单");
                    black_bill_tv.setText(getString(R.string.remove_black_bill));
                } else {
                    Log.d(TAG, "状态为白名单");
                    black_bill_tv.setText(getString(R.string.add_black_bill));
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

    }

    /**
     * 移除黑名单
     *
     * @param targetId userId
     */
    private void removeBlackBill(String targetId) {
        // This only changes the IM SDK's local blacklist. The outcome is reported by toast alone.
        RongIMClient.getInstance().removeFromBlacklist(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.show(context, getString(R.string.already_remove_back_bill));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(context, getString(R.string.operate_error));
            }
        });
    }


    /**
     * 添加黑名单
     *
     * @param targetId userId
     */
    private void addBlackBill(String targetId) {
        RongIM.getInstance().addToBlacklist(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.show(context, getString(R.string.already_add_back_bill));
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.show(context, getString(R.string.operate_error));
            }
        });
    }

}
