/*
 * Edits vote options, each with text and an optional picture, held in allVoteOptionList, which
 * starts with two empty options. Typed text flows back into the list through a TextWatcher that is
 * attached only while an option's EditText has focus. That watcher is kept in the view's tag so it
 * can be detached before rebinding sets the text. Delete-option, add-picture and delete-picture
 * taps go to the listener with the position. addOption and delOption change the list and rebind
 * everything.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IPublishMultiPicTextVoteListener;
import com.peldero.cyzsportscard.module.model.NPublishMultiPicTextInfo;
import com.peldero.cyzsportscard.utils.GlideLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * NCCPublishMultiPicTextRvAdpter
 * 发布文章 投票选项的适配器
 */
public class NCCPublishMultiPicTextRvAdpter extends RecyclerView.Adapter<NCCPublishMultiPicTextRvAdpter.MyViewHolder> {
    private final String TAG = NCCPublishMultiPicTextRvAdpter.class.getSimpleName();
    private Context context;
    private final GlideLoadUtils glideLoadUtils;

    private List<NPublishMultiPicTextInfo> allVoteOptionList = new ArrayList<>();
    private IPublishMultiPicTextVoteListener publishVoteListener;

    public NCCPublishMultiPicTextRvAdpter(Context ctx) {
        this.context = ctx;
        glideLoadUtils = GlideLoadUtils.getInstance();
        allVoteOptionList.add(new NPublishMultiPicTextInfo()); //默认一个
        allVoteOptionList.add(new NPublishMultiPicTextInfo()); //默认一个
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the layout_* attributes on the item layout's root are not
        // applied.
        View layout = View.inflate(context, R.layout.n_item_rv_cc_publish_multi_pic_text_layout, null);
        MyViewHolder myViewHolder = new MyViewHolder(layout);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        // Captured once and used by the watcher and all click handlers. It stays correct after
        // inserts or removals only because addOption and delOption rebind every row.
        int pPosition = holder.getAdapterPosition();
        // The first two options cannot be deleted. INVISIBLE hides their delete icon but keeps its
        // space so the rows stay aligned.
        if (i < 2) {
            holder.del_option_iv.setVisibility(View.INVISIBLE);
        } else {
            holder.del_option_iv.setVisibility(View.VISIBLE);
        }

        holder.option_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Attaches a watcher on focus gain and detaches the tagged one on focus loss, so
                // only the focused field writes into the list.
                if (hasFocus) {
                    addEditTextWatchListener(holder.option_et, pPosition);
                } else {
                    Object tagText = holder.option_et.getTag();
                    if (tagText instanceof TextWatcher) {
                        holder.option_et.removeTextChangedListener((TextWatcher) tagText);
                    }
                }
            }
        });

        String picPath = allVoteOptionList.get(pPosition).getPicPath();
        // A non-empty path shows the picture and its delete icon and hides the add button;
        // otherwise the reverse applies.
        if (!TextUtils.isEmpty(picPath)) {
            holder.add_pic_ibtn.setVisibility(View.GONE);
            holder.pic_iv.setVisibility(View.VISIBLE);
            holder.del_pic_iv.setVisibility(View.VISIBLE);

            glideLoadUtils.glideLoad(context, picPath, holder.pic_iv);
        } else {
            holder.add_pic_ibtn.setVisibility(View.VISIBLE);
            holder.pic_iv.setVisibility(View.GONE);
            holder.del_pic_iv.setVisibility(View.GONE);
        }

        Object oldWatcher = holder.option_et.getTag();
        // Detaches the old watcher before setText. Otherwise a recycled view's watcher, which
        // holds its previous position, would write this option's text into another option.
        if (oldWatcher instanceof TextWatcher) {
            holder.option_et.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        holder.option_et.setText(allVoteOptionList.get(pPosition).getOptionText());
        // A field that still has focus during a rebind gets a watcher for its new position.
        if (holder.option_et.hasFocus()) {
            addEditTextWatchListener(holder.option_et, pPosition);
        }

        holder.del_option_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (publishVoteListener != null) {
                    publishVoteListener.delVoteOption(pPosition);
                }
            }
        });

        holder.add_pic_ibtn.setOnClickListener(new View.OnClickListener() {  //添加图片
            @Override
            public void onClick(View v) {
                if (publishVoteListener != null) {
                    publishVoteListener.addVotePic(pPosition);
                }
            }
        });
        holder.del_pic_iv.setOnClickListener(new View.OnClickListener() { //删除图片
            @Override
            public void onClick(View v) {
                if (publishVoteListener != null) {
                    publishVoteListener.delVotePic(pPosition);
                }
            }
        });

    }

    private void addEditTextWatchListener(EditText option_et, int pPosition) {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.w("TAG", "afterTextChanged-----------> " + pPosition + " , " + s.toString());
                // Writes each edit into the option at the captured position, so the list always
                // holds the latest text.
                allVoteOptionList.get(pPosition).setOptionText(s.toString());
            }
        };
        // The tag holds the most recently attached watcher, which is the one the focus-loss and
        // rebind code remove.
        option_et.setTag(textWatcher);
        option_et.addTextChangedListener(textWatcher);
    }

    public void addOption() {
        allVoteOptionList.add(new NPublishMultiPicTextInfo());
        notifyDataSetChanged();
    }

    public void delOption(int pPosition) {
        // Removes by index through List.remove(int); an index outside the list throws.
        allVoteOptionList.remove(pPosition);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports at least two rows, matching the two options created in the constructor.
        return allVoteOptionList.size() <= 2 ? 2 : allVoteOptionList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        EditText option_et;
        ImageView del_option_iv;
        ImageButton add_pic_ibtn;

        ImageView pic_iv;
        ImageView del_pic_iv;

        public MyViewHolder(View itemView) {
            super(itemView);
            option_et = itemView.findViewById(R.id.option_et);
            del_option_iv = itemView.findViewById(R.id.del_option_iv);
            add_pic_ibtn = itemView.findViewById(R.id.add_pic_ibtn);
            del_pic_iv = itemView.findViewById(R.id.del_pic_iv);
            pic_iv = itemView.findViewById(R.id.pic_iv);

        }

    }

    public List<NPublishMultiPicTextInfo> getAllVoteOptionList() {
        // Returns the live list, so changes made by the caller affect what is displayed.
        return allVoteOptionList;
    }

    public void setPublishVoteListener(IPublishMultiPicTextVoteListener publishVoteListener) {
        this.publishVoteListener = publishVoteListener;
    }
}
