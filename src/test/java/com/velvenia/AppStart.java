/*
 * Runs a full start-up run rather than an assertion. It starts the stub server, writes the
 * AuditState preference from the -DauditState system property, and creates the services the
 * application queued. It then launches MainFrameActivity through a launcher intent, lets the main
 * looper run for three seconds, and prints every visible non-empty text with its view id name.
 * Finally it draws the window into target/app-start.png. The services must be created before the
 * activity is built, as on a device.
 */
package com.velvenia;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenia.jdd.ui.MainFrameActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, against the stub server, and prints what the main screen
 * shows. Run: mvn -B test -Dtest=AppStart [-DauditState=true]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + TestSupport.server().url());
        Application app = RuntimeEnvironment.getApplication();
        // Boolean.getBoolean reads a system property, so -DauditState=true sets video mode. When
        // the property is missing, this gives false.
        TestSupport.setAuditState(Boolean.getBoolean("auditState"));
        for (Service service : TestSupport.startServices()) {
            System.out.println("service started: " + service.getClass().getName());
        }
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainFrameActivity.class);
        MainFrameActivity activity = Robolectric.buildActivity(MainFrameActivity.class, launcher).setup().get();
        // Gives the activity's network requests and posted work three seconds on the main looper
        // before the screen is read.
        TestSupport.idle(3000);
        View decor = activity.getWindow().getDecorView();
        System.out.println("---- screen: " + activity.getClass().getSimpleName() + " (AuditState=" + Boolean.getBoolean("auditState") + ")");
        print(decor);
        // The bitmap takes the decor view's laid-out size, so it is drawn after setup() and the
        // idle period have laid out the window.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File("target/app-start.png");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("---- screenshot: " + out.getAbsolutePath());
    }

    private static void print(View view) {
        // Skips hidden views and, by returning early, their whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Prints only TextViews that have a height and some text, which drops empty labels and
        // views that were never laid out.
        if (view instanceof TextView && view.getHeight() > 0 && ((TextView) view).getText().length() > 0) {
            String id = "-";
            try {
                // Views without an id print as "-". An id with no resource entry throws, and the
                // catch keeps "-" for it too.
                id = view.getId() == View.NO_ID ? id : view.getResources().getResourceEntryName(view.getId());
            } catch (Exception ignored) {
            }
            System.out.println("[" + id + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
