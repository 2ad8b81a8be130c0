/*
 * Callback that begins a drag for a given RecyclerView row holder.
 */
package com.prirotec.adapter;

import android.support.v7.widget.RecyclerView;

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
