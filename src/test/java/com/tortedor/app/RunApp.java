/*
 * Walks the app screen by screen under Robolectric with native graphics and records what each one
 * shows. A loop of at most ten steps builds the activity that the current intent names and lets
 * five seconds of main-looper time pass. It then writes the activity's texts and picture and waits
 * for the next activity it starts. The main screen is recorded once per tab. A showing dialog is
 * recorded and, if it holds the agreeing button, clicked. When a screen starts nothing, the start
 * intent is used again, but only in steps two and three.
 */
package com.tortedor.app;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.tortedor.app.mvp.activity.MainActivity;
import com.tortedor.standin.StandinServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The start command (README): starts the server stand-in, then the app from its launcher activity
 * (or the activity that -Dscreen names), and follows each screen it opens, writing what each one
 * shows (its visible texts, and a PNG) under target/run/. A dialog that asks for consent is agreed
 * to, as a person would; the app is then started a second time. The main screen is shown with each
 * of its six tabs. Not a test: surefire leaves it out
 * unless named with -Dtest=RunApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    /**
     * Relative to the working directory; write puts name.txt and name.png files here.
     */
    private static final File OUT = new File("target/run");

    @BeforeClass
    public static void startServer() {
        StandinServer.start();
    }

    @Test
    public void run() throws Exception {
        OUT.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // An empty property means the app's launcher activity; any other value must be a full
        // activity class name of the app.
        String screen = System.getProperty("screen", "");
        Intent start = screen.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, screen);
        Intent intent = start;
        // Ten steps at most, so a chain of screens that keeps starting new ones still ends.
        for (int n = 1; n <= 10; n++) {
            // Step one already holds the start intent, so this restart applies only to steps 2 and
            // 3. For example, after consent is agreed on step 1 and the splash starts nothing,
            // step 2 starts the app again. From step 4 on, a screen that starts nothing ends the
            // run.
            if (intent == null && n < 4) {
                intent = start;
            }
            if (intent == null) {
                break;
            }
            // The intent must name its component explicitly; the launcher intent and the -Dscreen
            // intent both do.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Advances the looper clock by five seconds, so timed work such as delayed navigation
            // runs before the capture.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
            // A zero-padded step number keeps the files in visit order, for example step 3 on the
            // main screen gives "03-MainActivity".
            String name = String.format("%02d-%s", n, type.getSimpleName());
            write(name, activity.getWindow().getDecorView());
            if (activity instanceof MainActivity) {
                // the main screen's six tabs, each as the bottom bar opens it
                for (int tab = 0; tab < 6; tab++) {
                    ((MainActivity) activity).switchTab(tab);
                    // Sleeps for real between idles, about one second per tab, because answers
                    // arrive from other threads.
                    for (int i = 0; i < 100; i++) {
                        Thread.sleep(10);
                        shadowOf(getMainLooper()).idle();
                    }
                    write(name + "-tab" + tab, activity.getWindow().getDecorView());
                }
            }
            // The latest dialog of the whole run, so a dialog that is no longer showing is skipped
            // by the isShowing check.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                write(name + "-dialog", dialog.getWindow().getDecorView());
                View agree = find(dialog.getWindow().getDecorView(), "同意");
                if (agree != null) {
                    agree.performClick();
                    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
                }
            }
            intent = null;
            // Waits up to 300 × 10 ms, about 3 s. getNextStartedActivity hands each started intent
            // out once, so a screen is never visited twice for one start.
            for (int i = 0; i < 300 && intent == null; i++) {
                // server answers and start-up tasks come on other threads
                Thread.sleep(10);
                shadowOf(getMainLooper()).idle();
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
    }

    private static void write(String name, View root) throws IOException {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        Files.write(new File(OUT, name + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        // A view that was never laid out has zero size and cannot back a bitmap, so it gets only
        // its text file.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(OUT, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println("== " + name + "\n" + texts);
    }

    /**
     * Depth-first, returning the first TextView whose text equals the given one exactly;
     * contentEquals compares a styled CharSequence by its characters.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder texts) {
        // Skips INVISIBLE as well as GONE views together with their whole subtree, so hidden
        // children are never listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so each line of the file is one non-empty text, in depth-first
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
