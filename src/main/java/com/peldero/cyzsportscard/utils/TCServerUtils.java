/*
 * Shows a bottom popup that offers two customer service accounts and, when one is tapped, opens a
 * RongIM private chat with that account. The static popWindow field is shared between
 * showContactServerDialog, which creates and shows it, and the click listener, which dismisses it.
 * If RongIM is not connected, no chat opens; an "rongyun_conn" broadcast is sent instead.
 */
package com.peldero.cyzsportscard.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.peldero.cyzsportscard.R;
import com.example.zhouwei.library.CustomPopWindow;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class TCServerUtils   {

    /**
     * Holds the most recently created popup so the click listener can close it; each call to
     * showContactServerDialog replaces it.
     */
    private static CustomPopWindow popWindow;

    public static void showContactServerDialog(final Activity context, ViewGroup viewGroup) {
        // Hides the soft keyboard before the popup is shown at the bottom of the screen.
        KeyboardUtils.hideSoftInput(context);
        final View view = View.inflate(context, R.layout.contact_tc_service_select_layout, null);
        TextView mOneServerTv = (TextView) view.findViewById(R.id.one_server_tv);
        TextView mTwoServerTv = (TextView) view.findViewById(R.id.two_server_tv);
        TextView mCancelTv = (TextView) view.findViewById(R.id.cancel_tv);

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel view matches neither case, so tapping it only reaches the dismiss
                // step below.
                switch (v.getId()) {
                    case R.id.one_server_tv:
                        startChatWhithTCServer(context, "39064", context.getString(R.string.tcup_gov_server));
                        break;
                    case R.id.two_server_tv:
                        startChatWhithTCServer(context, "39065", context.getString(R.string.tcup_second_gov_server));
                        break;
                }

                // Runs after every branch, so a tap on any of the three views closes the popup,
                // whether or not a chat was started.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
            }
        };
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(view)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(viewGroup, Gravity.BOTTOM, 0, 0);
        mOneServerTv.setOnClickListener(onClickListener);
        mTwoServerTv.setOnClickListener(onClickListener);
        mCancelTv.setOnClickListener(onClickListener);
    }

    private static void startChatWhithTCServer(final Activity context, String targetId, String targetName) {
        // A chat starts only while RongIM reports CONNECTED; otherwise the popup still closes and
        // the user must tap again once connected.
        if(RongIM.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED){
            Bundle bundle = new Bundle();
            // Marks the conversation as a service chat and carries the display name as extras for
            // the conversation screen.
            bundle.putInt("isServer", 1);
            bundle.putString("target_username", targetName);
            RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, targetId, bundle);
        }else{
            context.sendBroadcast(new Intent("rongyun_conn"));
        }
    }
}
