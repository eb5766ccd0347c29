/*
 * Shows SettingPasswordFragment, built with the setting type constant from PasswordFragment, as
 * the whole content view. For the back key onKeyDown returns false without calling the superclass,
 * so its default back handling is skipped; other keys go to the superclass.
 */
package com.selrerix.yqxq.locus;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.selrerix.yqxq.activity.BaseFragementActivity;

/**
 * 设置手势密码
 *
 */
@SuppressLint("NewApi")
public class SettingLocusActivity extends BaseFragementActivity {

    private FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(android.R.id.content, SettingPasswordFragment.newInstance(PasswordFragment.TYPE_SETTING)).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK ? false : super.onKeyDown(keyCode, event);
    }
}
