/*
 * Drives the app end to end under Robolectric. It points the app at the stub backend and picks an
 * entry path from the app system property. Each path accepts the consent dialog, waits for the
 * entry screen to finish, and opens the activity that screen asked to start. The returned main
 * activity then gets three seconds of looper and real time before its visible texts are printed
 * and its decor view is drawn into a PNG.
 */
package com.fenlato.cookbook;

import static com.fenlato.cookbook.TestSupport.idleUntil;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.fenlato.cookbook.activity.LeadActivity;
import com.fenlato.cookbook.ui.splash.PrivacyDialog;
import com.fenlato.cookbook.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (see README.md): starts the app as a user would, against the stub backend,
 * agrees to the privacy terms, waits for the main screen, prints its texts and writes a screenshot
 * to target/. -Dapp=lead starts the older generation's LeadActivity instead of the launcher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String base = TestSupport.startBackend();
        System.out.println("Stub backend at " + base);
        // Only the exact value lead takes the older path; any other value, or none, goes through
        // the splash.
        Activity main = "lead".equals(System.getProperty("app")) ? startLead() : startSplash();
        // Gives the main screen's network loads and delayed messages time to land before its texts
        // and pixels are read.
        TestSupport.idleFor(3000);
        View screen = main.getWindow().getDecorView();
        System.out.println("Main screen " + main.getClass().getName() + " shows:");
        for (String text : TestSupport.texts(screen)) {
            System.out.println("  " + text);
        }
        // With no property the file is screenshot-splash.png, and with -Dapp=lead it is
        // screenshot-lead.png. The target directory must already exist, or FileOutputStream
        // throws.
        File png = new File("target/screenshot-" + System.getProperty("app", "splash") + ".png");
        screenshot(screen, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private Activity startSplash() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.fenlato.cookbook", SplashActivity.class.getName());
        SplashActivity splash = TestSupport.open(SplashActivity.class, launcher);
        // The dialog fragment may not be attached right after setup, so the looper runs until the
        // fragment manager knows the tag.
        idleUntil(() -> splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialog") != null);
        PrivacyDialog dialog = (PrivacyDialog) splash.getSupportFragmentManager().findFragmentByTag("PrivacyDialog");
        dialog.requireView().findViewById(R.id.btn_agree).performClick();
        // Agreeing is expected to finish the splash. Only after that is its started intent read,
        // so the next screen is already queued.
        idleUntil(splash::isFinishing);
        // This MainActivity is the one in this package, not the older activity package's class
        // that startLead expects.
        return TestSupport.next(splash, MainActivity.class);
    }

    private Activity startLead() {
        LeadActivity lead = TestSupport.open(LeadActivity.class, new Intent());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // getLatestDialog gives null when no dialog was shown. In that case the lead screen has to
        // finish on its own, or the wait below fails after 10 s.
        if (dialog != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        idleUntil(lead::isFinishing);
        return TestSupport.next(lead, com.fenlato.cookbook.activity.MainActivity.class);
    }

    private static void screenshot(View view, File file) throws IOException {
        // The view must already be laid out: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
