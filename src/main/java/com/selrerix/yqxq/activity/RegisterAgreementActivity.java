/*
 * Shows the registration agreement by reading the bundled asset index.txt, decoding its bytes as
 * GB2312 and placing the text in one TextView.
 */
package com.selrerix.yqxq.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrerix.yqxq.R;

import java.io.IOException;
import java.io.InputStream;

public class RegisterAgreementActivity extends BaseActivity {
    private LinearLayout backLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_agreement);
        backLayout = (LinearLayout) findViewById(R.id.btnBack);
        backLayout.setOnClickListener(new RegisterAgreementCloseListener(this));
        try {
            InputStream inputStream = getAssets().open("index.txt");
            // The buffer is sized from available() and filled by a single read.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            // The asset must be encoded in GB2312 for the text to show correctly.
            String  text = new String(buffer,"GB2312");
            TextView tv = (TextView) findViewById(R.id.text);
            tv.setText(text);
        } catch (IOException e) {
            // An unreadable asset is rethrown unchecked, so onCreate fails instead of showing an
            // empty page.
            throw new RuntimeException(e);
        }
    }
}
