/*
 * Generic RecyclerView adapter base that keeps its items in an ArrayList, which is created empty
 * on first use, and turns each list edit into the matching notify call so rows animate. Subclasses
 * must implement the three-argument bindData and may also override the four-argument one to
 * receive the position; onBindViewHolder calls both, in that order. Each bound row stores its
 * position as a view tag and gets one shared click listener, which reads that tag back and reports
 * it to the OnItemClickListener. BaseHolder passes its row view to ScreenUtil.initScale and then
 * fills its annotated view fields with ButterKnife.
 */
package com.prirotec.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.prirotec.R;
import com.prirotec.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, VH extends BaseRecyclerAdapter.BaseHolder> extends RecyclerView.Adapter<VH> {
    protected ArrayList<T> dataList;

    public abstract void bindData(VH viewHolder, final T data, int viewType);

    /**
     * Returns null instead of throwing when the list is null or the position falls outside 0 to
     * size minus 1.
     */
    public T getItem(int position) {
        return dataList != null && position >= 0 && position < dataList.size() && dataList.size() != 0 ? dataList.get(position) : null;
    }

    /**
     * Never returns null. The caller gets the adapter's own list, so edits made through it send no
     * notify calls.
     */
    public ArrayList<T> getList() {
        checkListNull();
        return dataList;
    }


    /**
     * Copies data into a new list but sends no notification, so the caller must notify the adapter
     * itself. A null argument throws from the ArrayList constructor.
     */
    public void resetList(List<T> data) {
        dataList = new ArrayList<T>(data);
    }

    public void setList(List<T> datas) {
        dataList = new ArrayList<T>(datas);
        notifyDataSetChanged();
    }

    /**
     * The size is read before clear() because it drops to 0 afterwards. For example, 5 items give
     * notifyItemRangeRemoved(0, 5).
     */
    public void clearList() {
        checkListNull();
        int itemCount = dataList.size();
        dataList.clear();
        notifyItemRangeRemoved(0, itemCount);
    }

    public void addItem(T item) {
        if (item != null) {
            checkListNull();
            dataList.add(item);
            notifyItemInserted(dataList.size() - 1);
        }
    }

    /**
     * start is the old size. With 3 existing items and 2 new ones, the rows are inserted at
     * positions 3 and 4.
     */
    public void addItems(ArrayList<T> items) {
        if (items != null && items.size() != 0) {
            checkListNull();
            int start = dataList.size();
            dataList.addAll(items);
            notifyItemRangeInserted(start, items.size());
        }
    }

    public void addFirstItem(T item) {
        if (item != null) {
            checkListNull();
            dataList.add(0, item);
            notifyItemInserted(0);
            // the rows below moved down one: rebinding them stores their new positions
            notifyItemRangeChanged(1, dataList.size() - 1);
        }
    }

    /**
     * For example, 2 items placed before 3 existing rows are inserted at 0 and 1. The 3 old rows,
     * now at 2 to 4, are then marked changed, so they rebind and store their new position tags.
     */
    public void addFirstItems(ArrayList<T> items) {
        if (items != null && items.size() != 0) {
            checkListNull();
            dataList.addAll(0, items);
            notifyItemRangeInserted(0, items.size());
            notifyItemRangeChanged(items.size(), dataList.size() - items.size());
        }
    }

    private void checkListNull() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int i) {
        // The position tag must be set on every bind because clickListener reads it to report the
        // clicked row. Items come from dataList.get, so i must be a valid index.
        viewHolder.itemView.setTag(R.id.item_position, i);
        viewHolder.itemView.setOnClickListener(clickListener);
        bindData(viewHolder, dataList.get(i), this.getItemViewType(i));
        bindData(viewHolder, dataList.get(i),this.getItemViewType(i), i);
    }

    /**
     * No-op hook that is called after the abstract bindData, for subclasses that need the row
     * position.
     */
    protected void bindData(VH viewHolder, final T data, int viewType, int position) {
    }

    @Override
    public int getItemCount() {
        // Creates the list if it is null, so a fresh adapter reports 0 rows instead of failing.
        checkListNull();
        return dataList.size();
    }

    protected OnItemClickListener onItemClickListener;

    // Disables the view briefly after a click to suppress double taps
    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            v.setClickable(false);
            if (onItemClickListener != null) {
                // The tag is the Integer stored in onBindViewHolder, and the cast unboxes it.
                onItemClickListener.onItemClick(v, (int) v.getTag(R.id.item_position));
            }
            // The view stays unclickable for 300 ms, so another tap on it in that window is
            // ignored even when no listener is set.
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setClickable(true);
                }
            }, 300);
        }
    };

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View contentView) {
            super(contentView);

            ScreenUtil.initScale(contentView);
            // Fills the subclass's @BindView fields, so they are ready once super(...) returns in
            // a subclass constructor.
            ButterKnife.bind(this, contentView);
        }
    }
}
