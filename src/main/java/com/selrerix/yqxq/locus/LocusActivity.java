/*
 * Hosts PasswordFragment in setting mode as the whole content view, so the user draws and confirms
 * a new gesture pattern there. The back key is reported as handled and does nothing, leaving the
 * fragment's own buttons as the way out.
 */
package com.selrerix.yqxq.locus;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.selrerix.yqxq.activity.BaseFragementActivity;

@SuppressLint("NewApi")
public class LocusActivity extends BaseFragementActivity {

    private FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(android.R.id.content, PasswordFragment.newInstance(PasswordFragment.TYPE_SETTING)).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK ? true : super.onKeyDown(keyCode, event);
    }
}
