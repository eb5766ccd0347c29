/*
 * Serializable shipping address that also carries order fields. ORDER_STATUS is an int defaulting
 * to 0, while isDefault is a string.
 */
package com.selrerix.yqxq.model;

import java.io.Serializable;

public class ShippingAddress implements Serializable {

    private static final long serialVersionUID = 1L;
    public String id;
    public String name;
    public String phone;
    public String address;
    public String isDefault;
    public String POST_ORDER_NO;// 物流编号
    public int ORDER_STATUS;
    public String DELIVER_COMPANY;// 物流公司
}
