/*
 * Drives a photo-frame editor screen: it shows a starting image as the background, layers a frame
 * image and movable image and text stickers over it, previews tone-curve filters, and saves the
 * composed layout as a PNG. The starting image path comes from Constants.imagePath; a background
 * task decodes it at reduced size, corrects its EXIF rotation and shows it, and later gallery
 * picks pass through a crop screen and replace it. Frames, stickers and text come back from other
 * screens through onActivityResult, keyed by request code. Filters are loaded once from assets and
 * rendered offscreen into a thumbnail strip, and a tapped thumbnail re-renders previewBitmap with
 * that filter. Saving draws mainLayout into a bitmap on the UI thread, writes the file off that
 * thread, then hands off to an interstitial or the share screen.
 */
package com.renmevia.coffee.mug.photo.frame.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renmevia.coffee.mug.photo.frame.MainApplication;
import com.renmevia.coffee.mug.photo.frame.R;
import com.renmevia.coffee.mug.photo.frame.stickerView.DrawableSticker;
import com.renmevia.coffee.mug.photo.frame.stickerView.StickerView;
import com.renmevia.coffee.mug.photo.frame.stickerView.TextSticker;
import com.renmevia.coffee.mug.photo.frame.utils.Constants;
import com.renmevia.coffee.mug.photo.frame.utils.LoadingDialog;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageRenderer;
import jp.co.cyberagent.android.gpuimage.PixelBuffer;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.util.Rotation;

/**
 * Also acts as the click listener for the toolbar buttons, which initListeners registers through
 * the context field.
 */
public class MainEditorActivity extends BaseActivity {

    /**
     * Points at this activity once initContext runs; initData and initListeners both use it, so
     * initContext has to run before either of them.
     */
    public MainEditorActivity context;
    public ImageView backImage;
    public ImageView backButton;
    public ImageView doneButton;
    public ConstraintLayout galleryButton,textButton , frameButton,
            effectButton ,stickerButton;
    public StickerView stickerView;
    public ConstraintLayout parentLayout;
    public ConstraintLayout mainLayout;
    public ImageView frameImage;
    public String currentImagePath;

    /**
     * Static, so these bitmaps outlive this activity instance and are shared with any other code
     * that reads them; originalBitmap is the decoded file and processedBitmap is its
     * EXIF-corrected version.
     */
    public static Bitmap originalBitmap;
    public static Bitmap processedBitmap;
    /**
     * LoadImageTask stores a JPEG-quality-100 re-decode of processedBitmap here.
     */
    public static Bitmap decodedBitmap;
    /**
     * Index into filters of the last filter tapped; -1 means no filter has been tapped yet.
     * Because it is static, it keeps its value across new instances of this activity.
     */
    public static int selectedFilterIndex = -1;




    /**
     * Shown while LoadImageTask decodes the starting image and dismissed in its onPostExecute.
     */
    public Dialog loadingDialog;
    /**
     * Filter thumbnail strip; it is hidden when the frame, sticker, text or done tools are used,
     * and when a new image is cropped in.
     */
    public HorizontalScrollView filterListScroll;
    /**
     * Holds one wrapper per thumbnail. An empty container is what tells the effect button to build
     * the thumbnails again.
     */
    public LinearLayout thumbnailContainer;


    /**
     * Font asset base names. A text sticker's fontPosition indexes this array, and the asset
     * loaded is the lowercased name plus .ttf, so position 3 loads ardina_script.ttf. Valid
     * positions are 0 to 46.
     */
    public static String fonts[] = {"1",

            "6",

            "a",

            "ardina_script",

            "beyondwonderland",

            "coventry_garden_nf",

            "e",

            "fancy_signature",

            "font3",

            "font6",

            "font7",

            "font11",

            "font12",

            "font13",

            "font15",

            "font16",

            "font20",

            "font21",

            "font24",

            "g",

            "h",

            "h1",

            "h2",

            "h3",

            "h5",

            "h6",

            "h7",

            "h8",

            "h9",

            "h10", "h11",

            "h12",

            "h13",

            "h14",

            "h15",

            "h17",

            "h18",

            "h20",

            "h21",

            "i",

            "m",

            "o",

            "risthi2",

            "roselina_script",

            "saman",

            "shinthia_script",

            "variane"};


    /**
     * Handles Yes in the save dialog. Clearing currentSticker and invalidating the views happens
     * before SaveImageTask starts, because that task draws mainLayout in its onPreExecute.
     */
    public void onSaveConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();

        stickerView.invalidate();
        stickerView.currentSticker = null;

        mainLayout.invalidate();
        backImage.invalidate();
        new SaveImageTask().execute();
    }

    /**
     * Set once a cropped gallery image has been handled; from then on resetFrameImage leaves the
     * chosen frame alone.
     */
    public boolean imageLoaded = false;

    /**
     * Restores the default frame1 drawable only while no cropped image has been loaded, so the
     * first load shows a default frame and later image swaps keep the current frame. It then
     * requests garbage collection.
     */
    public final void resetFrameImage()
    {
        if(!imageLoaded)
        frameImage.setImageDrawable(getResources().getDrawable(R.drawable.frame1));

        System.gc();
        Runtime.getRuntime().gc();
    }

    /**
     * Request codes used here: 1 frame, 2 sticker, 3 text, 123 gallery pick, and UCrop.REQUEST_CROP.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are routed by request code; a UCrop error, which uses its own
        // result code, is handled after the switch.
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {


            switch (requestCode) {
                case 1:
                    if (data != null) {
                        // isLandscap picks the frame view's size below: 1 fills the parent, 0
                        // fills the width with a wrapped height, and 2 makes a square of
                        // screenWidth. The default of -1, used when the extra is missing, leaves
                        // the size unchanged.
                        int isLandscap = data.getIntExtra("isLandscap", -1);
                        String url = data.getStringExtra("url");

                        // The frame file is decoded downscaled and then rotated to match its EXIF
                        // tag. If the EXIF data cannot be read, fixExifRotation returns null, and
                        // that null is what the frame view receives.
                        Bitmap bitmap = decodeScaledBitmap(new File(url));
                        Bitmap sampleBitmap = fixExifRotation(bitmap, new File(
                                url));
                        if (sampleBitmap != null) {
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            sampleBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                                    bytes);
                            BitmapFactory
                                    .decodeStream(new ByteArrayInputStream(bytes
                                            .toByteArray()));
                        }

                        frameImage.setImageBitmap(sampleBitmap);

                        switch (isLandscap) {
                            case 1:
                                frameImage.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                                frameImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                                break;
                            case 0:
                                frameImage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

                                frameImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                break;
                            case 2:
                                // Constants.screenWidth is filled from the display size in
                                // initData, so this case needs initData to have run.
                                frameImage.getLayoutParams().height = Constants.screenWidth;
                                frameImage.getLayoutParams().width = Constants.screenWidth;
                                break;

                        }
                    }
                    break;
                // Results from the crop launched in case 123 arrive here.
                case UCrop.REQUEST_CROP:
                    // The crop writes to the cache file chosen in case 123, and its URI is read
                    // back from the result extras.
                    final Uri uri = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
                    if (uri != null) {
                        // All four references are cleared first. If decoding or rotation then
                        // fails, baseBitmap and previewBitmap stay null and backImage keeps
                        // showing its previous image.
                        originalBitmap = null;
                        processedBitmap = null;
                        baseBitmap = null;
                        previewBitmap = null;

                        // Stores the cropped file's path in the shared Constants field, which is
                        // the same field LoadImageTask reads its path from.
                        Constants.imagePath = uri.getPath();

                        File sampleFile = new File(Constants.imagePath);

                        originalBitmap = decodeScaledBitmap(sampleFile);
                        processedBitmap = fixExifRotation(originalBitmap, sampleFile);
                        if (processedBitmap != null) {

                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            processedBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                                    bytes);

                            BitmapFactory
                                    .decodeStream(new ByteArrayInputStream(bytes
                                            .toByteArray()));
                            baseBitmap = processedBitmap;
                            previewBitmap = baseBitmap;

                            backImage.setImageBitmap(baseBitmap);
                            // The existing thumbnails were made from the old preview. Emptying the
                            // container makes the next effect tap rebuild them from the new
                            // previewBitmap.
                            thumbnailContainer.removeAllViews();
                            filterListScroll.setVisibility(View.GONE);
                        }
                        // Set even when decoding fails, so the default frame is not restored from
                        // here on.
                        imageLoaded = true;
                        resetFrameImage();
                    } else {
                        Toast.makeText(context, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 123:
                    final Uri selectedUri = data.getData();
                    if (selectedUri != null) {
                        try {
                            // The file name in the cache directory is fixed, so each crop
                            // overwrites the previous crop output.
                            String destinationFileName = "SampleCropImage.png";
                            Uri mDestinationUri = Uri.fromFile(new File(getCacheDir(), destinationFileName));
                            Intent intent = new Intent();

                            Bundle bundle = new Bundle();
                            bundle.putParcelable(UCrop.EXTRA_INPUT_URI, selectedUri);
                            bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, mDestinationUri);

                            // The crop screen is started with input and output URIs in a bundle,
                            // and its result returns with UCrop.REQUEST_CROP to the case above.
                            // Any exception while building or starting it is dropped, which leaves
                            // the editor unchanged.
                            intent.setClass(MainEditorActivity.this, UCropActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, UCrop.REQUEST_CROP);
                        } catch (Exception e) {

                        }
                    }
                    break;
                case 2:
                    if (data != null) {
                        String stickerPath = data.getStringExtra("stickerPath");

                        // Sticker files go through the same downscaling as photos before being
                        // wrapped as a drawable sticker.
                        Bitmap bitmap = decodeScaledBitmap(new File(stickerPath));

                        BitmapDrawable d = new BitmapDrawable(getResources(), bitmap);
                        DrawableSticker sticker = new DrawableSticker(
                                d);
                        stickerView.addSticker(sticker);
                    }
                    break;
                case 3:
                    if (data != null) {
                        // A missing fontPosition falls back to 0, the first entry of fonts, and a
                        // missing colour falls back to white.
                        int fontPosition = data.getIntExtra("fontPosition", 0);
                        String txt = data.getStringExtra("txt");
                        int textColor = data.getIntExtra("textColor", Color.WHITE);

                        // Typeface.createFromAsset throws if the named font asset does not exist.
                        Typeface tface = Typeface
                                .createFromAsset(
                                        context.getAssets(),
                                        fonts[fontPosition].toLowerCase() + ".ttf");

                        TextSticker txtSticker = new TextSticker(context);
                        txtSticker.text = txt;
                        txtSticker.textPaint.setColor(textColor);


                        txtSticker.textPaint.setTypeface(tface);
                        txtSticker.alignment = Layout.Alignment.ALIGN_CENTER;
                        // The fitting below measures against textRect of a freshly built
                        // TextSticker, so the box size comes from TextSticker's own construction.
                        final int targetHeight = txtSticker.textRect.height();
                        final int targetWidth = txtSticker.textRect.width();
                        final String textToFit = txtSticker.text;
                        // Empty text or a zero-sized box skips fitting entirely, and the sticker
                        // is added with whatever size and layout TextSticker set up.
                        if (textToFit == null || textToFit.length() <= 0 || targetHeight <= 0 || targetWidth <= 0) {
                        }
                        else {
                            final float maxTextSizePixels = txtSticker.maxTextSizePixels;
                            // A non-positive maximum size also skips fitting.
                            if (!(maxTextSizePixels <= 0)) {
                                // Shrink the text until it fits the sticker bounds; if it still doesn't, ellipsize the last visible line
                                float currentTextSizePixels = maxTextSizePixels;
                                int currentLayoutHeight = txtSticker.getTextHeightPixels(textToFit, targetWidth, currentTextSizePixels);
                                // Steps the size down by 2 pixels until the wrapped text fits the
                                // box height or the minimum is reached. Math.max clamps the last
                                // step, so with a maximum of 40 and a minimum of 21 the sizes
                                // tried are 40, 38, and so on down to 22, then 21.
                                while (true) {
                                    if (currentLayoutHeight <= targetHeight || currentTextSizePixels <= txtSticker.minTextSizePixels) {
                                        break;
                                    }
                                    currentTextSizePixels = Math.max(currentTextSizePixels - 2, txtSticker.minTextSizePixels);
                                    currentLayoutHeight = txtSticker.getTextHeightPixels(textToFit, targetWidth, currentTextSizePixels);
                                }
                                // The text is cut only when it still overflows at the minimum
                                // size. A layout built at that size finds the line containing the
                                // box's bottom edge, and the line above it becomes the last one
                                // kept.
                                if (currentTextSizePixels == txtSticker.minTextSizePixels && currentLayoutHeight > targetHeight) {
                                    TextPaint textPaintClone = new TextPaint(txtSticker.textPaint);
                                    textPaintClone.setTextSize(currentTextSizePixels);
                                    StaticLayout layout = new StaticLayout(textToFit, textPaintClone, targetWidth, Layout.Alignment.ALIGN_NORMAL, txtSticker.lineSpacingMultiplier, txtSticker.lineSpacingExtra, false);
                                    if (layout.getLineCount() > 0) {
                                        // getLineForVertical returns the line that contains y =
                                        // targetHeight, and subtracting one keeps the line above
                                        // it. A result of -1, when the box is shorter than the
                                        // first line, leaves the text unchanged.
                                        int lastLine = layout.getLineForVertical(targetHeight) - 1;
                                        if (lastLine >= 0) {
                                            int start = layout.getLineStart(lastLine);
                                            int end = layout.getLineEnd(lastLine);
                                            float lineWidth = layout.getLineWidth(lastLine);
                                            float ellipseWidth = textPaintClone.measureText("…");
                                            int trimmedLength = end;
                                            // Drops characters from the end of the kept line one
                                            // at a time, remeasuring after each, until the line
                                            // plus the ellipsis fits targetWidth. Everything after
                                            // the kept characters is then replaced by the
                                            // ellipsis.
                                            while (((float) targetWidth) < lineWidth + ellipseWidth) {
                                                trimmedLength--;
                                                lineWidth = textPaintClone.measureText(textToFit.subSequence(start, trimmedLength + 1).toString());
                                            }
                                            txtSticker.text = textToFit.subSequence(0, trimmedLength) + "…";
                                        }
                                    }
                                }
                                // Applies the chosen size to the sticker's own paint and rebuilds
                                // its layout with the sticker's centred alignment, so the drawn
                                // text matches what was measured.
                                txtSticker.textPaint.setTextSize(currentTextSizePixels);
                                txtSticker.staticLayout = new StaticLayout(txtSticker.text, txtSticker.textPaint, txtSticker.textRect.width(), txtSticker.alignment, txtSticker.lineSpacingMultiplier, txtSticker.lineSpacingExtra, true);
                            }
                        }
                        stickerView.addSticker(txtSticker);
                    }
                    break;
            }
        }
        // UCrop reports failures with its own result code, so this sits outside the RESULT_OK
        // branch. The error Throwable, when present, supplies the toast text.
        if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = (Throwable) data.getSerializableExtra(UCrop.EXTRA_ERROR);
            Toast toast;
            if (cropError != null) {
                Log.e("MainEditorActivity", "handleCropError: ", cropError);
                toast = Toast.makeText(context, cropError.getMessage(), Toast.LENGTH_LONG);
            } else {
                toast = Toast.makeText(context, R.string.toast_unexpected_error, Toast.LENGTH_SHORT);
            }
            toast.show();
        }
    }


    @Override
    public void onBackPressed() {
        // Back always asks for confirmation first. Only Yes resets Constants.exitCount and
        // finishes the activity; No just closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialog);
        builder.setTitle("Exit");

        builder.setMessage("Are you sure you wan to exit.?");

        builder.setPositiveButton("Yes",(dialog, which) -> {
            dialog.dismiss();
            Constants.exitCount = 0;
            MainEditorActivity.this.finish();
        });

        builder.setNegativeButton("No",(dialog, which) -> {
                    dialog.dismiss();
        });


        builder.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Requests a fullscreen window. View binding and data setup are done in initViews,
        // initData and the other init methods, not here.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main_editor);




    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View view) {
        Intent intent;

        // One handler serves every toolbar button and dispatches on the view id. The frames,
        // sticker, text and done buttons hide the filter strip, and the effect button shows it.
        switch (view.getId()) {

            case R.id.cl_effect:

                stickerView.setLocked(true);
                filterListScroll.setVisibility(View.VISIBLE);
               // Thumbnails are built only when the strip is empty, so they are made once per
               // image; a crop empties the container and forces a rebuild.
               if(thumbnailContainer.getChildCount()<1)
                   new ThumbnailLoadTask().execute();

                break;
            case R.id.cl_frames:
                stickerView.setLocked(true);
                filterListScroll.setVisibility(View.GONE);

                // Request code 1 routes the chosen frame back to case 1 of onActivityResult.
                intent = new Intent(context, FrameSelectionActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.cl_gallery:

                // Permission is requested only when both storage permissions are missing. If
                // either one is granted, the picker opens straight away with request code 123.
                boolean permissionMissing = (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);
                if (permissionMissing) {

                    // Request code 0 is the code onRequestPermissionsResult uses to ask again for
                    // these same two storage permissions.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                } else {
                    intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, 123);
                }

                break;
            case R.id.iv_done:
                filterListScroll.setVisibility(View.GONE);
                // Saving goes through a Yes/No confirmation, and Yes calls onSaveConfirmed.
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialog);
                builder.setTitle("Exit");
                builder.setMessage("Are you sure you want to save image to device.?");

                builder.setPositiveButton("Yes",this::onSaveConfirmed);
                builder.setNegativeButton("No",(dialog, which) ->
                {
                    dialog.dismiss();
                });


                builder.show();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.cl_sticker:
                filterListScroll.setVisibility(View.GONE);
                intent = new Intent(context, SelectStickerActivity.class);

                // Request code 2 brings a sticker file path back to case 2.
                startActivityForResult(intent, 2);
                break;

            case R.id.cl_text:
                filterListScroll.setVisibility(View.GONE);
                intent = new Intent(context, TextStickerActivity.class);
                // Request code 3 brings the text, font position and colour back to case 3.
                startActivityForResult(intent, 3);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty permissions array returns at once, and so does a full grant; a grant does not
        // open the picker by itself, so the gallery button has to be tapped again.
        boolean neverAskAgain  = false;
        if (permissions.length == 0) {
            return;
        }
        boolean allPermissionsGranted = true;
        if (grantResults.length > 0) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allPermissionsGranted = false;
                    break;
                }
            }
        }
        if (allPermissionsGranted) {

            return;
        }

        // For each refused permission: if Android will still show a rationale, the same group is
        // requested again, with code 0 for storage and 1 for camera. Otherwise, if the permission
        // is still denied, it counts as permanently refused.
        for (String str : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, str)) {
                if (requestCode == 0) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                } else if (requestCode == 1) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
                }
            } else if (ContextCompat.checkSelfPermission(this, str) != PackageManager.PERMISSION_GRANTED) {
                Log.e("set to never ask again", str);
                neverAskAgain = true;
            }
        }
        // A permanently refused permission can then only be granted from system settings, so Ok
        // opens this app's details page there.
        if (neverAskAgain) {
            String message = "please allow permission for storage.";

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("Permissions Required")
                    .setMessage(message)
                    .setPositiveButton("Ok", (dialog, id) -> {

                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    })
                    .setNegativeButton("Cancel", (dialog, id) -> {

                    })
                    .setCancelable(false)
                    .create()
                    .show();

        }
    }

    /**
     * Builds the filter thumbnail strip: an unfiltered thumbnail first, then one
     * offscreen-rendered thumbnail per loaded filter. Each thumbnail's position in thumbnailViews
     * equals its tag, and thumbnailClickListener maps position i to filters.get(i - 1).
     */
    public class ThumbnailLoadTask extends AsyncTask<Void, Void, Bitmap> {
        public ProgressDialog progressDialog;
        /**
         * Called from doInBackground on the worker thread, so each thumbnail's views are built in
         * a posted UI runnable. The tag is read from thumbnailViews.size() inside that runnable,
         * and because the runnables run in posting order, filter k ends up with tag k + 1.
         */
        public GPUImage.ResponseListener<Bitmap> thumbnailCallback = new GPUImage.ResponseListener<Bitmap>() {
            @Override
            public void response(final Bitmap bitmap) {
                if (callbacksEnabled) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LinearLayout horizontalLayout = new LinearLayout(getApplicationContext());
                            horizontalLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            horizontalLayout.setGravity(Gravity.CENTER);
                            horizontalLayout.setPadding(3, 3, 3, 3);

                            View drawer = getLayoutInflater().inflate(R.layout.lay_thumb, null);

                            LinearLayout linearLayout = drawer.findViewById(R.id.llThumb);

                            CircleImageView iv = drawer.findViewById(R.id.ivThumb);
                            iv.setImageBitmap(bitmap);

                            linearLayout.setTag(thumbnailViews.size());
                            linearLayout.setOnClickListener(thumbnailClickListener);

                            thumbnailViews.add(linearLayout);

                            horizontalLayout.addView(drawer);
                            thumbnailContainer.addView(horizontalLayout);
                        }
                    });

                }
            }
        };


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Runs on the UI thread before rendering: it shows the progress dialog, starts a new
            // thumbnailViews list, and adds the unfiltered thumbnail with tag 0 so filter
            // thumbnails start at 1.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            thumbnailViews = new ArrayList<LinearLayout>();


            LinearLayout horizontalLayout1 = new LinearLayout(getApplicationContext());
            horizontalLayout1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            horizontalLayout1.setGravity(Gravity.CENTER);
            horizontalLayout1.setPadding(3, 3, 3, 3);

            LayoutInflater inflater = getLayoutInflater();
            View drawer = inflater.inflate(R.layout.lay_thumb, null);

            LinearLayout linearLayout = drawer.findViewById(R.id.llThumb);

            CircleImageView imageView = drawer.findViewById(R.id.ivThumb);

            // ThumbnailUtils.extractThumbnail centre-crops previewBitmap to 100 by 100.
            imageView.setImageBitmap(ThumbnailUtils.extractThumbnail(previewBitmap, 100, 100));

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            linearLayout.setTag(0);
            linearLayout.setOnClickListener(thumbnailClickListener);

            thumbnailViews.add(linearLayout);

            horizontalLayout1.addView(drawer);
            thumbnailContainer.addView(horizontalLayout1);

        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            // The same 100 by 100 centre crop is the input for every filter thumbnail.
            Bitmap bitmap = ThumbnailUtils.extractThumbnail(previewBitmap, 100, 100);
            // With no filters loaded, nothing is rendered and only the unfiltered thumbnail stays
            // in the strip.
            if (filters.isEmpty()) {
                return null;
            }

            // One renderer and one offscreen PixelBuffer sized to the thumbnail are reused. Each
            // pass swaps in a filter, reads the rendered pixels back as a new bitmap, hands it to
            // the callback, then destroys that filter.
            GPUImageRenderer renderer = new GPUImageRenderer(filters.get(0));
            renderer.setImageBitmap(bitmap, false);
            PixelBuffer buffer = new PixelBuffer(bitmap.getWidth(),bitmap.getHeight());
            buffer.setRenderer(renderer);
            for (GPUImageFilter filter : filters) {
                renderer.setFilter(filter);
                thumbnailCallback.response(buffer.getBitmap());
                filter.destroy();
            }
            // The renderer's image and the buffer are released after the loop. The return value is
            // always null, and onPostExecute does not use it.
            renderer.deleteImage();
            buffer.destroy();
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap param) {
            // Resets filterIndex and dismisses the progress dialog if it is still visible.
            filterIndex = 0;

            if (progressDialog.isShowing())
                progressDialog.dismiss();

        }
    }

    /**
     * Loads the starting image from Constants.imagePath behind a loading dialog: the decoding
     * happens off the UI thread, and onPostExecute displays the result.
     */
    public class LoadImageTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = LoadingDialog.create(context, "");
            loadingDialog.show();
        }
        @SuppressLint({"WrongThread"})
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Constants.imagePath must be set before this task runs; it is copied into
                // currentImagePath.
                currentImagePath = Constants.imagePath;

                File sampleFile = new File(currentImagePath);

                originalBitmap = decodeScaledBitmap(sampleFile);
                processedBitmap = fixExifRotation(originalBitmap, sampleFile);
                // If EXIF reading fails, processedBitmap is null and baseBitmap and previewBitmap
                // keep their earlier values, which are null on the first load.
                if (processedBitmap != null) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    processedBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                            bytes);
                    decodedBitmap = BitmapFactory
                            .decodeStream(new ByteArrayInputStream(bytes
                                    .toByteArray()));
                    baseBitmap = processedBitmap;
                    previewBitmap = baseBitmap;

                }
            } catch (Exception e) {
                // Any failure, such as a missing file, is only printed; onPostExecute still runs
                // and shows whatever baseBitmap holds.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }

            backImage.setImageBitmap(baseBitmap);
            // Calls resetFrameImage, so the default frame appears while no cropped image has been
            // loaded.
            resetFrameImage();

        }
    }


    @Override
    public void initViews() {
        // Binds every view field. initListeners and both tasks use these fields, so this has to
        // run before them.
        frameImage = findViewById(R.id.iv_frame);
        backImage = findViewById(R.id.iv_back_image);
        textButton = findViewById(R.id.cl_text);
        effectButton = findViewById(R.id.cl_effect);
        stickerButton = findViewById(R.id.cl_sticker);
        frameButton = findViewById(R.id.cl_frames);
        galleryButton = findViewById(R.id.cl_gallery);
        mainLayout = findViewById(R.id.cl_main);
        parentLayout = findViewById(R.id.cl_parent);
        stickerView = findViewById(R.id.stickerview);
        doneButton = findViewById(R.id.iv_done);
        backButton = findViewById(R.id.iv_back);
        filterListScroll = findViewById(R.id.hsFilterList);
        thumbnailContainer = findViewById(R.id.llhsList);


    }

    @Override
    public void initData() {
        gpuImage = new GPUImage(context);

        // Builds one tone-curve filter per asset, in filterAssetPaths order. An asset whose
        // reading throws IOException is skipped, which moves every later filter down one index so
        // the list no longer lines up with filterAssetPaths.
        for (int i = 0; i < filterAssetPaths.length; i++) {
            try {
                InputStream ims = getAssets().open(filterAssetPaths[i]);
                GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
                filter.setFromCurveFileInputStream(ims);
                filters.add(filter);
                ims.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        filterIndex = 0;

        int[] attrs = new int[]{R.attr.actionBarSize};
        TypedArray ta = context.obtainStyledAttributes(attrs);
        int toolbarHeight = ta.getDimensionPixelSize(0, -1);
        ta.recycle();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 131072 (2 << 16) means
        // OpenGL ES 2.0. On anything lower, the editor refuses to start by throwing.
        boolean supportsEs2 = activityManager.getDeviceConfigurationInfo().reqGlEsVersion >= 131072;
        if (!supportsEs2) {
            throw new IllegalStateException("OpenGL ES 2.0 is not supported on this phone.");
        }

        new GPUImageRenderer(new GPUImageFilter());

        // Stores the display size in Constants for other code, including the square frame size in
        // case 1 of onActivityResult.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        Constants.screenWidth = size.x;
        Constants.screenHeight = size.y;

      // The initial image load starts last, after the filters, the GPUImage instance and the
      // screen size are set up.
      new LoadImageTask().execute();


    }

    @Override
    public void initContext() {
        context = this;
    }

    @Override
    public void initListeners() {
        // Each button reports to this activity's onClick, so context must already point at this
        // activity and the views must already be bound.
        textButton.setOnClickListener(context);
        effectButton.setOnClickListener(context);
        stickerButton.setOnClickListener(context);
        frameButton.setOnClickListener(context);
        galleryButton.setOnClickListener(context);
        doneButton.setOnClickListener(context);
        backButton.setOnClickListener(context);
    }

    /**
     * Returns a new bitmap rotated clockwise by the given degrees, with filtering on. For 90 or
     * 270 degrees the width and height swap, so a 400 by 300 input becomes 300 by 400.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Reads the file's EXIF orientation and turns b upright for the three pure rotations. Any
     * other tag, including mirrored ones and a missing tag, returns b unchanged. A read failure
     * returns null instead of b, so callers have to handle null.
     */
    public final Bitmap fixExifRotation(Bitmap b, File file) {
        Bitmap modifiedBitmap = b;
        try {

            ExifInterface exif = new ExifInterface(file.getAbsolutePath());

            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    modifiedBitmap = rotateBitmap(b, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    modifiedBitmap = rotateBitmap(b, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    modifiedBitmap = rotateBitmap(b, 270);
                    break;

                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
            modifiedBitmap = null;
        }

        return modifiedBitmap;
    }

    /**
     * Decodes a file at reduced size in two passes: a bounds-only pass reads the dimensions, then
     * the file is decoded again with a power-of-two sample size. The scale doubles while both
     * halved dimensions stay at least 75, so a 1200 by 900 image gives scale 8 (at 8, 900 / 8 / 2
     * = 56 is below 75) and decodes to about 150 by 112. An image under 150 pixels on either side
     * keeps scale 1, and an unreadable file gives null.
     */
    public Bitmap decodeScaledBitmap(File file) {
        try {
            //Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            o.inSampleSize = 6;

            FileInputStream fis = new FileInputStream(file);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            int scale = 1;
            while ((o.outWidth / scale / 2) >= 75
                    && (o.outHeight / scale / 2) >= 75) {
                scale *= 2;
            }

            //Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;

            FileInputStream fis2 = new FileInputStream(file);
            Bitmap b = BitmapFactory.decodeStream(fis2, null, o2);
            fis2.close();

            return b;
        } catch (Exception e) {
            Log.e("MainEditorActivity", "ScaleBitmapFile: " + e.getMessage());
        }

        return null;
    }


    /**
     * Saves the composed editor as a PNG: the layout is drawn into a bitmap on the UI thread in
     * onPreExecute, the file is written in doInBackground, and onPostExecute reports the result
     * and moves on.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        public String savedPath;
        public Dialog progressDialog;
        public Bitmap savedBitmap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
             progressDialog = LoadingDialog.create(MainEditorActivity.this, "Saving...");
        progressDialog.show();

            // Captures mainLayout at its measured size into an ARGB_8888 bitmap. This needs a
            // laid-out view, because Bitmap.createBitmap throws on a zero width or height.
            View renderView = mainLayout;
            int width = renderView.getMeasuredWidth();
            int height = renderView.getMeasuredHeight();

            savedBitmap = Bitmap.createBitmap(width,
                    height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(savedBitmap);

            // Re-applies the view's current bounds before drawing, so the capture uses its
            // existing position and size.
            renderView.layout(renderView.getLeft(), renderView.getTop(), renderView.getRight(), renderView.getBottom());
            renderView.draw(canvas);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Creates the save folder, with any parent folders, if it is missing. The file name is
            // the current time to the second, so two saves within the same second write to the
            // same file.
            File myDir = new File(Constants.saveFolderPath);
            if (!myDir.exists()) {
                myDir.mkdirs();
            }
           String mCurrentTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File imageFile = null;
            try {

                if (savedBitmap == null) {
                    Log.e("TAG", "Not Saved Image------------------------------------------------------->");
                    return null;
                } else {
                    imageFile = new File(myDir, mCurrentTime + ".png");
                    Log.e("TAG", "imageFile=>" + imageFile);
                    if (!imageFile.exists()) {
                        imageFile.createNewFile();
                    }
                }

                FileOutputStream fileOutputStream = null;

                try {
                    fileOutputStream = new FileOutputStream(imageFile);
                    // A false return from compress is turned into an exception, so savedPath stays
                    // null and the failure is reported.
                    if (!savedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                        throw new IOException("PNG not written");
                    }

                    fileOutputStream.close();
                    // savedPath is set only after the PNG has been fully written and closed, and
                    // onPostExecute uses it to choose between success and error.
                    savedPath = imageFile.getAbsolutePath();
                    // Asks the media scanner to index the new file so it shows up in media apps;
                    // the completion callback does nothing.
                    MediaScannerConnection.scanFile(MainEditorActivity.this.getApplicationContext(), new String[]{imageFile.getAbsolutePath()},
                            null, new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {

                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fileOutputStream != null) {
                            fileOutputStream.flush();
                        }
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Results are reported only if the saving dialog is still showing.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                // Only a written PNG is reported as saved.
                Toast.makeText(MainEditorActivity.this, MainEditorActivity.this.getString(savedPath != null ? R.string.save_image : R.string.toast_unexpected_error), Toast.LENGTH_LONG).show();
                if (savedPath != null) {

                    // The Google call is tried first. Only if it returns false is the Facebook
                    // call tried, and only if both return false is ShareImageActivity opened with
                    // the saved path. A true result attaches a listener built from this task to
                    // the matching interstitial.
                    boolean showGoogleInterstitial= MainApplication.instance.showGoogleInterstitial();
                    if(!showGoogleInterstitial)
                    {
                        boolean showFacebookInterstitial= MainApplication.instance.showFacebookInterstitial();
                        if(!showFacebookInterstitial){
                            Intent intent = new Intent(context, ShareImageActivity.class);
                            intent.putExtra("path", savedPath);
                            startActivity(intent);
                        }
                        else{
                            MainApplication.facebookInterstitial.setAdListener(new FacebookAdListener(this));
                        }
                    }
                    else{
                        MainApplication.instance.googleInterstitial.show(new GoogleAdListener(this));
                    }



                }

            }


        }
    }



    /**
     * Tone-curve (.acv) assets that initData loads in this order; the order fixes both the filters
     * list and the thumbnail order.
     */
    public String[] filterAssetPaths = {"filter/2Brannan.acv",
            "filter/3country.acv",
            "filter/4crossprocess.acv",
            "filter/5desert.acv",
            "filter/6Gotham.acv",
            "filter/7Hefe.acv",
            "filter/8Lord Kelvin.acv",
            "filter/9lumo.acv",
            "filter/10nashville.acv",
            "filter/11portraesque.acv",
            "filter/12proviaesque.acv",
            "filter/13velviaesque.acv",
            "filter/13X-PRO II.acv",
            "filter/1977.acv",
            "filter/blf1.acv",
            "filter/blf2.acv",
            "filter/blf3.acv",
            "filter/blf4.acv",
            "filter/blf5.acv",
            "filter/blf6.acv",
            "filter/blf7.acv",
            "filter/blf8.acv",
            "filter/blf9.acv",
            "filter/blf10.acv",
            "filter/blf11.acv",
            "filter/blf12.acv",
            "filter/blf13.acv",
            "filter/blf14.acv",
            "filter/blf15.acv",
            "filter/blf16.acv",
            "filter/blf17.acv",
            "filter/blf18.acv",
            "filter/blf19.acv",
            "filter/blf20.acv",
            "filter/blf21.acv",
            "filter/blf22.acv",
            "filter/blf23.acv",
            "filter/blf24.acv",
            "filter/blf25.acv",
            "filter/blf26.acv",
            "filter/blf27.acv",
            "filter/blf28.acv",
            "filter/blf29.acv",
            "filter/blf30.acv",
            "filter/blf31.acv",
            "filter/blf32.acv",
            "filter/blf33.acv",
            "filter/blf34.acv",
            "filter/blf35.acv",
            "filter/blf36.acv",
            "filter/blf37.acv",
            "filter/blf38.acv",
            "filter/blf39.acv",
            "filter/blf40.acv",
            "filter/blf41.acv",
            "filter/blf42.acv",
            "filter/blf43.acv",
            "filter/blf44.acv",
            "filter/blf45.acv",
            "filter/blf46.acv",
            "filter/blf47.acv"};

    /**
     * Set to 0 after the filters load and again after the thumbnails are built.
     */
    public int filterIndex;
    public List<GPUImageFilter> filters = new ArrayList<>();
    /**
     * Input for the thumbnails and for each filter tap; every successful load sets it to the same
     * bitmap as baseBitmap.
     */
    public Bitmap previewBitmap = null;
    /**
     * When false, rendered thumbnails are dropped instead of being added to the strip.
     */
    public boolean callbacksEnabled = true;
    public GPUImage gpuImage;
    /**
     * Result of the most recent filter tap, shown on backImage.
     */
    public Bitmap renderedBitmap;
    public Bitmap baseBitmap = null;
    /**
     * Clickable thumbnail wrappers in strip order; each index equals the wrapper's tag, and index
     * 0 is the unfiltered image.
     */
    public ArrayList<LinearLayout> thumbnailViews;


    /**
     * Finds the tapped thumbnail by identity, starting at index 1, so a tap on the unfiltered
     * thumbnail at index 0 matches nothing and the image stays as it is. Index i applies
     * filters.get(i - 1), so tapping the third thumbnail uses the second filter.
     */
    public View.OnClickListener thumbnailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            for (int i = 1; i < thumbnailViews.size(); i++) {
                if (v == thumbnailViews.get(i)) {

                    selectedFilterIndex=i-1;
                    renderedBitmap = baseBitmap;
                    gpuImage.filter = filters.get(selectedFilterIndex);
                    gpuImage.renderer.setFilter(gpuImage.filter);
                    // Every tap filters previewBitmap, never the last result, so picking one
                    // filter after another replaces the effect instead of stacking it.
                    gpuImage.currentBitmap = previewBitmap;

                    gpuImage.renderer.setImageBitmap(gpuImage.currentBitmap, false);

                    final GPUImageFilter filterToUse = gpuImage.filter;
                    final Bitmap image = gpuImage.currentBitmap;
                    // A fresh renderer copies the shared renderer's flip flags and scale type, is
                    // set to no rotation, and draws into an offscreen PixelBuffer sized to the
                    // full preview. All of this runs on the UI thread.
                    final GPUImageRenderer renderer = new GPUImageRenderer(filterToUse);
                    renderer.flipHorizontal = gpuImage.renderer.flipHorizontal;
                    renderer.flipVertical = gpuImage.renderer.flipVertical;
                    renderer.rotation = Rotation.NORMAL;
                    renderer.adjustImageScaling();
                    renderer.scaleType = gpuImage.scaleType;

                    PixelBuffer pixelBuffer = new PixelBuffer(image.getWidth(), image.getHeight());
                    pixelBuffer.setRenderer(renderer);
                    renderer.setImageBitmap(image, false);


                    // Reads the filtered pixels back as a new bitmap, then releases the renderer's
                    // image and the buffer.
                    renderedBitmap = pixelBuffer.getBitmap();
                    filterToUse.destroy();
                    renderer.deleteImage();
                    pixelBuffer.destroy();
                    gpuImage.renderer.setFilter(gpuImage.filter);
                    if (gpuImage.currentBitmap != null) {
                        gpuImage.renderer.setImageBitmap(gpuImage.currentBitmap, false);
                    }

                   backImage.setImageBitmap(renderedBitmap);
                }
            }
        }
    };

}
