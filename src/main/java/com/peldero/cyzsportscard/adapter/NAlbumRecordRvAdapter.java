/*
 * Renders a list of image-post records, each row holding a nested three-column grid built from
 * that record's comma-separated image URLs. Checks made inside a row's grid are copied into a map
 * keyed by the row's adapter position. Rebinding a recycled row restores its checks from that map,
 * and getAllCheckedPicUrls turns the map back into URLs. showCheckBox switches selection mode for
 * every row through a full refresh; while it is off, tapping an image reports the row and image
 * positions to the listener.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IOnClickAlbumRecordListener;
import com.peldero.cyzsportscard.module.model.NAlbumRecordsInfo;
import com.peldero.cyzsportscard.widget.CommonItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * NAlbumRecordRvAdapter
 * 晒图记录的适配器
 */
public class NAlbumRecordRvAdapter extends BaseQuickAdapter<NAlbumRecordsInfo.DataBean,BaseViewHolder>{

    /**
     * Maps a row's adapter position to the checked image indexes in that row's child grid. The
     * entry is replaced with the child adapter's full selection after every toggle.
     */
    private Map<Integer,List<Integer>> allCheckedPositionMap;
    private IOnClickAlbumRecordListener iOnClickAlbumRecordListener;
    /**
     * Read at bind time and inside click callbacks, so a change reaches rows already on screen
     * only through the rebind that showCheckBox triggers.
     */
    private boolean isShowCheckBox;

    public NAlbumRecordRvAdapter(int layoutResId, List<NAlbumRecordsInfo.DataBean> data) {
        super(layoutResId, data);
        allCheckedPositionMap = new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, NAlbumRecordsInfo.DataBean dataBean) {
        Context context = getContext();

        // This position is the key into allCheckedPositionMap and the row index passed to the
        // listener. The click handler captures it as it was at this bind.
        int pPosition = baseViewHolder.getAdapterPosition();
        View iv = baseViewHolder.itemView;
        RecyclerView recyclerView = iv.findViewById(R.id.recyclerview);         //单个分类列表的RV(Child RV)
        TextView title_tv = iv.findViewById(R.id.title_tv);
        TextView time_tv = iv.findViewById(R.id.time_tv);

        String shortDesc = dataBean.getShortDesc();
        String images = dataBean.getImages();
        String updateTime = dataBean.getUpdateTime();

        // A server value of "null", in any letter case, is treated like an empty description and
        // shows as blank.
        if(TextUtils.isEmpty(shortDesc) || "null".equalsIgnoreCase(shortDesc)){
            title_tv.setText("");
        }else{
            title_tv.setText(shortDesc);
        }

        // updateTime is concatenated as it is, so a null value displays as "null更新".
        time_tv.setText(updateTime + "更新");

        recyclerView.setLayoutManager(new GridLayoutManager(context,3,RecyclerView.VERTICAL,false));

        //增加图片间距
        if (recyclerView.getItemDecorationCount() == 0) {
            // Runs only while the child grid has no decoration yet, so rebinding a recycled row
            // does not add spacing again on each bind. The dimension is truncated to whole pixels.
            int spcae = (int) context.getResources().getDimension(R.dimen.qb_px_6);
            recyclerView.addItemDecoration(new CommonItemDecoration(spcae, spcae));
        }

        List<String> imagesList = getImages(images);
        // A record with no images skips all child-adapter work, leaving the grid with whatever
        // adapter an earlier bind of this recycled view gave it.
        if(imagesList.size() > 0){
            NAlbumRecordChildAdapter nAlbumRecordChildAdapter = null;
            Object adapter = recyclerView.getTag();                             //每个Child RV中保留Adapter
            if(adapter != null && adapter instanceof NAlbumRecordRvAdapter){
                nAlbumRecordChildAdapter = (NAlbumRecordChildAdapter) adapter;
                nAlbumRecordChildAdapter.setNewData(imagesList);
            }else{
                nAlbumRecordChildAdapter = new NAlbumRecordChildAdapter(R.layout.n_item_rv_album_record_layout,imagesList);
            }
            if(nAlbumRecordChildAdapter != null){

                //这里防止RV移除屏幕又滑动上来上来会丢失选中数据,重新设置被选中的数据
                if(allCheckedPositionMap.containsKey(pPosition)){                                       //当前位置条目
                    // Reapplies the stored checks so they survive the row scrolling off and being
                    // recycled. Rows with no entry get their checks cleared instead.
                    List<Integer> currSelectedList = allCheckedPositionMap.get(pPosition);
                    nAlbumRecordChildAdapter.addCurrSelectedPositions(currSelectedList);
                }else{
                    nAlbumRecordChildAdapter.clearAllCheck();
                }
                //设置是否展示多选框
                nAlbumRecordChildAdapter.showCheckBox(isShowCheckBox);
                recyclerView.setAdapter(nAlbumRecordChildAdapter);
                //给Child RV设置一个Adapter
                recyclerView.setTag(nAlbumRecordChildAdapter);
                // The click ids and the listener are set again on every bind. The listener closes
                // over this bind's pPosition.
                nAlbumRecordChildAdapter.addChildClickViewIds(R.id.check_state_iv,R.id.pic_iv);
                nAlbumRecordChildAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int cPosition) {     //CPosition 是图片的单独位置

                        switch (view.getId()){
                            case R.id.check_state_iv:
                                //这里的数据是多条数据的数据分类放置再一个Map里面
                                if(baseQuickAdapter instanceof NAlbumRecordChildAdapter){
                                    NAlbumRecordChildAdapter albumRecordChildAdapter = (NAlbumRecordChildAdapter) baseQuickAdapter;

                                    if(albumRecordChildAdapter != null){
                                        // Toggles the tapped image's check state in the child
                                        // adapter before its selection is read back.
                                        if(albumRecordChildAdapter.isChecked(cPosition)){
                                            albumRecordChildAdapter.unCheck(cPosition);
                                        }else{
                                            albumRecordChildAdapter.check(cPosition);
                                        }

                                        // The child's full selection replaces this row's map
                                        // entry. For example, checking images 0 and then 2 in row
                                        // 3 leaves {3: [0, 2]}. Removing before putting has the
                                        // same result as a single put.
                                        List<Integer> currSelectedList = albumRecordChildAdapter.getAllCheckPosition();
                                        if(allCheckedPositionMap.containsKey(pPosition)){
                                            allCheckedPositionMap.remove(pPosition);
                                            allCheckedPositionMap.put(pPosition,currSelectedList);
                                        }else{
                                            allCheckedPositionMap.put(pPosition,currSelectedList);
                                        }

                                    }
                                }

                                break;
                            case R.id.pic_iv:
                                // Outside selection mode an image tap goes to the listener; in
                                // selection mode image taps do nothing and only the check icon
                                // acts.
                                if(!isShowCheckBox){
                                    if(iOnClickAlbumRecordListener != null){
                                        iOnClickAlbumRecordListener.onClickAlbumRecordItem(pPosition,cPosition);
                                    }
                                }
                                break;
                        }

                    }
                });

            }
        }
    }

    /**
     * Returns an empty list for null, empty or "null" input, the string split on commas, or a
     * one-item list when there is no comma. For example, "a.jpg,b.jpg" gives [a.jpg, b.jpg].
     * String.split drops trailing empty pieces, so "a,b," gives two items.
     */
    public List<String> getImages(String images){
        List<String> imagesList = new ArrayList<>();
        if(TextUtils.isEmpty(images) || "null".equalsIgnoreCase(images)){

        }else{
            imagesList.clear();
            if(images.contains(",")){
                List<String> listTempImages = Arrays.asList(images.split(","));
                imagesList.addAll(listTempImages);

            }else{
                imagesList.add(images);
            }
        }
        return imagesList;
    }

    /**
     * 获取Map里面所有被选中的数据
     * @return
     */
    public List<String> getAllCheckedPicUrls(){
        // Parses each checked row's images again with getImages and maps the stored indexes back
        // to URLs. The output follows HashMap key order, not row order, and relies on getData
        // still holding the same records at the stored positions.
        List<String> allList = new ArrayList<>();

        List<NAlbumRecordsInfo.DataBean> pData = getData();
        Set<Integer> allPStatusSet = allCheckedPositionMap.keySet();
        for(int pPosition : allPStatusSet){                                         //有选中图片的条目
            List<String> oneList = getImages(pData.get(pPosition).getImages());
            List<Integer> cList = allCheckedPositionMap.get(pPosition);
            for(int i = 0; i < cList.size();i++ ){
                int cPosition = cList.get(i);
                String pic = oneList.get(cPosition);
                allList.add(pic);
            }
        }

        return allList;
    }

    public void clearAllCheck(){
        // Clears the map and rebinds, so each row with no entry has its child checks cleared in
        // convert.
        allCheckedPositionMap.clear();
        notifyDataSetChanged();
    }

    public void clearAllCheckNoRefresh(){
        // Clears the map without a refresh; rows on screen keep showing checks until they are next
        // bound.
        allCheckedPositionMap.clear();
    }
    public void clearAllCheckedNoNotify() {
        allCheckedPositionMap.clear();
    }

    /**
     * 展示多选框
     * @param isShowCheckBox
     */
    public void showCheckBox(boolean isShowCheckBox) {
        // Stores the flag and rebinds every row, which passes the flag to each child adapter.
        this.isShowCheckBox = isShowCheckBox;
        notifyDataSetChanged();
    }

    public void setiOnClickAlbumRecordListener(IOnClickAlbumRecordListener iOnClickAlbumRecordListener){
        this.iOnClickAlbumRecordListener = iOnClickAlbumRecordListener;
    }

}
