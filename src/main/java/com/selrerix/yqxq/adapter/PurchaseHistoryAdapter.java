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

/**
 * Builds one row per trade history entry, reusing recycled views through a holder. The date, item
 * name and memo are copied as text. The sign and colour of the amount are chosen from PAYTYPE and
 * the numeric TRAN_TYPE. The list is replaced with setHistories.
 */
public class PurchaseHistoryAdapter extends BaseAdapter {

    private Context context;
    private List<TradeHistory> histories = new ArrayList<TradeHistory>();
    int position;

    public PurchaseHistoryAdapter(Context context) {
        this.context = context;
    }

    public PurchaseHistoryAdapter(Context context, List<TradeHistory> histories) {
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
        // Returns the position itself as the id; the stored copy is not used for display.
        this.position = position;
        return this.position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TradeHistory history = histories.get(position);
        PurchaseHolder holder;
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.qicai_purchase_item, null);
            holder = new PurchaseHolder();
            holder.amountView = (TextView) convertView.findViewById(R.id.TRAN_AMT);
            holder.dateView = (TextView) convertView.findViewById(R.id.TRAN_DATE);
            holder.itemNameView = (TextView) convertView.findViewById(R.id.ITEM_NAME);
            holder.memoView = (TextView) convertView.findViewById(R.id.MEMO);
            convertView.setTag(holder);
        }else{
            holder = (PurchaseHolder) convertView.getTag();
        }

        holder.dateView.setText(history.TRAN_DATE);
        holder.itemNameView.setText(history.ITEM_NAME);
        holder.memoView.setText(history.MEMO);

        // -1 stands for a missing or empty TRAN_TYPE, so it falls into the signed branches below.
        // A non-empty value must parse as an integer.
        int tranType = -1;
        if(history.TRAN_TYPE != null && !history.TRAN_TYPE.equals("")){
            tranType = Integer.parseInt(history.TRAN_TYPE);
        }
        // For expense rows, types 3 and 4 show the plain amount in the split-black colour, and
        // other types show a minus sign in blue. For example, TRAN_TYPE "2" with money "100.00"
        // shows "-100.00".
        if(history.PAYTYPE.equals("支出")){
            if(tranType == 3 || tranType == 4){
                holder.amountView.setText(history.money);
                holder.amountView.setTextColor(context.getResources().getColor(R.color.translant_split_black));
            }else{
                holder.amountView.setText("-" + history.money);
                holder.amountView.setTextColor(context.getResources().getColor(R.color.blue_1));
            }
        }
        // For income rows, types 5 and 9 show the plain amount, and other types get a "+" in the
        // main red. A PAYTYPE matching neither branch leaves the amount view as it was.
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

    /**
     * Holds the four text views found once per inflated row.
     */
    class PurchaseHolder{
        TextView dateView;
        TextView itemNameView;
        TextView amountView;
        TextView memoView;
    }

}
