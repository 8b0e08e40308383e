/*
 * Collects a short description, up to nine pictures, a target album and a privacy choice, then
 * posts them to the server as one multipart request. Pictures come from the camera or the gallery
 * through the picture selector and land in allPicList. Each change rebuilds wmPictureList, the
 * watermarked copies, which the grid shows and the upload sends. The album and privacy choices
 * arrive from a dialog fragment as EventBus messages, so the activity registers in onCreate and
 * unregisters in onDestroy. Runtime permissions go through a generated permissions dispatcher,
 * which calls back into the rationale, settings and picker-dialog methods here.
 */
package com.peldero.cyzsportscard.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.core.content.FileProvider;

import com.peldero.cyzsportscard.EventBusMsg.NKaYouAlbumEventBus;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.adapter.CardCirclePicGvAdapter2;
import com.peldero.cyzsportscard.constants.FileConstants;
import com.peldero.cyzsportscard.databinding.NActivityAlbumUPhotoLayoutBinding;
import com.peldero.cyzsportscard.listener.IDeletePicListener;
import com.peldero.cyzsportscard.listener.IPermissionGrantListener;
import com.peldero.cyzsportscard.module.model.NCreateAlbumEventMsg;
import com.peldero.cyzsportscard.utils.AlerDialogUtils;
import com.peldero.cyzsportscard.utils.FileUtils;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;
import com.peldero.cyzsportscard.utils.ImageUtils;
import com.peldero.cyzsportscard.utils.KeyboardUtils;
import com.peldero.cyzsportscard.utils.PictureSelectUtils;
import com.peldero.cyzsportscard.utils.ToastUtils;
import com.peldero.cyzsportscard.view.fragment.NAlbumListDialogFragment;
import com.example.zhouwei.library.CustomPopWindow;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import io.rong.imkit.utils.PermissionCheckUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

/**
 * Also acts as the picture selector's bridge, so selector results reach this activity through
 * onSelectFinish rather than a separate callback.
 */
public class NCCAlbumUploadPhotoAct extends BaseActivity implements View.OnClickListener , IBridgePictureBehavior {

    private final String TAG = "NCCAlbumUploadPhotoAct2";
    private NActivityAlbumUPhotoLayoutBinding binding;
    private GlideLoadUtils glideLoadUtils;
    private Context context;

    private CustomPopWindow popWindow;
    private CardCirclePicGvAdapter2 photosAdapter;

    //照片相关
    private List<LocalMedia> allPicList = new ArrayList<>();
    /**
     * Paths actually displayed and uploaded; each entry is the watermarked copy of the allPicList
     * entry at the same index, or that entry's own path if watermarking failed.
     */
    private List<String> wmPictureList = new ArrayList<>();  //已经加了水印的图片列表
    /**
     * Target file for the system-camera flow in tackPhoto; it is created before the camera starts.
     */
    private File takePhotoAvatarFile;
    /**
     * Cap on pictures per upload, passed to the grid adapter; it also matches the nine named file
     * fields the upload can fill.
     */
    private final int MAX_SELECT_PIC_SIZE=9;

    //弹窗权限
    private AlertDialog openPermissionDialog;

    //隐私设置
    private String[] privacyArrys;
    /**
     * Index into privacyArrys; -1 means no choice, which check rejects.
     */
    private int currPrivacyPosition=-1;
    private String albumName;  //相册名称
    private String albumPic;
    /**
     * Stays -1 until an album arrives by intent extra or event; check refuses to upload while it
     * is -1.
     */
    private int albumId=-1;
    /**
     * Read from the intent; -1 when the extra is missing, which is then treated as public.
     */
    private int albumPrivacy;//0是公开，1是私密

    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        if(result!=null) {
            onActivityResult(909, result.mResultCode, result.mResultData);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDataEventBus(NCreateAlbumEventMsg createAlbumEventMsg){
        if(createAlbumEventMsg!=null){
            int operateType=createAlbumEventMsg.getOperateType();
            if(operateType==1){
                int position=createAlbumEventMsg.getPosition();
                currPrivacyPosition=position;
                // A position outside privacyArrys clears the label instead of throwing, but
                // currPrivacyPosition keeps that value, so check still passes unless it is -1.
                if(currPrivacyPosition!=-1&&currPrivacyPosition<privacyArrys.length){
                    binding.privacyTv.setText(privacyArrys[currPrivacyPosition]);
                }else{
                    binding.privacyTv.setText("");
                }
            }else if(operateType==2){
                albumId=createAlbumEventMsg.getAlbumId();
                // Only the label is updated; the albumName field keeps the value from the intent.
                String albumName=createAlbumEventMsg.getAlbumName();
                binding.albumDescTv.setText(albumName);
                showAlbumConvertPic(createAlbumEventMsg.getAlbumPicPath());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glideLoadUtils= GlideLoadUtils.getInstance();
        context = this;
        // Must be loaded before any privacy event arrives, because the event handler indexes into
        // this array.
        privacyArrys=getResources().getStringArray(R.array.album_privacys);
        Intent intent=getIntent();
        albumId=intent.getIntExtra("album_id",-1);
        albumName=intent.getStringExtra("albumName");
        albumPic=intent.getStringExtra("album_pic");
        albumPrivacy=intent.getIntExtra("album_privacy",-1);
        // Maps the extra to an index: 1 gives 1 (private); 0, -1 or any other value gives 0
        // (public).
        currPrivacyPosition=albumPrivacy==1?1:0;
        initView();
        setViewListener();
        // Registered after initView, so an event can't arrive before binding exists.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        // The binding has to be set before any other method touches views.
        binding = NActivityAlbumUPhotoLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //设置最大输入20个字符
        binding.albumTitleEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        if(photosAdapter==null){
            // The adapter is built over wmPictureList, so the grid shows the watermarked paths,
            // not the raw selections.
            photosAdapter=new CardCirclePicGvAdapter2(context,wmPictureList,MAX_SELECT_PIC_SIZE);
        }

        binding.picGv.setAdapter(photosAdapter);

        if(!TextUtils.isEmpty(albumName)){
            binding.albumDescTv.setText(albumName);
        }

        if(!TextUtils.isEmpty(albumPic)){
            showAlbumConvertPic(albumPic);
        }else{
            // INVISIBLE rather than GONE keeps the cover slot's space in the layout until
            // showAlbumConvertPic makes it visible.
            binding.picIv.setVisibility(View.INVISIBLE);
        }

        // Only a value of 1 shows the private label, which matches how onCreate set
        // currPrivacyPosition.
        if(albumPrivacy==1){
            binding.privacyTv.setText(getString(R.string.album_private));
        }else{
            binding.privacyTv.setText(getString(R.string.album_public));
        }
    }

    //设置View监听
    private void setViewListener() {
        binding.backIbtn.setOnClickListener(this);
        binding.privacyRl.setOnClickListener(this);
        binding.completeBtn.setOnClickListener(this);
        binding.uploadPhotoRl.setOnClickListener(this);

        binding.albumTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String content=s.toString();
                // The length filter already blocks typing past 20 characters, so this toast fires
                // whenever the text sits at the limit, for example after each edit of a
                // 20-character title.
                if(!TextUtils.isEmpty(content)&&content.length()>=20){
                    ToastUtils.show(context,getString(R.string.album_name_max_limite));
                }
            }
        });

        //相册上传图片逻辑
        binding.picGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The cell just after the last picture is the add cell: with 3 pictures,
                    // positions 0 to 2 preview and position 3 opens the picker.
                    if (position == allPicList.size()) {  //选择图片
                        // All three permissions must already be granted for the first branch.
                        // Otherwise an explanatory dialog is shown first, and its confirm button
                        // starts the dispatcher's request.
                        boolean isGrantPermission= PermissionCheckUtil.checkPermissions(context,new String[]{
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA});
                        if(isGrantPermission){
                            // Calls go through the generated dispatcher, not straight to
                            // showChoicePicWayDialog, so the permission request and rationale flow
                            // run first.
                            NCCAlbumUploadPhotoActPermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(NCCAlbumUploadPhotoAct.this,binding.parentLl);
                        }else{
                            String msg=getString(R.string.app_name) + getString(R.string.get_camera_and_storage);
                            String permission_camera_storage_purpose=getString(R.string.permission_camera_storage_purpose);
                            AlerDialogUtils.showPermissionDialog(context,msg,permission_camera_storage_purpose, new IPermissionGrantListener() {
                                @Override
                                public void onGrantClick() {
                                    NCCAlbumUploadPhotoActPermissionsDispatcher.showChoicePicWayDialogWithPermissionCheck(NCCAlbumUploadPhotoAct.this,binding.parentLl);
                                }
                            });
                        }
                    } else {  //查看图片
                        if (allPicList.size() > 0) {
                            ArrayList<String>previewDataList=new ArrayList<>();
                            for(int i=0;i<allPicList.size();i++){
                                LocalMedia localMedia=allPicList.get(i);
                                // The compressed file is used only when compression ran and
                                // produced a path; otherwise the real path is used. addWaterMark
                                // uses the same rule.
                                if (localMedia.isCompressed()&&!TextUtils.isEmpty(localMedia.getCompressPath())) {  //压缩
                                    previewDataList.add(localMedia.getCompressPath());
                                }else{
                                    previewDataList.add(localMedia.getRealPath());
                                }
                            }
                            if(previewDataList.size()>0){
                                Intent intent = new Intent(context, PreviewPicturesActivity.class);
                                intent.putStringArrayListExtra("data", previewDataList);
                                // The clicked grid position also indexes this list, because both
                                // follow allPicList's order.
                                intent.putExtra("position", position);
                                startActivity(intent);
                            }
                        }
                    }
                }
        });

        if (photosAdapter != null) {
            photosAdapter.setDeletePicListener(new IDeletePicListener() {
                @Override
                public void onDeletePic(int position) {
                    try {
                        if (allPicList.size() > 0) {
                            // Both lists are cut at the same index to keep them aligned. An
                            // out-of-range position throws, and the catch below logs it so the
                            // grid stays as it was.
                            allPicList.remove(position);
                            wmPictureList.remove(position);
                        }

                        if (photosAdapter != null) {
                            // Resets the adapter with the shortened list so the grid and the
                            // upload both drop the picture.
                            photosAdapter.replaceAll(wmPictureList);
                        }
                    }catch (Exception e){
                        Log.e(TAG, e.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ibtn:
                finish();
                break;
            case R.id.complete_btn:
                // Upload starts only if every required field passes check.
                boolean isOk=check();
                if(isOk){
                    requestUploadPhotos2ALbum();
                }
                break;
            case R.id.upload_photo_rl:
                //弹出对话窗口
                NAlbumListDialogFragment n=new NAlbumListDialogFragment();
                n.show(getSupportFragmentManager(),"album_tag");
                break;
        }
    }

    /**
     * Reached only through the permissions dispatcher, after camera and storage access is granted.
     * Shows the camera/gallery/cancel sheet anchored to the bottom of parentView.
     */
    public void showChoicePicWayDialog(View parentView) {
        // Hides the keyboard so it doesn't cover the bottom sheet.
        KeyboardUtils.hideSoftInput(this);
        View contentView = View.inflate(context, R.layout.take_photo_layout, null);
        // Wires the buttons before the popup is built, so the sheet is never shown without working
        // buttons.
        handleLogic(contentView);
        popWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .setTouchable(true)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                .create();
        popWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    private void handleLogic(View contentView) {
        KeyboardUtils.hideSoftInput(this);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button closes the sheet first, including cancel, which does nothing else.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.take_photo_tv:
                        takePhoto2();
                        break;
                    case R.id.galley_tv:
                        // Allows up to nine selections and passes the current list to the
                        // selector. The 188 result then replaces allPicList instead of appending
                        // to it.
                        gallery(9,false);;
                        break;
                    case R.id.cancel_tv:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.take_photo_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.galley_tv).setOnClickListener(listener);
        contentView.findViewById(R.id.cancel_tv).setOnClickListener(listener);
    }

    /**
     * 拍照
     */
    public void tackPhoto() {
        try {
            File sdDir = new File(FileConstants.getAvatarPrivateDirPath(context));
            if (!sdDir.exists()) {
                boolean r=sdDir.mkdirs();
                Log.e("--头像图片存储路径",r+"");
            }
            long avatarMillis= System.currentTimeMillis();
            takePhotoAvatarFile=new File(sdDir, avatarMillis+".png");
            // Any existing file with that name is deleted so createNewFile starts from an empty
            // file.
            if(takePhotoAvatarFile.exists()){
                takePhotoAvatarFile.delete();
            }
            takePhotoAvatarFile.createNewFile();

            Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri= FileProvider.getUriForFile(context, "com.peldero.cyzsportscard.FileProvider",takePhotoAvatarFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT,uri);
            }else{
                intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(takePhotoAvatarFile));
            }
            startActivityForResult(intent,102);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    //拍照
    private void takePhoto2() {
        // Uses the picture selector's camera under code 909, so the shot lands in onActivityResult
        // and is appended to the current pictures.
        PictureSelectUtils.tackPhoto(this,909);
    }

    //提示用户打开相应的权限介绍界面
    //当用户选择了拒绝弹出  showRationaleForXX(final PermissionRequest request)
    public void onShowPermissionRationale(final PermissionRequest request) {
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.prompt))
                .setMessage(getString(R.string.app_name)+getString(R.string.get_camera_and_storage))
                .setPositiveButton( getString(R.string.ok) , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.proceed();
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        request.cancel();
                    }
                })
                .create()
                .show();
    }

    //如果永远拒绝的时候会进入这里
    public void showPermissionSettingDialog() {
        String appName = getString(R.string.app_name);
        String openPermission= getString(R.string.get_camera_and_storage);
        openPermissionDialog = new AlertDialog.Builder(context)
                .setTitle(getString(R.string.need_perssion))
                .setMessage(appName+openPermission)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            // The package URI makes the settings screen open on this app's own
                            // entry.
                            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivity(localIntent);
                        }catch (Exception e){
                            Log.e(TAG, e.getMessage());
                        }
                    }
                })
                .setNegativeButton(getString(R.string.cacel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
                openPermissionDialog.show();
    }

    private void gallery(int count,boolean isClear) {
        // Only count and allPicList are passed on; the selector result comes back under request
        // code 188.
        PictureSelectUtils.galley(this,188,count,allPicList);
    }

    //加来这个，不然不会调用回调函数的，放在当前的Activity，还得加注解
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which then calls the granted, rationale or
        // never-ask-again handler.
        NCCAlbumUploadPhotoActPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * 展示专辑封面
     */
    private void showAlbumConvertPic(String pic){
        // An empty path leaves the cover view unchanged. A non-empty path makes it visible and
        // loads it with a default placeholder.
        if(!TextUtils.isEmpty(pic)){
            binding.picIv.setVisibility(View.VISIBLE);
            glideLoadUtils.glideLoad(context,pic,binding.picIv,R.mipmap.default_pic_tcup);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 909:  //拍照
                if (resultCode == RESULT_OK) {
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    // Camera and selector results are appended, so taking a photo adds to any
                    // pictures already chosen.
                    for (LocalMedia media : selectList) {
                        allPicList.add(media);
                    }

                          if(photosAdapter!=null){
                              // Watermarks every picture again, not just the new one: with 2
                              // chosen pictures and 1 new photo, three watermarked files are drawn
                              // and saved.
                              List<String>list=addWaterMark();
                              if(list!=null){
                                  wmPictureList.clear();
                                  wmPictureList.addAll(list);
                              }
                              photosAdapter.replaceAll(wmPictureList);
                          }
                }
                break;
            case 188:   //相册选择
                if (resultCode == RESULT_OK) {
                    // The gallery result is the full selection, since the current list was passed
                    // in as preselected. allPicList is therefore replaced, not appended to.
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    for (LocalMedia media : selectList) {
                        // Per-path logging is limited to debug builds.
                        if(myApplication.isDebug()) {
                            Log.i("图片-----》", media.getPath());
                        }
                    }
                    if (selectList != null) {
                        allPicList.clear();
                        allPicList.addAll(selectList);
                        List<String>list=addWaterMark();
                        if(list!=null){
                            wmPictureList.clear();
                            wmPictureList.addAll(list);
                        }
                    }

                    if (photosAdapter != null) {
                        photosAdapter.replaceAll(wmPictureList);
                    }
                }
                break;
        }
    }

    /**
     * 给图片加水印
     *
     * @return 加水印后保存的图片路径列表
     */
    private List<String> addWaterMark() {
        // Builds one output path per picture, in allPicList order.
        List<String> pictureList = new ArrayList<>();
        try {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < allPicList.size(); i++) {
                LocalMedia localMedia = allPicList.get(i);
                // Same compressed-or-real path rule as the preview, so watermarking starts from
                // the file the user saw.
                if (localMedia.isCompressed()&&!TextUtils.isEmpty(localMedia.getCompressPath())) {  //压缩
                    list.add(localMedia.getCompressPath());
                }else{
                    list.add(localMedia.getRealPath());
                }
            }
            for (int i = 0; i < list.size(); i++) {
                String path = list.get(i);
                // Decoding and watermarking are done one picture at a time. A null from either
                // step falls back to the original path, so one unreadable file doesn't shift later
                // indices.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                Bitmap wmBitmap = bitmap == null ? null : ImageUtils.drawWaterMarkToBitmap(context, bitmap, nickName, 12f, 12f);
                if (wmBitmap != null) {
                    // Each watermarked bitmap is written as a new file in the private watermark
                    // directory, and the returned path replaces the original.
                    String pathlocal = FileUtils.saveImageToLocal(wmBitmap, FileConstants.getWaterMarkPrivateDirPath(context));
                    pictureList.add(pathlocal);
                } else {
                    pictureList.add(path);
                }
            }

        } catch (Exception e) {
            // An exception stops the loop, and only the paths gathered so far are returned.
            e.printStackTrace();
        }
        return pictureList;
    }

    //检查
    private boolean check(){
        String albumDesc=binding.albumTitleEt.getText().toString();
        boolean isOk=true;
        if(TextUtils.isEmpty(albumDesc)){
            isOk=false;
            ToastUtils.show(context,getString(R.string.please_input_album_desc));
            return isOk;
        }else if(allPicList.size()==0){
            isOk=false;
            ToastUtils.show(context,getString(R.string.please_choice_pic));
            return isOk;
        }else if(albumId==-1){
            isOk=false;
            ToastUtils.show(context,getString(R.string.please_choice_album));
            return isOk;
        }else if(currPrivacyPosition==-1){
            isOk=false;
            ToastUtils.show(context,getString(R.string.please_choice_public_or_private));
            return isOk;
        }
        return isOk;
    }

    /**
     * Sends the user, token, album id and description as form fields, plus each watermarked
     * picture as a file field. The request is tagged with this activity so onDestroy can cancel
     * it.
     */
    private void requestUploadPhotos2ALbum(){
        String url="https://api.example/api/photo/upload-photo-new";
        String albumDesc=binding.albumTitleEt.getText().toString();
        PostRequest<String> request= OkGo.<String>post(url)
                .tag(this)
                .params("userId",userId)
                .params("token",token)
                .params("photoId",albumId)
                .params("shortDesc",albumDesc);

          // Index i maps to the field one through nine. Three pictures, for example, fill one, two
          // and three. Files that no longer exist are skipped, and any index past 8 is not sent.
          for(int i=0;i<wmPictureList.size();i++){
              if(i==0){
                  File file1=new File(wmPictureList.get(0));
                  if(file1.exists()){
                      request.params("one",file1);
                  }
              }else if(i==1){
                  File file2=new File(wmPictureList.get(1));
                  if(file2.exists()){
                      request.params("two",file2);
                  }

              }else if(i==2){
                  File file3=new File(wmPictureList.get(2));
                  if(file3.exists()){
                      request.params("three",file3);
                  }
              }else if(i==3){
                  File file4=new File(wmPictureList.get(3));
                  if(file4.exists()){
                      request.params("four",file4);
                  }

              }else if(i==4){
                  File file5=new File(wmPictureList.get(4));
                  if(file5.exists()){
                      request.params("five",file5);
                  }
              }else if(i==5){
                  File file6=new File(wmPictureList.get(5));
                  if(file6.exists()){
                      request.params("six",file6);
                  }
              }else if(i==6){
                  File file7=new File(wmPictureList.get(6));
                  if(file7.exists()){
                      request.params("seven",file7);
                  }
              }else if(i==7){
                  File file8=new File(wmPictureList.get(7));
                  if(file8.exists()){
                      request.params("eight",file8);
                  }
              }else if(i==8){
                  File file9=new File(wmPictureList.get(8));
                  if(file9.exists()){
                      request.params("nine",file9);
                  }

              }
          }

          request.execute(new StringCallback() {
              @Override
              public void onStart(Request<String, ? extends Request> request) {
                  super.onStart(request);
                  // The progress indicator is shown only if it exists and isn't already visible,
                  // so it is never shown twice.
                  if(kProgressHUD!=null&&!kProgressHUD.isShowing()){
                      kProgressHUD.show();
                  }
              }

              @Override
              public void onSuccess(Response<String> response) {
                  String result=response.body();
                  try {
                      JSONObject jsObj=new JSONObject(result);
                      int code=jsObj.getInt("code");
                      // Only code 1 counts as success. It tells album screens to refresh through
                      // EventBus and closes this screen; any other code leaves the screen open.
                      if(code==1){
                          EventBus.getDefault().post(new NKaYouAlbumEventBus(1));
                          finish();
                      }
                  } catch (JSONException e) {
                      Log.e(TAG, e.getMessage());
                  }
              }

              @Override
              public void onError(Response<String> response) {
                  super.onError(response);
              }

              @Override
              public void onFinish() {
                  super.onFinish();
                  // onFinish follows both success and error, so the indicator is dismissed either
                  // way.
                  kProgressHUD.dismiss();
              }
          });
    }

    @Override
    protected void onDestroy() {
        // Cancels the upload still in flight under this activity's tag, so its callbacks don't
        // reach a destroyed activity.
        OkGo.getInstance().cancelTag(this);
        // The isRegistered guard stops unregister from running on a subscriber that was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
