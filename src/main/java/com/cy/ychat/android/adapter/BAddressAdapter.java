/*
 * Shows a list of shipping addresses in a RecyclerView and forwards row actions to an
 * OnItemClickCallback. setData replaces the list and redraws every row. Binding fills in the name,
 * phone and full address, marks the row whose status is 1 as the default, and wires the
 * set-default, edit, delete and whole-row clicks. Choosing a default is also handled locally: the
 * adapter flips the status flags in the shared list and redraws only the rows it changed.
 */
package com.cy.ychat.android.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cy.ychat.android.R;
import com.cy.ychat.android.pojo.BAddressInfo;
import com.cy.ychat.android.view.BCommonViewHolder;

import java.util.ArrayList;

public class BAddressAdapter extends RecyclerView.Adapter<BCommonViewHolder> {
    private ArrayList<BAddressInfo> data;
    private int currentPosition = -1;
    private OnItemClickCallback onItemClickCallback;

    public void setData(ArrayList<BAddressInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public ArrayList<BAddressInfo> getData() {
        return data;
    }

    @NonNull
    @Override
    public BCommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BCommonViewHolder.createViewHolder(parent.getContext(), R.layout.address_item_list, parent);
    }

    @Override
    public void onBindViewHolder(@NonNull BCommonViewHolder holder, int position) {
        if (data != null) {
            final int currentPosition = position;
            final BAddressInfo info = data.get(currentPosition);
            holder.setText(R.id.tv_name, info.getConsignee());
            holder.setText(R.id.tv_phone, info.getPhone());
            // Joins province, city, area, street and detail address into one line, with a single
            // space between each part.
            holder.setText(
                    R.id.tv_address,
                    info.getProvince() + " " + info.getCity() + " " + info.getArea() + " " + info.getStreet() + " " + info.getAddress()
            );
            // Status 1 marks the default address, and the icon's selected state drives its checked
            // look.
            holder.getImageView(R.id.iv_set_default).setSelected(info.getStatus() == 1);

            if (info.getStatus() == 1){
                this.currentPosition = currentPosition;
            }

            // Listeners are attached only when a callback is already set at bind time. So
            // setOnItemClickCallback must be called before rows are bound, or the rows have no
            // click handling until they are rebound.
            if (onItemClickCallback != null) {
                LinearLayout ll_set_default = (LinearLayout) holder.getConvertView().findViewById(R.id.ll_set_default);
                LinearLayout ll_edit = (LinearLayout) holder.getConvertView().findViewById(R.id.ll_edit);
                LinearLayout ll_del = (LinearLayout) holder.getConvertView().findViewById(R.id.ll_del);
                //点击事件
                ll_set_default.setOnClickListener(view -> {
                    // The callback is told first, and then the local flags are updated. Every
                    // other row with status 1 is reset to 0 and redrawn, and this row is set to 1
                    // and redrawn. For example, with the default at index 0 and a tap on index 2,
                    // rows 0 and 2 are both refreshed and only row 2 ends with status 1.
                    onItemClickCallback.setDefault(info);

                    for (int i = 0; i < data.size(); i++) {
                        if (i != currentPosition && data.get(i).getStatus() == 1) {
                            data.get(i).setStatus(0);
                            notifyItemChanged(i);
                        }
                    }
                    this.currentPosition = currentPosition;
                    data.get(currentPosition).setStatus(1);
                    notifyItemChanged(currentPosition);

                });

                holder.itemView.setOnClickListener(
                        view -> onItemClickCallback.onItemClick(info)
                );


                ll_edit.setOnClickListener(view -> {
                    onItemClickCallback.edit(info);
                });

                ll_del.setOnClickListener(view -> {
                    // Passes the address itself together with the position captured when this row
                    // was bound.
                    onItemClickCallback.del(info,currentPosition);
                });
            }

        }
    }

    public void setOnItemClickCallback(OnItemClickCallback onItemClickCallback) {
        this.onItemClickCallback = onItemClickCallback;
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }


    public interface OnItemClickCallback {
        // 用户点击
        void onItemClick(BAddressInfo info);

        void setDefault(BAddressInfo info);
        void edit(BAddressInfo info);
        void del(BAddressInfo info, int position);
    }
}
