/*
 * Shows the detail screen for one topic: a header with the topic host's profile, a tab bar built
 * from a string array, and an embedded card list whose ordering depends on the selected tab.
 * onCreate reads the topic id from the intent, builds the tabs, posts a request for the topic and
 * its host, and installs the list fragment for the initially selected tab. Each later tab
 * selection restyles the tabs and swaps in a fresh fragment. The loaded host info is kept for the
 * avatar click, and event-bus messages pin or release the collapsing header. Requests are tagged
 * with the activity and cancelled in onDestroy, where the event-bus registration is also dropped.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.databinding.ActivityNcctopicDetailBinding;
import com.peldero.cyzsportscard.module.model.TopicDetailEventMsg;
import com.peldero.cyzsportscard.module.model.TopicSpokesmanInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.LevelUtils;
import com.peldero.cyzsportscard.view.fragment.NCCShowCardFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class NCCTopicDetailActivity extends BaseFragmentAct {

    private static final String TAG = "NCCTopicDetailActivity";

    private ActivityNcctopicDetailBinding binding;

    private String[] topic_tabs;

    /**
     * Topic id from the intent's "id" extra, or -1 when it is absent. It is sent unchanged to the
     * host request and to every list fragment as "tag_id".
     */
    private int tagId;
    private GlideLoadUtils glideLoadUtils;

    /**
     * Null until the host request succeeds with code "1". The avatar click does nothing while this
     * or its data is null.
     */
    private TopicSpokesmanInfo topicSpokesmanInfo;

    //是否正在话题的主持人数据
    private boolean isRequestingTopicSpokesmanData;

    /**
     * Runs on the main thread because it changes view layout params. Operate type 1 pins the
     * header by clearing its scroll flags, and type 2 lets it scroll. Any other type, or a null
     * message, leaves the header as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataEventBus(TopicDetailEventMsg eventMsg) {
        if (eventMsg != null) {
            int operateType = eventMsg.getOperateType();
            if (operateType == 1) {
                changeAppBarLaoutFlag(0);
            } else if (operateType == 2) {
                // 5 combines the AppBarLayout scroll flag (1) with enter-always (4), so the header
                // scrolls off and reappears as soon as the list scrolls back down.
                changeAppBarLaoutFlag(5);
            }
        }
    }

    /**
     * Does nothing before the binding exists, or when the header's params are not AppBarLayout
     * child params. Setting the params again makes the layout pick up the new flags.
     */
    private void changeAppBarLaoutFlag(int flag) {
        if (binding != null) {
            View view = binding.topContentLl;
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof AppBarLayout.LayoutParams) {
                ((AppBarLayout.LayoutParams) layoutParams).setScrollFlags(flag);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.glideLoadUtils = GlideLoadUtils.getInstance();
        this.tagId = getIntent().getIntExtra("id", -1);
        // initView must run first, because the request callback and switchContent both use the
        // binding. switchContent is called directly here because adding the first tab selects it
        // before the selection listener is registered, so no callback would install the first
        // fragment.
        initView();
        getTopicSpokesmanData(this.tagId);
        switchContent();
        // Registered last, after the views exist, so events that arrive afterwards find the
        // binding in place.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        binding = ActivityNcctopicDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        addTabs();
        setViewListener();
    }

    /**
     * Creates one custom tab view per string-array entry. Entry 0 gets the selected look (medium
     * font asset, 16sp, visible indicator) and the rest get the plain look (default typeface,
     * 15sp, hidden indicator). This matches TabLayout selecting the first tab when it is added.
     */
    private void addTabs() {
        TabLayout tablayout = binding.tablayout;
        topic_tabs = getResources().getStringArray(R.array.topic_tabs);
        for (int i = 0; i < topic_tabs.length; i++) {
            View view = View.inflate(context, R.layout.n_tab_item_view_topic_layout, null);
            TextView titleTv = view.findViewById(R.id.tabitem_tv);
            View indicatorView = view.findViewById(R.id.indicator_view2);
            titleTv.setText(topic_tabs[i]);
            if (i == 0) {
                CalligraphyUtils.applyFontToTextView(context, titleTv, "fonts/SourceHanSansCN-Medium.ttf");
                titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                indicatorView.setVisibility(View.VISIBLE);
            } else {
                CalligraphyUtils.applyFontToTextView(titleTv, Typeface.DEFAULT);
                titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                indicatorView.setVisibility(View.INVISIBLE);
            }
            TabLayout.Tab tab = tablayout.newTab();
            tab.setCustomView(view);
            tablayout.addTab(tab);
        }
    }

    /**
     * Re-applies the two looks from addTabs to every tab, keyed by the current selection, so only
     * the selected tab looks selected. It relies on each tab having the custom view set in
     * addTabs.
     */
    private void changeTabView() {
        TabLayout tablayout = binding.tablayout;
        int selectedTabIndex = tablayout.getSelectedTabPosition();
        for (int i = 0; i < tablayout.getTabCount(); i++) {
            TabLayout.Tab tab = tablayout.getTabAt(i);
            View view = tab.getCustomView();
            TextView titleTv = view.findViewById(R.id.tabitem_tv);
            View indicatorView = view.findViewById(R.id.indicator_view2);
            if (selectedTabIndex == i) {
                CalligraphyUtils.applyFontToTextView(context, titleTv, "fonts/SourceHanSansCN-Medium.ttf");
                titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                indicatorView.setVisibility(View.VISIBLE);
            } else {
                CalligraphyUtils.applyFontToTextView(titleTv, Typeface.DEFAULT);
                titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                indicatorView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void setViewListener() {
        binding.backIbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.avatarCiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topicSpokesmanInfo != null && topicSpokesmanInfo.getData() != null) {
                    Intent intent = new Intent(context, PCShowcardOrAlbumDynamicAct.class);
                    intent.putExtra("uid", topicSpokesmanInfo.getData().getUserId());
                    startActivity(intent);
                }
            }
        });

        // Unselect and reselect callbacks are empty, so tapping the current tab does not reload
        // the list.
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabView();
                //fragment切换
                switchContent();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Builds a new list fragment on each call and replaces whatever is in content_fl. The
     * arguments fix operate_type at 3 and pass the topic id. Tab position 1 asks for order_type 1,
     * and any other position, including -1 when nothing is selected, asks for order_type 2. For
     * example, selecting the second tab gives order_type 1, and switching back to the first gives
     * 2.
     */
    private void switchContent() {
        int selectedPosition = binding.tablayout.getSelectedTabPosition();
        Bundle args = new Bundle();
        args.putInt("operate_type", 3);
        args.putInt("tag_id", tagId);
        if (selectedPosition == 1) {
            args.putInt("order_type", 1);
        } else {
            args.putInt("order_type", 2);
        }
        Fragment fragment = new NCCShowCardFragment();
        fragment.setArguments(args);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        beginTransaction.replace(R.id.content_fl, fragment).commit();
    }

    //获取当前话题详情信息，但这里需要的是主持人信息
    private void getTopicSpokesmanData(int tagId) {
        // Sends the current user's id and token along with the topic id. The request is tagged
        // with the activity so that cancelTag in onDestroy drops it.
        PostRequest<String> postRequest = OkGo.<String>post("https://api.example/api/circle/circle-topic")
                .tag(this)
                .params("userId", userId)
                .params("token", token)
                .params("tagId", tagId);
        postRequest.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The flag is true from onStart until onFinish, which runs after either success or
                // error.
                isRequestingTopicSpokesmanData = true;
            }

            @Override
            public void onSuccess(Response<String> response) {
                String result = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when "code" is missing, which lands in the
                    // catch and only logs. Any code other than "1" leaves the header unfilled.
                    String code = jsonObject.getString("code");
                    if ("1".equals(code)) {
                        Gson mGson = GsonUtils.getInstance();
                        // The whole body, not only a data node, is mapped onto TopicSpokesmanInfo.
                        // Storing the result here also enables the avatar click.
                        topicSpokesmanInfo = mGson.fromJson(result, TopicSpokesmanInfo.class);
                        if (topicSpokesmanInfo != null && topicSpokesmanInfo.getData() != null) {
                            setTopicSpokesmanViewData(topicSpokesmanInfo.getData());
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isRequestingTopicSpokesmanData = false;
            }
        });
    }

    /**
     * Fills the header from the host data, and a null argument leaves it untouched. The avatar
     * loads only when the loader instance exists, with R.mipmap.avatar passed as its default
     * image.
     */
    private void setTopicSpokesmanViewData(TopicSpokesmanInfo.DataBean data) {
        if (data != null) {
            binding.topicNameTv.setText(data.getTag());
            if (glideLoadUtils != null)
                glideLoadUtils.glideLoad(context, data.getPic(), binding.avatarCiv, R.mipmap.avatar);
            binding.nickNameTv.setText(data.getUsername());
            LevelUtils.setUserLevel(binding.levelTv, data.getLevel(), false);
            // Every "0" character in the count string resource is replaced by the number. For
            // example, with 37 views each 0 in the template becomes 37.
            binding.browerNumTv.setText(getString(R.string.n_browse_num).replace("0", "" + data.getViewCounts()));
            binding.discussTv.setText(getString(R.string.n_discuss_num).replace("0", "" + data.getCommCounts()));
            binding.contentTv.setText(data.getContent());
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests tagged with this activity are cancelled before teardown, so their
        // callbacks no longer write to the views. Unregistering stops further bus events.
        OkGo.getInstance().cancelTag(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
