package com.eric.shopmall.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.eric.shopmall.ApiStandIn;
import com.eric.shopmall.R;
import com.eric.shopmall.ui.activity.MainActivity;
import com.eric.shopmall.ui.activity.SplashActivity;
import com.eric.shopmall.utils.FileUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        ApiStandIn.start();
    }

    @Test
    public void startRunsSystemInitThenHomeShowsGoods() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ApiStandIn.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File(FileUtils.getFileDir(), "tkNormal/tkNormal.html").isFile());

        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ApiStandIn.idleUntil(() -> {
            ListView list = main.findViewById(R.id.lv_home_goods);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0;
        });
    }
}
