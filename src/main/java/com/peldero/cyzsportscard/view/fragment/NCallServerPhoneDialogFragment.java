/*
 * A bottom-sheet dialog that lists two phone numbers and places a direct call to whichever one is
 * tapped. onStart styles the window as a full-width, transparent, bottom-anchored sheet.
 * handleLogic hides the keyboard and wires one shared click listener to both numbers and the
 * cancel button. That listener dismisses the dialog first and then passes the tapped view's text
 * to callPhone.
 */
package com.peldero.cyzsportscard.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.utils.KeyboardUtils;

public class NCallServerPhoneDialogFragment extends BaseDialogFragment {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating against the container keeps the root's XML layout params without attaching it.
        return inflater.inflate(R.layout.dialog_call_phone_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handleLogic(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        //指定dailog弹出的大小
        Window window = getDialog().getWindow();
        // The transparent background and zero decor padding let the layout fill the full width at
        // the bottom, with its height taken from its content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    private void handleLogic(View view) {
        TextView phone1_tv = view.findViewById(R.id.phone1_tv);
        TextView phone2_tv = view.findViewById(R.id.phone2_tv);
        // Hides the soft keyboard of the host activity when the dialog is shown.
        KeyboardUtils.hideSoftInput(getActivity());
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap dismisses first. cancel_tv shares this listener but matches no case,
                // so it only closes the dialog.
                dismiss();
                int id = v.getId();
                switch (id) {
                    case R.id.phone1_tv:
                        callPhone(phone1_tv.getText().toString());
                        break;
                    case R.id.phone2_tv:
                        callPhone(phone2_tv.getText().toString());
                        break;
                }
            }
        };
        phone1_tv.setOnClickListener(onClickListener);
        phone2_tv.setOnClickListener(onClickListener);
        view.findViewById(R.id.cancel_tv).setOnClickListener(onClickListener);
    }

    public void callPhone(String phoneStr){
        // ACTION_CALL dials without a dialer confirmation and needs the CALL_PHONE permission; the
        // number is whatever text the tapped view shows, prefixed with the tel scheme.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneStr);
        intent.setData(data);
        startActivity(intent);
    }
}
