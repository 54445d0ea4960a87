/*
 * Lists a user's bank cards as swipeable rows with bank name and account number, in one of two
 * modes set by a Boolean flag. In select mode, tapping a row reports its card through the item
 * callback. In the other mode, the edit area and the delete button report the card to their own
 * callbacks. Data arrives through setData, which redraws the list, and the callbacks come in
 * through setters.
 */
package com.cy.ychat.android.activity.account.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cy.ychat.android.R;
import com.cy.ychat.android.pojo.BBankCardListInfo;
import com.cy.ychat.android.view.BCommonViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.ArrayList;

public class BankCardListAdapter extends RecyclerView.Adapter<BCommonViewHolder> {
    private ArrayList<BBankCardListInfo> data;
    private Boolean isClickable;//true：点击条目选卡，隐藏编辑并禁用侧滑

    private OnDelCallBack onDelCallBack;
    private OnItemClickCallBack onItemClickCallBack;
    private OnEditCallBack onEditCallBack;

    public BankCardListAdapter(Boolean isClickable) {
        this.isClickable = isClickable;
    }

    @Override
    public BCommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BCommonViewHolder.createViewHolder(parent.getContext(), R.layout.bank_card_list_item, parent);
    }

    @Override
    public void onBindViewHolder(BCommonViewHolder holder, int position) {
        if(data != null){
            BBankCardListInfo bankCardInfo = data.get(position);
            String acctno = bankCardInfo.getAcctno();
            String bankname = bankCardInfo.getBankname();
            holder.setText(R.id.tv_bank_name, bankname);
            // The bank name is looked up as a substring of one fixed string of five names, so
            // tv_cz is shown whenever the name occurs anywhere in that string.
            if ("中信银行、华夏银行、上海银行、平安银行、南京银行".contains(bankname)){
                holder.setVisible(R.id.tv_cz, true);
            } else {
                holder.setVisible(R.id.tv_cz, false);
            }
            holder.setText(R.id.tv_acct_no, acctno);
            // The flag is unboxed here, so it must be non-null whenever rows bind. setClickable
            // changes it without a refresh, so rows that are already bound keep their old mode
            // until they bind again.
            if(isClickable){
                holder.setVisible(R.id.btn_edit, false);
                ((SwipeMenuLayout) holder.itemView).setLeftSwipe(false).setSwipeEnable(false);
                holder.setOnClickListener(R.id.main_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The callback is called without a check, so it must be set before rows
                        // can be tapped.
                        onItemClickCallBack.onItemClick(bankCardInfo);
                    }
                });
            }else{
                holder.setVisible(R.id.btn_edit, true);
                // Only the non-select mode wires edit and delete, so both callbacks must be set
                // before the user can tap them.
                holder.setOnClickListener(R.id.flyt_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onEditCallBack.onEditClick(bankCardInfo);
                    }
                });
                holder.setOnClickListener(R.id.btnDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDelCallBack.onDelClick(bankCardInfo);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            return data.size();
        } else {
            return 0;
        }
    }

    /**
     * Keeps the list by reference and redraws every row; a null list shows no rows.
     */
    public void setData(ArrayList<BBankCardListInfo> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public ArrayList<BBankCardListInfo> getData() {
        return data;
    }

    public void setClickable(Boolean clickable) {
        isClickable = clickable;
    }

    public void setOnItemClickCallBack(OnItemClickCallBack onItemClickCallBack) {
        this.onItemClickCallBack = onItemClickCallBack;
    }

    public void setOnDelCallBack(OnDelCallBack onDelCallBack) {
        this.onDelCallBack = onDelCallBack;
    }

    public void setOnEidtCallBack(OnEditCallBack onEditCallBack) {
        this.onEditCallBack = onEditCallBack;
    }
}
