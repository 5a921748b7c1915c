/*
 * Lets the user pick one of three file modes and hands the choice back to the activity that
 * started it. onCreate loads the layout, starts the Mobile Ads SDK, requests a banner and wires
 * the three buttons to onClick. A click stores the mode in the static fileMode, adds it to the
 * launching intent under EXTRA_MESSAGE78, sets RESULT_OK and finishes. Back requests an
 * interstitial ad and finishes without setting a result.
 */
package com.solrivan.purohit.questionmaker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class file_selection_main extends AppCompatActivity implements View.OnClickListener {
    public final static String EXTRA_MESSAGE78 = "com.solrivan.purohit.questionmaker.MESSAGE78";
    /**
     * Static, so it keeps the last chosen mode across instances of this activity.
     */
    static String fileMode = "";
    /**
     * The intent that launched this activity, which onClick reuses as the result intent.
     */
    static Intent intent;
    Button showTopicsButton, showFilesButton, selectPetternButton;
    InterstitialAd mInterstitialAd;
    AdView mAdView;
    AdView mAdView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        setContentView(R.layout.activity_file_selection_main);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Ad audio is set to half volume and then muted.
        MobileAds.setAppVolume(0.5f);
        MobileAds.setAppMuted(true);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        showTopicsButton = findViewById(R.id.showTopics);
        showTopicsButton.setOnClickListener(this);
        showFilesButton = findViewById(R.id.showAllFiles);
        showFilesButton.setOnClickListener(this);
        selectPetternButton = findViewById(R.id.selectExamPettern);
        selectPetternButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // A view id other than the three buttons leaves fileMode unchanged, so the previous mode,
        // or the empty string, is returned.
        switch (v.getId()) {
            case R.id.showTopics:
                fileMode = "showTopics";
                break;
            case R.id.showAllFiles:
                fileMode = "showAllFiles";
                break;
            case R.id.selectExamPettern:
                fileMode = "selectExamPettern";
                break;
        }
        intent.putExtra(EXTRA_MESSAGE78, fileMode);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
         /* Show an interstitial ad, then close */
        interstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // finish runs straight after the ad request, without waiting for the ad to load.
        finish();
    }

    public void interstitialAd(String interstitialAdId) {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(interstitialAdId);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest2);
        // loadAd works asynchronously, so this listener shows the ad once loading completes; the
        // isLoaded check below covers an ad that is already loaded.
        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

            @Override
            public void onAdClosed() {
            }
        });
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

}
