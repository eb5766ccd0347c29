package com.selrerix.yqxq.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
public class TopPlanAdapter extends BaseAdapter{
    private List<IceCreamPlan> plans = new ArrayList<IceCreamPlan>();
    private Context context;
    
    
    public TopPlanAdapter(Context context) {
        this.context = context;
    }
    public TopPlanAdapter(Context context,List<IceCreamPlan> plans) {
        this.context = context;
        this.plans = plans;
    }
    
    
    /**
     * Only swaps the list reference. Call notifyDataSetChanged afterwards to redraw.
     */
    public void setPlans(List<IceCreamPlan> plans) {
        this.plans = plans;
    }









    @Override
    public int getCount() {
        // The list must be non-null. An empty list shows no rows.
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
        if (convertView == null) {
        	LayoutInflater inflater =  (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // This layout must hold the progress bar, progress text and percent views as well as
            // the usual plan fields.
            convertView = inflater.inflate(R.layout.qi_new_item_top, null);
            
            holder = new ViewHolder();
            holder.actionButton = (Button)convertView.findViewById(R.id.button) ;
            holder.nameView = (TextView)convertView.findViewById(R.id.planName) ;
            holder.idView = (TextView)convertView.findViewById(R.id.id) ;
            holder.yearIncomeView = (TextView)convertView.findViewById(R.id.nianShouyi) ;
            holder.limitView = (TextView)convertView.findViewById(R.id.limit) ;
            holder.unitView = (TextView)convertView.findViewById(R.id.tianTextView) ;
            holder.progressLayout = (LinearLayout)convertView.findViewById(R.id.progressBarLayout) ;
            
            holder.totalView = (TextView)convertView.findViewById(R.id.planTotal) ;
            holder.percentView = (TextView)convertView.findViewById(R.id.baifenhaoTextView) ;
            holder.progressText = (TextView)convertView.findViewById(R.id.progressTextView) ;
            holder.progressBar = (ProgressBar)convertView.findViewById(R.id.ProgressBar) ;
    		convertView.setTag(holder);
    	} else {
    		holder = (ViewHolder) convertView.getTag();
    	}
        holder.nameView.setText(plan.planName);
        holder.idView.setText(plan.id);
        holder.limitView.setText(plan.periodLock);
        
        // PLAN_TYPE must be non-null. Newbie plans show days and the bare rate. Others show months
        // and base plus floating rate.
        if(plan.PLAN_TYPE.equals("NEWBIE_PLAN")){//新手
        	holder.unitView.setText("天");
        	holder.yearIncomeView.setText(NumberUtils.multiplyToString(plan.planRate, 100.0) + "");
        }else{//超值
        	holder.unitView.setText("个月");
        	// Both rates are scaled by 100, so 0.08 and 0.02 would read 8+2.
        	holder.yearIncomeView.setText(NumberUtils.multiplyToString(plan.planRate, 100.0) + "+" 
        				+NumberUtils.multiplyToString(plan.FLOAT_RATE, 100.0));
        }
        
        holder.limitView.setText(plan.periodLock);
        holder.totalView.setText(NumberUtils.divideIntegerPart(plan.planTotal, 10000.0));
        
        
        holder.actionButton.setText(MappingUtils.toLoanStatusText(plan.STATE));
        // States above 1 grey out the row, hide progress and shrink the figures. The other branch
        // must reset every one of these, because a reused row may still carry the grey styling.
        if (plan.STATE > 1) {//不可预约，投资 
        	holder.actionButton.setBackgroundResource(R.drawable.btn_round_bg_grey);
        	
        	//隐藏进度条布局
        	holder.progressLayout.setVisibility(View.GONE);
        	
        	holder.yearIncomeView.setTextColor(context.getResources().getColor(R.color.text_grey79));
        	// A bare number passed to setTextSize is in sp, so 20 and 26 follow the user's font
        	// scale.
        	holder.yearIncomeView.setTextSize(20);
        	
        	holder.limitView.setTextColor(context.getResources().getColor(R.color.text_grey79));
        	holder.limitView.setTextSize(20);
        	
        	holder.totalView.setTextColor(context.getResources().getColor(R.color.text_grey79));
        	holder.totalView.setTextSize(20);
        	
        	holder.percentView.setTextColor(context.getResources().getColor(R.color.text_grey79));
        	
        } else {
        	holder.actionButton.setBackgroundResource(R.drawable.bg_btn_recharge);
        	
        	holder.progressLayout.setVisibility(View.VISIBLE);
        	
        	holder.yearIncomeView.setTextColor(context.getResources().getColor(R.color.red_color_main));
        	holder.yearIncomeView.setTextSize(26);
        	
        	holder.limitView.setTextColor(context.getResources().getColor(R.color.red_color_main));
        	holder.limitView.setTextSize(26);
        	
        	holder.totalView.setTextColor(context.getResources().getColor(R.color.red_color_main));
        	holder.totalView.setTextSize(26);
        	
        	holder.percentView.setTextColor(context.getResources().getColor(R.color.red_color_main));
        	//设置进度
        	int percent = NumberUtils.toBoundedPercent(plan.bidPro, 100.0);
        	holder.progressText.setText(percent+" %");
        	holder.progressBar.setProgress(NumberUtils.toBoundedPercent(plan.bidPro, 100.0));
			
        }
        // Listeners are rebound on each call so a reused row opens the plan it now shows.
        holder.actionButton.setOnClickListener(new TopPlanButtonClickListener(this, plan));
        convertView.setOnClickListener(new TopPlanItemClickListener(this, plan));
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
    
    
    class ViewHolder {
        TextView nameView;      // 产品名称
        TextView idView;        // 产品ID
        TextView yearIncomeView;// 年化收益
        TextView limitView;     // 期限
        TextView spareView;
        Button actionButton;	//操作按钮
        TextView unitView;
        TextView totalView;
        
        
        /**
         * Only its color changes here. Its text comes from the layout.
         */
        TextView percentView;	//百分号文字
        TextView progressText;  //进度text
        ProgressBar progressBar;//进度条
        LinearLayout progressLayout;//进度条布局
    }
}
