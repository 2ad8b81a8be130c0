/*
 * Backs a RecyclerView of tab snapshots, each with a remove button. Binding sets only the snapshot
 * drawable. A tap on remove goes to the Callback with the item's current layout position stored as
 * the button's tag.
 */
package com.prirotec.model.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prirotec.R;
import com.prirotec.model.items.TabsItem;
import com.prirotec.utils.Helper;

import java.util.List;

public class TabsAdapter extends RecyclerView.Adapter<TabsAdapter.ViewHolder> {

    Context context;
    List<TabsItem> dataList;
    private Callback mCallback;
    public TabsAdapter(Context context, List<TabsItem> dataList, Callback callback) {
        this.context = context;
        this.dataList = dataList;
        this.mCallback = callback;
    }

    public List<TabsItem> getDataList() {
        return dataList;
    }

    /**
     * Swaps in a new list without notifying; the caller must call a notify method for the
     * RecyclerView to redraw.
     */
    public void setDataList(List<TabsItem> dataList) {
        this.dataList = dataList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A single view type, so viewType is ignored.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tabs, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.iv_tabs.setImageDrawable(dataList.get(position).snapDrawable);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View btn_remove;
        ImageView iv_tabs;

        public ViewHolder(View view) {
            super(view);
            Helper.scaleViewAndChildren(view.findViewById(R.id.rl_tabs),
                    Helper.getRealScale(context), 0);
            // The listener is attached once per holder, not per bind; the position is looked up at
            // tap time instead.
            btn_remove = view.findViewById(R.id.btn_remove);
            iv_tabs = (ImageView) view.findViewById(R.id.iv_tabs);
            btn_remove.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mCallback != null) {
                // getLayoutPosition is read at tap time, so the tag reflects where the item sits
                // now even if earlier items moved since binding.
                view.setTag(getLayoutPosition());
                mCallback.click(view);
            }
        }
    }

    public interface Callback {
        void click(View v);
    }

}
