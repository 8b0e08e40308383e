/*
 * Runs an editable list of vote options. Each row is an EditText bound to one string in
 * allVoteOptionList, and every row after the first two also has a delete icon. The constructor
 * seeds two blank options, and addOption and delOption grow or shrink the list, then rebind every
 * row. Typed text flows back into the list through a TextWatcher. The watcher is attached only
 * while its field has focus and is kept in the view's tag, so it can be detached before the view
 * is rebound. Tapping the icon only reports the position to the IPublishVoteListener; the list
 * changes only when delOption is called.
 */
package com.peldero.cyzsportscard.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldero.cyzsportscard.R;
import com.peldero.cyzsportscard.listener.IPublishVoteListener;

import java.util.ArrayList;
import java.util.List;

public class NCCPublishVoteRvAdatper extends RecyclerView.Adapter<NCCPublishVoteRvAdatper.MyViewHolder> {

    private final String TAG = NCCPublishVoteRvAdatper.class.getSimpleName();
    /**
     * Backing strings, one per row by index; watchers write into these indices and delete taps
     * report them.
     */
    private List<String> allVoteOptionList;
    private Context context;
    private IPublishVoteListener publishVoteListener;

    public NCCPublishVoteRvAdatper(Context context) {
        allVoteOptionList = new ArrayList<>();
        this.context = context;
        // Two blank entries, so a new vote opens with two empty option fields.
        allVoteOptionList.add("");
        allVoteOptionList.add("");
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.n_item_rv_cc_publish_vote_layout, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        int adapterPosition = holder.getAdapterPosition();

        // The first two rows never show a delete icon. INVISIBLE rather than GONE keeps the icon's
        // space, so every row lines up.
        if (position < 2) {
            holder.del_iv.setVisibility(View.INVISIBLE);
        } else {
            holder.del_iv.setVisibility(View.VISIBLE);
        }
        // Attaching on focus gain and detaching on focus loss means only the field being edited
        // writes into the list. The setText calls made while binding unfocused rows change nothing
        // in the data.
        holder.option_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    addEditTextWatchListener(holder.option_et, adapterPosition);
                } else {
                    Object tag = holder.option_et.getTag();
                    if (tag instanceof TextWatcher) {
                        holder.option_et.removeTextChangedListener((TextWatcher) tag);
                    }
                }
            }
        });
        // A recycled holder may still carry the watcher from its previous position. Removing it
        // before setText stops this row's text from being written into that old index.
        Object oldWatcher = holder.option_et.getTag();
        if (oldWatcher instanceof TextWatcher) {
            holder.option_et.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        Log.e("TAG", "onBindViewHolder---> " + adapterPosition + " , " + allVoteOptionList.get(adapterPosition));
        holder.option_et.setText(allVoteOptionList.get(adapterPosition));
        // A holder that is rebound while it keeps focus gets no new focus event, so its watcher is
        // reattached here for the new position.
        if (holder.option_et.hasFocus()) {
            addEditTextWatchListener(holder.option_et, adapterPosition);
        }

        holder.del_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (publishVoteListener != null) {
                    publishVoteListener.delVoteOption(adapterPosition);
                }
            }
        });
    }

    /**
     * Builds a watcher that copies the whole text into the list at the captured position after
     * each edit. It is stored in the EditText's tag, replacing any earlier tag, which is how the
     * bind and focus code find it to remove it.
     */
    private void addEditTextWatchListener(EditText editText, final int adapterPosition) {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.w("TAG", "afterTextChanged-----------> "+adapterPosition+" , "+ s.toString());
                allVoteOptionList.set(adapterPosition, s.toString());
            }
        };
        editText.setTag(textWatcher);
        editText.addTextChangedListener(textWatcher);
    }

    public void addOption() {
        allVoteOptionList.add("");
        notifyDataSetChanged();
    }

    /**
     * Removing by index shifts later options up, so deleting index 2 of four moves option 3 to
     * index 2. The full rebind makes every row capture its new index.
     */
    public void delOption(int delPosition) {
        allVoteOptionList.remove(delPosition);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports the list size, with a floor of two rows to match the two seeded options; for
        // example, three options give 3.
        return allVoteOptionList.size() > 2 ? allVoteOptionList.size() : 2;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        EditText option_et;
        ImageView del_iv;

        public MyViewHolder(View view) {
            super(view);
            option_et = (EditText) view.findViewById(R.id.option_et);
            del_iv = (ImageView) view.findViewById(R.id.del_iv);
        }

    }

    /**
     * Returns the same list object the adapter edits, so a caller sees later text edits and
     * deletions through it.
     */
    public List<String> getAllVoteOptionList() {
        return allVoteOptionList;
    }

    public void setPublishVoteListener(IPublishVoteListener publishVoteListener) {
        this.publishVoteListener = publishVoteListener;
    }
}
