/*
 * Detail screen for one card image in a group purchase. It reads the image entry passed as the
 * "data" extra and posts its groupId and cardNo with the user's id and token. From the reply it
 * fills in the merchant avatar and name, title, sale time and product number. The top-right button
 * opens a RongIM private chat with the merchant once the reply has arrived. Tapping the picture
 * opens PreviewPicturesActivity with that single image. The request is tagged with the activity
 * and cancelled in onDestroy.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.databinding.ActivityPtcardStoreDetailBinding;
import com.peldero.cyzsportscard.module.model.PTCardStoreDetailInfo;
import com.peldero.cyzsportscard.module.model.PTCardStoreInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.io.Serializable;
import java.util.ArrayList;

public class PTCardStoreDetailAct extends BaseActivity {

    private ActivityPtcardStoreDetailBinding binding ;
    /**
     * Set only when the extra has this type; both click handlers and setViewData check it for null
     * before use.
     */
    private PTCardStoreInfo.DataDTO.GroupUserImageDtosDTO groupUserImageDtosDTO;
    /**
     * Null until a reply with data arrives, so the chat button does nothing before then.
     */
    private PTCardStoreDetailInfo.DataDTO cardStoreDetailInfoData;
    private GlideLoadUtils glideLoadUtils;
    /**
     * Reused on every tap and cleared first, so it always holds exactly one URL.
     */
    private ArrayList<String> previewPicList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPtcardStoreDetailBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        initView();
        glideLoadUtils = GlideLoadUtils.getInstance();
        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra("data");
        // A missing or differently typed extra leaves the screen unfilled and sends no request.
        if (serializable != null && (serializable instanceof PTCardStoreInfo.DataDTO.GroupUserImageDtosDTO)){
            groupUserImageDtosDTO = (PTCardStoreInfo.DataDTO.GroupUserImageDtosDTO) serializable;
            int groupId = groupUserImageDtosDTO.getGroupId();
            String cardNo = groupUserImageDtosDTO.getCardNo();
            requestData(groupId, cardNo);
        }
    }

    private void initView() {
        // This nav button is shown and restyled with equal padding and a transparent background to
        // act as the merchant chat button.
        ImageButton rightTwoIbtn = binding.topNav.rightTwoIbtn;
        rightTwoIbtn.setVisibility(View.VISIBLE);
        int px4 = (int) getResources().getDimension(R.dimen.qb_px_4);
        rightTwoIbtn.setPadding(px4, px4, px4, px4);
        rightTwoIbtn.setImageResource(R.mipmap.card_store_server);
        rightTwoIbtn.setBackgroundResource(android.R.color.transparent);
        binding.topNav.titleTv.setText(getString(R.string.pt_card_detail_title));
        setViewListener();
    }

    private void setViewListener() {
        binding.topNav.backIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.topNav.rightTwoIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardStoreDetailInfoData == null) return;
                int merchantId = cardStoreDetailInfoData.getMerchantId();
                String merchantName = cardStoreDetailInfoData.getMerchantName();
                Bundle bundle = new Bundle();
                bundle.putString("target_username", merchantName);
                // The merchant id becomes the chat target id by string concatenation (for example
                // 1024 becomes "1024"); the name goes in the bundle under "target_username".
                RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE,
                        merchantId + "", bundle);
            }
        });
        binding.picIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupUserImageDtosDTO == null) return;
                String imageUrl = groupUserImageDtosDTO.getImageUrl();
                previewPicList.clear();
                previewPicList.add(imageUrl);
                Intent intent = new Intent(context, PreviewPicturesActivity.class);
                intent.putStringArrayListExtra("data", previewPicList);
                // Position 0 because the list holds only this one image.
                intent.putExtra("position", 0);
                startActivity(intent);
            }
        });
    }

    /**
     * Loads the detail of one card image in a group purchase.
     */
    private void requestData(int groupId, String cardNo) {
        // Tagging with this activity lets onDestroy cancel the call by tag.
        OkGo.<String>post("https://api.example/api/groupPurchase/getGroupImageDetail")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("groupId", groupId)
                .params("cardNo", cardNo)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Shows the progress HUD only when it is not already visible, so it is not
                        // shown twice.
                        if (kProgressHUD != null && !kProgressHUD.isShowing()){
                            kProgressHUD.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // When the body does not parse or has no data, the method returns and the
                        // views keep their layout defaults. The field is still assigned first, so
                        // it becomes null when data is missing.
                        PTCardStoreDetailInfo info = GsonUtils.getInstance().fromJson(body, PTCardStoreDetailInfo.class);
                        if (info == null){
                            return;
                        }
                        cardStoreDetailInfoData = info.getData();
                        if (cardStoreDetailInfoData == null){
                            return;
                        }
                        setViewData(cardStoreDetailInfoData);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Errors change nothing on screen beyond what the base callback does.
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        // Dismissal is done here rather than in onSuccess, so the HUD also goes
                        // away when the request fails.
                        super.onFinish();
                        if (kProgressHUD != null){
                            kProgressHUD.dismiss();
                        }
                    }
                });
    }

    private void setViewData(PTCardStoreDetailInfo.DataDTO cardStoreDetailInfoData) {
        if (cardStoreDetailInfoData == null) return;
        if (glideLoadUtils != null){
            glideLoadUtils.glideLoad(context, cardStoreDetailInfoData.getMerchantPic(), binding.avatarCiv);
        }
        binding.nameTv.setText(cardStoreDetailInfoData.getMerchantName());
        String groupName = cardStoreDetailInfoData.getGroupName();
        // An empty group name or the literal text "null" in any case, such as "NULL", falls back
        // to the card title.
        if (TextUtils.isEmpty(groupName) || "null".equalsIgnoreCase(groupName)){
            binding.cardTitleTv.setText(cardStoreDetailInfoData.getTitle());
        }else {
            binding.cardTitleTv.setText(cardStoreDetailInfoData.getGroupName());
        }

        // Each label is joined to its value by concatenation, so a null value shows as the label
        // followed by "null".
        binding.saleTimeTv.setText(getString(R.string.pt_card_store_sale_time)+cardStoreDetailInfoData.getOnSaleTime());
        binding.productNoTv.setText(getString(R.string.pt_product_no)+cardStoreDetailInfoData.getGroupSellNo());
        if(groupUserImageDtosDTO != null){
            if (glideLoadUtils != null){
                glideLoadUtils.glideLoad(context, groupUserImageDtosDTO.getImageUrl(), binding.picIv);
            }
            // This field shows the card number from the passed entry, not from the reply.
            binding.sportNameTv.setText(groupUserImageDtosDTO.getCardNo());
        }
    }

    @Override
    public void initImmersionBar() {
        // White status and navigation bars with dark status bar icons, and content kept clear of
        // the system bars.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.1f)
                .navigationBarColor(android.R.color.white)
                .init();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so no callback from this request runs after the screen
        // is gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
