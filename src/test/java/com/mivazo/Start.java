package com.mivazo;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: launches the app on the server stand-in, waits for its own code to
 * reach the main screen and load it, optionally sends the intent of a user's tap
 * (-Dscreen=com.mivazo.activity.X, or -Dtab=N for the main screen's tab extra), then prints the
 * screen it ends on and saves it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        host.runUntil(() -> host.current().getClass().getSimpleName().equals("CctvMainActivity"), 20000);
        String screen = System.getProperty("screen", "");
        if (!screen.isEmpty() || System.getProperty("tab") != null) {
            Intent intent = new Intent().setClassName(host.app(), screen.isEmpty() ? "com.mivazo.activity.CctvMainActivity" : screen);
            intent.putExtra("tab", Integer.getInteger("tab", 0));
            host.start(intent);
        }
        host.runUntil(() -> false, 5000);
        Activity activity = host.current();
        System.out.println("Screen: " + activity.getClass().getName() + "  title: " + activity.getTitle());
        for (String text : AppHost.visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        AppHost.screenshot(activity, "target/screen.png");
        System.out.println("Screenshot: target/screen.png");
    }
}
