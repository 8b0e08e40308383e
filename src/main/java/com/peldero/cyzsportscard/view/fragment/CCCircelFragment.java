/*
 * Shows the user's recommended circles and followed circles in two grids, and lets the user follow
 * or unfollow a circle. A full load starts with the recommended request; its finish callback
 * chains the followed-circles request, so one progress dialog covers both. Pull-to-refresh and
 * load-more re-query only the followed list. They page through pageNum and isPullDownRefresh,
 * which the callbacks read to decide whether to replace or append. Grid adapters send follow taps
 * back through onAddOrCancelFoucs, which stores the grid type in circelType for the follow request
 * and its callback. No request is sent unless a user with id and token is present.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CCCircleGvAdatper;
import com.peldero.cyzsportscard.listener.ICircleOperateListener;
import com.peldero.cyzsportscard.module.model.CCCircleInfo;
import com.peldero.cyzsportscard.module.model.UserInfo;
import com.peldero.cyzsportscard.utils.GsonUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.activity.CircleSecondListAct;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ICircleOperateListener so both grid adapters can route follow and unfollow taps back
 * to this fragment.
 */
public class CCCircelFragment extends LazyLoadFragment implements ICircleOperateListener {
    private SmartRefreshLayout refreshLayout;
    private LinearLayout refresh_circle_ll;
    private GridView circle_gv;
    private View circle_nodata_layout;
    private View my_circle_nodata_layout;
    private GridView my_circle_gv;
    private CCCircleGvAdatper recommenedGvAdapter;
    /**
     * Mirrors the recommended grid's items so click positions can be mapped to circle ids; each
     * non-empty response replaces it wholesale.
     */
    private List<CCCircleInfo.DataBean> allRecommendCircleList = new ArrayList<>();
    /**
     * 1-based page of the followed list, sent as pageNum. Pull-to-refresh and tryLoadMemoryData
     * reset it to 1, load-more increments it, and a failed load-more decrements it again.
     */
    private int pageNum = 1;
    /**
     * Backing list handed to the followed-circles adapter; it is cleared on a first load or
     * pull-to-refresh and appended to on load-more.
     */
    private List<CCCircleInfo.DataBean> allMyCircleList = new ArrayList<>();
    /**
     * True while the latest followed-list request came from pull-to-refresh. It stays set until a
     * load-more clears it, and decides both replace-versus-append and which refresh indicator is
     * finished.
     */
    private boolean isPullDownRefresh = false;
    private CCCircleGvAdatper myCircleAdapter;
    /**
     * Which grid the pending follow action belongs to: 2 for recommended, 1 for followed, matching
     * the type each adapter is built with. It is set in onAddOrCancelFoucs and read again when the
     * response arrives.
     */
    private int circelType;

    private UserInfo userInfo;
    private KProgressHUD kProgressHUD;

    @Override
    public void onCreate (@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // User info is read once here; every request method returns without sending anything when
        // it, its data or its user is null.
        userInfo = myApplication.getUserInfo();
        // Reuses the progress dialog held by the parent class; all callbacks below show and
        // dismiss this one shared instance.
        kProgressHUD = super.kProgressHUD;
    }

    @Nullable
    @Override
    public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes from the XML are not
        // resolved against the container.
        View view = inflater.inflate( R.layout.fr_cc_circle_layout, null );
        return view;
    }

    @Override
    public void onViewCreated (@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated( view, savedInstanceState );
        refreshLayout = view.findViewById( R.id.refreshLayout );
        refresh_circle_ll = view.findViewById( R.id.refresh_circle_ll );
        circle_gv = view.findViewById( R.id.circle_gv );
        circle_nodata_layout = view.findViewById( R.id.circle_nodata_layout );
        my_circle_nodata_layout = view.findViewById( R.id.my_circle_nodata_layout );
        my_circle_gv = view.findViewById( R.id.my_circle_gv );
        // Listeners are attached only after every view reference above has been looked up, since
        // the handlers use those views.
        setViewListener();
    }

    private void setViewListener () {
        refresh_circle_ll.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                // The refresh link reloads only the recommended grid; passing false as the second
                // flag leaves the followed list untouched.
                getRecommandListData( true, false );
            }
        } );
        circle_gv.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes allRecommendCircleList, which holds the same items as
                // the adapter, and the circle id goes to the detail screen under the key "id".
                CCCircleInfo.DataBean dataBean = allRecommendCircleList.get( position );
                Intent intent = new Intent( context, CircleSecondListAct.class );
                intent.putExtra( "id", dataBean.getId() );
                startActivity( intent );
            }
        } );
        my_circle_gv.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick (AdapterView<?> parent, View view, int position, long id) {
                CCCircleInfo.DataBean dataBean = allMyCircleList.get( position );
                Intent intent = new Intent( context, CircleSecondListAct.class );
                intent.putExtra( "id", dataBean.getId() );
                startActivity( intent );
            }
        } );
        // Load-more stays off until a followed-list response brings a full page of ten or more
        // items.
        refreshLayout.setEnableLoadMore( false );
        refreshLayout.setOnRefreshListener( new OnRefreshListener() {
            @Override
            public void onRefresh (@NonNull RefreshLayout refreshLayout) {

                // Pull-to-refresh restarts paging. With isPullDownRefresh true the response
                // replaces the list instead of appending, and passing false for the dialog flag
                // leaves the refresh header as the only indicator.
                pageNum = 1;
                isPullDownRefresh = true;
                getMyCircleListData( false );

            }
        } );
        refreshLayout.setOnLoadMoreListener( new OnLoadMoreListener() {
            @Override
            public void onLoadMore (@NonNull RefreshLayout refreshLayout) {
                // Advances to the next page before sending; onError steps it back if this request
                // fails.
                pageNum = pageNum + 1;
                isPullDownRefresh = false;
                getMyCircleListData( false );
            }
        } );
    }

    /**
     * Fetches the recommended circles. isShoadialog shows the progress dialog on start.
     * isLinkLoadData makes the finish callback chain getMyCircleListData(true), so on a full load
     * the dialog stays up until the followed list also finishes and dismisses it.
     */
    private void getRecommandListData (boolean isShoadialog, boolean isLinkLoadData) {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            String url = "https://app.example/api/circle/recommend-bars";
            // Tag 55 lets onDestroy cancel this request.
            PostRequest<String> postRequest = OkGo.<String>post( url ).tag( 55 )
                    .params( "userId", user.getId() )
                    .params( "token", user.getSysToken() );
            postRequest.execute( new StringCallback() {
                @Override
                public void onStart (Request<String, ? extends Request> request) {
                    super.onStart( request );
                    if (isShoadialog) {
                        if (kProgressHUD != null) {
                            if (!kProgressHUD.isShowing()) {
                                kProgressHUD.show();
                            }
                        }
                    }
                }

                @Override
                public void onSuccess (Response<String> response) {
                    String body = response.body();
                    try {
                        //推荐精品列表
                        JSONObject jsonObject = new JSONObject( body );
                        String code = jsonObject.getString( "code" );
                        // Only code "1" counts as success. Any other code, or a missing "code" key
                        // that throws JSONException, leaves the grid as it was.
                        if ("1".equals( code )) {
                            CCCircleInfo ccCircleInfo = GsonUtils.getInstance().fromJson( body, CCCircleInfo.class );
                            if (ccCircleInfo != null) {
                                List<CCCircleInfo.DataBean> data = ccCircleInfo.getData();
                                if (data != null) {
                                    // An empty list swaps the grid for the no-data layout, while a
                                    // null list changes nothing on screen.
                                    if (data.size() > 0) {
                                        //推荐
                                        allRecommendCircleList.clear();
                                        allRecommendCircleList.addAll( data );

                                        circle_gv.setVisibility( View.VISIBLE );
                                        circle_nodata_layout.setVisibility( View.GONE );
                                        // The adapter is created once, with type 2 and this
                                        // fragment as listener; later responses only replace its
                                        // data.
                                        if (recommenedGvAdapter == null) {
                                            recommenedGvAdapter = new CCCircleGvAdatper( context, R.layout.item_lv_cccircle, data, 2 );
                                            recommenedGvAdapter.setListener( CCCircelFragment.this );
                                            circle_gv.setAdapter( recommenedGvAdapter );
                                        } else {
                                            recommenedGvAdapter.replaceAllData( data );
                                        }
                                    } else {
                                        circle_gv.setVisibility( View.GONE );
                                        circle_nodata_layout.setVisibility( View.VISIBLE );
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError (Response<String> response) {
                    super.onError( response );
                    kProgressHUD.dismiss();
                }

                @Override
                public void onFinish () {
                    super.onFinish();
                    // When chaining, the dialog is not dismissed here. The followed-list request,
                    // started with isShowDialog true, keeps it on screen and dismisses it in its
                    // own finish callback.
                    if (isLinkLoadData) {
                        getMyCircleListData( true );
                    } else {
                        kProgressHUD.dismiss();
                    }
                }
            } );

        }
    }

    /**
     * Fetches one page of followed circles. isShowDialog is true only when chained from the
     * recommended load, and marks a first load; together with isPullDownRefresh it chooses between
     * replacing and appending.
     */
    private void getMyCircleListData (boolean isShowDialog) {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {
            UserInfo.UserBean user = userInfo.getData().getUser();
            String url = "https://app.example/api/circle/focus-bars-list";
            // Tag 56 lets onDestroy cancel this request; the current pageNum is read when the
            // request is built.
            PostRequest<String> postRequest = OkGo.<String>post( url ).tag( 56 )
                    .params( "userId", user.getId() )
                    .params( "token", user.getSysToken() )
                    .params( "pageNum", pageNum );
            postRequest.execute( new StringCallback() {
                @Override
                public void onStart (Request<String, ? extends Request> request) {
                    super.onStart( request );
                    if (isShowDialog) {
                        if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                            kProgressHUD.show();
                        }
                    }
                }

                @Override
                public void onSuccess (Response<String> response) {
                    String body = response.body();
                    try {
                        //我的精品列表
                        JSONObject jsonObject = new JSONObject( body );
                        String code = jsonObject.getString( "code" );
                        if ("1".equals( code )) {
                            CCCircleInfo ccCircleInfo = GsonUtils.getInstance().fromJson( body, CCCircleInfo.class );
                            if (ccCircleInfo != null) {
                                List<CCCircleInfo.DataBean> data = ccCircleInfo.getData();
                                if (data != null) {
                                    // On a first load or pull-to-refresh, cached items are dropped
                                    // and the page becomes the whole list; for example, a refresh
                                    // returning 4 items leaves exactly 4.
                                    if (isShowDialog || isPullDownRefresh) {
                                        //第一次去刷新或者下拉刷新  缓存的数据要重新获取
                                        allMyCircleList.clear();
                                        allMyCircleList.addAll( data );
                                        if (data.size() > 0) {
                                            my_circle_gv.setVisibility( View.VISIBLE );
                                            my_circle_nodata_layout.setVisibility( View.GONE );
                                            if (myCircleAdapter == null) {
                                                // The adapter receives allMyCircleList itself, and
                                                // later updates call replaceAllData with that same
                                                // list.
                                                myCircleAdapter = new CCCircleGvAdatper( context, R.layout.item_lv_cccircle, allMyCircleList, 1 );
                                                myCircleAdapter.setListener( CCCircelFragment.this );
                                                my_circle_gv.setAdapter( myCircleAdapter );
                                            } else {
                                                myCircleAdapter.replaceAllData( allMyCircleList );
                                            }
                                        } else {
                                            my_circle_gv.setVisibility( View.GONE );
                                            my_circle_nodata_layout.setVisibility( View.VISIBLE );
                                        }
                                        // Ten items is treated as a full page: 10 or more enables
                                        // load-more, while fewer means the last page was reached.
                                        // For example, 7 items turns load-more off.
                                        if (data.size() >= 10) {
                                            refreshLayout.setEnableLoadMore( true );
                                        } else {
                                            refreshLayout.setEnableLoadMore( false );
                                        }
                                    } else {
                                        // On load-more the page is appended. For example, 10
                                        // cached items plus a page of 3 gives 13, and load-more
                                        // then turns off because 3 is under ten.
                                        allMyCircleList.addAll( data );
                                        if (myCircleAdapter != null) {
                                            myCircleAdapter.replaceAllData( allMyCircleList );
                                        }
                                        if (data.size() >= 10) {
                                            refreshLayout.setEnableLoadMore( true );
                                        } else {
                                            refreshLayout.setEnableLoadMore( false );
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError (Response<String> response) {
                    super.onError( response );
                    // Only a failed load-more rolls the page back. For example, a failed request
                    // for page 3 returns pageNum to 2, so the next pull asks for page 3 again;
                    // first loads and refreshes already use page 1.
                    if (!isShowDialog && !isPullDownRefresh && pageNum > 1) {
                        pageNum = pageNum - 1;
                    }
                }

                @Override
                public void onFinish () {
                    super.onFinish();
                    kProgressHUD.dismiss();
                    // The indicator to finish follows isPullDownRefresh. A chained first load
                    // therefore ends through finishLoadMore, unless an earlier pull-to-refresh
                    // left the flag true.
                    if (isPullDownRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
            } );

        }
    }

    /**
     * 添加或者取消关注
     *
     * @param position
     */
    private void requestFoucsOrCacel (final int position) {
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getUser() != null) {

            // barsId is taken from the list that circelType selects, at the tapped position; if
            // circelType is neither 1 nor 2 it stays 0 and is sent that way.
            int barsId = 0;
            if (circelType == 2) {
                CCCircleInfo.DataBean dataBean = allRecommendCircleList.get( position );
                barsId = dataBean.getId();
            } else if (circelType == 1) {
                CCCircleInfo.DataBean dataBean = allMyCircleList.get( position );
                barsId = dataBean.getId();
            }
            UserInfo.UserBean user = userInfo.getData().getUser();
            String url = "https://app.example/api/circle/bars-focus";
            // The same endpoint serves both following and unfollowing. The request carries only
            // barsId, user id and token, and the local state is flipped from the adapter's current
            // state once the server replies with success.
            PostRequest<String> postRequest = OkGo.<String>post( url ).tag( 57 )
                    .params( "userId", user.getId() )
                    .params( "token", user.getSysToken() )
                    .params( "barsId", barsId );
            postRequest.execute( new StringCallback() {

                @Override
                public void onStart (Request<String, ? extends Request> request) {
                    super.onStart( request );
                    if (kProgressHUD != null && !kProgressHUD.isShowing()) {
                        kProgressHUD.show();
                    }
                }

                @Override
                public void onSuccess (Response<String> response) {
                    String body = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject( body );
                        String code = jsonObject.getString( "code" );
                        if ("1".equals( code )) {
                            //请求成功
                            if (circelType == 2) {
                                if (recommenedGvAdapter != null) {
                                    // On success the state at position is flipped: state 0 becomes
                                    // followed through setFoucs, and state 1 becomes unfollowed
                                    // through setCancelFoucs.
                                    int foucsState = recommenedGvAdapter.getFoucsState( position );
                                    if (foucsState == 0) {
                                        //关注
                                        recommenedGvAdapter.setFoucs( position );
                                    } else if (foucsState == 1) {
                                        //取消关注
                                        recommenedGvAdapter.setCancelFoucs( position );
                                    }
                                }
                            } else if (circelType == 1) {
                                if (myCircleAdapter != null) {
                                    int foucsState = myCircleAdapter.getFoucsState( position );
                                    if (foucsState == 0) {
                                        //关注
                                        myCircleAdapter.setFoucs( position );
                                    } else if (foucsState == 1) {
                                        //取消关注
                                        myCircleAdapter.setCancelFoucs( position );
                                    }
                                }
                            }
                        }
                        // The server message is shown whether or not the code was "1"; a missing
                        // "msg" key throws JSONException, which is only logged.
                        String msg = jsonObject.getString( "msg" );
                        ToastUtils.show( context, msg );

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError (Response<String> response) {
                    super.onError( response );
                }

                @Override
                public void onFinish () {
                    super.onFinish();
                    kProgressHUD.dismiss();
                }
            } );
        }
    }

    /**
     * Asks for confirmation before unfollowing, reusing a dialog layout with its content line
     * hidden. Both buttons dismiss the dialog first, and only the OK button sends the request.
     */
    private void showCancelFoucsDialog (final int position) {
        View layout = View.inflate( context, R.layout.clear_cache_dialog_layout, null );
        TextView title_tv = layout.findViewById( R.id.title_tv );
        TextView content_tv = layout.findViewById( R.id.content_tv );
        TextView ok_tv = layout.findViewById( R.id.ok_tv );
        TextView cancel_tv = layout.findViewById( R.id.cancel_tv );
        content_tv.setVisibility( View.GONE );
        title_tv.setText( getString( R.string.sure_cancel_foucs ) );
        ok_tv.setText( getString( R.string.ok ) );
        cancel_tv.setText( getString( R.string.cacel ) );

        final AlertDialog dialog = new AlertDialog.Builder( context ).setView( layout ).create();
        dialog.show();
        cancel_tv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                dialog.dismiss();
            }
        } );
        ok_tv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                dialog.dismiss();
                requestFoucsOrCacel( position );
            }
        } );
    }

    @Override
    protected void loadData () {
        // Full load: the recommended list with the dialog shown, then the chained followed list.
        getRecommandListData( true, true );
    }

    @Override
    protected void tryLoadMemoryData () {
        // Same chained load, but paging restarts at page 1 first, so the followed list is replaced
        // from its start.
        pageNum = 1;
        getRecommandListData( true, true );
    }

    @Override
    public void onDestroy () {
        OkGo.getInstance().cancelTag( 55 );
        OkGo.getInstance().cancelTag( 56 );
        super.onDestroy();
    }

    @Override
    public void onAddOrCancelFoucs (int position, int circelType) {
        // Called by an adapter with the tapped position and its grid type. The type is stored
        // first because requestFoucsOrCacel and its response callback read circelType rather than
        // taking it as a parameter.
        this.circelType = circelType;
        if (circelType == 2) {
            //推荐
            if (recommenedGvAdapter != null) {
                int foucsState = recommenedGvAdapter.getFoucsState( position );
                // State 0 (not followed) sends the follow request straight away; state 1 asks for
                // confirmation first; any other value does nothing.
                if (foucsState == 0) {
                    //添加关注
                    requestFoucsOrCacel( position );
                } else if (foucsState == 1) {
                    //取消关注
                    showCancelFoucsDialog( position );

                }
            }
        } else if (circelType == 1) {
            //我的
            if (myCircleAdapter != null) {
                // The followed grid uses the same rule: state 0 sends the request directly and
                // state 1 opens the confirmation dialog.
                int foucsState = myCircleAdapter.getFoucsState( position );
                if (foucsState == 0) {
                    //添加关注
                    requestFoucsOrCacel( position );
                } else if (foucsState == 1) {
                    //取消关注
                    showCancelFoucsDialog( position );
                }
            }
        }
    }
}
