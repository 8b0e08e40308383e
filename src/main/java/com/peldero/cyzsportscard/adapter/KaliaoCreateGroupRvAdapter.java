/*
 * Binds contacts for building a group chat. Each row has an avatar, a name and a check box whose
 * state is keyed by contact id rather than row position. Two id lists hold the shared state: ids
 * picked in this screen, and ids of existing group members, which are drawn with a locked icon and
 * count as checked. check, uncheck and removeId change only the picked list and then redraw. For
 * rows whose first item decoration is not a DividerItemDecoration, convert also decides divider
 * visibility from each row's index tag and the next row's tag.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.enums.ChoiceKaYouOperateEnums;
import com.peldero.cyzsportscard.module.model.KLKayouInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡聊创建群组rvadapter
 */
public class KaliaoCreateGroupRvAdapter extends BaseQuickAdapter<KLKayouInfo,BaseViewHolder> {
    private final String TAG="KaliaoCreateGroupRvAdapter";
    private final GlideLoadUtils glideLoadUtils;

    private ChoiceKaYouOperateEnums choiceKaYouOperateEnums;
    /**
     * Ids picked here. Because the list is keyed by id, a contact stays picked when rows move.
     * check adds an id at most once, since it skips ids that already count as checked.
     */
    private List<Integer> allCheckedIdList=new ArrayList<>();

    private int checkSearchPostion=-1;//选择搜索位置
    /**
     * Filled only by setGroupUserIdList. These ids are never added to or removed from the picked
     * list.
     */
    private List<Integer> groupUserIdList=new ArrayList<>();//群组用户id集合


    /**
     * Holds the index tag of the row bound most recently.
     */
    private String lastNamePingYin="";

    public KaliaoCreateGroupRvAdapter(int layoutResId, List<KLKayouInfo> data) {
        super(layoutResId,data);
        glideLoadUtils=GlideLoadUtils.getInstance();
    }

    @Override
    protected void convert(BaseViewHolder helper, KLKayouInfo item) {
        Context context=getContext();
        View view=helper.itemView;
        ImageView picIv=view.findViewById(R.id.pic_iv);
        CheckBox checkBox=view.findViewById(R.id.check_state_cb);

        glideLoadUtils.glideLoad(getContext(),item.getPic(),picIv);
        helper.setText(R.id.name_tv,item.getName());

        int adapterPostion=helper.getAdapterPosition();//第一个adapterPostion==0
        KLKayouInfo klKayouInfo=getData().get(adapterPostion);

        // There are three looks: picked shows the enabled selector checked; member shows the
        // locked icon without touching the checked state; any other contact shows the enabled
        // selector unchecked.
        if(allCheckedIdList.contains(klKayouInfo.getId())){
            checkBox.setBackground(context.getResources().getDrawable(R.drawable.kayou_choice_enable_selector));
            checkBox.setChecked(true);
        }else{

            if(groupUserIdList.contains(klKayouInfo.getId())){//群成员无法操作
                checkBox.setBackgroundResource(R.mipmap.kayou_no_operate_check);
            }else {
                checkBox.setBackground(context.getResources().getDrawable(R.drawable.kayou_choice_enable_selector));
                checkBox.setChecked(false);
            }

        }

        try{
            RecyclerView recyclerView = getRecyclerView();
            // With a plain DividerItemDecoration every row shows its divider. With no decoration
            // at all, divider visibility is never changed here.
            if(recyclerView!=null&&recyclerView.getItemDecorationCount()>0){
                if (getRecyclerView().getItemDecorationAt(0) instanceof DividerItemDecoration) {
                    helper.setVisible(R.id.divider,true);
                } else {
                    //自定义的悬浮栏decoration：根据前后item的索引标签决定是否显示分割线
                    String currSuspensionTag=((KLKayouInfo)getData().get(adapterPostion)).getBaseIndexTag();

                    // A divider shows only when the next row has the same tag, or on the first
                    // row. Example: tags A, A, B give shown, hidden, hidden. Rows with an empty
                    // tag leave the divider as it was.
                    if(!TextUtils.isEmpty(currSuspensionTag)){
                        //获取后一个
                        String nextSuspensionTag="";

                        // The last row has no next row, so its next tag stays "" and can never
                        // match.
                        if(adapterPostion>-1 && adapterPostion<getData().size()-1){
                            nextSuspensionTag =((KLKayouInfo)getData().get(adapterPostion+1)).getBaseIndexTag();
                        }

                        //给第一个item设置divider
                        if(adapterPostion==0 ){
                            helper.setVisible(R.id.divider,true);

                        }else if(currSuspensionTag.equals(lastNamePingYin) && currSuspensionTag.equals(nextSuspensionTag)){
                            //和前一个、后一个item标签都相同

                            helper.setVisible(R.id.divider,true);

                            //和前一个item标签不同，和后一个相同
                        }else if(!currSuspensionTag.equals(lastNamePingYin) && currSuspensionTag.equals(nextSuspensionTag)){

                            helper.setVisible(R.id.divider,true);
                        }else{
                            helper.setVisible(R.id.divider,false);
                        }

                    }
                    // Recorded even when the tag is empty.
                    lastNamePingYin=currSuspensionTag;

                }

            }
        }catch (Exception ex){
            // Any exception while working out the divider is only logged; the divider keeps its
            // previous visibility.
            Log.e(TAG,ex.getMessage());
        }


    }

    public void setChoiceKaYouOperateEnums(ChoiceKaYouOperateEnums choiceKaYouOperateEnums) {
        this.choiceKaYouOperateEnums = choiceKaYouOperateEnums;

    }

    /**
     * 选择
     * @param position
     */
    public void check(int position){

        // A contact that already counts as checked, whether picked or a member, is left as is. The
        // redraw below runs either way.
        int postionId=getData().get(position).getId();
        if(!isChecked(position)){//尚未被选择
            //如果选择的id不在群组用户id集合,添加到选择集合
            if(!groupUserIdList.contains(postionId)){
                allCheckedIdList.add(postionId);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Members count as checked even though they were never picked here.
     */
    public boolean isChecked(int position){
        int postionId=getData().get(position).getId();
        return allCheckedIdList.contains(postionId)||groupUserIdList.contains(postionId);
    }

    /**
     * 判断是否在群组id集合里
     * @return
     */
    public boolean isGroupDetailKayou(int position){
        // Unlike isChecked, this ignores the picked list and reports membership only.
        int postionId=getData().get(position).getId();
        if(groupUserIdList!=null && groupUserIdList.size()>0){
            if(groupUserIdList.contains(postionId)){
                return true;
            }
        }
        return false;
    }

    /**
     * 选择取消
     */
    public void uncheck(int position){

        int postionId=getData().get(position).getId();
        // Only the picked list is changed, so a member stays checked after uncheck.
        if(isChecked(position)){
            // Boxing the id selects List.remove(Object), which removes by value. A bare int would
            // call remove(int) and remove by index instead.
            allCheckedIdList.remove(Integer.valueOf(postionId));
        }

        notifyDataSetChanged();
    }


    /**
     * Redraws only when the id was actually picked.
     */
    public void removeId(int id){
        if(allCheckedIdList.contains(id)){
            allCheckedIdList.remove(Integer.valueOf(id));
            notifyDataSetChanged();
        }
    }

    /**
     * A null argument leaves the old member list in place. The contents are copied, and no redraw
     * happens, so a call after rows are shown needs a separate refresh.
     */
    public void setGroupUserIdList(List<Integer> kayouIdList){
        if(kayouIdList!=null){
            groupUserIdList.clear();
            groupUserIdList.addAll(kayouIdList);

        }
    }

}
