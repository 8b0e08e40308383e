// Stand-in for RongCloud IMKit 5.x (io.rong.imkit.conversationlist.ConversationListAdapter), not
// served by this registry: draws each conversation with the row provider that takes it.
package io.rong.imkit.conversationlist;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ProviderManager;
import io.rong.imkit.widget.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<ViewHolder> {
    private final ProviderManager<BaseUiConversation> providerManager =
            RongConfigCenter.conversationListConfig().getProviderManager();
    private List<BaseUiConversation> data = new ArrayList<>();
    private IViewProviderListener<BaseUiConversation> listener;

    public void setDataCollection(List<BaseUiConversation> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<BaseUiConversation> getData() {
        return data;
    }

    public void setItemClickListener(IViewProviderListener<BaseUiConversation> listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return providerManager.getViewType(data.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return providerManager.getProvider(viewType).onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BaseUiConversation item = data.get(position);
        providerManager.getProvider(getItemViewType(position)).bindViewHolder(holder, item, position, data, listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
