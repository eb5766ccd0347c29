/*
 * Shows IceCreamPlan items as image rows from the qi_enjoy_item layout, choosing each image by the
 * plan's normalized PRODUCT_NAME. Each bind attaches a fresh EnjoyPlanClickListener that holds
 * this adapter and the row's plan. That listener reads the adapter's context field, which is why
 * the field is package-visible. The plans list is shared by reference with whoever supplies it,
 * and rows are recycled through a ViewHolder kept in the row tag.
 */
package com.selrerix.yqxq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.IceCreamPlan;

import java.util.ArrayList;
import java.util.List;

/**
 * 冰淇淋投资 产品适配器 
 */
public class IceCreamPlanAdapter extends BaseAdapter{
    private List<IceCreamPlan> plans = new ArrayList<IceCreamPlan>();
    Context context;
    int lastPosition;
    
    public IceCreamPlanAdapter(Context context) {
        this.context = context;
    }
    public IceCreamPlanAdapter(Context context,List<IceCreamPlan> plans) {
        this.context = context;
        this.plans = plans;
    }
    
    
    public void setPlans(List<IceCreamPlan> plans) {
        this.plans = plans;
    }









    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public Object getItem(int position) {
        return plans.get(position);
    }

    @Override
    public long getItemId(int position) {
    	// Records the position most recently passed to getItemId; the returned id is just the
    	// position.
    	lastPosition = position;
    	return position;
    }
    
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	IceCreamPlan plan = plans.get(position);
    	ViewHolder holder;
        if (convertView == null) {
        	LayoutInflater inflater =  (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.qi_enjoy_item, null);
            
            holder = new ViewHolder();
            holder.imageView = (ImageView)convertView.findViewById(R.id.playImageView) ;
    		convertView.setTag(holder);
    	} else {
    		holder = (ViewHolder) convertView.getTag();
    	}
        // Lowercases the name and removes its spaces, so "iPhone 6s Plus" becomes "iphone6splus"
        // and matches the second branch.
        String productName = plan.PRODUCT_NAME.toLowerCase().replace(" ", "").trim();
        
        //按产品名称设置图片
        if(productName.equals("iphone6s")){
        	holder.imageView.setImageResource(R.drawable.qi_enjoy_iphone6s);
        }else if(productName.equals("iphone6splus")){
        	holder.imageView.setImageResource(R.drawable.qi_enjoy_iphone6pluss);
        }else if(productName.equals("applewatch")){
        	holder.imageView.setImageResource(R.drawable.qi_enjoy_ihonewatch);
        }
        
        //计划点击事件
        convertView.setOnClickListener(new EnjoyPlanClickListener(this, plan));

        return convertView;
    }
    
    
    
    class ViewHolder {
    	ImageView imageView;
    }
    
    
}
