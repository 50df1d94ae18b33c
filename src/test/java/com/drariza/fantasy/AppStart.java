/*
 * Drives the app from its launcher activity through each activity it opens and reports the screen
 * it settles on. start() builds each activity with Robolectric, advances the main looper in small
 * steps and moves the controller to any newly started activity. describe() turns the current
 * screen into text so a change can be detected, and save() draws the window into a PNG once that
 * text stops changing.
 */
package com.drariza.fantasy;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * The start, run on request only (its name keeps it out of plain `mvn test`): mvn -B -q test -Dtest=AppStart
 * Launches the manifest's launcher activity against the server stand-in, follows each activity the app
 * starts until the screen stays the same, prints it and saves a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        TestSupport.server();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ActivityController<? extends Activity> controller = launch(launch);

        String screen = "";
        // The loop ends once the screen text has stayed the same for four seconds, or after sixty
        // seconds in all, whichever comes first.
        long stableSince = System.currentTimeMillis(), deadline = stableSince + 60_000;
        while (System.currentTimeMillis() < deadline) {
            // Each pass runs 50 ms of queued and delayed main-looper work; the 20 ms sleep at the
            // end gives real background threads time to progress.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            // The old activity is paused before the new one is set up and stopped after it, the
            // order Android uses for a switch. It is destroyed only if it is finishing, so an
            // activity left on the back stack stays alive.
            if (next != null) {
                ActivityController<? extends Activity> previous = controller;
                previous.pause();
                controller = launch(next);
                previous.stop();
                if (previous.get().isFinishing()) previous.destroy();
            }
            // Any change in the text, such as a new fragment or a dialog, restarts the four-second
            // count.
            String now = describe(controller.get());
            if (!now.equals(screen)) {
                screen = now;
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince > 4000) {
                break;
            }
            Thread.sleep(20);
        }
        System.out.println(screen);
        System.out.println("screenshot: " + save(controller.get()));
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        // Needs an explicit intent: the component's class is loaded and built with setup(), which
        // takes it through create, start and resume.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The activity, its visible fragments, the visible texts of its window and of a showing dialog. */
    private static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("activity: ").append(activity.getClass().getName()).append('\n');
        if (activity instanceof FragmentActivity) {
            // Only visible fragments are listed, each fragment's children indented two more spaces
            // under it.
            fragments(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), out, "  ");
        }
        out.append("texts:\n");
        texts(activity.getWindow().getDecorView(), out);
        // Only the latest dialog is checked, and only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("dialog:\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void fragments(List<Fragment> list, StringBuilder out, String indent) {
        for (Fragment fragment : list) {
            if (fragment == null || !fragment.isVisible()) continue;
            out.append(indent).append("fragment: ").append(fragment.getClass().getName()).append('\n');
            fragments(fragment.getChildFragmentManager().getFragments(), out, indent + "  ");
        }
    }

    private static void texts(View view, StringBuilder out) {
        // A view that is not shown is skipped along with all its children.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Non-empty text is printed as is; an empty EditText prints its hint in brackets, and
            // any other empty TextView adds nothing.
            if (text.getText().length() > 0) {
                out.append("  ").append(text.getText()).append('\n');
            } else if (text instanceof EditText && text.getHint() != null) {
                out.append("  [").append(text.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static File save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's current size, and the file is named after the activity
        // class, so a later run overwrites that screen's earlier shot.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream png = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        return file.getAbsoluteFile();
    }
}
