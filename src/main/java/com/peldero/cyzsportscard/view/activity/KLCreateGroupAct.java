/*
 * Lets the user pick people from followed, follower or search-result lists and submits them to a
 * server to create a group chat or change an existing group's members. onCreate reads the
 * operation type, group id, name and current members from the Intent, builds the views and loads
 * the first page. The tabs, the keyword box and the pull gestures all lead to getListData, which
 * fills allDataList. Tapping a row moves that entry into allCheckedDataList, and a data observer
 * keeps the horizontal avatar strip and the confirm label in step with it. Confirming runs check
 * and then requestCreateGroup; on a success code, that request sends a group notification through
 * the messaging SDK and closes the screen.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peldero.cyzsportscard.EventBusMsg.ConversationEventMsg;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.KaliaoCreateGroupRvAdapter;
import com.peldero.cyzsportscard.adapter.kLChoiceKaYouSearchRvAdapter;
import com.peldero.cyzsportscard.enums.ChoiceKaYouOperateEnums;
import com.peldero.cyzsportscard.module.model.KLKayouInfo;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;
import com.peldero.cyzsportscard.widget.KLGroupSearchView;
import com.google.android.material.tabs.TabLayout;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.github.inflationx.calligraphy3.CalligraphyUtils;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.TextMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description : 创建群聊 || 添加群聊
 */
public class KLCreateGroupAct extends BaseActivity implements DialogInterface.OnCancelListener {
    private final String TAG = "kaliaoCreateGroupAct";
    private Context context;
    private TextView cancel_tv, ok_tv;
    private LinearLayout group_name_ll;
    private ImageView search_icon_iv;
    private EditText group_name_et, keyword_et;
    private RecyclerView avatar_rv, recyclerview;
    private TabLayout tabLayout;
    private KLGroupSearchView klGroupSearchView;
    private String[] tabTitles;
    private KProgressHUD kProgressHUD;

    // recyclerview
    private KaliaoCreateGroupRvAdapter adapter;
    private kLChoiceKaYouSearchRvAdapter kLChoiceKaYouSearchRvAdapter;
    /**
     * Rows currently shown. The same list object is handed to the list adapter, the suspension
     * decoration and the index bar, so it is cleared and refilled in place rather than reassigned.
     */
    private List<KLKayouInfo> allDataList = new ArrayList<>();
    /**
     * Selected people, in the order they were picked. It backs the avatar strip adapter and
     * supplies the ids and names sent to the server and in notifications. Its last entry is the
     * one the double delete press removes.
     */
    private List<KLKayouInfo> allCheckedDataList = new ArrayList<>();
    /**
     * Existing members passed in through the "data" extra. Their ids are handed to the list
     * adapter. In the add-to-group case (which == 3), their count is added to the selection when
     * checking the size limit.
     */
    private ArrayList<KLKayouInfo> groupUsersList = new ArrayList<KLKayouInfo>();
    /**
     * The Intent's "type" extra overwrites this initial value, and it becomes -1 when the extra is
     * missing. For values other than 1, 2 and 3, requestCreateGroup sends no type and
     * sendMsgToGroup sends empty notification fields.
     */
    private int groupOperateType = 1; // 类型,1=主动创建群聊 2=我为群主邀请好友 3=我为群主踢人
    /**
     * Upper bound on selections. Each successful list response may replace it with its "count"
     * field, and the current value is kept when that field is absent.
     */
    private int GROUP_MAX_PEOPLE_SIZE = 200; // 最大人数
    /**
     * A group name of this length or longer triggers a warning toast; the text itself is not
     * shortened.
     */
    private final int MAX_TEXT_LENGTH = 10;
    private View nodata_layout;
    private TextView search_result_tv;
    private SmartRefreshLayout refreshLayout;
    /**
     * Page to request next, counting from 1. Any refresh resets it to 1, and a failed load-more
     * request moves it back by one.
     */
    private int pageNum = 1;
    /**
     * isPullDownRefresh decides whether results replace or extend the list, and which
     * refresh-layout finish call runs. isRequestingData lets a keyword edit cancel the request
     * still in flight.
     */
    private boolean isPullDownRefresh, isRequestingData = false;

    // 索引
    private RecyclerView.ItemDecoration itemDecoration;
    private LinearLayoutManager layoutManager;
    private IndexBar mIndexBar;
    private SuspensionDecoration mDecoration;
    private TextView mTvSideBarHint;

    private View searchFooterView;
    private LinearLayout search_ll;
    /**
     * When 3, the group name row is hidden and a name is not required. Existing members cannot be
     * toggled, and they count toward the size limit.
     */
    private int which;// 来源页面，3= 群详情页的添加群聊
    private ChoiceKaYouOperateEnums choiceKaYouOperateEnums;

    private String groupName;
    private int groupId;
    /**
     * Counts delete key presses while the keyword box is empty. It returns to 0 only after the
     * second press removes an entry.
     */
    private int delClickCount;
    /**
     * Runs when the selected-list adapter reports a full change. An empty selection hides the
     * strip, shows the search icon and sets the plain label. Otherwise the label carries the
     * count: for example, three picks give the complete text followed by "(3)".
     */
    private RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();

            if (kLChoiceKaYouSearchRvAdapter != null) {
                int itemCount = kLChoiceKaYouSearchRvAdapter.getItemCount();
                if (itemCount == 0) {
                    avatar_rv.setVisibility(View.GONE);
                    search_icon_iv.setVisibility(View.VISIBLE);
                    ok_tv.setText(getString(R.string.complete));
                } else {
                    avatar_rv.setVisibility(View.VISIBLE);
                    search_icon_iv.setVisibility(View.GONE);
                    ok_tv.setText(getString(R.string.complete) + "(" + itemCount + ")");
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaliao_create_group);
        context = this;
        // The HUD comes from the base activity. This activity is registered as its cancel
        // listener, so cancelling the HUD runs onCancel, which cancels every request tagged with
        // this activity.
        kProgressHUD = super.kProgressHUD;
        kProgressHUD.setCancellable(this);
        // 初始化标题数据
        tabTitles = getResources().getStringArray(R.array.create_group_tabs);
        Intent intent = getIntent();
        // which, type and id all default to -1 when missing. An id of -1 later makes
        // requestCreateGroup send an empty groupId.
        which = intent.getIntExtra("which", -1);

        groupOperateType = intent.getIntExtra("type", -1);
        groupId = intent.getIntExtra("id", -1);
        groupName = intent.getStringExtra("groupName");
        // Only an ArrayList payload is used. Its elements are treated as KLKayouInfo through an
        // unchecked cast, and the entries are added to groupUsersList.
        Serializable data = intent.getSerializableExtra("data");
        if (data != null) {
            if (data instanceof ArrayList) {
                ArrayList<KLKayouInfo> list = (ArrayList<KLKayouInfo>) data;
                if (list != null && list.size() > 0) {
                    groupUsersList.addAll(list);
                }
            }
        }
        // The views must exist before the first load, because getListData reads the keyword box
        // and its callbacks update the list, index bar and refresh layout. Passing true shows the
        // HUD and makes page 1 replace the list.
        initView();
        getListData(true);

    }

    /**
     * 初始化footerview
     */
    private void initFooterView() {
        searchFooterView = View.inflate(context, R.layout.footer_kl_choice_kayout_layout, null);
        search_icon_iv = searchFooterView.findViewById(R.id.search_icon_iv);
        keyword_et = searchFooterView.findViewById(R.id.keyword_et);

    }

    /**
     * Collects member ids in the order of groupUsersList. The result is handed to the list adapter
     * through setGroupUserIdList, both here in initView and when the adapter is rebuilt after a
     * load.
     */
    private List<Integer> getGroupUserIds() {
        List<Integer> datas = new ArrayList<>();
        for (int i = 0; i < groupUsersList.size(); i++) {
            KLKayouInfo klKayouInfo = groupUsersList.get(i);
            datas.add(klKayouInfo.getId());
        }
        return datas;
    }

    private void initView() {
        cancel_tv = findViewById(R.id.cancel_tv);
        ok_tv = findViewById(R.id.ok_tv);
        group_name_ll = findViewById(R.id.group_name_ll);
        group_name_et = findViewById(R.id.group_name_et);
        avatar_rv = findViewById(R.id.avatar_rv);

        keyword_et = findViewById(R.id.keyword_et);
        tabLayout = findViewById(R.id.tablayout);
        klGroupSearchView = findViewById(R.id.klsearchview);
        search_icon_iv = findViewById(R.id.search_icon_iv);

        // 初始化搜索界面
        recyclerview = findViewById(R.id.recyclerview);
        nodata_layout = findViewById(R.id.nodata_ll);
        mIndexBar = findViewById(R.id.indexBar);
        mTvSideBarHint = findViewById(R.id.tvSideBarHint);
        refreshLayout = findViewById(R.id.refreshLayout);
        search_result_tv = findViewById(R.id.search_result_tv);
        search_ll = findViewById(R.id.search_ll);

        // In the add-to-group case the name row is hidden but still filled. requestCreateGroup and
        // the notification JSON read the name from group_name_et.
        if (which == 3) {
            group_name_ll.setVisibility(View.GONE);
            group_name_et.setText(groupName);
        } else {
            group_name_ll.setVisibility(View.VISIBLE);
        }

        // 已选择
        avatar_rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        avatar_rv.addItemDecoration(new CommonItemDecoration((int) getResources().getDimension(R.dimen.qb_px_10), 0));
        // The strip adapter is built on allCheckedDataList. The observer is registered before the
        // strip receives any data, so the first change already updates the confirm label and the
        // search icon.
        if (kLChoiceKaYouSearchRvAdapter == null) {
            kLChoiceKaYouSearchRvAdapter = new kLChoiceKaYouSearchRvAdapter(R.layout.item_rv_kl_choice_kayout_search, allCheckedDataList);
            kLChoiceKaYouSearchRvAdapter.registerAdapterDataObserver(adapterDataObserver);

            avatar_rv.setAdapter(kLChoiceKaYouSearchRvAdapter);
        }

        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        // The sticky letter-header decoration is the default. The keyword watcher swaps it for a
        // divider while text is present and restores it when the box is cleared.
        addIndexDecoration();
        recyclerview.setLayoutManager(layoutManager);
        adapter = new KaliaoCreateGroupRvAdapter(R.layout.item_rv_kayou_info_layout, allDataList);
        adapter.setGroupUserIdList(getGroupUserIds());
        recyclerview.setAdapter(adapter);

        // The index bar is linked to the hint view and to the vertical list's layout manager. Its
        // source data is set after each successful load.
        mIndexBar
                .setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(layoutManager);
        klGroupSearchView.setScEditQuery(search_ll);

        addTab();
        setViewListener();

    }

    /**
     * 二级索引
     */
    private void addIndexDecoration() {
        // One SuspensionDecoration instance is reused across swaps, so restoring the index after a
        // search adds back the same object. itemDecoration is updated to the decoration that was
        // just attached.
        if (mDecoration == null) {
            mDecoration = new SuspensionDecoration(this, allDataList);
        }
        itemDecoration = mDecoration;
        mDecoration.setColorTitleBg(getResources().getColor(R.color.content_bg));
        mDecoration.setColorTitleFont(getResources().getColor(R.color.black));
        recyclerview.addItemDecoration(mDecoration);
    }

    /**
     * 设置分隔线
     */
    private void setDeaultDecoration() {
        // Used while a keyword is present. itemDecoration is updated so the keyword watcher can
        // remove exactly this instance when the box is cleared.
        itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL);
        recyclerview.addItemDecoration((DividerItemDecoration) itemDecoration);
    }

    /**
     * Builds one custom tab view per title in create_group_tabs. The first tab is styled as
     * selected by hand, because the selection listener is only attached later in setViewListener.
     */
    private void addTab() {
        for (int i = 0; i < tabTitles.length; i++) {
            View tab_view = View.inflate(context, R.layout.sm_tabitem_layout, null);
            TextView tab_text_item = tab_view.findViewById(R.id.tabitem_tv);
            View tab_view2 = tab_view.findViewById(R.id.indicator_view2);
            ImageView arrow_pic_iv = tab_view.findViewById(R.id.arrow_pic_iv);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tab_view2.getLayoutParams();
            layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.qb_px_3);
            layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.qb_px_3);
            tab_view2.setLayoutParams(layoutParams);
            CalligraphyUtils.applyFontToTextView(context, tab_text_item, "fonts/SourceHanSansCN-Medium.ttf");
            if (i == 0) {
                tab_text_item.setTextColor(getResources().getColor(R.color.black));
                tab_view2.setVisibility(View.VISIBLE);
            } else {
                tab_text_item.setTextColor(getResources().getColor(R.color.medium_light_gray));
                tab_view2.setVisibility(View.INVISIBLE);
            }
            arrow_pic_iv.setVisibility(View.GONE);
            tab_text_item.setText(tabTitles[i]);
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(tab_view);
            tabLayout.addTab(tab);

        }
    }

    /**
     * Restyles a tab's custom view. Only the color and the indicator visibility differ between the
     * two states; both states set the same 14sp size.
     */
    private void changeTabItemState(boolean isFlag, TabLayout.Tab tab) {
        View tab_view = tab.getCustomView();
        TextView tab_text_item = tab_view.findViewById(R.id.tabitem_tv);
        View view = tab_view.findViewById(R.id.indicator_view2);
        if (isFlag) {
            tab_text_item.setTextColor(getResources().getColor(R.color.black));
            tab_text_item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            view.setVisibility(View.VISIBLE);

        } else {
            tab_text_item.setTextColor(getResources().getColor(R.color.medium_light_gray));
            tab_text_item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
            view.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 重新刷新数据
     */
    private void goRefreshData() {
        // Goes back to page 1 in replace mode. Passing true also shows the HUD, and getListData
        // treats isShowDialog like a refresh, so the result replaces allDataList rather than
        // extending it.
        pageNum = 1;
        isPullDownRefresh = true;
        getListData(true);
    }

    private void setViewListener() {
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check blocks an empty selection and, outside the add-to-group case, an empty
                // group name.
                if (check()) {
                    requestCreateGroup();
                }
            }
        });

        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                goRefreshData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced first so the request asks for the next page. If that
                // page fails, getListData moves pageNum back, so the next pull asks for the same
                // page again.
                pageNum++;
                isPullDownRefresh = false;
                getListData(false);
            }
        });

        // Selecting a tab reloads page 1. parseJson reads the selected tab position to choose the
        // "focus" array for tab 0 or the "fans" array for tab 1.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                changeTabItemState(true, tab);
                goRefreshData();

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                changeTabItemState(false, tab);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // 监听焦点
        keyword_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the keyword box hides the tabs and index bar; losing focus brings them
                // back.
                if (hasFocus) {
                    hideSearchViews();
                } else {
                    showSearchViews();
                }
            }
        });

        keyword_et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                try {
                    // Only a delete key-down with an empty box is handled here; with text present
                    // it returns false, so the box deletes a character as usual. Example with
                    // selections A, B, C: the first press marks C as pending, and the second press
                    // removes C, clears the mark and passes C's id to the list adapter's removeId.
                    // Returning true consumes the press.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // 输入框为空时，连按两次删除键移除最后一个已选成员
                        String searchContent = keyword_et.getText().toString();
                        if (!TextUtils.isEmpty(searchContent)) {
                            return false;
                        }

                        if (kLChoiceKaYouSearchRvAdapter != null) {
                            int allCheckedDataSize = allCheckedDataList.size();
                            if (allCheckedDataSize > 0) {
                                delClickCount++;
                                if (delClickCount == 2) {
                                    KLKayouInfo klKayouInfo = allCheckedDataList.remove(allCheckedDataSize - 1);
                                    delClickCount = 0;
                                    kLChoiceKaYouSearchRvAdapter.setWillDeletePosition(-1);
                                    if (adapter != null) {
                                        adapter.removeId(klKayouInfo.getId());
                                    }


                                } else {
                                    kLChoiceKaYouSearchRvAdapter.setWillDeletePosition(allCheckedDataSize - 1);
                                }
                                // Both branches push the list back into the strip adapter, so the
                                // pending mark or the removal is redrawn.
                                kLChoiceKaYouSearchRvAdapter.replaceData(allCheckedDataList);
                                hideSearchViews();
                            } else {
                                // With nothing selected, the press only restores the tabs and the
                                // index bar, and it is still consumed.
                                showSearchViews();
                            }
                        }
                        return true;
                    }
                } catch (Exception e) {
                    // Any exception in the handler is logged, and the method returns false so the
                    // key gets default handling.
                    Log.e(TAG, e.getMessage());
                }
                return false;
            }
        });

        keyword_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An edit makes the running list request obsolete. Cancelling by this activity's
                // tag stops every request carrying that tag.
                if (isRequestingData) {
                    OkGo.getInstance().cancelTag(KLCreateGroupAct.this);
                }
                String searchContent = editable.toString();
                if (!TextUtils.isEmpty(searchContent)) {
                    search_result_tv.setVisibility(View.VISIBLE);
                    // Entering text replaces the letter-header decoration with a divider, and
                    // clearing the text reverses the swap. Both branches end with a page-1 reload,
                    // so every edit issues a new request.
                    if (recyclerview.getItemDecorationAt(0) instanceof SuspensionDecoration) {
                        if (recyclerview.getItemDecorationCount() > 0) {
                            recyclerview.removeItemDecoration(itemDecoration);
                            setDeaultDecoration();
                        }

                    }
                    // 强制隐藏控件
                    hideSearchViews();

                } else {
                    search_result_tv.setVisibility(View.GONE);
                    if (itemDecoration instanceof DividerItemDecoration) {
                        if (recyclerview.getItemDecorationCount() > 0) {
                            recyclerview.removeItemDecoration(itemDecoration);
                            addIndexDecoration();
                        }
                    }
                    showSearchViews();

                }
                goRefreshData();
            }
        });

        if (adapter != null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A row tap toggles that entry in allCheckedDataList; in the add-to-group
                    // case, taps on current members are ignored. The limit check counts current
                    // members plus picks in that case and picks alone otherwise. For example, with
                    // a limit of 200, 190 members and 10 picks, the next pick is refused with a
                    // toast.
                    KLKayouInfo klKayouInfo = allDataList.get(position);
                    int id = klKayouInfo.getId();
                    if (which == 3) {
                        if (KLCreateGroupAct.this.adapter.isGroupDetailKayou(position)) {
                            return;
                        }
                    }
                    if (KLCreateGroupAct.this.adapter.isChecked(position)) {
                        // The index is looked up by id because allCheckedDataList follows the
                        // order of picking, not the order of the list.
                        allCheckedDataList.remove(getPosition(id));
                        KLCreateGroupAct.this.adapter.uncheck(position);
                    } else {
                        if (which == 3) {
                            if (groupUsersList.size() + allCheckedDataList.size() >= GROUP_MAX_PEOPLE_SIZE) {
                                // The toast text is the resource string with every '0' character
                                // replaced by the limit.
                                ToastUtils.show(context, getString(R.string.group_max_people).replace("0", GROUP_MAX_PEOPLE_SIZE + ""));
                                return;
                            }
                        } else {
                            if (allCheckedDataList.size() >= GROUP_MAX_PEOPLE_SIZE) {
                                ToastUtils.show(context, getString(R.string.group_max_people).replace("0", GROUP_MAX_PEOPLE_SIZE + ""));
                                return;
                            }
                        }
                        allCheckedDataList.add(allDataList.get(position));
                        KLCreateGroupAct.this.adapter.check(position);
                        // Picking from search results clears the keyword. Through the keyword
                        // watcher, that restores the normal view and reloads page 1.
                        if (choiceKaYouOperateEnums == ChoiceKaYouOperateEnums.SEARCH) {
                            keyword_et.setText("");
                        }
                        // 滚动到最底部
                        if (allDataList.size() > 0) {
                            // Posted so the scroll runs after replaceData below has given the
                            // strip its new item count. The target is the newest pick, which sits
                            // at the end.
                            avatar_rv.post(new Runnable() {
                                @Override
                                public void run() {
                                    avatar_rv.smoothScrollToPosition(allCheckedDataList.size() - 1);
                                }
                            });
                        }
                    }
                    if (kLChoiceKaYouSearchRvAdapter != null) {
                        kLChoiceKaYouSearchRvAdapter.replaceData(allCheckedDataList);
                    }
                    // Keeps the search icon matched to whether anything is selected, after either
                    // toggle.
                    if (allCheckedDataList.size() > 0) {
                        search_icon_iv.setVisibility(View.GONE);

                    } else {
                        search_icon_iv.setVisibility(View.VISIBLE);
                    }


                }
            });
        }

        group_name_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String con = editable.toString();
                // Warns on each edit once the name reaches MAX_TEXT_LENGTH characters, for example
                // when a tenth character is typed. The text is left as typed.
                if (!TextUtils.isEmpty(con) && con.length() >= MAX_TEXT_LENGTH) {
                    ToastUtils.show(context, getString(R.string.toast_input_signature_limite).replace("0", MAX_TEXT_LENGTH + ""));
                }

            }
        });

    }

    /**
     * Linear search by id; it returns -1 when the id is not among the selections.
     */
    private int getPosition(int id) {
        for (int i = 0; i < allCheckedDataList.size(); i++) {
            KLKayouInfo klKayouInfo = allCheckedDataList.get(i);
            if (id == klKayouInfo.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取已选用户id
     */
    private List<String> getCheckedUserIds() {
        // Ids are returned as strings in the order they were picked. An empty selection gives an
        // empty list.
        List<String> stringList = new ArrayList<>();
        if (allCheckedDataList != null && allCheckedDataList.size() > 0) {
            for (int i = 0; i < allCheckedDataList.size(); i++) {
                KLKayouInfo klKayouInfo = allCheckedDataList.get(i);
                int id = klKayouInfo.getId();
                stringList.add(String.valueOf(id));
            }
        }
        return stringList;
    }

    /**
     * @function :请求创建群聊
     */
    private void requestCreateGroup() {
        // The name sent comes from the edit box, which in the add-to-group case holds the name
        // passed in. The user ids go as repeated URL query parameters, while the other fields are
        // form parameters.
        String groupName = group_name_et.getText().toString();
        List<String> userIds = getCheckedUserIds();
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/groupChat/release-groupChat")//
                .tag(this)//
                .params("userId", userId)
                .params("token", token)
                .params("name", groupName)
                .addUrlParams("userIds", userIds);
        // Maps the screen's operation type onto the server's type: 1 and 2 both send "1", 3 sends
        // "2", and any other value sends no type.
        if (groupOperateType == 2) {    // 我为群主邀请好友
            request.params("type", "1");
        } else if (groupOperateType == 3) { // 我为群主踢人
            request.params("type", "2");
        } else if (groupOperateType == 1) {     // 主动发起群聊
            request.params("type", "1");
        }
        // When the group id is unknown (-1), an empty groupId is sent.
        if (groupId != -1) {
            request.params("groupId", groupId);
        } else {
            request.params("groupId", "");
        }
        request
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);

                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Success means code "1" in the body, and the group's id and name come
                        // from "data". In create mode it opens the group conversation, writes a
                        // local creation message and closes. Other modes post a refresh event,
                        // return RESULT_OK and close. A different code only shows msg; a JSON
                        // error is logged and the screen stays open.
                        final String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            if ("1".equals(code)) {
                                JSONObject jsonObject2 = jsonObject.getJSONObject("data");
                                //内容
                                final int id = jsonObject2.getInt("id");
                                final String name = jsonObject2.getString("name");
                                sendMsgToGroup(id);
                                if (groupOperateType == 1) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("target_username", name);
                                    RongIM.getInstance().startConversation(context, Conversation.ConversationType.GROUP, String.valueOf(id), bundle);
                                    insertMsgToGroup(id, userId);
                                    finish();

                                } else {
                                    // 重新刷新申请列表
                                    EventBus.getDefault().post(new ConversationEventMsg(1, "刷新群申请列表数据"));
                                    setResult(RESULT_OK);
                                    finish();

                                }
                                ToastUtils.show(context, msg);
                            } else {
                                ToastUtils.show(context, msg);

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

                        // Runs after either success or error, so the HUD shown in onStart is
                        // dismissed in both cases.
                        kProgressHUD.dismiss();
                    }
                });
    }

    /**
     * 主动发起群聊-向数据库中写入本地信息
     */
    private void insertMsgToGroup(int groupId, int userId) {
        // 插入本地数据
        String yourself_create_group_msg = getString(R.string.yourself_create_group_msg);

        // Stores the creation text locally as an incoming plain text message in the group
        // conversation, attributed to the userId argument. The SDK result is only logged, and only
        // in debug builds.
        String createGroupNotifyDataJson = getCreateGroupNotifyDataJson(true);
        GroupNotificationMessage contentMessage = GroupNotificationMessage
                .obtain("" + this.userId, "Create", createGroupNotifyDataJson, yourself_create_group_msg);
        Message.ReceivedStatus receivedStatus = new Message.ReceivedStatus(1);
        TextMessage content = TextMessage.obtain(yourself_create_group_msg);
        RongIM.getInstance().insertIncomingMessage(
                Conversation.ConversationType.GROUP,
                "" + groupId,
                "" + userId,
                receivedStatus,
                content,
                new RongIMClient.ResultCallback<Message>() {
                    @Override
                    public void onSuccess(Message message) {
                        if (myApplication.isDebug()) {
                            Log.i(TAG, "向群组中插入数据成功！");

                        }

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        if (myApplication.isDebug()) {
                            Log.e(TAG, "向群组中插入数据失败！");

                        }
                    }
                });

    }

    /**
     * 向会话中发送消息
     *
     * @param operationId 群id
     */
    private void sendMsgToGroup(int operationId) {
        // Chooses the action name, notice text and JSON payload by operation type. Create uses the
        // group-name payload, Add uses the picked ids and names, and Kicked has no payload. Any
        // other type sends a notification with all three fields empty. The message goes from the
        // current user to the group whose id the server returned. Results are only logged, and
        // only in debug builds.
        String yourself_create_group_msg = "";
        String createGroupNotifyDataJson = "";
        String operationAction = "";
        if (groupOperateType == 1) {    // 主动创建群聊
            yourself_create_group_msg = getString(R.string.yourself_create_group_msg);
            createGroupNotifyDataJson = getCreateGroupNotifyDataJson(false);
            operationAction = "Create";
        } else if (groupOperateType == 2) { // 添加群聊
            yourself_create_group_msg = "\"" + KLCreateGroupAct.this.nickName + "\"" + getString(R.string.create_group_message);
            createGroupNotifyDataJson = getAddGroupUserNotifyDataJson();
            operationAction = "Add";
        } else if (groupOperateType == 3) { // 踢人操作
            yourself_create_group_msg = getString(R.string.you_kicked_group);
            createGroupNotifyDataJson = "";
            operationAction = "Kicked";
        }

        try {
            GroupNotificationMessage contentMessage = GroupNotificationMessage.obtain(
                    String.valueOf(userId),
                    operationAction,
                    createGroupNotifyDataJson,
                    yourself_create_group_msg);

            RongIMClient.getInstance().sendMessage(Conversation.ConversationType.GROUP,
                    "" + operationId,
                    contentMessage,
                    null,
                    null,
                    new IRongCallback.ISendMessageCallback() {

                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {
                            if (myApplication.isDebug()) {
                                Log.e(TAG, "向群组发送消息成功！");

                            }

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            if (myApplication.isDebug()) {
                                Log.e(TAG, "向群组发送消息失败：" + errorCode);

                            }
                        }
                    });
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }


    }

    /**
     * Builds parallel arrays of the picked ids and display names. Both come from
     * allCheckedDataList, so they share the same length and order. The operator nickname is
     * wrapped in literal double quotes.
     */
    private String getAddGroupUserNotifyDataJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            List<String> checkedUserIds = getCheckedUserIds();
            List<String> checkedUserNames = getCheckedUserNames();
            JSONArray idArrays = new JSONArray();
            JSONArray nameArrays = new JSONArray();
            for (int i = 0; i < checkedUserIds.size(); i++) {
                idArrays.put(checkedUserIds.get(i));

                if (checkedUserNames.size() > 0) {
                    // This bounds check only matters if the name list were shorter than the id
                    // list.
                    if (i < checkedUserNames.size()) {
                        nameArrays.put(checkedUserNames.get(i));

                    }

                }

            }

            jsonObject.put("operatorNickname", "\"" + nickName + "\"");
            jsonObject.put("targetUserIds", idArrays);
            jsonObject.put("targetUserDisplayNames", nameArrays);

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return jsonObject.toString();

    }

    /**
     * insertMsgToGroup passes true, which gives the localized "you" text as the operator.
     * sendMsgToGroup passes false, which gives the nickname in quotes. The group name is read from
     * the edit box at call time.
     */
    private String getCreateGroupNotifyDataJson(boolean isCreateGroup) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (isCreateGroup) {
                jsonObject.put("operatorNickname", getString(R.string.you));

            } else {
                jsonObject.put("operatorNickname", "\"" + nickName + "\"");

            }
            jsonObject.put("targetGroupName", group_name_et.getText().toString());

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return jsonObject.toString();

    }

    /**
     * 获取已选用户名称
     */
    private List<String> getCheckedUserNames() {
        // Returns names in the order they were picked, matching getCheckedUserIds index for index.
        List<String> stringList = new ArrayList<>();
        if (allCheckedDataList != null && allCheckedDataList.size() > 0) {
            for (int i = 0; i < allCheckedDataList.size(); i++) {
                KLKayouInfo klKayouInfo = allCheckedDataList.get(i);
                stringList.add(klKayouInfo.getName());
            }
        }
        return stringList;
    }

    /**
     * @function 输入数据判断
     */
    private boolean check() {
        // A name is only required outside the add-to-group case, where the name row is hidden.
        String groupName = group_name_et.getText().toString();
        if (which != 3) {
            if (TextUtils.isEmpty(groupName)) {
                ToastUtils.show(context, getString(R.string.please_input_group_name));
                return false;
            }

        }
        if (allCheckedDataList == null || allCheckedDataList.size() == 0) {
            ToastUtils.show(context, getString(R.string.please_choice_kayou));
            return false;
        }
        return true;
    }

    /**
     * @function 显示搜索相关联的View
     */
    private void showSearchViews() {
        // The icon is first shown and then reset by selection state, so it ends up visible only
        // while nothing is selected.
        tabLayout.setVisibility(View.VISIBLE);
        search_icon_iv.setVisibility(View.VISIBLE);
        mIndexBar.setVisibility(View.VISIBLE);
        if (allCheckedDataList != null && allCheckedDataList.size() == 0) {
            search_icon_iv.setVisibility(View.VISIBLE);
        } else {
            search_icon_iv.setVisibility(View.GONE);
        }

    }

    /**
     * @function 隐藏搜索相关联的View
     */
    private void hideSearchViews() {
        // Hides the tabs and index bar. The search icon stays visible only when nothing is
        // selected and the keyword is empty.
        tabLayout.setVisibility(View.GONE);
        mIndexBar.setVisibility(View.GONE);
        if (allCheckedDataList != null && allCheckedDataList.size() > 0) {
            search_icon_iv.setVisibility(View.GONE);

        } else {
            String searchParams = keyword_et.getText().toString();
            if (!TextUtils.isEmpty(searchParams)) {
                search_icon_iv.setVisibility(View.GONE);
            } else {
                search_icon_iv.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * @param isShowDialog 是否显示dialog
     * @function : 粉丝，关注列表，和搜索列表数据
     */
    private void getListData(final boolean isShowDialog) {
        // The keyword is read at call time, and a non-empty keyword switches the request into
        // search mode. parseJson reads choiceKaYouOperateEnums when the response arrives, so it
        // reflects the most recent call.
        final String searchParams = keyword_et.getText().toString();
        PostRequest<String> request = OkGo.<String>post("https://app.example/api/groupChat/fans-focus")//
                .tag(this)//
                .params("userId", userId)
                .params("token", token)
                .params("pageNum", pageNum)
                .params("searchParam", searchParams);

        if (!TextUtils.isEmpty(searchParams)) {
            choiceKaYouOperateEnums = ChoiceKaYouOperateEnums.SEARCH;
        } else {
            choiceKaYouOperateEnums = null;
        }

        request
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // isRequestingData stays true until onFinish, which lets the keyword
                        // watcher cancel this request.
                        isRequestingData = true;

                        if (isShowDialog) {
                            if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }

                        }

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        final String body = response.body();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                // Each success may reset the selection limit from the "count"
                                // field.
                                GROUP_MAX_PEOPLE_SIZE = jsonObject.optInt("count", GROUP_MAX_PEOPLE_SIZE);
                                List<KLKayouInfo> klKayouInfos = parseJson(body);
                                if (klKayouInfos != null) {
                                    // 下拉刷新
                                    if (isPullDownRefresh || isShowDialog) {
                                        if (klKayouInfos.size() > 0) {
                                            recyclerview.setVisibility(View.VISIBLE);
                                            nodata_layout.setVisibility(View.GONE);
                                            allDataList.clear();
                                            allDataList.addAll(klKayouInfos);
                                            // 更新控件数据
                                            mIndexBar.setmSourceDatas(allDataList)
                                                    .invalidate();
                                            mDecoration.setmDatas(allDataList);
                                            if (adapter == null) {
                                                adapter = new KaliaoCreateGroupRvAdapter(R.layout.item_rv_kayou_info_layout, allDataList);
                                                adapter.setGroupUserIdList(getGroupUserIds());
                                                adapter.setChoiceKaYouOperateEnums(choiceKaYouOperateEnums);
                                                recyclerview.setAdapter(adapter);
                                            } else {
                                                adapter.replaceData(allDataList);
                                                adapter.setChoiceKaYouOperateEnums(choiceKaYouOperateEnums);

                                            }

                                        } else {
                                            recyclerview.setVisibility(View.GONE);
                                            nodata_layout.setVisibility(View.VISIBLE);

                                        }

                                    } else {
                                        // 添加新的数据
                                        if (adapter != null) {
                                            allDataList.addAll(klKayouInfos);
                                            // 更新控件数据
                                            mIndexBar.setmSourceDatas(allDataList)
                                                    .invalidate();
                                            mDecoration.setmDatas(allDataList);
                                            adapter.replaceData(allDataList);
                                        }

                                    }

                                    // 根据获取的数据大小确定加载更多是否可用
                                    if (klKayouInfos.size() >= 10) {
                                        refreshLayout.setEnableLoadMore(true);

                                    } else {
                                        refreshLayout.setEnableLoadMore(false);

                                    }

                                }

                            } else if (!isPullDownRefresh && !isShowDialog) {
                                // A failing code during load-more undoes the page advance. For
                                // example, if loading page 3 fails, pageNum returns to 2 and the
                                // next pull asks for page 3 again.
                                pageNum -= 1;
                            }

                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The same rollback applies to network or HTTP errors. First loads and
                        // refreshes leave pageNum at 1.
                        if (!isPullDownRefresh && !isShowDialog) {
                            pageNum -= 1;
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        isRequestingData = false;
                        kProgressHUD.dismiss();
                        // The first load from onCreate has isPullDownRefresh false, so it ends
                        // through finishLoadMore.
                        if (isPullDownRefresh) {
                            refreshLayout.finishRefresh();

                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * @function 解析json封装成对象
     */
    private List<KLKayouInfo> parseJson(String json) throws JSONException {
        // Reads "content" and picks "search" in search mode; otherwise it picks "focus" for tab 0
        // and "fans" for tab 1, and any other tab yields an empty list. A missing required field
        // throws JSONException, which getListData catches and logs; "nameFirst" is optional.
        List<KLKayouInfo> klKayouInfos = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(json);
        //内容
        JSONObject jsonObject2 = jsonObject.getJSONObject("content");
        JSONArray jsonArray = null;
        if (choiceKaYouOperateEnums != null && choiceKaYouOperateEnums == ChoiceKaYouOperateEnums.SEARCH) {
            jsonArray = jsonObject2.getJSONArray("search");
        } else {
            int tabPosition = tabLayout.getSelectedTabPosition();
            if (tabPosition == 0) {
                jsonArray = jsonObject2.getJSONArray("focus");
            } else if (tabPosition == 1) {
                jsonArray = jsonObject2.getJSONArray("fans");
            }
        }
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                int userId = jsonObject3.getInt("userId");
                String name = jsonObject3.getString("name");
                String pic = jsonObject3.getString("pic");
                int type = jsonObject3.getInt("type");
                int fans = jsonObject3.getInt("fans");
                // 得到拼音首字母
                String nameFirst = jsonObject3.optString("nameFirst");
                KLKayouInfo klKayouInfo = new KLKayouInfo();
                klKayouInfo.setId(userId);
                klKayouInfo.setName(name);
                klKayouInfo.setPic(pic);
                klKayouInfo.setType(type);
                klKayouInfo.setFans(fans);
                klKayouInfo.setNameFirst(nameFirst);
                klKayouInfos.add(klKayouInfo);

            }
        }
        return klKayouInfos;


    }

    /**
     * Returns the selection list itself, not a copy, so callers see and can change the current
     * picks.
     */
    public List<KLKayouInfo> getAllCheckedDataList() {
        return allCheckedDataList;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the HUD cancels every request tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels pending tagged requests before the activity is destroyed, and detaches the
        // observer from the strip adapter.
        OkGo.getInstance().cancelTag(this);
        if (kLChoiceKaYouSearchRvAdapter != null) {
            kLChoiceKaYouSearchRvAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.onDestroy();
    }
}
