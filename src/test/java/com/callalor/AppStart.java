/*
 * Launches the app under Robolectric the way the launcher would: it creates the Application,
 * resolves the MAIN/LAUNCHER activity of the app's own package, builds it through setup, then lets
 * the main looper run for about a second. The decor view is drawn into a bitmap and saved as a
 * PNG, and printTexts walks the view tree to print every visible text.
 */
package com.callalor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start: runs the app as Android would, under Robolectric, against the stand-ins (which the
 * surefire listener has started): the Application named in the manifest, then the activity of its
 * MAIN/LAUNCHER intent. Saves the window as target/start.png and prints the texts it shows.
 * Run with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AppStart {

    /**
     * The clock is moved forward before the Application is fetched, so code run at start already
     * sees five minutes of uptime.
     */
    @Test
    public void start() throws Exception {
        // A phone has been up a while when the app starts (the SDK's domain lookup skips its first 30 s).
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        // Under LazyApplication ON the Application is created at this first request, after the
        // clock change above.
        Application app = RuntimeEnvironment.getApplication();

        // setPackage limits resolution to this app, so another package's launcher activity cannot
        // be chosen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Returns null when the app declares no launcher activity, and the next line then fails
        // with a NullPointerException.
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        // The class is loaded by the name the manifest gives, and setup takes it through create,
        // start and resume to visible with the launcher intent.
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class),
                launcher).setup().get();
        // Twenty rounds of idle plus a 50 ms sleep, about 1000 ms in all, give background work
        // time to post results that idle then runs on the main thread.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        View window = activity.getWindow().getDecorView();
        // The decor view needs a non-zero size after setup, as createBitmap rejects a zero width
        // or height.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Launcher activity: " + activity.getClass().getName());
        System.out.println("Screenshot: " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        System.out.println("Texts on screen:");
        printTexts(window);
    }

    /**
     * Walks the tree depth first; a view that is INVISIBLE or GONE is skipped with all its
     * children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString();
            // An empty EditText prints its hint instead, marked "(hint)"; empty texts otherwise
            // print nothing.
            if (shown.isEmpty() && view instanceof EditText && text.getHint() != null) {
                shown = "(hint) " + text.getHint();
            }
            if (!shown.isEmpty()) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
