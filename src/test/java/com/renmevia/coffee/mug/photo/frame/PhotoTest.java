/*
 * Robolectric tests of getting a photo into the editor. The gallery button asks for the storage
 * permissions, then starts a pick under request code 123. The picked file goes through the uCrop
 * screen back to the editor, which shows it turned according to its EXIF orientation. The crop
 * helper runs that chain by hand, replaying each started intent into the next activity and handing
 * back the result. Further tests check the toasts for crop failures, and the two paths taken when
 * the permission is denied, with and without a rationale.
 */
package com.renmevia.coffee.mug.photo.frame;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.renmevia.coffee.mug.photo.frame.activity.MainEditorActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
    /**
     * The two permissions the gallery button asks for; these tests grant or deny them together.
     */
    public static final String[] STORAGE = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};

    /** Gives the picked file to the editor and the crop screen it starts; returns the crop's result. */
    public static ShadowActivity crop(MainEditorActivity editor, Uri picked) {
        // Request code 123 is the code of the gallery pick; the editor answers by starting the
        // crop for a result.
        editor.onActivityResult(123, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        // The crop screen is really set up from the editor's intent, so its result code and intent
        // come from uCrop itself.
        ShadowActivity cropper = shadowOf(Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get());
        editor.onActivityResult(UCrop.REQUEST_CROP, cropper.getResultCode(), cropper.getResultIntent());
        return cropper;
    }

    @Test
    public void galleryAsksPermissionThenPicksCropsAndShowsTheRotatedPhoto() throws Exception {
        MainEditorActivity editor = Editor.launch();
        LinearLayout strip = editor.findViewById(R.id.llhsList);
        // A stray child in the effects strip that loading a new photo must remove.
        strip.addView(new View(editor));
        editor.findViewById(R.id.cl_gallery).performClick();
        // Without the permission, the first click only requests it, under request code 0.
        assertEquals(0, shadowOf(editor).getLastRequestedPermission().requestCode);

        shadowOf(editor.getApplication()).grantPermissions(STORAGE);
        editor.findViewById(R.id.cl_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(123, pick.requestCode);

        File picked = new File(editor.getCacheDir(), "picked.jpg");
        // A 200 by 100 blue JPEG, tagged below as rotated 90 degrees so that the editor has to
        // apply the rotation.
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(picked.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        assertEquals(Activity.RESULT_OK, crop(editor, Uri.fromFile(picked)).getResultCode());
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.iv_back_image)).getDrawable()).getBitmap();
        // Width and height have swapped to 100 by 200, which shows the rotation was applied.
        assertEquals(100, shown.getWidth());
        assertEquals(200, shown.getHeight());
        int pixel = shown.getPixel(50, 100);
        // A pixel near the middle must still read as blue; the loose bounds allow for JPEG error.
        assertTrue(Color.blue(pixel) > 240 && Color.red(pixel) < 16);
        // Loading a photo empties the strip and hides the filter list.
        assertEquals(0, strip.getChildCount());
        assertEquals(View.GONE, editor.findViewById(R.id.hsFilterList).getVisibility());
    }

    @Test
    public void cropProblemsShowTheirMessages() {
        MainEditorActivity editor = Editor.launch();
        // Cropping a file that does not exist fails, and the toast names the file.
        crop(editor, Uri.fromFile(new File(editor.getCacheDir(), "missing.jpg")));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.jpg"));

        // RESULT_ERROR with an intent that carries no error shows the generic message.
        editor.onActivityResult(UCrop.REQUEST_CROP, UCrop.RESULT_ERROR, new Intent());
        assertEquals(editor.getString(R.string.toast_unexpected_error), ShadowToast.getTextOfLatestToast());

        // RESULT_OK without an output URI shows the cannot-retrieve message.
        editor.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, new Intent());
        assertEquals(editor.getString(R.string.toast_cannot_retrieve_cropped_image), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedPermissionIsAskedAgainOrLeadsToSettings() {
        MainEditorActivity editor = Editor.launch();
        shadowOf(editor.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        editor.onRequestPermissionsResult(0, STORAGE, new int[]{-1, -1});
        // When the system would show a rationale, a denial asks again right away under code 0.
        assertEquals(0, shadowOf(editor).getLastRequestedPermission().requestCode);

        // Without a rationale, a denial shows a dialog whose positive button opens the app's
        // details settings.
        shadowOf(editor.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, false);
        // Clearing the earlier started activities makes the next one read the settings intent.
        shadowOf(editor).clearNextStartedActivities();
        editor.onRequestPermissionsResult(0, STORAGE, new int[]{-1, -1});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(editor).getNextStartedActivity().getAction());
    }
}
