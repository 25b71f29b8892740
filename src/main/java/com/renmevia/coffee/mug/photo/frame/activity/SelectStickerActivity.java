/*
 * Screen that builds a grid of every image under assets/stickers. When one is tapped it copies it
 * into the app cache and finishes with RESULT_OK and the cache file's absolute path as
 * stickerPath. BaseActivity runs initVariables before initViews, initListeners and initData, so
 * activity is set before it is used as listener and context. Pressing back leaves without a
 * result.
 */
package com.renmevia.coffee.mug.photo.frame.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.renmevia.coffee.mug.photo.frame.R;
import com.renmevia.coffee.mug.photo.frame.stickerView.TextSticker;
import com.renmevia.coffee.mug.photo.frame.utils.HttpHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A grid of the stickers shipped under assets/stickers. Tapping one copies it into the cache and
 * returns that file as stickerPath.
 */
public class SelectStickerActivity extends BaseActivity {
    public SelectStickerActivity activity;
    public ImageView backButton;
    public GridLayout stickerGrid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sticker);
    }

    @Override
    public void initVariables() {
        activity = this;
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.iv_back);
        stickerGrid = findViewById(R.id.gl_stickers);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(activity);
    }

    @Override
    public void initData() {
        try {
            // Each cell is a 100 dp square, converted to pixels for this screen's density.
            int size = TextSticker.dp(activity, 100);
            for (String name : getAssets().list("stickers")) {
                String assetPath = "stickers/" + name;
                ImageView item = new ImageView(activity);
                item.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                try (InputStream in = getAssets().open(assetPath)) {
                    item.setImageBitmap(BitmapFactory.decodeStream(in));
                }
                // assetPath is a new variable on each pass, so each cell's lambda keeps its own
                // sticker.
                item.setOnClickListener(v -> onStickerChosen(assetPath));
                stickerGrid.addView(item, size, size);
            }
        } catch (IOException e) {
            // An IOException from listing or from any asset ends the loop; cells already added
            // stay in the grid.
            e.printStackTrace();
        }
    }

    /** Copies the asset to a cache file and hands its path back to the editor. */
    public void onStickerChosen(String assetPath) {
        // The file is named after the asset's last path segment, so choosing the same sticker
        // again overwrites the same file.
        File file = new File(getCacheDir(), assetPath.substring(assetPath.lastIndexOf('/') + 1));
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(HttpHelper.readAll(getAssets().open(assetPath)));
        } catch (IOException e) {
            e.printStackTrace();
            // When the copy fails the screen stays open and sets no result.
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("stickerPath", file.getAbsolutePath()));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
