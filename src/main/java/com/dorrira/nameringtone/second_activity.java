package com.dorrira.nameringtone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Name-entry screen. It stores the typed name and moves to third_Activity, calling
 * interstitialAd.show() first when interstitialAd.isLoaded() is true.
 */
public class second_activity extends AppCompatActivity {

    EditText nameInput;
    CardView nextCard;
    Intent nextIntent;
    private AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * 0 means the ad was shown from the Next card and a() should open third_Activity; 1 means it
     * was shown from a back press and a() should finish this screen.
     */
    private int finishAfterAd=0;

    @Override
    public void onBackPressed() {
        if(interstitialAd.isLoaded()) {
            finishAfterAd=1;
            interstitialAd.show();
        }
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_activity);
        nameInput = findViewById(R.id.edtName);
        nextCard = findViewById(R.id.cardnextOne);
        setupAds();
        adView = findViewById(R.id.adViewSecond);
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        nextCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Spaces are removed only for the emptiness test, so a name made only of blanks is
                // rejected. The stored name keeps its spaces, so " Sam Lee " is saved as typed.
                String tempName = nameInput.getText().toString().replace(" ", "");
                if (tempName.length() == 0)
                    Toast.makeText(second_activity.this, "Enter Valid Name", Toast.LENGTH_SHORT).show();
                else {
                    // Built before the ad branch because a() starts this same intent after the ad
                    // when finishAfterAd is 0.
                    nextIntent = new Intent(second_activity.this, third_Activity.class);
                    // Later screens read the name from AppState; only the last-name slot is
                    // written here.
                    AppState.setLastName(nameInput.getText().toString());
                    if(interstitialAd.isLoaded()){
                        // Reset on each tap, because an earlier back press may have left it at 1.
                        finishAfterAd=0;
                        interstitialAd.show();
                    }
                    else{
                        startActivity(nextIntent);
                    }
                }
            }
        });
    }

    public void setupAds() {
        MobileAds.initialize(second_activity.this, getResources().getString(R.string.admob_app));
        interstitialAd = new InterstitialAd(second_activity.this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void c() {

            }

            @Override
            public void a() {
                // Reloads first so that isLoaded() can become true again for the next Next tap or
                // back press.
                interstitialAd.loadAd(new AdRequest.Builder().build());
                if(finishAfterAd==0)
                    startActivity(nextIntent);
                else
                    finish();
            }

            @Override
            public void d() {

            }

            @Override
            public void I() {

            }

            @Override
            public void e() {

            }
        });
    }
}
