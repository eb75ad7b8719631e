/*
 * Robolectric entry point that runs the app once from end to end. It starts the local backend
 * through Host, builds whichever activity the manifest names as launcher, and waits until the
 * login slider has an adapter and its first page shows a Glide drawable. It then draws the window
 * into a 1080 by 1920 bitmap, saves it as PNG, and prints a summary. The second wait lays out the
 * window itself on every check, because no real draw pass runs.
 */
package com.lanmebex.event;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * The start: runs the app in its host. Starts the backend stand-in on 127.0.0.1, points the app
 * at it, launches the manifest's launcher activity, lets the login slider load, writes a
 * screenshot to target/start.png and prints the texts on screen.
 * Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        BackendServer backend = Host.startBackend();
        // The launch intent's component names the manifest's launcher activity, so the run follows
        // the manifest rather than a fixed class.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        final ViewPager slider = (ViewPager) activity.findViewById(R.id.slider_viewpager);
        Host.waitFor("the slider", () -> slider.getAdapter() != null);
        final View screen = activity.getWindow().getDecorView();
        Host.waitFor("the slider's first image", () -> {
            // ViewPager builds its pages while measuring, so child 0 exists only after this exact
            // 1080 by 1920 measure and the layout that follows.
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            // Glide learns a view's size from a pre-draw pass before it loads into it, so the pass
            // is dispatched on each check.
            screen.getViewTreeObserver().dispatchOnPreDraw();
            ImageView page = (ImageView) slider.getChildAt(0);
            // A drawable class whose simple name starts with "Glide" shows that the loaded image
            // has arrived rather than any other drawable.
            return page != null && page.getDrawable() != null && page.getDrawable().getClass().getSimpleName().startsWith("Glide");
        });
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launched " + activity.getClass().getSimpleName() + " against " + backend.apiBase());
        System.out.println("Slider pages: " + slider.getAdapter().getCount());
        System.out.println("Texts shown: " + Host.texts(screen));
        System.out.println("Screenshot: " + file.getAbsolutePath());
        backend.stop();
    }
}
