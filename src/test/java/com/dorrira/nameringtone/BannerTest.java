/*
 * Drives MainActivity's banner pager end to end under Robolectric. Each test writes a JSON list
 * and an image into a temporary folder, serves them through AppDataServer, launches the activity
 * and polls the main looper until the expected state appears. The tests cover list parsing, image
 * loading, a JSON without the expected key, the slideshow's order and its stop on destroy, and
 * which link a banner tap starts. After every test the server is stopped and Glide is torn down.
 */
package com.dorrira.nameringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import appdata.AppDataServer;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {
    /**
     * All three entries share one image URL, so only red.png has to exist in the served folder;
     * the names and links tell the entries apart.
     */
    private static final String APPS = "{\"AppData\":["
            + "{\"name\":\"Red\",\"link\":\"red.app\",\"img\":\"https://appdata.example/red.png\"},"
            + "{\"name\":\"Green\",\"link\":\"green.app\",\"img\":\"https://appdata.example/red.png\"},"
            + "{\"name\":\"Blue\",\"link\":\"blue.app\",\"img\":\"https://appdata.example/red.png\"}]}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private boolean finished;
    private ActivityController<MainActivity> controller;

    @After
    public void stop() {
        // server is assigned in launch, so every test must call launch before this runs.
        // Glide.tearDown then drops the Glide instance so the next test starts with a fresh one.
        server.stop(0);
        Glide.tearDown();
    }

    private MainActivity launch(String json) throws Exception {
        Path root = folder.getRoot().toPath();
        Files.write(root.resolve("appData.json"), json.getBytes());
        Files.copy(Paths.get("stubs/appdata/red.png"), root.resolve("red.png"));
        server = AppDataServer.serve(root);
        // The listener ORs each REQUEST_FINISHED event into finished, so the flag turns true on
        // the first finished request and stays true. It is added before setup so that a request
        // made during setup cannot finish unseen.
        VollyAppController.getInstance().getRequestQueue().addRequestEventListener(
                (request, event) -> finished |= event == RequestQueue.RequestEvent.REQUEST_FINISHED);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /**
     * Polls up to 150 times, draining the main looper and sleeping 100 ms on each pass, so it
     * gives up after about 15 seconds. The condition is checked once more at the end, and that
     * value is returned.
     */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        return done.getAsBoolean();
    }

    private static ViewPager loadedPager(MainActivity activity) throws InterruptedException {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertTrue(waitFor(() -> pager.getAdapter() != null));
        return pager;
    }

    @Test
    public void listLoadsIntoThePagerWithImages() throws Exception {
        ViewPager pager = loadedPager(launch(APPS));
        List<String> names = new ArrayList<>();
        for (BannerItem item : ((BannerAdapter) pager.getAdapter()).items)
            names.add(item.getName());
        assertEquals(Arrays.asList("Red", "Green", "Blue"), names);
        // findViewById on the pager returns the first thumbnail it finds. The wait covers the
        // image arriving from the local server.
        ImageView thumbnail = pager.findViewById(R.id.thumbnail);
        assertTrue(waitFor(() -> thumbnail.getDrawable() != null));
    }

    @Test
    public void jsonWithoutAppDataLeavesThePagerEmpty() throws Exception {
        // A marker list is placed in AppState first, so the test can check that a JSON without
        // AppData leaves it untouched rather than replaced.
        ArrayList<BannerItem> before = new ArrayList<>();
        AppState.appList = before;
        MainActivity activity = launch("{\"Apps\":[]}");
        // Waits on the request listener rather than on the adapter, because with this JSON the
        // adapter is expected to stay null.
        assertTrue(waitFor(() -> finished));
        assertNull(((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter());
        assertSame(before, AppState.appList);
    }

    @Test
    public void slideshowMovesThroughEveryBanner() throws Exception {
        ViewPager pager = loadedPager(launch(APPS));
        // Seeded with page 0. A poll records the current item only when it differs from the last
        // entry, so four entries mean three moves; the expected trace is 0, 1, 2, then back to 0.
        List<Integer> shown = new ArrayList<>(Arrays.asList(0));
        waitFor(() -> {
            if (pager.getCurrentItem() != shown.get(shown.size() - 1))
                shown.add(pager.getCurrentItem());
            return shown.size() == 4;
        });
        assertEquals(Arrays.asList(0, 1, 2, 0), shown);
    }

    @Test
    public void slideshowStopsWhenTheScreenIsDestroyed() throws Exception {
        ViewPager pager = loadedPager(launch(APPS));
        // The item is captured right after destroy. The test then sleeps 3.2 seconds and drains
        // the looper, and an unchanged item shows that no slideshow step ran after the screen was
        // gone.
        controller.pause().stop().destroy();
        int item = pager.getCurrentItem();
        Thread.sleep(3200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(item, pager.getCurrentItem());
    }

    /**
     * Registers a resolving activity for a VIEW intent on url, so the package manager reports that
     * something can open it.
     */
    private static void resolves(String url) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "viewer";
        info.activityInfo.name = "Viewer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    @Test
    public void tapOpensTheMarketOrElseTheStorePage() throws Exception {
        MainActivity activity = launch(APPS);
        ViewPager pager = loadedPager(activity);
        // With checkActivities on, starting an intent that nothing resolves fails, so a tap can
        // only start one of the URLs registered here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Only the web store link resolves at this point, so the tap is expected to start that
        // link.
        resolves("https://play.google.com/store/apps/details?id=red.app");
        pager.findViewById(R.id.card_view).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=red.app",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Once the market link also resolves, the same tap is expected to prefer it.
        resolves("market://details?id=red.app");
        pager.findViewById(R.id.card_view).performClick();
        assertEquals("market://details?id=red.app", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
