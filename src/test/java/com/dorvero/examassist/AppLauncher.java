/*
 * Runs as a Robolectric test with native graphics, so drawing the decor view into a bitmap gives
 * real pixels rather than a blank image. It starts the app exactly as the test launcher would,
 * idles the main looper once, prints the visible view tree depth-first and saves the drawn screen
 * as a PNG.
 */
package com.dorvero.examassist;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvero.examassist.server.StubServer;
import com.dorvero.examassist.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, outside the normal test run: mvn -q test -Dtest=AppLauncher
 * Starts the replacement server (stubs/server), launches MainActivity, prints its view tree and writes target/app.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Only gets the shared server; unlike TestSupport.server(), no reset or logout follows, so
        // the app starts with whatever state the server holds.
        StubServer.shared();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted to the main looper during setup before the tree is read.
        TestSupport.idle();
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // Uses the laid-out size of the decor view; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The directory comes from the screenshot.dir system property and defaults to target; it
        // is not created here.
        File file = new File(System.getProperty("screenshot.dir", "target"), "app.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Views without an id (View.NO_ID is -1) print no name; a positive id is looked up as a
        // resource entry name.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        if (view.getVisibility() == View.VISIBLE) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + name + text);
        }
        // A hidden or gone group is skipped along with all its children, so only the visible tree
        // prints, indented two more spaces per depth.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
