/*
 * Builds one row per recharge history entry, reusing recycled views through a holder. It shows the
 * date and item name. The amount's sign and colour are chosen from PAYTYPE together with
 * TRAN_TYPE, by the same rules the purchase history rows use.
 */
package com.selrerix.yqxq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.TradeHistory;

import java.util.ArrayList;
import java.util.List;

public class RechargeHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<TradeHistory> histories = new ArrayList<TradeHistory>();
    int position;

    public RechargeHistoryAdapter(Context context) {
        this.context = context;
    }

    public RechargeHistoryAdapter(Context context, List<TradeHistory> histories) {
        this.context = context;
        this.histories = histories;
    }

    public void setHistories(List<TradeHistory> histories) {
        this.histories = histories;
    }

    @Override
    public int getCount() {
        return histories.size();
    }

    @Override
    public Object getItem(int position) {
        return histories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the item id; the stored field plays no part in display.
        this.position = position;
        return this.position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TradeHistory history = histories.get(position);
        RechargeHolder holder;
        // Inflates and looks up the child views only for new rows; recycled rows reuse the holder
        // stored in the tag.
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fund_recharge_history_item, null);
            holder = new RechargeHolder();
            holder.amountView = (TextView) convertView.findViewById(R.id.TRAN_AMT);
            holder.dateView = (TextView) convertView.findViewById(R.id.TRAN_DATE);
            holder.itemNameView = (TextView) convertView.findViewById(R.id.ITEM_NAME);
            convertView.setTag(holder);
        }else{
            holder = (RechargeHolder) convertView.getTag();
        }

        holder.dateView.setText(history.TRAN_DATE);
        holder.itemNameView.setText(history.ITEM_NAME);
        // Stays -1 when TRAN_TYPE is null or empty, which sends the row to the signed-amount
        // branches. A non-empty value must be an integer string.
        int tranType = -1;
        if(history.TRAN_TYPE != null && !history.TRAN_TYPE.equals("")){
            tranType = Integer.parseInt(history.TRAN_TYPE);
        }
        // For expenses, types 3 and 4 show the bare amount in split-black; any other type shows
        // "-" plus the amount in blue, e.g. "-50.00".
        if(history.PAYTYPE.equals("支出")){
            if(tranType == 3 || tranType == 4){
                holder.amountView.setText(history.money);
                holder.amountView.setTextColor(context.getResources().getColor(R.color.translant_split_black));
            }else{
                holder.amountView.setText("-" + history.money);
                holder.amountView.setTextColor(context.getResources().getColor(R.color.blue_1));
            }
        }
        // For income, types 5 and 9 show the bare amount; the rest show "+" in the main red. Other
        // PAYTYPE values do not touch the amount view.
        if(history.PAYTYPE.equals("收入")){
            if(tranType == 5 || tranType == 9){
                holder.amountView.setText(history.money);
                holder.amountView.setTextColor(context.getResources().getColor(R.color.translant_split_black));
            }else{
                holder.amountView.setText("+" + history.money);
                holder.amountView.setTextColor(context.getResources().getColor(R.color.red_color_main));
            }
        }

        return convertView;
    }

    class RechargeHolder{
        TextView dateView;
        TextView itemNameView;
        TextView amountView;
        TextView memoView;
    }

}
