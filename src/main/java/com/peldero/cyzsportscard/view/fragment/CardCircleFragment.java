/*
 * Hosts five card-circle child fragments in a ViewPager linked to a TabLayout, and opens search,
 * "my publish" and new-post screens from header buttons. onCreate builds the fragment list, and
 * onViewCreated wires the pager, selects tab 2, attaches the listeners and then installs custom
 * tab views. Because tab 2 is selected before the tab listener exists, addTabs gives it the
 * selected style directly and onActivityCreated requests its count. After that, each tab selection
 * restyles the tabs and asks the server for the publish count shown on my_publish_tv. A single
 * in-flight flag allows only one count request at a time, and onDestroy cancels it through tag 54.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.peldero.cyzsportscard.MyApplication;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CardCircelVpAdatper;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.view.activity.CCSearchActivity;
import com.peldero.cyzsportscard.view.activity.CardCircelPublishActivity;
import com.peldero.cyzsportscard.view.activity.PCShowcardOrAlbumDynamicAct;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardCircleFragment extends BaseFragment{
    private TabLayout tablayout;
    private ViewPager viewpager;
    private Context context;
    private String[] tabTitles;
    private ImageButton search_ibtn,newIbtn;
    private TextView my_publish_tv;
    private CardCircelVpAdatper cardCircelVpAdatper;
    private List<Fragment> fragmentList = new ArrayList<>();
    private View top_view;
    private RelativeLayout root_rl;
    private MyApplication myApplication;
    //是否正在请求圈子-发布数量
    private boolean isRequestingPublishCount = false;
    private UserInfo userInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the fragment to be attached, since getActivity() is dereferenced directly. The
        // user snapshot is taken once here and is not re-read later.
        myApplication =    (MyApplication) getActivity().getApplication();
        userInfo = myApplication.getUserInfo();

        context = getActivity();
        tabTitles = context.getResources().getStringArray(R.array.card_circle_tabs);
        initFragmentList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_cardcircle_main_layout,null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        root_rl = view.findViewById(R.id.root_rl);
        search_ibtn = view.findViewById(R.id.search_ibtn);
        tablayout = view.findViewById(R.id.tablayout);
        my_publish_tv = view.findViewById(R.id.my_publish_tv);
        viewpager = view.findViewById(R.id.viewpager);
        newIbtn = view.findViewById(R.id.new_tiezi_ibtn);
        top_view = view.findViewById(R.id.top_view);

        //状态栏高度
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // Offsets top_view below the status bar. The cast requires top_view's parent in the layout
        // to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) top_view.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        top_view.setLayoutParams(layoutParams);

        if (cardCircelVpAdatper == null){
            cardCircelVpAdatper = new CardCircelVpAdatper(getChildFragmentManager(), fragmentList);
        }
        // A limit equal to the tab count keeps every page alive once created, so switching tabs
        // does not rebuild the child fragments.
        viewpager.setOffscreenPageLimit(tabTitles.length);
        viewpager.setAdapter(cardCircelVpAdatper);
        // Builds the tabs from the adapter's pages. addTabs, called afterwards, expects a tab at
        // every index of tabTitles.
        tablayout.setupWithViewPager(viewpager);

        // Selects tab 2 before setViewListener attaches the tab listener, so this first selection
        // fires neither restyling nor a count request.
        viewpager.setCurrentItem(2);
        setViewListener();
        addTabs();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // Applies the same status-bar offset to root_rl. This cast requires root_rl's parent to be
        // a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) root_rl.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        root_rl.setLayoutParams(layoutParams);
    }

    /**
     * Order matters: list index i is the page for tab i. Search types, the tab-2 checks and the
     * default selection all depend on this order.
     */
    private void initFragmentList(){
        if (fragmentList != null && fragmentList.size() > 0){
            fragmentList.clear();
        }
        CCFocusFragment focus = new CCFocusFragment();//关注
        CCShowCardFragment2 showCardFragment = new CCShowCardFragment2();//晒图
        CCMostNewFragment ccMostNewFragment = new CCMostNewFragment();//最新
        CCHuoDongFragment huoDongFragment = new CCHuoDongFragment();//活动
        CCZhiBoFragment zhiBoFragment = new CCZhiBoFragment();//直播
        fragmentList.add(focus);
        fragmentList.add(showCardFragment);
        fragmentList.add(ccMostNewFragment);
        fragmentList.add(huoDongFragment);
        fragmentList.add(zhiBoFragment);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On first creation the count of tab 2, selected in onViewCreated, is requested: type 2.
        requestGetPublishCount(2);
    }

    private void setViewListener() {
//        搜索
        search_ibtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps tab index i to search type i+1, for example the third tab (index 2) sends
                // type 3. An index outside 0 to 5 sends no type extra.
                int currentItem = tablayout.getSelectedTabPosition();//当前item位置

                Intent searchActIntent = new Intent(context,CCSearchActivity.class);
                if (currentItem == 0){
                    searchActIntent.putExtra("type",1);//关注
                }else if (currentItem == 1){
                    searchActIntent.putExtra("type",2);//晒图
                }else if (currentItem == 2) {
                    searchActIntent.putExtra("type",3);//最新
                }else if (currentItem == 3) {
                    searchActIntent.putExtra("type",4);//活动
                }else if (currentItem == 4) {
                    searchActIntent.putExtra("type",5);//直播
                }else if (currentItem == 5) {
                    searchActIntent.putExtra("type",6);
                }
                startActivity(searchActIntent);
            }
        });
//        我的发布
        my_publish_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = tablayout.getSelectedTabPosition();//当前item位置
                // Does nothing when no user is logged in. Otherwise the screen opens with type 2
                // for tab 2 and type 1 for every other tab, the same split used by the count
                // request.
                if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null){
                    Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                    intent.putExtra("uid", userInfo.getData().getUser().getId());
                    intent.putExtra("is_selef",true);
                    if (2 == currentItem){
                        intent.putExtra("type",2);
                    }else {
                        intent.putExtra("type",1);
                    }
                    startActivity(intent);
                }


            }
        });
//        发布
        newIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always opens the publish screen with type 1 and id 1, whichever tab is current.
                Intent intent = new Intent(context, CardCircelPublishActivity.class);
                intent.putExtra("type",1);
                intent.putExtra("id",1);
                startActivity(intent);
            }
        });
        //tabLayout选择项监听
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Both branches hide newIbtn, so the publish button stays hidden after any tab
                // change.
                changeTabItemState(true,tab);
                if (tab.getPosition() == 2){
                    requestGetPublishCount(2);
                    newIbtn.setVisibility(View.GONE);
                }else {
                    requestGetPublishCount(1);
                    newIbtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabItemState(false,tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 为TabLayout添加自定义的View
     */
    private void addTabs(){
        // Inflates one custom view per title. Index 2 gets the 22sp black selected style, and the
        // rest get 14sp light gray, matching changeTabItemState.
        for (int i=0;i<tabTitles.length;i++){
                View tabItemView = View.inflate(context,R.layout.card_circel_tab_layout,null);
                TextView tabitem_tv = tabItemView.findViewById(R.id.tabitem_tv);
                if (i == 2){//初始选中项,字体大
                    tabitem_tv.setTextColor(getResources().getColor(R.color.black));
                    tabitem_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
                }else {
                    tabitem_tv.setTextColor(getResources().getColor(R.color.light_gray_argb));
                    tabitem_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                }
                tabitem_tv.setText(tabTitles[i]);
                tablayout.getTabAt(i).setCustomView(tabItemView);
        }
    }

    //设置tabitem状态
    private void changeTabItemState(boolean isSelect, TabLayout.Tab tab){
        // Assumes addTabs has already set the tab's custom view. Otherwise getCustomView() returns
        // null.
        TextView tabitem_tv = (TextView)tab.getCustomView().findViewById(R.id.tabitem_tv);
        if (isSelect){
            tabitem_tv.setTextColor(getResources().getColor(R.color.black));
            tabitem_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,22);
        }else {
            tabitem_tv.setTextColor(getResources().getColor(R.color.light_gray_argb));
            tabitem_tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }
    }


    /**
     * 获取圈子-发布的数量
     * @param circelType 圈子类型
     */
    public void requestGetPublishCount(final int circelType){
        if (isRequestingPublishCount){
            return;
        }
        if (userInfo == null || userInfo.getData() == null || userInfo.getData().getUser() == null){
            //未登录
            return;
        }
        UserInfo.UserBean userBean = userInfo.getData().getUser();
        PostRequest<String> postRequest = OkGo.<String>post("https://app.example/api/circle/count")
                .tag(54)
                .params("userId",userBean.getId())
                .params("token",userBean.getSysToken())
                .params("circleType",circelType);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                isRequestingPublishCount = true;
            }

            @Override
            public void onSuccess(Response<String> response) {
                String jsonData = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    String code = jsonObject.getString("code");
                    // Only code "1" updates the label, as "my_publish(count)". Types other than 1
                    // or 2 leave it unchanged.
                    if ("1".equals(code)){
                        String countStr =  jsonObject.getString("data");
                        if (circelType == 1){
                            my_publish_tv.setText(getString(R.string.my_publish)+"("+countStr+")");
                        }else if (circelType == 2){
                            my_publish_tv.setText(getString(R.string.my_publish)+"("+countStr+")");
                        }

                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Cleared after both success and error, so a failed request does not block later
                // ones.
                isRequestingPublishCount = false;
            }
        });
    }

    @Override
    public void onDestroy() {
        //销毁时中断发布数量请求
        if (isRequestingPublishCount) {
            OkGo.getInstance().cancelTag(54);
        }
        super.onDestroy();
    }
}
