package com.renmevia.coffee.mug.photo.frame.stickerView;

import android.graphics.drawable.Drawable;

// SKELETON (issue 7 fills it)
public class DrawableSticker extends Sticker {
    public DrawableSticker(Drawable drawable) {
    }
}
