/*
 * Checks that launching shows the editor with its seven tool buttons visible and a drawable
 * already set in iv_frame before any frame is picked.
 */
package com.renmevia.coffee.mug.photo.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;

import com.renmevia.coffee.mug.photo.frame.activity.MainEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsEditorWithButtonsAndDefaultFrame() {
        MainEditorActivity editor = Editor.launch();
        for (int id : new int[]{R.id.cl_gallery, R.id.cl_frames, R.id.cl_effect, R.id.cl_sticker, R.id.cl_text, R.id.iv_done, R.id.iv_back}) {
            assertEquals(View.VISIBLE, editor.findViewById(id).getVisibility());
        }
        assertNotNull(((ImageView) editor.findViewById(R.id.iv_frame)).getDrawable());
    }
}
