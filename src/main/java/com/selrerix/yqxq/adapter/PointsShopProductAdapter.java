/*
 * Grid adapter for points shop products that shows each product's short name and highlights a
 * single chosen cell. The selected index is held in the adapter. Each getView call compares it
 * with the row position to choose the focused or normal background.
 */
package com.selrerix.yqxq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.model.PointsShopProductInfo;

import java.util.ArrayList;
import java.util.List;

public class PointsShopProductAdapter extends BaseAdapter {

    private Context context;
    private List<PointsShopProductInfo> products = new ArrayList<PointsShopProductInfo>();
    /**
     * -1 matches no position, so no cell is highlighted until a selection is set.
     */
    private int selectedPosition = -1;// 选中的位置

    public PointsShopProductAdapter(Context context) {
        this.context = context;
    }

    public void setProducts(List<PointsShopProductInfo> products) {
        this.products = products;
    }

    /**
     * Only stores the index. The new highlight appears when the cells are next drawn through
     * getView.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PointsShopProductInfo item = products.get(position);

        ProductHolder holder;
        // Row views are inflated once and recycled through the holder in the tag.
        if (convertView == null) {
            holder = new ProductHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.idGridviewTextview);
            // 设置控件集到convertView
            convertView.setTag(holder);
        } else {
            holder = (ProductHolder) convertView.getTag();
        }
        holder.nameView.setText(item.productShortName);

        // Recycled cells are always given one background or the other, so a highlight never
        // carries over to another position.
        if (selectedPosition == position) {
            holder.nameView.setBackgroundResource(R.drawable.textview_focused);
        } else {
            holder.nameView.setBackgroundResource(R.drawable.textview_normal);
        }

        return convertView;
    }

    class ProductHolder {
        private TextView nameView;
    }
}
