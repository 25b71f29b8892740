/*
 * Robolectric tests of the remote ad settings the app reads at start. Each test writes a JSON
 * database to a temporary file, points the database at it through a system property, runs the main
 * looper, and then checks the stored preferences, the interstitials' unit ids and the banner the
 * frames screen builds. A second read with other settings shows that values are overwritten. After
 * each test the property is restored so later tests read the default file.
 */
package com.renmevia.coffee.mug.photo.frame;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.firebase.database.FirebaseDatabase;
import com.renmevia.coffee.mug.photo.frame.activity.FrameSelectionActivity;
import com.renmevia.coffee.mug.photo.frame.prefs.PrefManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Captured when the test instance is built, before any test changes the property, so that
     * restoreDatabase can put the default back.
     */
    public String defaultFile = System.getProperty(FirebaseDatabase.FILE_PROPERTY);

    @After
    public void restoreDatabase() {
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, defaultFile);
    }

    /** Points the database stand-in at a file of the test's and lets the start's listeners answer. */
    public MainApplication startWith(String json) throws Exception {
        File file = tmp.newFile();
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        // The property is set before idling, so the read that was already queued uses this file
        // rather than the default one.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, file.getPath());
        shadowOf(getMainLooper()).idle();
        return MainApplication.instance;
    }

    /** A later read of the settings, from another file. */
    public void fetchAgain(String json) throws Exception {
        // Queues a new read first; startWith then names the file and idles, so the new read is the
        // one that answers.
        MainApplication.instance.fetchBaseUrl();
        startWith(json);
    }

    public static String database(String isFbShow, String isGoogleShow) {
        // Only isFbShow and isGoogleShow vary. Every ad unit id is distinct (gb-x, fi-x and so
        // on), so each assertion shows which field was stored under which preference key.
        return "{\"BaseURL\":{\"URL\":\"http://localhost:1/\",\"isFbShow\":\"" + isFbShow + "\",\"isGoogleShow\":\"" + isGoogleShow + "\"},"
                + "\"app_name\":{\"23\":{\"google_ads\":\"TRUE\",\"fb_ads\":\"true\",\"app_id\":\"app-x\",\"google_banner\":\"gb-x\","
                + "\"google_inter\":\"gi-x\",\"google_native\":\"gn-x\",\"fb_banner\":\"fb-x\",\"fb_inter\":\"fi-x\",\"fb_native\":\"fn-x\"}}}";
    }

    @Test
    public void startStoresRemoteSettingsAndShowsNoAdWithoutOne() throws Exception {
        MainApplication app = startWith(database("false", "true"));
        assertEquals("http://localhost:1/", PrefManager.getString(app, "base_url"));
        // Each default is the opposite of the expected value, so a key that was never written
        // fails the assertion instead of passing by its default.
        assertFalse(PrefManager.getBoolean(app, "is_enable_fb", true));
        assertTrue(PrefManager.getBoolean(app, "is_enable_google", false));
        assertEquals("gb-x", PrefManager.getString(app, "gl_banner"));
        assertEquals("fi-x", PrefManager.getString(app, "fb_inter"));
        assertTrue(PrefManager.getBoolean(app, "isadshow", false));
        assertEquals("gi-x", MainApplication.googleInterstitial.adUnitId);
        // Both calls report false because no ad has loaded in this test, so there is nothing to
        // show.
        assertFalse(app.showGoogleInterstitial());
        assertFalse(app.showFacebookInterstitial());
    }

    @Test
    public void adConfigSetsUpOnlyTheEnabledNetwork() throws Exception {
        MainApplication app = startWith(database("true", "false"));
        // With isFbShow true and isGoogleShow false, IsFB_ADS is stored and the interstitial gets
        // the fb_inter id.
        assertTrue(PrefManager.getBoolean(app, "IsFB_ADS", false));
        assertEquals("fi-x", MainApplication.facebookInterstitial.placementId);
        assertTrue(PrefManager.getBoolean(app, "isadshow", true));

        fetchAgain(database("false", "false"));
        // A default of true that reads back as false proves the second read overwrote the keys
        // with false rather than removing them.
        assertFalse(PrefManager.getBoolean(app, "isadshow", true));
        assertFalse(PrefManager.getBoolean(app, "IsFB_ADS", true));
    }

    @Test
    public void missingNodeStoresNothing() throws Exception {
        // Without a BaseURL node nothing is written, not even false values, so the keys are absent
        // from the preferences.
        MainApplication app = startWith("{\"app_name\":{}}");
        assertFalse(PrefManager.prefs(app).contains("base_url"));
        assertFalse(PrefManager.prefs(app).contains("isadshow"));
    }

    @Test
    public void framesScreenShowsTheBannerOfTheEnabledNetwork() throws Exception {
        startWith(database("true", "true"));
        LinearLayout banner = Robolectric.setupActivity(FrameSelectionActivity.class).findViewById(R.id.banner_container);
        // With both networks enabled, the first child of the container is a Google AdView carrying
        // the google_banner id.
        assertEquals("gb-x", ((AdView) banner.getChildAt(0)).adUnitId);

        fetchAgain(database("true", "false"));
        // The screen is built again so that its setup reads the new settings; with Google
        // disabled, it holds the banner with the fb_banner id.
        banner = Robolectric.setupActivity(FrameSelectionActivity.class).findViewById(R.id.banner_container);
        assertEquals("fb-x", ((com.facebook.ads.AdView) banner.getChildAt(0)).placementId);
    }
}
