/*
 * Binds a grid of circles whose follow state the adapter tracks itself. It keeps foucsList, a list
 * of 0/1 flags parallel to the data. The list is filled from cardType: 2 starts every entry at 0
 * and 1 starts every entry at 1. setFoucs and setCancelFoucs flip one entry and redraw.
 * replaceAllData refills the flags before swapping the data, so the two lists keep the same size.
 * convert reads the flag by position to pick the icon. A click passes the position and cardType to
 * the listener and changes nothing locally.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ICircleOperateListener;
import com.peldero.cyzsportscard.module.model.CCCircleInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 圈子
 */

public class CCCircleGvAdatper extends EnhancedQuickAdapter<CCCircleInfo.DataBean> {

    private final GlideLoadUtils glideLoadUtils;
    /**
     * With any value other than 1 or 2, no flags are added, and convert's foucsList.get then
     * throws for every row.
     */
    private int cardType;//2-初始加关注 1-初始已关注
    /**
     * Must hold one entry per data item, because convert reads it by position with no size check.
     */
    private List<Integer> foucsList = new ArrayList<>();
    /**
     * The list passed to the constructor, later replaced by replaceAllData; used only to size the
     * flag list.
     */
    private List<CCCircleInfo.DataBean> allDataList;
    private ICircleOperateListener listener;

    public CCCircleGvAdatper(Context context, int layoutResId, List<CCCircleInfo.DataBean> data, int cardType) {
        super(context, layoutResId, data);
        this.cardType = cardType;
        this.allDataList = data;
        glideLoadUtils = GlideLoadUtils.getInstance();
        // Runs after cardType and allDataList are set, because both decide how many flags to add
        // and their value.
        initFoucsState();
    }

    //初始化关注状态集合
    public void initFoucsState() {
        // Appends without clearing, so calling this again doubles the flag list; for example, 4
        // items become 8 flags.
        if (allDataList != null) {
            for (int i = 0; i < allDataList.size(); i++) {
                if (cardType == 2) {
                    foucsList.add(0);
                } else if (cardType == 1) {
                    foucsList.add(1);
                }
            }
        }
    }

    /**
     * Clears and refills the flags to match allDataList; every local follow change made through
     * setFoucs or setCancelFoucs is lost.
     */
    public void resetFoucsState() {
        if (foucsList != null && foucsList.size() > 0) {
            foucsList.clear();
        }
        // Is not null-checked here; replaceAllData assigns a non-null list before calling this
        // method.
        for (int i = 0; i < allDataList.size(); i++) {
            if (cardType == 2) {
                foucsList.add(i, 0);
            } else if (cardType == 1) {
                foucsList.add(i, 1);
            }
        }
    }

    /**
     * position must be below the flag count, or List.set throws IndexOutOfBoundsException; the
     * redraw that follows shows the remove icon.
     */
    public void setFoucs(int position) {
        foucsList.set(position, 1);
        notifyDataSetChanged();
    }

    /**
     * Same bounds rule as setFoucs; the redraw shows the add icon.
     */
    public void setCancelFoucs(int position) {
        foucsList.set(position, 0);
        notifyDataSetChanged();
    }

    /**
     * Throws for a position past the end; the -1 branch applies only if foucsList were null, and
     * the field is initialised at declaration.
     */
    public int getFoucsState(int position) {
        if (foucsList != null) {
            return foucsList.get(position);
        } else {
            return -1;
        }
    }

    /**
     * The order matters: the flags are reset for the new list before replaceAll redraws, so
     * convert never reads a flag list of the wrong size. A null argument leaves everything as it
     * was.
     */
    public void replaceAllData(List<CCCircleInfo.DataBean> all) {
        if (all != null) {
            allDataList = all;
            resetFoucsState();
            replaceAll(allDataList);
        }
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CCCircleInfo.DataBean item, boolean b) {
        View mainView = helper.getView();
        ImageView avatarCiv = mainView.findViewById(R.id.avatar_civ);
        ImageView stateIv = mainView.findViewById(R.id.state_iv);
        glideLoadUtils.glideLoad(context, item.getPic(), avatarCiv);
        helper.setText(R.id.nick_name_tv, item.getName());
        helper.setText(R.id.num_tv, item.getShortDesc());
        //1已关注0加关注
        int op = foucsList.get(helper.getPosition());
        // A flag of 0 shows add and 1 shows remove; any other value hides the icon but keeps its
        // space.
        if (op == 0) {
            stateIv.setVisibility(View.VISIBLE);
            stateIv.setBackgroundResource(R.mipmap.cc_circle_add);
        } else if (op == 1) {
            stateIv.setVisibility(View.VISIBLE);
            stateIv.setBackgroundResource(R.mipmap.cc_circle_reduce);
        } else {
            stateIv.setVisibility(View.INVISIBLE);
        }
        // The click does not toggle the flag; the listener gets the position and cardType and must
        // call setFoucs or setCancelFoucs itself.
        stateIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddOrCancelFoucs(helper.getPosition(), cardType);
                }
            }
        });
    }

    public void setListener(ICircleOperateListener listener) {
        this.listener = listener;
    }

}
