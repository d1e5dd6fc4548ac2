/*
 * Home screen: it starts fetching the banner app list, initializes the ads SDK and wires two
 * cards. One card opens a privacy page in an external browser after a Yes/No dialog, and the other
 * opens the name-entry screen. loadAppData queues a GET through the Application's Volley queue. A
 * parsed response is stored in AppState.appList and in this activity's appList, and
 * startBannerSlideshow shows it in a ViewPager that advances one page every 3000 ms. The
 * slideshow's Timer runs on its own thread and posts each step to a main-thread Handler, because
 * the ViewPager must be changed on the UI thread.
 */
package com.dorrira.nameringtone;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    CardView startCard, privacyCard;
    Intent launchIntent;
    ViewPager bannerPager;
    ArrayList<BannerItem> appList;
    /**
     * Set by the first back press and cleared 2000 ms later, giving a two-second window in which a
     * second press exits.
     */
    private boolean backPressedOnce = false;
    /**
     * Index of the next page to show; it wraps to 0 once it reaches appList.size().
     */
    int bannerIndex = 0;
    Timer swipeTimer;

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            Toast.makeText(this, "Back Press Again To Exit App", Toast.LENGTH_SHORT).show();
            backPressedOnce = true;
            // The Handler is created on the main thread, so the reset of backPressedOnce runs
            // there after 2000 ms whether or not a second press came.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onDestroy() {
        // The slideshow's timer would otherwise go on posting to this screen after it is gone.
        if (swipeTimer != null)
            swipeTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //Loading apps data from server
        loadAppData();

        /********************   ADS SPACE ***************************/
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        /********************   ADS SPACE ***************************/
        startCard = findViewById(R.id.txtStartApp);
        privacyCard = findViewById(R.id.txtPrivacyPolicy);

        privacyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builderSingle = new AlertDialog.Builder(MainActivity.this);
                builderSingle.setMessage("Are You Sure Want To Open This URL in Your External Browser ?");

                builderSingle.setPositiveButton(
                        "Yes",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                launchIntent = new Intent(Intent.ACTION_VIEW);
                                launchIntent.setData(Uri.parse("https://privacy.example/home"));
                                startActivity(launchIntent);
                            }
                        });
                builderSingle.setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builderSingle.create().show();
            }
        });
        startCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new intent is built on every tap and kept in the shared launchIntent field.
                launchIntent = new Intent(MainActivity.this, second_activity.class);
                startActivity(launchIntent);
            }
        });
    }

    private void loadAppData() {
        Uri uri = Uri.parse("https://appdata.example/appData.json").buildUpon().build();

        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The response must be a JSON object whose AppData array holds objects with
                    // string keys name, link and img. Malformed text or a missing key throws
                    // JSONException, so nothing is published and no slideshow starts.
                    JSONObject appJSON = new JSONObject(response);
                    JSONArray appArr = appJSON.getJSONArray("AppData");

                    // Items are collected in a local list and published only after every element
                    // parses, so a failure midway leaves AppState.appList as it was.
                    ArrayList<BannerItem> tempList = new ArrayList<>();
                    for (int x = 0; x < appArr.length(); x++) {
                        JSONObject myObj = appArr.getJSONObject(x);
                        tempList.add(new BannerItem(myObj.getString("name"), myObj.getString("link"), myObj.getString("img")));
                    }
                    AppState.appList = tempList;
                    if (AppState.appList == null)
                        Toast.makeText(MainActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    else {
                        appList = AppState.appList;
                        startBannerSlideshow();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        };


        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };
        // Failures reach the empty errorListener, so a failed fetch leaves the pager without an
        // adapter.
        Request<String> stringRequest = new StringRequest(Request.Method.GET, uri.toString(), listener, errorListener);
        // addToRequestQueue calls request.setRetryPolicy with an identical DefaultRetryPolicy before queueing, so
        // this setting is replaced by the same values.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // getInstance() returns the Application only after its onCreate has run; the queue itself
        // is created on first use.
        VollyAppController.getInstance().addToRequestQueue(stringRequest);


    }

    void startBannerSlideshow() {

        bannerPager = findViewById(R.id.viewPager);
        BannerAdapter adapter;
        adapter = new BannerAdapter(MainActivity.this, appList);
        bannerPager.setAdapter(adapter);

        // Auto start of viewpager
        final Handler handler = new Handler();
        // Example with three items: runs show pages 0, 1 and 2; then bannerIndex equals 3, is
        // reset, and page 0 shows again. setCurrentItem receives the value before the increment.
        final Runnable Update = new Runnable() {
            public void run() {
                if (bannerIndex == appList.size()) {
                    bannerIndex = 0;
                }
                bannerPager.setCurrentItem(bannerIndex++, true);
            }
        };
        swipeTimer = new Timer();
        // The first run comes after 1 ms and later runs every 3000 ms on the Timer's background
        // thread. Posting to handler moves each page change onto the main thread.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 1, 3000);
    }
}
