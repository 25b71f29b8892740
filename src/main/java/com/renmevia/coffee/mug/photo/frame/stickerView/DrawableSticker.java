/*
 * Sticker that draws a Drawable at its intrinsic size, so the sticker box matches the drawable's
 * bounds and only the matrix places and moves it.
 */
package com.renmevia.coffee.mug.photo.frame.stickerView;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A picture sticker, drawn at the drawable's own size. */
public class DrawableSticker extends Sticker {
    public Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // Bounds are set once here; a drawable with no intrinsic size reports -1 for it.
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.draw(canvas);
    }
}
