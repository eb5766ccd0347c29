/*
 * Supplies a list view with one row per Bank. Each row shows a short bank name from
 * BankNames.toShortBankName, the card number, and a default icon that is visible only when
 * isdefault equals "Y". getCount, getItem and getView all read the same banks list, which is held
 * by reference and not copied. getView inflates bill_bankcard_item only when no recycled row is
 * given, and keeps the row's child views in a ViewHolder stored as the row's tag.
 */
package com.selrerix.yqxq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.Bank;
import com.selrerix.yqxq.util.BankNames;

import java.util.ArrayList;
import java.util.List;

public class BankCardAdapter extends BaseAdapter{
    /**
     * Starts empty, so getCount returns 0 until a list is supplied; the list must not be set to
     * null.
     */
    private List<Bank> banks = new ArrayList<Bank>();
    private Context context;
    /**
     * Holds the position most recently passed to getItemId.
     */
    int lastPosition;
    
    public BankCardAdapter(Context context) {
        this.context = context;
    }
    public BankCardAdapter(Context context,List<Bank> banks) {
        this.context = context;
        this.banks = banks;
    }
    
    
    /**
     * Swaps the reference only, so the caller must make the list redraw to show the new banks.
     */
    public void setBanks(List<Bank> banks) {
        this.banks = banks;
    }









    @Override
    public int getCount() {
        return banks.size();
    }

    @Override
    public Object getItem(int position) {
        return banks.get(position);
    }

    @Override
    public long getItemId(int position) {
    	lastPosition = position;
    	return position;
    }
    
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	Bank bank = banks.get(position);
    	ViewHolder holder;
        // A null convertView means there is no recycled row, so the layout is inflated and its
        // views are found once; a recycled row already carries its ViewHolder in its tag.
        if (convertView == null) {
        	LayoutInflater inflater =  (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.bill_bankcard_item, null);
            
            holder = new ViewHolder();
            holder.bankNameView = (TextView)convertView.findViewById(R.id.bank);
            holder.cardNumView = (TextView)convertView.findViewById(R.id.cardNum);
            holder.defaultIconView = (ImageView)convertView.findViewById(R.id.isdefault);
    		convertView.setTag(holder);
    	} else {
    		holder = (ViewHolder) convertView.getTag();
    	}
        
        holder.bankNameView.setText(BankNames.toShortBankName(bank.bankName));
        holder.cardNumView.setText(bank.cardNum);
        
        // isdefault must not be null here; any value other than "Y" hides the icon with GONE, so
        // the icon takes no space.
        if (bank.isdefault.equals("Y")) {
        	holder.defaultIconView.setVisibility(View.VISIBLE);
        } else {
        	// Both branches set visibility because a recycled row keeps the icon state of the bank
        	// it showed before.
        	holder.defaultIconView.setVisibility(View.GONE);
        }
        return convertView;
    }
    
    class ViewHolder {
        TextView bankNameView;
        TextView cardNumView;
        ImageView defaultIconView;
        
        TextView titleView;
    }
    
}
