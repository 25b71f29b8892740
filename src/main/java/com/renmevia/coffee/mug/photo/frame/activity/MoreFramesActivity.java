/*
 * Screen that fetches the server's frame list and shows it in a two-column vertical staggered grid
 * through FrameAdapter. BaseActivity's setContentView runs initViews, initListeners and initData
 * in that order, so the views are found before the back listener is set and before the adapter and
 * load task start. MoreFramesLoadTask shows a loading dialog and parses the JSON off the main
 * thread into its own list. Back on the main thread it appends that list to frames and refreshes
 * the adapter, so the shared list is only changed on the main thread.
 */
package com.renmevia.coffee.mug.photo.frame.activity;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renmevia.coffee.mug.photo.frame.R;
import com.renmevia.coffee.mug.photo.frame.adapter.FrameAdapter;
import com.renmevia.coffee.mug.photo.frame.model.FrameItem;
import com.renmevia.coffee.mug.photo.frame.prefs.PrefManager;
import com.renmevia.coffee.mug.photo.frame.utils.HttpHelper;
import com.renmevia.coffee.mug.photo.frame.utils.LoadingDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists all of the server's frames. Tapping one downloads it into the frame cache (FrameAdapter),
 * so the frames screen lists it, and closes this screen.
 */
public class MoreFramesActivity extends BaseActivity {
    public ImageView backButton;
    public RecyclerView framesRecycler;
    public FrameAdapter frameAdapter;
    /**
     * Backs the adapter directly; it starts empty and is filled only in onPostExecute.
     */
    public ArrayList<FrameItem> frames = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_frames);
    }

    @Override
    public void initViews() {
        backButton = findViewById(R.id.iv_back);
        framesRecycler = findViewById(R.id.rcv_more_frames);
    }

    @Override
    public void initListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        framesRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // Callback declares no methods, so an empty anonymous instance is all it needs.
        frameAdapter = new FrameAdapter(this, frames, new FrameAdapter.Callback() {});
        framesRecycler.setAdapter(frameAdapter);
        // Started last so that frameAdapter already exists when onPostExecute notifies it.
        new MoreFramesLoadTask().execute();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    /** The same service call as the frames screen; gives the message to show, or 0. */
    public class MoreFramesLoadTask extends AsyncTask<Void, Void, Integer> {
        public Dialog progressDialog;
        /**
         * Filled off the main thread and only copied into frames in onPostExecute.
         */
        public ArrayList<FrameItem> loaded = new ArrayList<>();

        @Override
        public void onPreExecute() {
            progressDialog = LoadingDialog.create(MoreFramesActivity.this, "Loading...");
            progressDialog.show();
        }

        @Override
        public Integer doInBackground(Void... voids) {
            // The base URL comes from preferences, and a null response is reported as no answer.
            String json = new HttpHelper().get(PrefManager.getString(MoreFramesActivity.this, "base_url") + "PhotoFrame/web_services/service.php?op=getData&category_id=23");
            if (json == null) {
                return R.string.frames_no_answer;
            }
            try {
                // Expects data[0].frames to be an array of objects whose width and height are
                // strings holding integers.
                JSONArray jsonArray = new JSONObject(json).getJSONArray("data").getJSONObject(0).getJSONArray("frames");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject frame = jsonArray.getJSONObject(i);
                    loaded.add(new FrameItem(frame.getString("image"), Integer.parseInt(frame.getString("width")), Integer.parseInt(frame.getString("height"))));
                }
            } catch (JSONException e) {
                // Frames parsed before the error stay in loaded and are still shown.
                return R.string.frames_parse_error;
            }
            return 0;
        }

        @Override
        public void onPostExecute(Integer message) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // 0 means success; any other value is a string resource id to toast.
            if (message != 0) {
                Toast.makeText(MoreFramesActivity.this, message, Toast.LENGTH_SHORT).show();
            }
            frames.addAll(loaded);
            frameAdapter.notifyDataSetChanged();
        }
    }
}
