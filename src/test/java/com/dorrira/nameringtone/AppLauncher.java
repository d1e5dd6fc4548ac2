package com.dorrira.nameringtone;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import appdata.AppDataServer;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher does (the application from the manifest, then MainActivity), with
 * the app-data stand-in serving stubs/appdata/, and prints what the launch screen shows. Kept out
 * of the test run: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        HttpServer server = AppDataServer.serve(Paths.get("stubs/appdata"));
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        BannerTest.waitFor(() -> pager.getAdapter() != null);
        server.stop(0);
        print(activity.findViewById(R.id.txtStartApp));
        print(activity.findViewById(R.id.txtPrivacyPolicy));
        if (pager.getAdapter() != null)
            for (BannerItem item : ((BannerAdapter) pager.getAdapter()).items)
                System.out.println("[banner: " + item.getName() + "]");
    }

    private static void print(View view) {
        System.out.println("[" + ((TextView) ((ViewGroup) view).getChildAt(0)).getText() + "]");
    }
}
