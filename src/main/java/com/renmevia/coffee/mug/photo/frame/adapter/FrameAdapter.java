/*
 * Adapter that shows each FrameItem with Picasso, loading from the network when imagePath starts
 * with http and from a local file otherwise. Its context must be an Activity, because choosing a
 * frame casts it and finishes it with the result. A local frame is returned as it is. A remote one
 * is looked up in cacheDir/FRAMES by the last segment of its URL; if absent, DownloadTask fetches
 * it under a loading dialog before select runs. The list is shared with the owning screen, which
 * adds to it and then notifies.
 */
package com.renmevia.coffee.mug.photo.frame.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.renmevia.coffee.mug.photo.frame.R;
import com.renmevia.coffee.mug.photo.frame.model.FrameItem;
import com.renmevia.coffee.mug.photo.frame.utils.HttpHelper;
import com.renmevia.coffee.mug.photo.frame.utils.LoadingDialog;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * A grid cell per frame. Tapping one downloads it into cacheDir/FRAMES when it is a remote frame
 * not cached yet, then the screen finishes with RESULT_OK, "url" (the local file) and "isLandscap".
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder> {
    public Context context;
    public ArrayList<FrameItem> frameList;
    public Callback callback;

    public FrameAdapter(Context context, ArrayList<FrameItem> frameList, Callback callback) {
        this.context = context;
        // The list is kept by reference, so changes the caller makes show up after a notify.
        this.frameList = frameList;
        this.callback = callback;
    }

    public interface Callback {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        FrameItem item = frameList.get(position);
        if (item.imagePath.startsWith("http")) {
            Picasso.get().load(item.imagePath).into(holder.frameImage);
        } else {
            Picasso.get().load(new File(item.imagePath)).into(holder.frameImage);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time rather than the bound one, so it reflects later
                // list changes.
                FrameItem frame = frameList.get(holder.getAdapterPosition());
                if (!frame.imagePath.startsWith("http")) {
                    select(new File(frame.imagePath), frame);
                    return;
                }
                File file = cacheFile(frame.imagePath);
                if (file.exists()) {
                    select(file, frame);
                } else {
                    // Only a cache miss starts a download; a file already present is reused as it
                    // is.
                    new DownloadTask(frame, file).execute();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return frameList.size();
    }

    /** The cache file of a remote frame: cacheDir/FRAMES/<last URL segment>. */
    public File cacheFile(String url) {
        File folder = new File(context.getCacheDir().getAbsolutePath() + File.separatorChar + "FRAMES");
        // mkdirs does nothing when the folder already exists.
        folder.mkdirs();
        // For a URL ending in /frames/a.png this gives cacheDir/FRAMES/a.png; two URLs ending in
        // the same name share one file.
        return new File(folder, url.substring(url.lastIndexOf('/') + 1));
    }

    /** Finishes the screen with the frame: isLandscap 1 wider than tall, 0 taller than wide, 2 square. */
    public void select(File file, FrameItem frame) {
        // For example 600 by 400 gives 1, 400 by 600 gives 0 and 500 by 500 gives 2.
        int isLandscap = frame.width > frame.height ? 1 : frame.width < frame.height ? 0 : 2;
        Activity activity = (Activity) context;
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("url", file.getAbsolutePath()).putExtra("isLandscap", isLandscap));
        activity.finish();
    }

    public class DownloadTask extends AsyncTask<Void, Void, Boolean> {
        public FrameItem frame;
        public File file;
        public Dialog progressDialog;

        public DownloadTask(FrameItem frame, File file) {
            this.frame = frame;
            this.file = file;
        }

        @Override
        public void onPreExecute() {
            progressDialog = LoadingDialog.create(context, context.getString(R.string.frame_downloading));
            progressDialog.show();
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            try {
                // The whole image is read into memory before the file is opened, so a failed read
                // creates no file.
                byte[] bytes = HttpHelper.readAll(new URL(frame.imagePath).openStream());
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
                return true;
            } catch (Exception e) {
                // Any exception, such as a malformed URL or an I/O error, is reported as false.
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean done) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // On success the screen finishes with the frame; otherwise it stays open and shows a
            // toast.
            if (done) {
                select(file, frame);
            } else {
                Toast.makeText(context, R.string.frame_download_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView frameImage;

        public ViewHolder(View view) {
            super(view);
            frameImage = view.findViewById(R.id.iv_frame_item);
        }
    }
}
