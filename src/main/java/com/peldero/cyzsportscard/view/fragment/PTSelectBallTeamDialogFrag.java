/*
 * Bottom-sheet dialog where the user picks up to three ball teams from a PTBallTeamDialogInfo,
 * then moves on to the order screen. setMyArguments stores the info in the arguments Bundle,
 * onCreate reads it back, and onViewCreated binds the views, sets a wrapping flexbox layout and
 * copies the info's team list into allDataList. Item taps check or uncheck team ids through the
 * adapter, which keeps the selected-id list. The confirm button turns those ids back into team
 * objects by position and starts PTZuDuiGenerateOrderAct with the info and the chosen teams, then
 * dismisses.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PTBallTeamFragRvAdapter;
import com.peldero.cyzsportscard.module.model.PTBallTeamDialogInfo;
import com.peldero.cyzsportscard.utils.DensityUtil;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.StringUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.PTZuDuiGenerateOrderAct;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.ArrayList;
import java.util.List;

public class PTSelectBallTeamDialogFrag extends BaseDialogFragment {

    private final String TAG = "PTSelectBallTeamDialogFrag";

    private Context context;
    private ImageButton close_ibtn;
    private ImageView pic_iv;
    private TextView card_tile_tv;
    private TextView price_tv;
    private RecyclerView recyclerview;
    private LinearLayout nodata_ll;
    private TextView confirm_tv;

    private GlideLoadUtils glideLoadUtils;
    private PTBallTeamFragRvAdapter ptBallTeamFragRvAdapter;
    /**
     * Upper bound on selected ids; the item click handler refuses a new check once the adapter
     * holds this many.
     */
    private final int MAX_SELECTED_BALL_TEAM = 3;

    private PTBallTeamDialogInfo info;
    /**
     * Copy of info's team list in the same order, which getSeletedBallTeamList relies on when it
     * matches indexes.
     */
    private List<PTBallTeamDialogInfo.BallTeamBean> allDataList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        glideLoadUtils = GlideLoadUtils.getInstance();
        if (getArguments() != null) {
            // Null when no arguments were set; setViewData and the confirm button then do nothing.
            info = (PTBallTeamDialogInfo) getArguments().getSerializable("info");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; onStart sizes the window.
        View view = View.inflate(context, R.layout.frament_pt_select_ballteam_layout, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        close_ibtn = view.findViewById(R.id.close_ibtn);
        pic_iv = view.findViewById(R.id.pic_iv);
        card_tile_tv = view.findViewById(R.id.card_tile_tv);
        price_tv = view.findViewById(R.id.price_tv);
        recyclerview = view.findViewById(R.id.recyclerview);
        nodata_ll = view.findViewById(R.id.nodata_ll);
        confirm_tv = view.findViewById(R.id.confirm_tv);
        // Rows fill left to right and wrap onto the next line when an item no longer fits.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(context);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setAlignItems(AlignItems.STRETCH);
        manager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerview.setLayoutManager(manager);

        // Created only once per fragment instance, so selections held by the adapter survive a
        // view recreation.
        if (null == ptBallTeamFragRvAdapter) {
            ptBallTeamFragRvAdapter = new PTBallTeamFragRvAdapter(
                    context,
                    R.layout.child_view_flexbox_pt_select_ballteam_layout,
                    allDataList);
        }
        recyclerview.setAdapter(ptBallTeamFragRvAdapter);
        setViewListener();
        setViewData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is three quarters of the screen, multiplied before dividing to keep integer
        // precision: a 1920 px screen gives 5760 / 4 = 1440 px.
        int sceenHeight = DensityUtil.getSceenHeight(context);
        int value = 3;
        int height = sceenHeight * value / 4;
        wlp.height = height;
        window.setAttributes(wlp);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void setViewListener() {
        close_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if (null != ptBallTeamFragRvAdapter) {
            ptBallTeamFragRvAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes allDataList, the same list the adapter shows.
                    int ballTeamId = allDataList.get(position).getId();
                    // If the adapter reports the id as checked, sold or not selectable, the tap
                    // goes to unCheck2; only the remaining ids reach the limit check.
                    if (ptBallTeamFragRvAdapter.isChecked2(ballTeamId)
                            || ptBallTeamFragRvAdapter.isSold2(ballTeamId)
                            || !ptBallTeamFragRvAdapter.isCanSelected(ballTeamId)
                    ) {
                        ptBallTeamFragRvAdapter.unCheck2(ballTeamId);
                    } else {
                        List<Integer> mSelectedItemIds = ptBallTeamFragRvAdapter.getmSelectedItemIds();
                        int size = mSelectedItemIds.size();
                        // With three ids already selected, a fourth tap shows the toast, where
                        // each '0' in the string becomes "3", and returns without calling check2.
                        if (size >= MAX_SELECTED_BALL_TEAM) {
                            ToastUtils.show(context, getString(
                                    R.string.max_ball_team_num)
                                    .replace("0", MAX_SELECTED_BALL_TEAM + ""));
                            return;
                        }
                        ptBallTeamFragRvAdapter.check2(ballTeamId);
                    }
                }
            });
        }

        confirm_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no info the button does nothing at all, not even the toast.
                if (null != info) {
                    // At least one team must be selected before moving on.
                    if (null == ptBallTeamFragRvAdapter
                            || ptBallTeamFragRvAdapter.getmSelectedItemIds().size() <= 0) {
                        ToastUtils.show(context, getString(R.string.please_select_ballteman));
                        return;
                    }

                    Intent intent = new Intent(context, PTZuDuiGenerateOrderAct.class);
                    intent.putExtra("data", info);
                    ArrayList<PTBallTeamDialogInfo.BallTeamBean> seletedBallTeamList = getSeletedBallTeamList();
                    intent.putExtra("all_selected_list", seletedBallTeamList);
                    // If the order activity is already in the task, the activities above it are
                    // cleared and it is brought to the front.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    dismiss();
                }
            }
        });

    }

    /**
     * Builds the chosen teams in the order of the adapter's selected ids. For each id it scans
     * allDataList and takes the bean at the same index from info's team list; this works because
     * setViewData filled allDataList from that list in the same order. For example, selected ids
     * [7, 2] with allDataList ids [2, 5, 7] give the beans at indexes 2 then 0. Returns an empty
     * list when info or the adapter is null.
     */
    private ArrayList<PTBallTeamDialogInfo.BallTeamBean> getSeletedBallTeamList() {
        ArrayList<PTBallTeamDialogInfo.BallTeamBean> seletedBallTeamList = new ArrayList<>();
        if (null != info) {
            List<PTBallTeamDialogInfo.BallTeamBean> ballTeamBeans = info.getBallTeamBean();
            if (null != ptBallTeamFragRvAdapter) {
                List<Integer> seleteds = ptBallTeamFragRvAdapter.getmSelectedItemIds();
                for (int i = 0; i < seleteds.size(); i++) {
                    int id = seleteds.get(i);
                    for (int j = 0; j < allDataList.size(); j++) {
                        int id1 = allDataList.get(j).getId();
                        if (id == id1) {
                            seletedBallTeamList.add(ballTeamBeans.get(j));
                        }
                    }
                }
            }
        }
        return seletedBallTeamList;
    }

    /**
     * Fills the header and list from info; with null info the views keep their layout defaults.
     */
    private void setViewData() {

        if (null != info) {
            String cardPicUrl = info.getCardPicUrl();
            if (!TextUtils.isEmpty(cardPicUrl)) {
                // Loads the image only for a non-empty URL and passes a default picture resource
                // along with it.
                glideLoadUtils.glideLoad(context, info.getCardPicUrl(), pic_iv, R.mipmap.default_pic_tcup);
            }

            String cardTitle = info.getCardTitle();
            if (!TextUtils.isEmpty(cardTitle)) {
                card_tile_tv.setText(cardTitle);
            }
            double minPrice = info.getMinPrice();
            double maxPrice = info.getMaxPrice();
            // Prices are in hundredths: a minimum of 1000 and a maximum of 2550 reach the
            // formatter as 10.0 and 25.5, and the two results are joined with "-".
            String minPrice2Decimal = StringUtils.formatPriceTo2Decimal(minPrice / 100d);
            String maxPrice2Decimal = StringUtils.formatPriceTo2Decimal(maxPrice / 100d);
            price_tv.setText(minPrice2Decimal + "-" + maxPrice2Decimal);

            List<PTBallTeamDialogInfo.BallTeamBean> ballTeamBeans = info.getBallTeamBean();
            // A null or empty team list shows the no-data layout in place of the RecyclerView.
            if (null != ballTeamBeans
                    && ballTeamBeans.size() > 0
            ) {
                nodata_ll.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
                // Refilled in place, so the list object the adapter was built over stays the same
                // one.
                allDataList.clear();
                allDataList.addAll(ballTeamBeans);
                if (null != ptBallTeamFragRvAdapter) {
                    ptBallTeamFragRvAdapter.replaceData(allDataList);
                }
            } else {
                nodata_ll.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Also put into the arguments Bundle, so a fragment recreated by the system gets the same info
     * back.
     */
    public void setMyArguments(PTBallTeamDialogInfo info) {
        this.info = info;
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", info);
        setArguments(bundle);
    }
}
