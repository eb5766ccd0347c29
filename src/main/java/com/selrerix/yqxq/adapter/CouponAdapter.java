/*
 * Builds one list row per coupon, reusing recycled row views through a view holder. Each row's
 * background and stamp icon come from the coupon's STATE, and the amount and label come from
 * couponsType. The rest of the row is filled from the string fields: the minimum spend, the plans
 * it applies to, the validity dates and the minimum plan period. The list is swapped with
 * setCoupons; the caller decides when to refresh the view.
 */
package com.selrerix.yqxq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.ConPon;
import com.selrerix.yqxq.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends BaseAdapter {

    private Context context;
    private List<ConPon> coupons = new ArrayList<ConPon>();
    /**
     * Last position passed to getItemId; it is stored but not used for display.
     */
    int position;

    public CouponAdapter(Context context) {
        this.context = context;
    }

    public CouponAdapter(Context context, List<ConPon> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    public void setCoupons(List<ConPon> coupons) {
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the position as the id, so ids follow list order rather than coupon identity.
        this.position = position;
        return this.position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConPon coupon = coupons.get(position);
        CouponHolder holder;
        // A new row is inflated and its child views are looked up only once; recycled rows get
        // them back from the tag.
        if(convertView == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.fragment_conpon_item, null);
            holder = new CouponHolder();
            holder.amountView = (TextView) convertView.findViewById(R.id.moneyTextView);
            holder.describeView = (TextView) convertView.findViewById(R.id.describeTextView);
            holder.conditionView = (TextView) convertView.findViewById(R.id.conditionTextView);
            holder.startDateView = (TextView) convertView.findViewById(R.id.START_DATETextView);
            holder.endDateView = (TextView) convertView.findViewById(R.id.END_DATETextView);
            holder.planTypeView = (TextView) convertView.findViewById(R.id.USE_PLANTYPE);
            holder.planPeriodView = (TextView) convertView.findViewById(R.id.USE_PLANPERIOD);
            holder.couponLayout = (LinearLayout) convertView.findViewById(R.id.layout);
            holder.usedTypeIcon = (ImageView) convertView.findViewById(R.id.usedType);
            convertView.setTag(holder);
        }else{
            holder = (CouponHolder) convertView.getTag();
        }

        // Only the STATE values "1", "2" and "3" set the background and icon. "2" and "3" grey the
        // row and show a stamp. "1" hides the stamp and picks yellow for type 1 and red for the
        // other types.
        if (coupon.STATE.equals("2")) {
            holder.couponLayout.setBackgroundResource(R.drawable.conpon_grey);
            holder.usedTypeIcon.setImageResource(R.drawable.conpon_used);
            holder.usedTypeIcon.setVisibility(View.VISIBLE);
        } else if (coupon.STATE.equals("3")) {
            holder.couponLayout.setBackgroundResource(R.drawable.conpon_grey);
            holder.usedTypeIcon.setImageResource(R.drawable.conpon_out);
            holder.usedTypeIcon.setVisibility(View.VISIBLE);
        } else if (coupon.STATE.equals("1")) {
            holder.usedTypeIcon.setVisibility(View.GONE);
            if (coupon.couponsType == 1) {
                holder.couponLayout.setBackgroundResource(R.drawable.conpon_yellow);
            } else {
                holder.couponLayout.setBackgroundResource(R.drawable.conpon_red);
            }
        }

        if (coupon.couponsType == 1) {
            holder.describeView.setText("元现金券");
            if (coupon.ACTIVITIES_AMOUNT != null
                    && !coupon.ACTIVITIES_AMOUNT.equals("")) {
                // Keeps the text before the first '.', so "50.00" shows as "50". The amount is
                // expected to contain a '.'.
                String amount = coupon.ACTIVITIES_AMOUNT.substring(0,
                        coupon.ACTIVITIES_AMOUNT.indexOf("."));
                holder.amountView.setText(amount);

            }
        } else if (coupon.couponsType == 2) {
            if (coupon.ACTIVITIES_AMOUNT != null
                    && !coupon.ACTIVITIES_AMOUNT.equals("")) {
                // Passes the stored amount with a factor of 100.0 to NumberUtils.multiplyToString,
                // and shows the result next to the '%' label.
                holder.amountView.setText(NumberUtils.multiplyToString(
                        coupon.ACTIVITIES_AMOUNT, 100.0));
            }
            holder.describeView.setText("%加息券");

        } else if (coupon.couponsType == 3) {
            if (coupon.ACTIVITIES_AMOUNT != null
                    && !coupon.ACTIVITIES_AMOUNT.equals("")) {
                holder.amountView.setText(coupon.ACTIVITIES_AMOUNT);
            }
            holder.describeView.setText("元提现券");
        }

        if (coupon.USE_MEET_AMOUNT != null
                && !coupon.USE_MEET_AMOUNT.equals("")) {
            // Cuts at the first '.' like the cash amount, so "100.00" yields the condition text
            // with "100".
            String meetAmount = coupon.USE_MEET_AMOUNT.substring(0,
                    coupon.USE_MEET_AMOUNT.indexOf("."));
            holder.conditionView.setText("(满" + meetAmount + "元可用)");

        }

        String planTypes = coupon.USE_PLANTYPE;
        // Four comma-separated entries are read as the full set of plans. Fewer entries have each
        // known code swapped for its display name; for example, "ICE_CREAM_PLAN,NEWBIE_PLAN"
        // becomes the two names joined by the original comma.
        if (planTypes.split(",").length == 4) {
            holder.planTypeView.setText("适用于所有计划");
        } else {
            String replacedPT = planTypes.replace("ICE_CREAM_PLAN", "奇乐计划")
                    .replace("NEWBIE_PLAN", "新奇计划")
                    .replace("SURPRISE_ENJOY", "奇享计划")
                    .replace("SURPRISE_GUESS", "奇猜计划");
            holder.planTypeView.setText("适用于" + replacedPT);
        }

        holder.startDateView.setText(coupon.START_DATE);
        holder.endDateView.setText(coupon.END_DATE);
        // USE_PLANPERIOD must parse as an integer. A value above zero shows the minimum months
        // line, and zero or less hides it.
        if (Integer.parseInt(coupon.USE_PLANPERIOD) > 0) {
            holder.planPeriodView.setVisibility(View.VISIBLE);
            holder.planPeriodView.setText("投资满"
                    + coupon.USE_PLANPERIOD + "个月及以上可用");

        } else {
            holder.planPeriodView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the row's child views so getView does not repeat findViewById for recycled rows.
     */
    class CouponHolder {
        LinearLayout couponLayout;
        TextView describeView;
        TextView amountView;
        TextView conditionView;
        TextView startDateView;
        TextView endDateView;
        TextView planTypeView;
        TextView planPeriodView;
        ImageView usedTypeIcon;
    }

}
