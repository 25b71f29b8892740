package com.renmevia.coffee.mug.photo.frame.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.renmevia.coffee.mug.photo.frame.R;

import java.io.File;

/**
 * Shows the saved image and shares it.
 */
public class ShareImageActivity extends BaseActivity {
    public String path;
    public ImageView backButton;
    public ImageView savedImage;
    public View shareButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
    }

    @Override
    public void initVariables() {
        path = getIntent().getStringExtra("path");
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.iv_back);
        savedImage = findViewById(R.id.iv_saved_image);
        shareButton = findViewById(R.id.cl_share);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // decodeFile returns null for a missing or undecodable file, which leaves the image view
        // empty.
        savedImage.setImageBitmap(BitmapFactory.decodeFile(path));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.cl_share:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
                // createChooser makes the system show the app picker each time, titled with the
                // share string.
                startActivity(Intent.createChooser(share, getString(R.string.share)));
                break;
        }
    }
}
