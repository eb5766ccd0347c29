/*
 * Binds IceCreamPlan items to qi_new_item rows. Each row shows name, id, lock period, annual rate
 * with a unit, and total, plus an action button whose label and background follow the plan's
 * STATE. The button gets a PlanButtonClickListener and the whole row a PlanItemClickListener. Both
 * call back into openPlanDetail, which starts QiNewPlanActivity with the row's plan. The plans
 * list is held by reference, and rows are recycled through a ViewHolder stored in each row's tag.
 */
package com.selrerix.yqxq.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.QiNewPlanActivity;
import com.selrerix.yqxq.model.IceCreamPlan;
import com.selrerix.yqxq.util.MappingUtils;
import com.selrerix.yqxq.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手专享  产品列表 适配器
 */
public class NewPlanAdapter extends BaseAdapter{
    /**
     * Starts empty, so the list shows no rows until plans are supplied.
     */
    private List<IceCreamPlan> plans = new ArrayList<IceCreamPlan>();
    private Context context;
    
    
    public NewPlanAdapter(Context context) {
        this.context = context;
    }
    public NewPlanAdapter(Context context,List<IceCreamPlan> plans) {
        this.context = context;
        this.plans = plans;
    }
    
    
    /**
     * Replaces the reference only; the caller must trigger a redraw for the new plans to appear.
     */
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
    	return position;
    }
    
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	IceCreamPlan plan = plans.get(position);
    	ViewHolder holder;
        // Inflation and the findViewById lookups run only for new rows; the else branch relies on
        // each inflated row having its holder set as the tag.
        if (convertView == null) {
        	LayoutInflater inflater =  (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.qi_new_item, null);
            
            holder = new ViewHolder();
            holder.nameView = (TextView)convertView.findViewById(R.id.planName) ;
            holder.idView = (TextView)convertView.findViewById(R.id.id) ;
            holder.yearIncomeView = (TextView)convertView.findViewById(R.id.nianShouyi) ;
            holder.limitView = (TextView)convertView.findViewById(R.id.limit) ;
            holder.actionButton = (Button)convertView.findViewById(R.id.button) ;
            holder.unitView = (TextView)convertView.findViewById(R.id.tianTextView) ;
            holder.totalView = (TextView)convertView.findViewById(R.id.planTotal) ;
    		convertView.setTag(holder);
    	} else {
    		holder = (ViewHolder) convertView.getTag();
    	}
        holder.nameView.setText(plan.planName);
        holder.idView.setText(plan.id);
        holder.limitView.setText(plan.periodLock);
        
        // PLAN_TYPE must not be null. "NEWBIE_PLAN" shows the day unit and the bare rate. Every
        // other type shows the month unit and the rate followed by the literal "+X". Both branches
        // scale planRate by 100.0 through NumberUtils.multiplyToString.
        if(plan.PLAN_TYPE.equals("NEWBIE_PLAN")){//新手
        	holder.unitView.setText("天");
        	holder.yearIncomeView.setText(NumberUtils.multiplyToString(plan.planRate, 100.0) + "");
        }else{//超值
        	holder.unitView.setText("个月");
        	holder.yearIncomeView.setText(NumberUtils.multiplyToString(plan.planRate, 100.0) + "+" 
        				+ "X");
        }
        
        holder.limitView.setText(plan.periodLock);
        // The total is planTotal divided by 10000.0, formatted by NumberUtils.divideIntegerPart;
        // for example 500000 / 10000.0 is 50.0 before formatting.
        holder.totalView.setText(NumberUtils.divideIntegerPart(plan.planTotal, 10000.0));
        
        holder.actionButton.setText(MappingUtils.toLoanStatusText(plan.STATE));
        // A STATE above 1 gets the grey background, and 1 or below gets the recharge background.
        // The label comes from MappingUtils.toLoanStatusText in both cases. Setting a background
        // in each branch keeps a recycled button from showing the previous plan's look.
        if (plan.STATE > 1) {
        	holder.actionButton.setBackgroundResource(R.drawable.btn_round_bg_grey);
        } else {
        	holder.actionButton.setBackgroundResource(R.drawable.bg_btn_recharge);
        }
        // New listeners are made on each bind so that a recycled row's button and body refer to
        // the plan the row now shows.
        holder.actionButton.setOnClickListener(new PlanButtonClickListener(this, plan));
        convertView.setOnClickListener(new PlanItemClickListener(this, plan));
        return convertView;
    }
    
    /**
     * 打开 计划  购买 详情页
     */
    final void openPlanDetail(View view, IceCreamPlan plan) {
        Intent intent = new Intent(this.context, QiNewPlanActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("iceCreamPlan", plan);
		intent.putExtras(bundle);
		this.context.startActivity(intent);
    }
    
    /**
     * Caches the row's child views found at inflation, so later binds skip findViewById.
     */
    class ViewHolder {
        TextView nameView;      // 产品名称
        TextView idView;        // 产品ID
        TextView yearIncomeView;// 年化率
        TextView limitView;
        Button actionButton;
        TextView unitView;
        TextView totalView;
        
        
        
        View rootView;
    }
}
