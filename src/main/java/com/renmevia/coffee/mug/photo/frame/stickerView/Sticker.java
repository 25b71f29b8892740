package com.renmevia.coffee.mug.photo.frame.stickerView;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Something placed on the StickerView. It draws itself in its own box (0, 0, width, height);
 * matrix puts that box on the view.
 */
public abstract class Sticker {
    public Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the content into the sticker's own box; the caller has applied matrix. */
    public abstract void draw(Canvas canvas);

    /** The sticker's box as it lies on the view. */
    public RectF getMappedBound() {
        RectF bound = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(bound);
        return bound;
    }
}
