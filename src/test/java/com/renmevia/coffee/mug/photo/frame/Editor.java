package com.renmevia.coffee.mug.photo.frame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.renmevia.coffee.mug.photo.frame.activity.MainEditorActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Test helper: the device's part (OpenGL ES 2.0) and the editor started from the launcher intent.
 */
public class Editor {

    public static void giveGlEs2() {
        Context app = RuntimeEnvironment.getApplication();
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
    }

    /** The launcher activity of the manifest, started through the launcher intent and laid out. */
    public static MainEditorActivity launch() {
        giveGlEs2();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainEditorActivity> controller = Robolectric.buildActivity(MainEditorActivity.class, launch).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** A photo of the test's, written to a file and handed to the editor as the crop's result. */
    public static File loadPhoto(MainEditorActivity editor, Bitmap photo) throws Exception {
        File file = new File(editor.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
        return file;
    }
}
