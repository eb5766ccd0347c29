/*
 * Shows a gesture-lock check screen: onCreate caches the support fragment manager and posts a
 * PasswordCheckRunnable with zero delay, so it runs on the main thread after onCreate returns. The
 * back key opens the home screen instead of finishing this activity.
 */
package com.selrerix.yqxq.locus;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.selrerix.yqxq.activity.BaseFragementActivity;

@SuppressLint("NewApi")
public class CreatLocusActivity extends BaseFragementActivity {

    FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        new Handler().postDelayed(new PasswordCheckRunnable(this), 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            this.startActivity(i);
            // Returning true marks the back press as consumed, so the superclass never handles it
            // and this activity stays open.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}
