/*
 * Wraps three server calls as asynchronous POSTs through HttpUtils.requestPost, and each one turns
 * the JSON reply into a callback result. getHttpUrl must succeed first: it posts to the fixed
 * REQUESTURL and stores the returned domain in the shared static HttpUtils.HttpUrl, which
 * getRoomInfo and videoExitRoom then post to. Until then HttpUrl is empty, the URL cannot be
 * built, and those calls report only their fixed failure text. Callbacks run on the worker thread
 * that requestPost starts, not on the caller's thread.
 */
package com.caltavex.hollytrtcsdk.net;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用http请求类
 */
public class CommonHttpClient {
    private static CommonHttpClient mCommonHttpClient;

    private CommonHttpClient() {

    }

    /**
     * Lazily creates the single shared instance; the method is synchronized so that concurrent
     * first calls create only one.
     */
    public static synchronized CommonHttpClient getInstance() {
        if (mCommonHttpClient == null) {
            mCommonHttpClient = new CommonHttpClient();
        }
        return mCommonHttpClient;
    }

    public void getHttpUrl(String account,HttpResponseCallback<String> callback){
        CommonAction action = new CommonAction();
        action.addParameter("Account", account);
        action.addParameter("flag","1088");
        action.addParameter("md5","YOUR_MD5_KEY");
        // The reply flag read here is lower-case success, unlike the Succeed flag checked by the
        // other two calls.
        HttpUtils.requestPost(HttpUtils.REQUESTURL, action.getJsonString(), new HttpResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean succeed = jsonObject.optBoolean("success");
                    if (succeed) {
                        String domain = jsonObject.optString("serviceServerDoMain");
                        if (!TextUtils.isEmpty(domain)) {
                            // Only a non-empty domain replaces HttpUrl; an empty one leaves the
                            // previous address in place and reports failure.
                            HttpUtils.HttpUrl = domain;
                            callback.onSuccess("获取地址成功");
                        } else {
                            callback.onFailure("获取地址失败");
                        }
                    } else {
                        String message = jsonObject.optString("Message", "获取地址失败");
                        callback.onFailure(message);
                    }
                } catch (JSONException e) {
                    callback.onFailure("获取地址失败");
                }
            }

            @Override
            public void onFailure(String error) {
                // The transport error text is dropped, so callers of this method always see the
                // same fixed failure message.
                callback.onFailure("获取地址失败");
            }
        });
    }


    public void getRoomInfo(String account, String meetNumber, String visitorId,HttpResponseCallback<Map<String,Object>> callback) {
        CommonAction action = new CommonAction("getRoomInfo");
        action.addParameter("Modual", "MeetRoom");
        action.addParameter("Account", account);
        action.addParameter("MeetNumber", meetNumber);
        action.addParameter("VisitorId", visitorId);
        HttpUtils.requestPost(HttpUtils.HttpUrl, action.getJsonString(), new HttpResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean succeed = jsonObject.optBoolean("Succeed");
                    if (succeed){
                        Map<String,Object> map = new HashMap<>();
                        map.put("AccountId",jsonObject.optString("AccountId"));
                        // The opt getters fall back to defaults when a field is missing, for
                        // example 0 for SdkAppId and false for Exists, so the map still reaches
                        // onSuccess.
                        map.put("SdkAppId",jsonObject.optInt("SdkAppId"));
                        map.put("InitializeRoomTime",jsonObject.optLong("InitializeRoomTime"));
                        map.put("VisitorSig",jsonObject.optString("VisitorSig"));
                        // Unlike the other fields, getInt throws JSONException when VideoRoomId is
                        // missing or cannot be converted to an int, so such a reply ends in
                        // onFailure.
                        map.put("VideoRoomId",jsonObject.getInt("VideoRoomId"));
                        map.put("VisitorId",jsonObject.optString("VisitorId"));
                        map.put("Exists",jsonObject.optBoolean("Exists"));
                        callback.onSuccess(map);
                    }else {
                        // A reply without a Message field falls back to the default text.
                        String message= jsonObject.optString("Message","获取房间号失败");
                        callback.onFailure(message);
                    }
                }catch (JSONException e){
                    callback.onFailure("获取房间号失败");
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure("获取房间号失败");
            }
        });
    }

    /**
     * 退出房间
     */
    public void videoExitRoom(String account, String visitorId, int videoRoomId, HttpResponseCallback<String> callback) {
        CommonAction action = new CommonAction("videoExitRoom");
        action.addParameter("Modual", "MeetRoom");
        action.addParameter("Account", account);
        action.addParameter("VisitorId", visitorId);
        // Stored as an Integer, so it is sent as a JSON number rather than as text.
        action.addParameter("VideoRoomId", videoRoomId);
        HttpUtils.requestPost(HttpUtils.HttpUrl, action.getJsonString(), new HttpResponseCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only the Succeed flag is checked; any Message in the reply is not passed on.
                    boolean success = jsonObject.optBoolean("Succeed");
                    if (success){
                        callback.onSuccess("解散房间成功");
                    }else {
                        callback.onFailure("解散房间失败");
                    }
                }catch (JSONException e){
                    callback.onFailure("解散房间失败");
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure("解散房间失败");
            }
        });
    }

}
