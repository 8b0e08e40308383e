/*
 * Lets the user pick an amount of beans to reward, either from five preset radio buttons (5, 10,
 * 20, 50, 100) or by typing one, and checks it against the balance passed in through setArguments.
 * Both inputs write rechargeBeanNum and refresh the amount label, the deduction text and the
 * confirm button's state. Confirming re-checks the balance, dismisses the dialog and passes
 * rechargeBeanNum to the ITouDouOperateListener. Tapping the balance asks that listener to start a
 * recharge instead. The dialog sits full width at the bottom of the screen.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.ITouDouOperateListener;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lzy.okgo.OkGo;

/**
 * 打赏刀币数量
 */
public class CCToudouDialogFragment extends BaseDialogFragment {
    private final String TAG="CCToudouDialogFragment";
    private double remainBeanNum;//剩余刀币数量
    private TextView total_bean_num_tv,tou_bean_num_tv,remain_bean_num_tv;//刀币余额、打刀赏刀币数、打赏过后剩余刀币数
    private RadioGroup radio_group;//刀币数量选择
    private RadioButton bean_5_rbtn,bean_10_rbtn,bean_20_rbtn,bean_50_rbtn,bean_100_rbtn;
    private Button ok_btn;//确定打赏
    private EditText input_toudou_num_et;//输入的打赏数
    private TextView deduct_bean_num_tv;//减去刀币数立即充值文本
    private TextView bean_not_enough_tv;
    /**
     * Taken from getActivity() in onCreate, and the progress HUD is built from it right after, so
     * it must be assigned before intKProgressHUD runs.
     */
    private Activity context;
    private int userId = 0;
    private int circleId = 0;
    private String token = "";
    /**
     * Set by the radio presets or the text box, and 0 after the box is cleared. It is the value
     * the confirm button checks and sends.
     */
    private int rechargeBeanNum = 0; //当前选择或者输入的刀币数量
    private KProgressHUD kProgressHUD;
    private ITouDouOperateListener touDouOperateListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context=getActivity();
        // DialogFragment applies setStyle only if it is called before the dialog is created, so it
        // belongs here in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
        intKProgressHUD();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(true);
        View rootView = inflater.inflate(R.layout.dialog_cc_show_card_toudou, container, false);
        // A transparent window background and zero decor padding remove the default dialog frame,
        // so the layout can reach both screen edges.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
         //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口的gravity
        lp.gravity = Gravity.BOTTOM;
        //将设置好的属性set回去
        window.setAttributes(lp);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        total_bean_num_tv = view.findViewById(R.id.total_bean_num_tv);
        tou_bean_num_tv = view.findViewById(R.id.tou_bean_num_tv);
        remain_bean_num_tv = view.findViewById(R.id.remain_bean_num_tv);
        radio_group = view.findViewById(R.id.radio_group);
        bean_5_rbtn = view.findViewById(R.id.bean_5_rbtn);
        bean_10_rbtn = view.findViewById(R.id.bean_10_rbtn);
        bean_20_rbtn = view.findViewById(R.id.bean_20_rbtn);
        bean_50_rbtn = view.findViewById(R.id.bean_50_rbtn);
        bean_100_rbtn = view.findViewById(R.id.bean_100_rbtn);
        ok_btn = view.findViewById(R.id.ok_btn);
        input_toudou_num_et = view.findViewById(R.id.input_toudou_num_et);
        deduct_bean_num_tv = view.findViewById(R.id.deduct_bean_num_tv);
        bean_not_enough_tv = view.findViewById(R.id.bean_not_enough_tv);
        // The listeners are attached before bean_5_rbtn is checked, so that check fires
        // onCheckedChanged and the dialog opens at 5 beans with its labels already updated.
        setViewListener();
        bean_5_rbtn.setChecked(true);
        total_bean_num_tv.setText(remainBeanNum + "");
        // By this point rechargeBeanNum is 5 from the check above. Every "0" character in the
        // template is replaced with that amount.
        deduct_bean_num_tv.setText(getString(R.string.deduct_bean_desc).replace("0", rechargeBeanNum + ""));
    }

    private void intKProgressHUD() {
        // Built once per fragment, with an indeterminate spinner that the user can cancel and a
        // light dim amount of 0.1.
        kProgressHUD = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true)
                .setAnimationSpeed(1)
                .setDimAmount(0.1f);
    }

    /**
     * 每次点击刀币数量更新底下刀币剩余
     *
     * @param beanNum
     */
    private void changeRemainBeanNumber(int beanNum) {
        // When the balance falls short, the deduction text is hidden, the not-enough label is
        // shown, and the method returns before the amount labels are updated.
        if (!check(beanNum)) {
            ToastUtils.show(context, getString(R.string.kadou_not_enough));
            deduct_bean_num_tv.setVisibility(View.GONE);
            bean_not_enough_tv.setVisibility(View.VISIBLE);
            return;
        } else {
            deduct_bean_num_tv.setVisibility(View.VISIBLE);
            bean_not_enough_tv.setVisibility(View.GONE);
            // Re-enables confirm, which the text watcher's empty branch disables when the preset
            // clears the text box.
            ok_btn.setEnabled(true);
        }
        // Every "0" in the template is replaced, not only the first. For example, with beanNum 20,
        // a template holding a single 0 shows 20 in its place.
        deduct_bean_num_tv.setText(getString(R.string.deduct_bean_desc).replace("0", beanNum + ""));
        tou_bean_num_tv.setText(String.valueOf(beanNum));
    }

    private void setViewListener() {
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each preset clears the text box first, which runs MyTextWatcher's empty branch:
                // that sets rechargeBeanNum to 0 and disables confirm. The preset is therefore
                // assigned afterwards, and changeRemainBeanNumber turns confirm back on when the
                // balance covers it.
                switch (checkedId) {
                    case R.id.bean_5_rbtn:
                        if (bean_5_rbtn.isChecked()) {
                            input_toudou_num_et.setText("");
                            rechargeBeanNum = 5;
                            changeRemainBeanNumber(5);
                        }
                        break;
                    case R.id.bean_10_rbtn:
                        if (bean_10_rbtn.isChecked()) {
                            input_toudou_num_et.setText("");
                            rechargeBeanNum = 10;
                            changeRemainBeanNumber(10);
                        }
                        break;
                    case R.id.bean_20_rbtn:
                        if (bean_20_rbtn.isChecked()) {
                            input_toudou_num_et.setText("");
                            rechargeBeanNum = 20;
                            changeRemainBeanNumber(20);
                        }
                        break;
                    case R.id.bean_50_rbtn:
                        if (bean_50_rbtn.isChecked()) {
                            input_toudou_num_et.setText("");
                            rechargeBeanNum = 50;
                            changeRemainBeanNumber(50);
                        }
                        break;
                    case R.id.bean_100_rbtn:
                        if (bean_100_rbtn.isChecked()) {
                            input_toudou_num_et.setText("");
                            rechargeBeanNum = 100;
                            changeRemainBeanNumber(100);
                        }
                        break;
                }
            }
        });
        input_toudou_num_et.addTextChangedListener(new MyTextWatcher());
        // Tapping the balance hands off to the listener's recharge flow and then closes the
        // dialog. With no listener set, the tap does nothing.
        total_bean_num_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (touDouOperateListener != null) {
                    touDouOperateListener.onRechargeBean();
                    dismiss();
                }
            }
        });
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again here because a preset the balance does not cover still sets
                // rechargeBeanNum. The dialog closes before onRewardBean runs.
                if (check(rechargeBeanNum)) {
                    if (touDouOperateListener != null) {
                        //打赏
                        dismiss();
                        touDouOperateListener.onRewardBean(rechargeBeanNum);
                    }
                } else {
                    ToastUtils.show(context, getString(R.string.kadou_not_enough));
                }
            }
        });
    }

    /**
     * 检测余额是否不足
     *
     * @param beanNum
     * @return true符合要求
     */
    private boolean check(int beanNum) {
        // A preset amount (empty input box) is checked as a typed one: the double balance is
        // compared with the int, e.g. 9.5 >= 10 is false.
        return remainBeanNum >= beanNum;
    }


    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            remainBeanNum = args.getDouble("bean_count", 0);
            userId = args.getInt("user_id", 0);
            circleId = args.getInt("id", 0);
            token = args.getString("token", "");
        }
    }

    public void setTouDouOperateListener(ITouDouOperateListener touDouOperateListener) {
        this.touDouOperateListener = touDouOperateListener;
    }

    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty input restores the raw template and shows 0, clearing rechargeBeanNum and
            // disabling confirm until an amount is chosen.
            if (TextUtils.isEmpty(s.toString())) {
                deduct_bean_num_tv.setText(getString(R.string.deduct_bean_desc));
                tou_bean_num_tv.setText("0");
                rechargeBeanNum = 0;
                ok_btn.setEnabled(false);
            } else {
                try {
                    // Integer.parseInt throws on text that is not a whole number or is beyond int
                    // range, such as "12345678901". The catch prints the trace and leaves every
                    // field and label as it was.
                    int number = Integer.parseInt(s.toString());
                    tou_bean_num_tv.setText(number + "");
                    //输入数量不能大于9999
                    if (number > 9999) {
                        ToastUtils.show(context, getString(R.string.toudou_max_limit));
                        ok_btn.setEnabled(false);
                    } else {
                        if (!check(number)) {
                            // An amount the balance does not cover is still stored, but confirm is
                            // disabled and the not-enough label replaces the deduction text. For
                            // example, a balance of 8.0 with input 10 lands here.
                            rechargeBeanNum = number;
                            ToastUtils.show(context, getString(R.string.kadou_not_enough));
                            deduct_bean_num_tv.setVisibility(View.GONE);
                            bean_not_enough_tv.setVisibility(View.VISIBLE);
                            ok_btn.setEnabled(false);
                        } else {
                            rechargeBeanNum = number;
                            deduct_bean_num_tv.setVisibility(View.VISIBLE);
                            bean_not_enough_tv.setVisibility(View.GONE);
                            deduct_bean_num_tv.setText(getString(R.string.deduct_bean_desc).replace("0", number + ""));
                            ok_btn.setEnabled(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            Log.e(TAG,e.getMessage());
        }
    }
    @Override
    public void onDestroy() {
        // Cancels any OkGo requests tagged with this fragment before it is destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
