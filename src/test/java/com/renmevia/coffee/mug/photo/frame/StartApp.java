/*
 * Runs the app under Robolectric for a look rather than a check. It starts FramesServer, launches
 * the editor, prints the visible views as text, image and button lines, and renders the window
 * into target/start-screen.png. The finally block stops the server even when launching or drawing
 * fails.
 */
package com.renmevia.coffee.mug.photo.frame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renmevia.coffee.mug.photo.frame.activity.MainEditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import framesserver.FramesServer;

/**
 * Starts the app under Robolectric (README: mvn -q test -Dtest=StartApp): the frames server
 * stand-in, then the launcher activity; prints what the first screen shows and writes
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port is 8089 when frames.server.port is unset or not a number. frames.server.dir
        // must be set, because new File(null) throws NullPointerException.
        FramesServer server = FramesServer.start(Integer.getInteger("frames.server.port", 8089), new File(System.getProperty("frames.server.dir")));
        try {
            MainEditorActivity editor = Editor.launch();
            View root = editor.getWindow().getDecorView();
            System.out.println("Started " + editor.getComponentName().getClassName() + " (" + editor.getString(R.string.app_name) + ")");
            print(root, "  ");
            // The bitmap takes the decor view's laid-out size; a width or height of zero makes
            // createBitmap throw.
            Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(screen));
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start-screen.png");
        } finally {
            server.stop();
        }
    }

    public static void print(View view, String indent) {
        // A view that isn't visible is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view without an id gets no name, which keeps it out of the image and button lines.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : null;
        // Buttons and edit fields are TextViews too, so they print as text lines.
        if (view instanceof TextView) {
            System.out.println(indent + "text \"" + ((TextView) view).getText() + "\"");
        } else if (view instanceof ImageView && name != null) {
            // A drawable with no intrinsic width, such as a plain colour that reports -1, counts
            // as empty.
            System.out.println(indent + "image " + name + (((ImageView) view).getDrawable() != null && ((ImageView) view).getDrawable().getIntrinsicWidth() > 0 ? " (showing a picture)" : " (empty)"));
        } else if (name != null && view.isClickable()) {
            System.out.println(indent + "button " + name);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children keep the parent's indent, so the listing is flat.
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
