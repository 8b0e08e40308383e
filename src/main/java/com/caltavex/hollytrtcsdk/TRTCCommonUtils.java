/*
 * Static helpers for the call feature: dp-to-px conversion, runtime permission checks and the
 * room-join flow. enterRoom chains two CommonHttpClient requests, getHttpUrl and then getRoomInfo.
 * It posts the outcome to the shared handler, fills the TRTCManager singleton with the returned
 * room data, starts TrtcCallMainActivity and then enters the room after a delay. A failure at
 * either request is posted back to the caller's callback instead.
 */
package com.caltavex.hollytrtcsdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.caltavex.hollytrtcsdk.net.CommonHttpClient;
import com.caltavex.hollytrtcsdk.net.HttpResponseCallback;
import com.caltavex.hollytrtcsdk.ui.TrtcCallMainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TRTCCommonUtils {

    /**
     * Built with the looper of the thread that first loads this class; every callback in enterRoom
     * is posted through it, so the caller's callback and the TRTCManager work run on that thread.
     */
    public static Handler mHandler = new Handler();

    /**
     * dp转换成px
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: density 2.75 and 10 dp give 27.5 + 0.5
        // = 28.0, so 28 px.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 判断是否有某项权限
     */
    public static boolean checkPerim(Context context, String perim) {
        // Below Android M, permissions are granted at install, so the check short-circuits to true
        // without asking the system.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PackageManager.PERMISSION_GRANTED == ContextCompat
                .checkSelfPermission(context, perim);
    }


    /**
     * 检查多个权限
     */
    public static boolean checkPermissions(Context context, String[] permissions) {
        boolean has = true;
        // Below M no check runs and the result stays true; an empty array also yields true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> mPermissionList = new ArrayList<>();
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(context, permissions[i]) !=
                        PackageManager.PERMISSION_GRANTED) {//没有授权
                    mPermissionList.add(permissions[i]);
                }
            }
            //有未授权的权限
            if (mPermissionList.size() != 0) {
                has = false;
            }
        }
        return has;
    }

    /**
     * 检查权限，未全部授权时发起请求
     */
    public static boolean checkTRTCPermission(Activity activity) {
        String[] perimArr = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (!checkPermissions(activity, perimArr)) {
            // Request code 0; the user's answer arrives later in the activity's
            // onRequestPermissionsResult, so false here means the request is pending, not denied.
            ActivityCompat.requestPermissions(activity, perimArr, 0);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 进入房间
     */
    public static void enterRoom(final Context context, String account, String roomId, String visitorId, final HttpResponseCallback<String> callback) {
        CommonHttpClient.getInstance().getHttpUrl(account, new HttpResponseCallback<String>() {
            @Override
            public void onSuccess(String httpUrl) {
                // The URL from the first request is not passed on; this request only starts once
                // the first one succeeds.
                CommonHttpClient.getInstance().getRoomInfo(account, roomId, visitorId, new HttpResponseCallback<Map<String, Object>>() {
                    @Override
                    public void onSuccess(final Map<String, Object> model) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The caller hears success before the manager is filled or the
                                // activity is started.
                                callback.onSuccess("");

                                TRTCManager mTRTCManager = TRTCManager.getInstance(context);
                                // Map values must be Integer and String as cast, or this throws
                                // ClassCastException on the handler thread. The user id is
                                // AccountId + "_visitor_" + VisitorId, so "a1" and "v9" give
                                // "a1_visitor_v9"; the last three arguments are create type, call
                                // type and call state.
                                mTRTCManager.setRoomBaseInfo(
                                        (int)model.get("SdkAppId"),
                                        (String)model.get("AccountId"),
                                        (String)model.get("AccountId")+"_visitor_"+(String)model.get("VisitorId"),
                                        (String)model.get("VisitorSig"),
                                        (int)model.get("VideoRoomId"),
                                        2,
                                        2,
                                        1);
                                // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the
                                // screen.
                                context.startActivity(new Intent(context, TrtcCallMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs 1000 ms after the activity start is requested;
                                        // TRTCManager.enterRoom does nothing if the room info
                                        // already marks the user as in a room.
                                        mTRTCManager.enterRoom(mTRTCManager.getTRTCParams(), 0);
                                    }
                                }, 1000);
                            }
                        });
                    }

                    @Override
                    public void onFailure(final String errorMsg) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure(errorMsg);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(final String errorMsg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(errorMsg);
                    }
                });
            }
        });
    }


}
