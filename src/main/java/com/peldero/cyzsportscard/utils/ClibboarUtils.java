/*
 * Copies a string to the system clipboard as a plain-text clip, then confirms the copy with a
 * centred toast built from a string resource.
 */
package com.peldero.cyzsportscard.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.peldero.cyzsportscard.R;

public class ClibboarUtils {
    /**
     * 复制内容到剪切板
     *
     * @param copyStr
     */
    public static void copy(Context mContext, String copyStr) {

        // Any exception is printed and swallowed; the toast comes after setPrimaryClip, so it
        // shows only when that call returned.
        try {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", copyStr);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            ToastUtils.showCenter(mContext, mContext.getString(R.string.already_copy));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
