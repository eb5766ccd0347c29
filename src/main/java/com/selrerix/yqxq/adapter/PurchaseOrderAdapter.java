/*
 * Lists Purchase records in qicai_purchase_order_item rows. It copies each purchase's JOIN_TIME,
 * REL_NAME and JOIN_MONEY strings straight into three text views, with no formatting. The
 * purchases list is shared by reference with the constructor or setPurchases caller, so getCount
 * and getView see its current contents. Rows are recycled: a ViewHolder of the three views is
 * built at inflation and stored in the row tag.
 */
package com.selrerix.yqxq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.Purchase;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderAdapter extends BaseAdapter{
    /**
     * Starts empty, so the list shows nothing until purchases are supplied.
     */
    private List<Purchase> purchases = new ArrayList<Purchase>();
    private Context context;
    /**
     * Holds the position most recently passed to getItemId.
     */
    int lastPosition;
    
    public PurchaseOrderAdapter(Context context) {
        this.context = context;
    }
    /**
     * The parameter spelled puchases becomes the purchases field.
     */
    public PurchaseOrderAdapter(Context context,List<Purchase> puchases) {
        this.context = context;
        this.purchases = puchases;
    }
    
    
    public void setPurchases(List<Purchase> purchases) {
        this.purchases = purchases;
    }









    @Override
    public int getCount() {
        return purchases.size();
    }

    @Override
    public Object getItem(int position) {
        return purchases.get(position);
    }

    @Override
    public long getItemId(int position) {
    	lastPosition = position;
    	return position;
    }
    
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	Purchase purchase = purchases.get(position);
    	ViewHolder holder;
        // A null convertView means there is no row to reuse, so the layout is inflated and its
        // holder attached as the tag.
        if (convertView == null) {
        	LayoutInflater inflater =  (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.qicai_purchase_order_item, null);
            
            holder = new ViewHolder();
            holder.joinTimeView = (TextView)convertView.findViewById(R.id.JOIN_TIME);
            holder.relNameView = (TextView)convertView.findViewById(R.id.REL_NAME);
            holder.joinMoneyView = (TextView)convertView.findViewById(R.id.JOIN_MONEY);
    		convertView.setTag(holder);
    	} else {
    		holder = (ViewHolder) convertView.getTag();
    	}
        
    	// Every bind overwrites all three views, so no text from a recycled row's earlier purchase
    	// remains.
    	holder.joinTimeView.setText(purchase.JOIN_TIME);
    	holder.relNameView.setText(purchase.REL_NAME);
    	holder.joinMoneyView.setText(purchase.JOIN_MONEY);
    	
        return convertView;
    }
    
    
    class ViewHolder {
    	TextView joinTimeView;
    	TextView relNameView;
    	TextView joinMoneyView;
        TextView spareView;
    }
    
}
