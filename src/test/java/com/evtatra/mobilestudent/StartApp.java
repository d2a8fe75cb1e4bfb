/*
 * Starts the app the way its launcher would and leaves a record of the first screen for a person
 * to check. It saves the server address under the preference key before restarting the app, then
 * builds the activity named by the manifest's launch intent. It prints the visible texts of that
 * activity's window tree and draws the window into a PNG.
 */
package com.evtatra.mobilestudent;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command's program (run by start.sh through JUnitCore, not by Surefire): launches the
 * manifest's launcher activity under Robolectric with the real MyApplication, its saved server set
 * to the backend stand-in given as -Dbackend=URL, prints the texts the first screen shows and writes
 * target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void launch() throws Exception {
        // The address is saved before the restart, so the app finds it in its settings when it
        // starts; without -Dbackend the local default on port 8087 is used.
        SPStaticUtils.put("remoteWebSite", System.getProperty("backend", "http://127.0.0.1:8087"));
        AppRun.restartApp();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass throws if the launcher class is not an Activity, so a wrong manifest entry
        // stops the run here.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        View decor = activity.getWindow().getDecorView();
        System.out.println("launcher activity: " + cls.getName());
        printTexts(decor);
        // setup() has already laid out the window, so the decor view has the non-zero size
        // createBitmap needs; NATIVE graphics mode is what lets draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        // Creates target/screenshots if needed; its result is not checked, and a failure would
        // surface when the stream opens.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first and prints each visible TextView, buttons and edit fields
     * included, and falls back to the hint when the text is empty. A view that is GONE or
     * INVISIBLE is skipped together with all its children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence text = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
