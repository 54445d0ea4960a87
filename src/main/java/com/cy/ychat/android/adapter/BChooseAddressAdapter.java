/*
 * Lists selectable addresses by name and reports the tapped entry to an OnItemClickListener. The
 * list is handed over once in the constructor and there is no setter, so any later change to that
 * list needs a notify call from outside.
 */
package com.cy.ychat.android.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.cy.ychat.android.R;
import com.cy.ychat.android.pojo.BChooseAddress;
import com.cy.ychat.android.view.BCommonViewHolder;

import java.util.ArrayList;

public class BChooseAddressAdapter extends RecyclerView.Adapter<BCommonViewHolder> {
    private ArrayList<BChooseAddress> data;
    private OnItemClickListener onItemClickListener;

    public BChooseAddressAdapter(ArrayList<BChooseAddress> data){
        this.data = data;
    }

    @NonNull
    @Override
    public BCommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BCommonViewHolder.createViewHolder(parent.getContext(), R.layout.choose_address_item, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BCommonViewHolder holder, int position) {
        if (data != null) {
            final int currentPosition = position;
            final BChooseAddress info = data.get(currentPosition);
            // Only the getRe_name value is shown, and it goes into the tv_address view.
            holder.setText(R.id.tv_address, info.getRe_name());
            holder.itemView.setOnClickListener(view -> {
                // The listener is looked up when the row is tapped, so setting it after binding
                // still takes effect. Without a listener, taps do nothing.
                if (onItemClickListener != null){
                    onItemClickListener.OnItemClick(info);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (data == null)
            return 0;
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }
    public interface OnItemClickListener{
        void OnItemClick(BChooseAddress info);
    }
}
