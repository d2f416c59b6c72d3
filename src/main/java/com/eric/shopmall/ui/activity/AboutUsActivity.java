/*
 * Shows the app name with the installed version name under a title bar sized to the status bar,
 * plus a back button that closes the screen.
 */
package com.eric.shopmall.ui.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eric.shopmall.R;
import com.eric.shopmall.base.BaseActivity;
import com.eric.shopmall.utils.CommonUtils;

/**
 * About the app: its name and version.
 */
public class AboutUsActivity extends BaseActivity {
    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_about_us);
        // Gives the title_bar view the status bar's height, so the content below starts under the
        // system bar.
        findViewById(R.id.title_bar).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.getStatusBarHeight(context)));
        ((TextView) findViewById(R.id.tv_home_title)).setText("关于我们");
        // Starts empty, so if the package lookup fails the text reads as the app name, " V" and
        // nothing after it.
        String versionName = "";
        try {
            // Looks up this app's own package; the checked NameNotFoundException is caught and
            // leaves the name empty.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.app_name) + " V" + versionName);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
