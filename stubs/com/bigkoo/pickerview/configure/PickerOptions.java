// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), not served by this registry:
// the settings a builder collects for its picker.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {

    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectListener optionsSelectListener;
    public View.OnClickListener cancelListener;
    public String submitText = "确定";
    public String cancelText = "取消";
    public int submitColor = Color.parseColor("#057dff");
    public int cancelColor = Color.parseColor("#057dff");
    public int textColorCenter = Color.parseColor("#2a2a2a");
    public int dividerColor = Color.parseColor("#d5d5d5");
    public int contentTextSize = 18;
    public boolean isDialog;
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
