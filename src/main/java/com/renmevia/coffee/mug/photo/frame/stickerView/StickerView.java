package com.renmevia.coffee.mug.photo.frame.stickerView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

// SKELETON (issue 7 fills it)
public class StickerView extends FrameLayout {
    public Sticker currentSticker;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
    }

    public void addSticker(Sticker sticker) {
    }
}
