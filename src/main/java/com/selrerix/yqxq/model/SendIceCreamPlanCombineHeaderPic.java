package com.selrerix.yqxq.model;

import java.util.List;

/** 
 * ClassName:SendIceCreamPlanCombineHeaderPic 
 * 产品列表一页：分页信息和该页的产品
 */
public class SendIceCreamPlanCombineHeaderPic {
	public Page page;
	public List<IceCreamPlan> iceCreamPlansRecommend;
}
