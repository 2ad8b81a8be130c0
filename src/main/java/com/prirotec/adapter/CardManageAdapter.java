/*
 * Shows CardItem entries as rows with an icon, a name and an add/remove button, and lets the rows
 * be reordered by dragging. A button click is passed to an OnEditOnclickListener together with the
 * opposite of the card's current selection. A long press starts a drag through
 * OnStartDragListener, but only after setIsPermit(true) has been called. When a drag moves a row,
 * onItemMove swaps the two entries in the shared data list and notifies the RecyclerView, so the
 * stored order follows the screen.
 */
package com.prirotec.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.prirotec.R;
import com.prirotec.adapter.base.BaseRecyclerAdapter;
import com.prirotec.model.items.CardItem;

import java.util.Collections;

public class CardManageAdapter extends BaseRecyclerAdapter<CardItem, CardManageAdapter.ViewHolder> implements ItemDragHelperCallback.OnItemMoveListener {

    private OnStartDragListener mOnStartDragListener;
    private OnEditOnclickListener mOnEditOnclickListener;

    /**
     * Drag permission. It is false until setIsPermit is called, so by default long presses never
     * start a drag.
     */
    private boolean mIsPermit = false;


    @Override
    public void bindData(final ViewHolder holder, final CardItem data, final int viewType) {
        holder.cardIcon.setImageResource(data.mDrawable);
        holder.cardName.setText(data.mName);
        // The button is selected while the card is not chosen. Its label is 移除 for a chosen card
        // and 添加 for one that is not.
        holder.cardManageBtn.setSelected(!data.mIsSelected);
        holder.cardManageBtn.setText(data.mIsSelected ? "移除" : "添加");
        holder.cardManageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEditOnclickListener != null) {
                    // The adapter never changes data.mIsSelected itself, so the row only changes
                    // if the listener updates the item and triggers a rebind.
                    mOnEditOnclickListener.OnEditOnclick(!data.mIsSelected, data);
                }
            }
        });
        holder.itemCardContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mIsPermit && mOnStartDragListener != null) {
                    mOnStartDragListener.onStartDrag(holder);
                }
                // Returning false leaves the long press unconsumed, so other long-click handling
                // on the view still runs.
                return false;
            }
        });

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the root of item_card_manage are not
        // applied, and the RecyclerView supplies default layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_manage,
                null));
    }

    public void setIsPermit(boolean isPermit) {
        mIsPermit = isPermit;
    }

    public void setOnStartDragListener(OnStartDragListener startDragListener) {
        this.mOnStartDragListener = startDragListener;
    }

    public void setOnEditOnclickListener(OnEditOnclickListener onEditOnclickListener) {
        this.mOnEditOnclickListener = onEditOnclickListener;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Only the two given entries are exchanged. onItemMove(2, 3) turns [a, b, c, d] into [a,
        // b, d, c], while a jump from 0 to 3 gives [d, b, c, a], which is not a shift.
        Collections.swap(dataList, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    class ViewHolder extends BaseHolder {

        @BindView(R.id.ItemCardContainer)
        LinearLayout itemCardContainer;
        @BindView(R.id.CardIcon)
        ImageView cardIcon;
        @BindView(R.id.CardName)
        TextView cardName;
        @BindView(R.id.CardManageBtn)
        Button cardManageBtn;

        public ViewHolder(View itemView) {
            super(itemView);
        }


    }

    public interface OnEditOnclickListener {
        /**
         * isSelected is the state being asked for, which is the opposite of the card's current
         * state.
         */
        void OnEditOnclick(boolean isSelected, CardItem cardItem);
    }
}
