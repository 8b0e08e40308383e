/*
 * Builds the absolute paths where the app keeps media, downloads and saved objects. Six directory
 * getters pass a subfolder name to getPrivateDirPath. That method uses the app-specific external
 * files area on API 23 and up, and a folder under the shared external storage root below that. The
 * video file getters then join a fixed file name onto the video directory. Launcher pictures,
 * cache and the saved system-message object sit in internal storage instead.
 */
package com.peldero.cyzsportscard.constants;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.peldero.cyzsportscard.utils.Utils;

import java.io.File;

public class FileConstants {

    private static final String AVATAR_SAVE_PATH ="/Avatars/";
    private static final String LAUCHER_PIC_PATH = "/DowloadImages/LauncherPics/";
    /**
     * Computed once when the class loads; only the pre-API-23 branch of getPrivateDirPath reads
     * it.
     */
    public static final String APP_ROOT_PATH= Environment.getExternalStorageDirectory()+"/CYZSportsCard";

    private static final String PICTURES_PATH = "/pictures/";

    private static final String VIDEO_PATH ="/video/";
    private static final String COMPRESS_PIC_DIR  ="/compressImages";
    private static final String DOWNLOAD_IMAGE_PATH="/DowloadImages/";
    private static final String WATER_MARK_PATH="/watermarks/";

    private static final String ERROR_LOG_PATH="/ErrorLogs/";
    private static final String RECORD_VIDEO_NAME="video.mp4";//录制视频生成的视频名称

    public static final String PT_COUNTDOWN_VIDEO_NAME="card_secret_countdown.mp4";
    public static final String PT_GOOD_CARD_VIDEO_NAME="good_card_video.mp4";

    public static final String VIDEO_FIRST_FRAME_NAME="video_first_frame.png";

    public static final String SCAN_PIC_NAME="scan_pic.jpeg";

    private static final String SYS_MSG_FILE_PATH="/SysMsgObj.cyz";

    public static final String FONT_BOLD_PATH="fonts/SourceHanSansCN-Bold.ttf";
    public static final String FONT_MEDIUM_PATH="fonts/SourceHanSansCN-Medium.ttf";
    public static final String FONT_NOMAL_PATH="fonts/SourceHanSansCN-Normal.ttf";

    /**
     * If getVideoPrivateDirPath returns an empty string, the result becomes just
     * "/card_secret_countdown.mp4".
     */
    public static String getPTSecretCountDownVideoAbPath(Context context) {
        return getVideoPrivateDirPath(context)+"/"+PT_COUNTDOWN_VIDEO_NAME;
    }

    public static String getPTGoodCardVideoAbPath(Context context) {
        return getVideoPrivateDirPath(context)+"/"+PT_GOOD_CARD_VIDEO_NAME;
    }

    public static String getRecordVideoFileAbsPath(Context context){
        return getVideoPrivateDirPath(context)+"/"+RECORD_VIDEO_NAME;

    }

    /**
     * Context is dereferenced directly, so unlike getPrivateDirPath a null context throws here.
     */
    public static String getLauncherPicPath(Context context){
        return context.getFilesDir().getAbsolutePath()+LAUCHER_PIC_PATH;
    }

    public static String getPicturePrivateDirPath(Context context){
        return  getPrivateDirPath(context,PICTURES_PATH);
    }

    public static String getDownloadImagePrivatePath(Context context){
        return getPrivateDirPath(context,DOWNLOAD_IMAGE_PATH);
    }

    public static String getVideoPrivateDirPath(Context context){
        return getPrivateDirPath(context,VIDEO_PATH);
    }

    public static String getCompressPicPrivateDirPath(Context context){
        return  getPrivateDirPath(context,COMPRESS_PIC_DIR);
    }

    public static String getAvatarPrivateDirPath(Context context){
        return getPrivateDirPath(context,AVATAR_SAVE_PATH);
    }

    public static String getWaterMarkPrivateDirPath(Context context){
        return getPrivateDirPath(context,WATER_MARK_PATH);
    }

    /**
     * dirName is appended as-is, so it must carry its own leading slash; for example, on an older
     * device "/pictures/" yields APP_ROOT_PATH + "/pictures/". On API 23 and up the result is an
     * empty string when the external directory is null or missing.
     */
    public static String getPrivateDirPath(Context context, String dirName) {
        String picDir = "";

        File picFile;
        if (Build.VERSION.SDK_INT >= 23) {
            // The null-context fallback exists only on this branch; the older branch never reads
            // context.
            if(context==null){
                context= Utils.getApp();
            }
            picFile = context.getExternalFilesDir(context.getFilesDir().getAbsolutePath());
            if (picFile != null && picFile.exists()) {
                picDir = picFile.getAbsolutePath()+dirName;
            }
        } else {
            picDir =APP_ROOT_PATH+dirName;
        }
        return picDir;
    }

    /**
     * Uses the application context when context is null, and returns an empty string if the cache
     * directory is null or absent.
     */
    public static String getPrivateCachePath(Context context){
        File cacheDir;
        if(context==null){
            context=Utils.getApp();
        }
        cacheDir= context.getCacheDir();
        String cachePath="";
        if(cacheDir!=null&&cacheDir.exists()){
            cachePath= cacheDir.getAbsolutePath();
        }
        return cachePath;
    }

    /**
     * Always resolves against the application context, so callers pass nothing.
     */
    public static String getSysMsgSavePath(){
        return Utils.getApp().getFilesDir()+SYS_MSG_FILE_PATH;
    }

}
