package com.selrerix.yqxq.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.selrerix.yqxq.activity.BaseWebActivity;

import java.util.ArrayList;

/**
 * 首页轮播帖的适配器: item i shows banner i % size; tapping it opens the banner's link with its
 * title in BaseWebActivity, which carries the session. Looping makes the item count unbounded, so the flow never ends.
 */
public class BannerAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<String> imageUrls;
	private ArrayList<String> linkUrls;
	private ArrayList<String> titles;
	private boolean looping;

	public BannerAdapter(Context context, ArrayList<String> imageUrls, ArrayList<String> linkUrls,
			ArrayList<String> titles) {
		this.context = context;
		this.imageUrls = imageUrls;
		this.linkUrls = linkUrls;
		this.titles = titles;
	}

	public BannerAdapter setLooping(boolean looping) {
		this.looping = looping;
		return this;
	}

	@Override
	public int getCount() {
		return (looping && imageUrls.size() > 0) ? Integer.MAX_VALUE : imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return imageUrls.get(position % imageUrls.size());
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		}
		final int index = position % imageUrls.size();
		ImageLoader.getInstance().displayImage(imageUrls.get(index), imageView);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String link = linkUrls.get(index);
				if (link == null || link.length() == 0) {
					return;
				}
				// Pages are opened without "/yqxqrest", as HomeFragment does.
				Bundle bundle = new Bundle();
				bundle.putString("url", link.replace("/yqxqrest", ""));
				bundle.putString("title", titles.get(index));
				Intent intent = new Intent(context, BaseWebActivity.class);
				intent.putExtras(bundle);
				if (!(context instanceof Activity)) {
					// HomeFragment passes the application context.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(intent);
			}
		});
		return imageView;
	}
}
