/*
 * Keeps app-wide ad state for Google Mobile Ads and Audience Network interstitials, and the
 * process-wide instance that other code reaches through getInstance. At startup it loads both
 * interstitials with whatever unit IDs are already stored, or with the resource defaults. It also
 * starts a chain of two one-shot Firebase reads. The first read stores the base URL and the
 * per-network enable flags, and only then starts the second read. The second read stores the
 * remote unit IDs and reloads the interstitial of the enabled network. The show methods later read
 * the flags from PrefManager and display an interstitial only if one is loaded.
 */
package com.renmevia.coffee.mug.photo.frame;

import android.app.Application;
import android.os.StrictMode;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.renmevia.coffee.mug.photo.frame.prefs.PrefManager;

import java.util.HashMap;

/**
 * Entry point for application-wide setup; onCreate assigns the static instance before any other
 * step, because later calls pass it to PrefManager as the context.
 */
public class MainApplication extends Application {
    /**
     * Replaced by each loadGoogleInterstitial call, so a show call always works on the most
     * recently requested ad.
     */
    public static com.google.android.gms.ads.InterstitialAd googleInterstitial;
    public static InterstitialAd facebookInterstitial;
    public static MainApplication instance;
    /**
     * Holds the request built by the last Google load, including the registered test devices.
     */
    public AdRequest adRequest;


    public static MainApplication getInstance() {
        return instance;
    }

    /**
     * Reads the unit ID from the stored "gl_inter" key, falling back to R.string.inter until the
     * remote config has stored one. Any exception is logged and the previous static ad is left
     * unchanged.
     */
    public void loadGoogleInterstitial() {
        try {
            googleInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
            googleInterstitial.setAdUnitId(PrefManager.getStringOrDefault(instance, "gl_inter", getResources().getString(R.string.inter)));
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            builder.addTestDevice("362BA77AB1C885DA0DFD6B023655070A");
            builder.addTestDevice("9CB1E4773B951B5EFF0CAAB634FA2BF5");
            adRequest = builder.build();
            googleInterstitial.loadAd(adRequest);
        } catch (Exception e) {
            Log.e("MyApplication", "LoadInter: ==================" + e.getMessage());
        }
    }

    /**
     * Uses the stored "fb_inter" unit ID or the R.string.fb_inter default. Failures are only
     * logged.
     */
    public void loadFacebookInterstitial() {
        try {
            facebookInterstitial = new InterstitialAd(instance, PrefManager.getStringOrDefault(instance, "fb_inter", getResources().getString(R.string.fb_inter)));
            facebookInterstitial.loadAd();
        } catch (Exception e) {
            Log.e("MyApplication", "LoadFbInter: ==================" + e.getMessage());
        }
    }

    /**
     * Reads child "23" of the "app_name" node once, expecting a map of string values. Google takes
     * precedence: its branch runs whenever is_enable_google is true, even if is_enable_fb is true
     * too.
     */
    public final void fetchAdConfig() {
        ValueEventListener adConfigListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                HashMap<String, String> map = (HashMap<String, String>) dataSnapshot.child("23").getValue();

                // Boolean.valueOf yields true only for "true", ignoring case. Any other text, such
                // as "yes" or "1", disables the network.
                Boolean is_google_ads_enable = Boolean.valueOf(map.get("google_ads").toLowerCase());
                Boolean is_facebook_ads_enable = Boolean.valueOf(map.get("fb_ads").toLowerCase());
                String fb_banner = map.get("fb_banner");
                String fb_inter = map.get("fb_inter");
                String fb_native = map.get("fb_native");
                String gl_banner = map.get("google_banner");
                String gl_inter = map.get("google_inter");
                String gl_native = map.get("google_native");
                String app_id = map.get("app_id");

                PrefManager.putString(instance, "fb_banner", fb_banner);
                PrefManager.putString(instance, "fb_inter", fb_inter);
                PrefManager.putString(instance, "fb_native", fb_native);
                PrefManager.putString(instance, "gl_banner", gl_banner);
                PrefManager.putString(instance, "bl_native", gl_native);
                PrefManager.putString(instance, "gl_inter", gl_inter);
                PrefManager.putString(instance, "app_id", app_id);

                // These flags are written by fetchBaseUrl just before it calls this method, so
                // they hold the remote values here and not the false defaults.
                if (PrefManager.getBoolean(instance, "is_enable_google", false)) {
                    PrefManager.putBoolean(instance, "isadshow", is_google_ads_enable);
                    initGoogleAds();
                    // Reloads with the just-stored gl_inter ID, replacing the interstitial
                    // requested at startup with the resource default.
                    loadGoogleInterstitial();
                } else if (PrefManager.getBoolean(instance, "is_enable_fb", false)) {
                    PrefManager.putBoolean(instance, "IsFB_ADS", is_facebook_ads_enable);
                    loadFacebookInterstitial();
                } else {
                    PrefManager.putBoolean(instance, "isadshow", false);
                    PrefManager.putBoolean(instance, "IsFB_ADS", false);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        FirebaseDatabase.getInstance().getReference().child("app_name").addListenerForSingleValueEvent(adConfigListener);
    }

    /**
     * Reads the "BaseURL" node once, storing the URL that FrameSelectionActivity uses for its web
     * service and the two enable flags. Only after that does it start fetchAdConfig, which depends
     * on those flags.
     */
    public final void fetchBaseUrl() {
        ValueEventListener baseUrlListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                PrefManager.putString(instance, "base_url", dataSnapshot.child("URL").getValue().toString());
                PrefManager.putBoolean(instance, "is_enable_fb", Boolean.valueOf(dataSnapshot.child("isFbShow").getValue().toString()));
                PrefManager.putBoolean(instance, "is_enable_google", Boolean.valueOf(dataSnapshot.child("isGoogleShow").getValue().toString()));
                // Chained here instead of being called from onCreate, so the ad config is always
                // read after the flags it branches on are stored.
                fetchAdConfig();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };
        FirebaseDatabase.getInstance().getReference().child("BaseURL").addListenerForSingleValueEvent(baseUrlListener);
    }


    /**
     * Uses the stored "app_id" when present, otherwise R.string.app_id. It runs once at startup
     * and again after the remote config stores a new ID.
     */
    public final void initGoogleAds() {
        MobileAds.initialize(MainApplication.this, PrefManager.getStringOrDefault(instance, "app_id", getResources().getString(R.string.app_id)));
    }

    /**
     * Returns true only when an ad was actually shown. Unset flags default to true, so before the
     * remote config arrives an already loaded ad can still be shown. Exceptions from show are
     * swallowed and reported as false.
     */
    public boolean showGoogleInterstitial() {
        if (PrefManager.getBoolean(instance, "is_enable_google", true)) {
            if (PrefManager.getBoolean(instance, "isadshow", true)) {
                try {
                    if (googleInterstitial != null) {
                        if (googleInterstitial.isLoaded()) {
                            googleInterstitial.show();
                            return true;
                        }
                    }
                } catch (Exception e) {
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Works like showGoogleInterstitial but uses the is_enable_fb and IsFB_ADS flags and the
     * Audience Network isAdLoaded check.
     */
    public boolean showFacebookInterstitial() {
        if (PrefManager.getBoolean(instance, "is_enable_fb", true)) {
            if (PrefManager.getBoolean(instance, "IsFB_ADS", true)) {
                try {
                    if (facebookInterstitial != null) {
                        if (facebookInterstitial.isAdLoaded()) {
                            facebookInterstitial.show();
                            return true;
                        }
                    }
                } catch (Exception e) {
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = MainApplication.this;
        androidx.multidex.MultiDex.install(getApplicationContext());
        // An empty VmPolicy replaces any VM policy with one that detects nothing.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        FirebaseAnalytics.getInstance(this);
        initGoogleAds();
        // Asynchronous: the interstitials below still load with the previously stored or default
        // IDs, and fetchAdConfig reloads them later.
        fetchBaseUrl();
        AudienceNetworkAds.initialize(instance);
        loadGoogleInterstitial();
        loadFacebookInterstitial();
    }
}
