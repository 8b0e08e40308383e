/*
 * Performs blocking HTTP GET and POST requests on a new background thread for each call and hands
 * the response body, decoded to a String, to a callback. Both methods follow the same flow: build
 * the URL through url(), open an HttpURLConnection, wait for the status code, and read the stream
 * with streamToString only on 200. The static HttpUrl is shared mutable state that callers assign
 * at runtime and read as a base address. Callbacks are invoked on the worker thread.
 */
package com.caltavex.hollytrtcsdk.net;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpUtils {
    public static final String REQUESTURL = "https://service.example/commonInte";
    /**
     * Stays empty until a caller assigns it; a request to the empty string fails with
     * MalformedURLException, which is reported through onFailure.
     */
    public static String HttpUrl = "";

    public static void requestGet(String path, HttpResponseCallback<String> callback) {
        // A fresh thread for each call means there is no pooling and no ordering between
        // concurrent requests.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                InputStream in = null;
                try {
                    URL url = url(path);
                    connection = (HttpURLConnection) url.openConnection();
                    // Connect and read each time out after 20000 ms, that is 20 seconds, and the
                    // resulting exception ends in onFailure.
                    connection.setConnectTimeout(20000);
                    connection.setReadTimeout(20000);
                    connection.setUseCaches(true);
                    connection.setRequestMethod("GET");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.addRequestProperty("Connection", "Keep-Alive");
                    connection.connect();

                    // Only status 200 counts as success; any other code, such as 201 or 204,
                    // reports failure without reading the body.
                    if (connection.getResponseCode() == 200) {
                        in = connection.getInputStream();
                        String data = streamToString(in);
                        if(data!=null){
                            callback.onSuccess(data);
                        }else{
                            callback.onFailure("没有数据返回");
                        }
                    } else {
                        callback.onFailure("返回结果不是200");
                    }
                } catch (Exception e) {
                    Log.i("HollySDK",e.getMessage());
                    e.printStackTrace();
                    // getMessage may be null, so onFailure can receive null.
                    callback.onFailure(e.getMessage());
                } finally {
                    if (connection != null) {
                        // disconnect runs on every path, releasing the connection after success,
                        // failure or an exception.
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    public static void requestPost(String baseUrl, String content, HttpResponseCallback<String> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream in = null;
                HttpURLConnection connection = null;
                try {
                    // getBytes uses the platform default charset, so how non-ASCII JSON text is
                    // encoded depends on that default.
                    byte[] data = content.getBytes();
                    URL url = url(baseUrl);
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setConnectTimeout(20000);
                    connection.setReadTimeout(20000);
                    // Output must be enabled before getOutputStream is called; otherwise writing
                    // the body throws.
                    connection.setDoOutput(true);
                    connection.setDoInput(true);
                    connection.setUseCaches(false);
                    connection.setRequestMethod("POST");
                    connection.setInstanceFollowRedirects(true);
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.connect();
                    // The body is written after connect and before getResponseCode, and that call
                    // is what sends the request and waits for the reply.
                    DataOutputStream dataoutputstream = new DataOutputStream(connection.getOutputStream());
                    dataoutputstream.write(data);
                    dataoutputstream.flush();
                    dataoutputstream.close();

                    if (connection.getResponseCode() == 200) {
                        in = connection.getInputStream();
                        String streamData = streamToString(in);
                        if(streamData!=null){
                            callback.onSuccess(streamData);
                        }else{
                            callback.onFailure("没有数据返回");
                        }
                    } else {
                        callback.onFailure("返回结果不是200");
                    }
                } catch (Exception e) {
                    // Unlike requestGet, this method does not log the exception; only its message
                    // reaches the callback.
                    callback.onFailure(e.getMessage());
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * With the system property server.standin set (tests, the video-call example), every request goes to that URL's
     * scheme, host and port, keeping its path and query, as MyApplication.initOkGo does; unset, nothing changes.
     */
    private static URL url(String address) throws MalformedURLException {
        String standIn = System.getProperty("server.standin", "");
        return standIn.isEmpty() ? new URL(address) : new URL(new URL(standIn), new URL(address).getFile());
    }

    //流转字符串，读取失败时返回null
    private static String streamToString(InputStream is) throws IOException {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // 读取缓冲区
            byte[] buffer = new byte[1024];
            // 每次读取的长度，如果为-1，代表全部读取完毕
            int len = 0;
            // 从输入流读取数据到buffer
            while ((len = is.read(buffer)) != -1) {
                // 把buffer中从0开始、长度为len的数据写入输出流
                baos.write(buffer, 0, len);
            }
            // 关闭输出流和输入流
            baos.close();
            is.close();
            // 把流中的数据按平台默认编码转换成字符串
            byte[] result = baos.toByteArray();
            String temp = new String(result);
            return temp;
        } catch (Exception e) {
            // Both request methods turn this null into their no-data failure.
            return null;
        }
    }
}
