/*
 * Pages through a list of prepared views in a ViewPager. A page's view is added when the pager
 * instantiates it and removed when it is destroyed, so each position maps to one fixed view
 * object. When the last page is instantiated, the view with id start gets a ViewPagerClickListener
 * built from this adapter. markFirstLaunchDone records in preferences that the first launch is
 * done. gotoMainActivity starts FragmentMainActivity and finishes the host activity. saveState
 * returns null, so no pager state is kept.
 */
package com.selrerix.yqxq.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.selrerix.yqxq.R;
import com.selrerix.yqxq.activity.FragmentMainActivity;
import com.selrerix.yqxq.util.AppConstants;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter
{
    private Activity   activity;
    private List<View> views;

    // 构造方法，参数是页卡视图集合、Activity（用于跳转到首页）。
    public ViewPagerAdapter( List<View> views , Activity activity )
    {
        super( );
        this.views = views;
        this.activity = activity;
    }

    /**
     * Removes the same view object that instantiateItem added at this position.
     */
    @Override
    public void destroyItem( View view , int position , Object object )
    {
        ((ViewPager) view).removeView( views.get( position ) );
    }

    @Override
    public void finishUpdate( View container )
    {

    }

    @Override
    public int getCount( )
    {
        return views != null ? views.size( ) : 0;
    }

    @Override
    public Object instantiateItem( View container , final int position )
    {
        ((ViewPager) container).addView( views.get( position ) , 0 );
        // The start view is looked up in the whole container, which finds it because the last
        // page's view has just been added there.
        if ( position == views.size( ) - 1 )
        {
            TextView mStart = (TextView) container.findViewById( R.id.start );
            mStart.setOnClickListener( new ViewPagerClickListener(this));
        }
        return views.get( position );
    }

    @Override
    public boolean isViewFromObject( View view , Object object )
    {
        // Pages are identified by their view objects, matching what instantiateItem returns.
        return view == object;
    }

    @Override
    public Parcelable saveState( )
    {
        // Returning null keeps no adapter state across recreation, and restoreState does nothing
        // in turn.
        return null;
    }

    @Override
    public void restoreState( Parcelable state , ClassLoader loader )
    {

    }

    @Override
    public void startUpdate( View container )
    {

    }
    
    /**
     * 已进入首页 标记
     */
    final void markFirstLaunchDone()
    {
        // Writes isFirstInYqxq as false and the current AppConstants.VERSION_CODE to the private
        // preferences file "first_qzxq". commit writes synchronously and returns only once the
        // write is done.
        SharedPreferences sp = activity.getSharedPreferences("first_qzxq", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isFirstInYqxq", false);
        editor.putInt("versionCode", AppConstants.VERSION_CODE);
        editor.commit();
    }
    
    /***
     * 进入首页
     */
    final void gotoMainActivity()
    {
        // finish closes the host activity, so pressing back from the main screen does not return
        // to these pages.
        Intent intent = new Intent(activity, FragmentMainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
    
            
    
}
