/*
 * Binds rows in the "view more" list of complaint notifications, showing the username after an ID
 * prefix, the content and the creation time as plain text.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.module.model.CCComplaintNotifyInfo;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.EnhancedQuickAdapter;

import java.util.List;

/**
 * Description:通知管理 -> 查看更多
 */

public class CCComplaintNotifyMoreLvAdapter extends EnhancedQuickAdapter<CCComplaintNotifyInfo> {

    public CCComplaintNotifyMoreLvAdapter(Context context, int layoutResId, List<CCComplaintNotifyInfo> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, CCComplaintNotifyInfo item, boolean b) {
        // The prefix uses a full-width colon joined to the username.
        helper.setText(R.id.username_tv, "ID：" + item.getUsername());
        helper.setText(R.id.cotent_tv, item.getContent());
        // createTime is shown exactly as received, with no date parsing or formatting.
        helper.setText(R.id.time_tv, item.getCreateTime());
    }

}
