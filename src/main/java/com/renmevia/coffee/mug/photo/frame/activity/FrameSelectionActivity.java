/*
 * Shows the frames for category 23 in a two-column staggered grid. Frames already cached in the
 * app's cache "FRAMES" folder are listed first; only the size of each file is read from disk. When
 * a network is active, FrameLoadTask fetches the frame list from the stored base URL off the main
 * thread. It then appends only the entries whose file name is not already in the cache folder. The
 * "no frame" text is shown whenever the visible list is empty. Clicks route through onClick,
 * either going back or opening MoreFramesActivity.
 */
package com.renmevia.coffee.mug.photo.frame.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renmevia.coffee.mug.photo.frame.R;
import com.renmevia.coffee.mug.photo.frame.adapter.FrameAdapter;
import com.renmevia.coffee.mug.photo.frame.model.FrameItem;
import com.renmevia.coffee.mug.photo.frame.prefs.PrefManager;
import com.renmevia.coffee.mug.photo.frame.utils.AdUtils;
import com.renmevia.coffee.mug.photo.frame.utils.HttpHelper;
import com.renmevia.coffee.mug.photo.frame.utils.LoadingDialog;
import com.renmevia.coffee.mug.photo.frame.viewmodel.FrameViewModel;
import com.renmevia.coffee.mug.photo.frame.viewmodel.ViewModelHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrameSelectionActivity extends BaseActivity {
    /**
     * Set to this in initVariables and used as the context and click listener in the other init
     * methods.
     */
    public FrameSelectionActivity activity;
    public ImageView backButton;
    public RecyclerView framesRecycler;
    public ConstraintLayout moreFramesLayout;
    public TextView noFrameText;
    public FrameAdapter frameAdapter;
    /**
     * Holds the cached frames found on disk; FrameLoadTask keeps its own separate list for
     * downloaded frames.
     */
    public ArrayList<FrameItem> frames = new ArrayList<>();
    public LinearLayout bannerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_selection);
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.iv_back);
        framesRecycler = findViewById(R.id.rcv_frames);
        moreFramesLayout = findViewById(R.id.cl_more_frames);
        noFrameText = findViewById(R.id.iv_no_frame);
        bannerContainer = findViewById(R.id.banner_container);
        AdUtils.loadBanner(activity, bannerContainer);
    }

    @Override
    public void initVariables() {
        activity = this;
        ViewModelHelper.of(this).get(FrameViewModel.class);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(activity);
        moreFramesLayout.setOnClickListener(activity);
    }

    @Override
    public void initData() {
        // GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS lets the manager shift items between the two
        // columns to fill gaps caused by frames of different heights.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        framesRecycler.setLayoutManager(gridLayoutManager);
        framesRecycler.setNestedScrollingEnabled(false);
        framesRecycler.setItemAnimator(new DefaultItemAnimator());
        // Starting with an empty array means a missing folder gives an empty list and the
        // empty-state text instead of a null check.
        File[] files = new File[0];
        ArrayList<FrameItem> result = new ArrayList<>();
        File image_dir = new File(activity.getCacheDir().getAbsolutePath() + File.separatorChar + "FRAMES");
        if (image_dir.exists()) {
            files = image_dir.listFiles(new FrameFileFilter(FrameSelectionActivity.this));
        } else {
            // Creates the cache folder so later saves into it have a place to go; the list stays
            // empty on this run.
            image_dir.mkdirs();
        }
        if (files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                // Only the image size is read, not the pixels
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // If the stream cannot be opened, the exception is printed and the frame is still
                // added with whatever sizes the options hold.
                try (InputStream in = getContentResolver().openInputStream(Uri.fromFile(files[i]))) {
                    BitmapFactory.decodeStream(in, null, options);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                int imageHeight = options.outHeight;
                int imageWidth = options.outWidth;
                // The stored width and height let the staggered grid size each cell before the
                // image itself loads.
                result.add(new FrameItem(files[i].getAbsolutePath(), imageWidth, imageHeight));
            }
        }
        frames = result;
        if (frames.size() > 0) {
            noFrameText.setVisibility(View.GONE);
        } else {
            noFrameText.setVisibility(View.VISIBLE);
        }
        frameAdapter = new FrameAdapter(activity, frames, new FrameAdapter.Callback() {});
        framesRecycler.setAdapter(frameAdapter);
        framesRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // Recomputing span assignments whenever the scroll state changes closes gaps that
                // the staggered layout can leave after items move.
                layoutManager.invalidateSpanAssignments();
            }
        });
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // isConnectedOrConnecting also counts a connection that is still being set up. With no
        // active network, only the cached frames are shown.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        if (isConnected) {
            new FrameLoadTask().execute();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.cl_more_frames:
                startActivity(new Intent(activity, MoreFramesActivity.class));
                break;
        }
    }

    /**
     * Runs in three stages: the dialog opens on the UI thread, the download and parse run on a
     * background thread, and onPostExecute merges the results into the adapter on the UI thread.
     */
    public class FrameLoadTask extends AsyncTask<Void, Void, Void> {
        public Dialog progressDialog;
        /**
         * Shadows the activity's frames field, so downloaded items never enter that list directly
         * and reach the screen only through the adapter.
         */
        public ArrayList<FrameItem> frames = new ArrayList<>();

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = LoadingDialog.create(activity, "Loading...");
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... voids) {
            HttpHelper httpClient = new HttpHelper();
            // Concatenates the base URL stored by MainApplication with the service path, so the
            // stored URL must end where that path can follow on directly.
            String json = httpClient.get(PrefManager.getString(activity, "base_url") + "PhotoFrame/web_services/service.php?op=getData&category_id=23");
            if (json != null) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // Expects an object whose "data" array's first element holds the "frames"
                    // array. Each frame gives width and height as strings, which are parsed to
                    // ints.
                    JSONArray jsonArray = jsonObject.getJSONArray("data").getJSONObject(0).getJSONArray("frames");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        frames.add(new FrameItem(jsonArray.getJSONObject(i).getString("image"), Integer.parseInt(jsonArray.getJSONObject(i).getString("width")), Integer.parseInt(jsonArray.getJSONObject(i).getString("height"))));
                    }
                } catch (JSONException e) {
                    // Error feedback is posted to the UI thread because views cannot be touched
                    // from doInBackground. Frames parsed before the exception stay in the list and
                    // are still merged.
                    FrameSelectionActivity.this.runOnUiThread(new FrameParseErrorRunnable(this));
                }
            } else {
                // A null body means no response. onPostExecute still runs, finds an empty list and
                // only dismisses the dialog.
                FrameSelectionActivity.this.runOnUiThread(new FrameNoResponseRunnable(this));
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (frames.size() > 0) {
                for (int i = 0; i < frames.size(); i++) {
                    // Takes the text after the last '/'; for example, a path ending in
                    // "/frames/mug1.png" gives "mug1.png", which is then looked up in the cache
                    // folder.
                    String fileName = frames.get(i).imagePath.substring(frames.get(i).imagePath.lastIndexOf('/') + 1);
                    File folder = new File(activity.getCacheDir().getAbsolutePath() + File.separatorChar + "FRAMES");
                    File f = new File(folder, fileName);
                    // Frames that are already cached are listed from disk
                    if (!f.exists()) {
                        frameAdapter.frameList.add(frames.get(i));
                        // Notifies only the one new position at the end of the list, so the
                        // existing cells are not rebound.
                        frameAdapter.notifyItemInserted(frameAdapter.frameList.size() - 1);
                    }
                }
            }
            // Visibility follows the adapter's list, cached and downloaded frames together.
            if (frameAdapter.frameList.size() > 0) {
                noFrameText.setVisibility(View.GONE);
            } else {
                noFrameText.setVisibility(View.VISIBLE);
            }
        }
    }
}
