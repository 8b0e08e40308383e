/*
 * Shows a list of teams, each with its own priced sub-items, built in initDatas instead of being
 * fetched. initView binds the RecyclerView to an adapter over allDataList, then initDatas fills
 * that list and hands it back to the adapter. Cancelling the progress HUD cancels any OkGo
 * requests tagged with this activity.
 */
package com.peldero.cyzsportscard.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.PTSelectBallTeamRvAdatper;
import com.peldero.cyzsportscard.module.model.PTSeletedBallTeanmInfo;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 选择球队所属的列表
 */

public class PTSelectBallTeamLisAct extends BaseActivity implements DialogInterface.OnCancelListener {

    private final String TAG = PTSelectBallTeamLisAct.class.getSimpleName();
    private Context context;
    private ImageButton back_ibtn;
    private TextView title_tv;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerview;
    private LinearLayout nodata_ll;

    private PTSelectBallTeamRvAdatper ptSelectBallTeamRvAdatper;
    private List<PTSeletedBallTeanmInfo> allDataList = new ArrayList<>();
    /**
     * Ten labels used in rotation for sub-item titles; an entry with more than ten sub-items wraps
     * back to the first label.
     */
    private String[] teams = {"河北", "内蒙古", "哈哈哈哈", "哈哈哈哈哈", "啦啦啦啦啦啦", "嘿嘿嘿嘿嘿嘿嘿", "咦咦咦咦咦咦咦咦", "咦咦咦咦咦咦咦咦咦", "啊啊啊啊啊啊啊啊啊啊", "啊啊啊啊啊啊啊啊啊啊嘿"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptselect_ball_team_lis);

        context = this;
        kProgressHUD.setCancellable(this);

        initView();
    }

    private void initView() {
        back_ibtn = (ImageButton) findViewById(R.id.back_ibtn);
        title_tv = (TextView) findViewById(R.id.title_tv);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        nodata_ll = (LinearLayout) findViewById(R.id.nodata_ll);

        recyclerview.setLayoutManager(new LinearLayoutManager(context));

        if (ptSelectBallTeamRvAdatper == null) {
            // The adapter is given the item layout and allDataList itself, so rows added to that
            // list later are what it shows.
            ptSelectBallTeamRvAdatper = new PTSelectBallTeamRvAdatper(context, R.layout.item_rv_pt_select_ballteam_layout, allDataList);
        }
        recyclerview.setAdapter(ptSelectBallTeamRvAdatper);

        initDatas();
    }

    private void initDatas() {

        List<PTSeletedBallTeanmInfo> tempDatas = new ArrayList<>();

        // Builds 20 entries; entry i gets id i+1 and i+1 sub-items, each priced 101+i. For
        // example, i = 3 gives id 4 and four sub-items priced 104.
        for (int i = 0; i < 20; i++) {
            PTSeletedBallTeanmInfo bean = new PTSeletedBallTeanmInfo();
            bean.setBallTeamIcon("http://static.test.example/images/bbe031d2-d2e6-41a2-ab71-338e6b83443d.jpg");
            bean.setBallTeamId((i + 1));
            bean.setBallTeanmName("北京国安" + (i + 1));

            List<PTSeletedBallTeanmInfo.BallTeamBean> teamContents = new ArrayList<>();
            for (int j = 0; j < (i + 1); j++) {
                PTSeletedBallTeanmInfo.BallTeamBean teamBean = new PTSeletedBallTeanmInfo.BallTeamBean();
                // j % teams.length keeps the label index within 0 to 9, and the appended number is
                // i*10*i, so every title in entry i = 3 ends in 90 and every title in entry 0 ends
                // in 0.
                teamBean.setTitle(teams[j % teams.length] + (i * 10 * i));
                teamBean.setPrice((100 + (i + 1)));
                teamContents.add(teamBean);
            }

            bean.setBallTeamBeanList(teamContents);

            tempDatas.add(bean);
        }

        // Rows are appended to the adapter's own list, then replaceData redraws it.
        allDataList.addAll(tempDatas);
        if (ptSelectBallTeamRvAdatper != null) {
            ptSelectBallTeamRvAdatper.replaceData(allDataList);
        }

    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // Runs when the progress HUD is cancelled and cancels the OkGo requests tagged with this
        // activity.
        OkGo.getInstance().cancelTag(this);
    }

}
