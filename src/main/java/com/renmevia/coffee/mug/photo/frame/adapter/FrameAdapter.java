package com.renmevia.coffee.mug.photo.frame.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmevia.coffee.mug.photo.frame.model.FrameItem;

import java.util.ArrayList;

// SKELETON (issue 4 fills it)
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder> {
    public Context context;
    public ArrayList<FrameItem> frameList;
    public Callback callback;

    public FrameAdapter(Context context, ArrayList<FrameItem> frameList, Callback callback) {
        this.context = context;
        this.frameList = frameList;
        this.callback = callback;
    }

    public interface Callback {
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new ImageView(context));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return frameList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(ImageView view) {
            super(view);
        }
    }
}
