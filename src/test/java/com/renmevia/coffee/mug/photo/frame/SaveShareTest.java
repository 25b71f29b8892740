/*
 * Robolectric tests of the editor's done and back buttons. Yes on the save dialog writes the
 * composed picture as a PNG into Constants.saveFolderPath, shows a toast and opens
 * ShareImageActivity with the file's path. A loaded interstitial holds sharing back until its
 * close callback runs. A folder that can't be written gives an error toast, and no saves nothing.
 * The save folder and the static ad and path fields are shared by all tests, so each test must
 * leave them as it found them.
 */
package com.renmevia.coffee.mug.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.renmevia.coffee.mug.photo.frame.activity.MainEditorActivity;
import com.renmevia.coffee.mug.photo.frame.activity.ShareImageActivity;
import com.renmevia.coffee.mug.photo.frame.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    @Before
    public void runTasksInline() {
        // AsyncTasks run at once on the calling thread, so a save started by a click is finished
        // before the next assertion. Files left by an earlier test are deleted so that count
        // checks start from zero.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        for (File file : saved()) {
            file.delete();
        }
    }

    /**
     * Writes the bitmap as a full-quality PNG to dir/name and returns the file; the tests hand
     * such paths to the editor through onActivityResult.
     */
    public static File png(File dir, String name, Bitmap bitmap) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static Bitmap solid(int size, int color) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** Answers the editor's latest dialog with the given button. */
    public static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Running the main looper on for 100 ms lets the work posted by the click finish before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static File[] saved() {
        // listFiles gives null when the folder is absent or not a directory, which counts here as
        // no saved files.
        File[] files = new File(Constants.saveFolderPath).listFiles();
        return files == null ? new File[0] : files;
    }

    @Test
    public void doneSavesTheCompositionAndSharesIt() throws Exception {
        MainEditorActivity editor = Editor.launch();
        Editor.loadPhoto(editor, solid(400, Color.GREEN));
        Bitmap frame = solid(200, Color.TRANSPARENT);
        Canvas band = new Canvas(frame);
        // Clipping out the inner 160-pixel square leaves a 20-pixel ring for drawColor, so the
        // frame is red at its edges and transparent inside.
        band.clipOutRect(20, 20, 180, 180);
        band.drawColor(Color.RED);
        // Request code 1 hands in the frame as if it had been picked, and request code 2 below
        // does the same for the sticker.
        editor.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("url", png(editor.getCacheDir(), "frame.png", frame).getPath()).putExtra("isLandscap", 1));
        editor.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("stickerPath", png(editor.getCacheDir(), "sticker.png", solid(100, Color.BLUE)).getPath()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        editor.findViewById(R.id.iv_done).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);

        // Yes writes exactly one file, named as eight digits, an underscore and six digits.
        assertEquals(1, saved().length);
        File file = saved()[0];
        assertTrue(file.getName().matches("\\d{8}_\\d{6}\\.png"));
        View main = editor.findViewById(R.id.cl_main);
        Bitmap composition = BitmapFactory.decodeFile(file.getPath());
        assertEquals(main.getWidth(), composition.getWidth());
        assertEquals(main.getHeight(), composition.getHeight());
        int w = composition.getWidth(), h = composition.getHeight();
        // Three sample points: the corner falls in the frame's red ring, the green photo shows
        // through the frame's clear centre a fifth of the way down, and the middle holds the blue
        // sticker.
        assertEquals(Color.RED, composition.getPixel(2, 2));
        assertEquals(Color.GREEN, composition.getPixel(w / 2, h / 5));
        assertEquals(Color.BLUE, composition.getPixel(w / 2, h / 2));
        // No white anywhere on the middle row, so the white border drawn around a selected sticker
        // is not saved with the picture.
        for (int x = 0; x < w; x++) {
            assertNotEquals(Color.WHITE, composition.getPixel(x, h / 2));
        }
        assertEquals(editor.getString(R.string.save_image), ShadowToast.getTextOfLatestToast());

        Intent open = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareImageActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(file.getPath(), open.getStringExtra("path"));
        ShareImageActivity share = Robolectric.buildActivity(ShareImageActivity.class, open).setup().get();
        share.findViewById(R.id.cl_share).performClick();
        // The share button starts an intent that carries the send intent in EXTRA_INTENT, as a
        // chooser does; the send intent streams the file as an image.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aShownInterstitialOpensSharingWhenClosed() throws Exception {
        MainEditorActivity editor = Editor.launch();
        Editor.loadPhoto(editor, solid(200, Color.GREEN));
        AdListener[] googleListener = new AdListener[1];
        // This interstitial says it is loaded and keeps the listener instead of showing anything,
        // so the test decides when the ad closes.
        MainApplication.googleInterstitial = new com.google.android.gms.ads.InterstitialAd(editor) {
            public boolean isLoaded() {
                return true;
            }

            public void show(AdListener listener) {
                googleListener[0] = listener;
            }
        };
        editor.findViewById(R.id.iv_done).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // Nothing is started while the ad is up; closing it opens sharing for the file just saved.
        assertNull(shadowOf(editor).getNextStartedActivity());
        googleListener[0].onAdClosed();
        assertEquals(saved()[0].getPath(), shadowOf(editor).getNextStartedActivity().getStringExtra("path"));

        // The stub Google interstitial never reports loaded, so the Audience Network one, which
        // does, is expected to hold sharing back.
        MainApplication.googleInterstitial = new com.google.android.gms.ads.InterstitialAd(editor);
        MainApplication.facebookInterstitial = new InterstitialAd(editor, "fb") {
            public boolean isAdLoaded() {
                return true;
            }
        };
        // Moves the main looper's clock on a second and runs what was posted in that time before
        // the second save.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        editor.findViewById(R.id.iv_done).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertNull(shadowOf(editor).getNextStartedActivity());
        InterstitialAdListener facebookListener = MainApplication.facebookInterstitial.listener;
        facebookListener.onInterstitialDismissed(MainApplication.facebookInterstitial);
        assertEquals(ShareImageActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedWriteIsNotReportedAsSaved() throws Exception {
        String folder = Constants.saveFolderPath;
        // The folder path now names an existing regular file, so nothing can be written beneath
        // it.
        Constants.saveFolderPath = File.createTempFile("pictures", null).getPath();
        try {
            MainEditorActivity editor = Editor.launch();
            editor.findViewById(R.id.iv_done).performClick();
            answer(DialogInterface.BUTTON_POSITIVE);
            assertEquals(editor.getString(R.string.toast_unexpected_error), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(editor).getNextStartedActivity());
        } finally {
            // saveFolderPath is static, so it is restored even when an assertion fails.
            Constants.saveFolderPath = folder;
        }
    }

    @Test
    public void noSavesNothingAndBackAsksBeforeExit() {
        MainEditorActivity editor = Editor.launch();
        editor.findViewById(R.id.iv_done).performClick();
        // No leaves the folder empty. Back then asks again: no keeps the editor open and yes
        // finishes it.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, saved().length);

        editor.onBackPressed();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(!editor.isFinishing());
        editor.onBackPressed();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
    }
}
