/*
 * Sets up PictureSelector screens for taking a photo or picking from the gallery, from either an
 * Activity or a Fragment. The camera methods compress with the file compress engine and return
 * through forResultActivity. The gallery methods load thumbnails with Glide, compress with the
 * image compress engine, limit each file to 50 MB, hide the camera tile and return through
 * forResult. Overloads that take a list preselect its items and treat null as an empty selection;
 * resultCode is passed on as the code the picked result comes back with.
 */
package com.peldero.cyzsportscard.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.peldero.cyzsportscard.engine.GlideEngine;
import com.peldero.cyzsportscard.engine.ImageCompressEngine;
import com.peldero.cyzsportscard.engine.ImageFileCompressEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectUtils {

    /**
     * Images only; the compress engine is applied before the photo is returned to the activity.
     */
    public static void tackPhoto(Activity activity, int resultCode) {
        PictureSelector.create(activity)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(ImageFileCompressEngine.getInstance())
                .forResultActivity(resultCode);
    }

    /**
     * Same setup as the Activity version, started from a fragment.
     */
    public static void tackPhoto(Fragment fragment, int resultCode) {
        PictureSelector.create(fragment)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(ImageFileCompressEngine.getInstance())
                .forResultActivity(resultCode);
    }

    /**
     * The selection limit is fixed at nine images, with nothing preselected.
     */
    public static void galley(Activity activity, int resultCode) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(9)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(ImageCompressEngine.getInstance())
                .isWithSelectVideoImage(false)
                //图片最大50M
                .setSelectMaxFileSize(1024 * 1024 * 50)
                //列表中不显示拍照项
                .isDisplayCamera(false)
                .forResult(resultCode);
    }

    /**
     * Items in the list appear already selected; a null list becomes a new empty list. This
     * overload and its Fragment twin pass isOriginalSkipCompress(false), which the other gallery
     * overloads do not set.
     */
    public static void galley(Activity activity, int resultCode, int maxSelectNum, List<LocalMedia> list) {
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(maxSelectNum)
                .setSelectedData(list == null ? new ArrayList<>() : list)
                .isOriginalSkipCompress(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(ImageCompressEngine.getInstance())
                .isWithSelectVideoImage(false)
                //图片最大50M
                .setSelectMaxFileSize(1024 * 1024 * 50)
                //列表中不显示拍照项
                .isDisplayCamera(false)
                .forResult(resultCode);
    }

    /**
     * Fragment twin of the list overload above, with the same limits and preselection.
     */
    public static void galley(Fragment fragment, int resultCode, int maxSelectNum, List<LocalMedia> list) {
        PictureSelector.create(fragment)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(maxSelectNum)
                .setSelectedData(list == null ? new ArrayList<>() : list)
                .isOriginalSkipCompress(false)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(ImageCompressEngine.getInstance())
                .isWithSelectVideoImage(false)
                //图片最大50M
                .setSelectMaxFileSize(1024 * 1024 * 50)
                //列表中不显示拍照项
                .isDisplayCamera(false)
                .forResult(resultCode);
    }

    /**
     * The caller chooses the media type through selectMimeType instead of it being fixed to
     * images; isOriginalSkipCompress is not set here.
     */
    public static void galley(Activity activity, int selectMimeType, int resultCode, int maxSelectNum, List<LocalMedia> list) {
        PictureSelector.create(activity)
                .openGallery(selectMimeType)
                .setMaxSelectNum(maxSelectNum)
                .setSelectedData(list == null ? new ArrayList<>() : list)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(ImageCompressEngine.getInstance())
                .isWithSelectVideoImage(false)
                //图片最大50M
                .setSelectMaxFileSize(1024 * 1024 * 50)
                //列表中不显示拍照项
                .isDisplayCamera(false)
                .forResult(resultCode);
    }
}
