package com.mivazo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part, as a device would do it: the server stand-in on a free local port with the app
 * pointed at it, the launcher intent from the manifest, then only the activities that the app's own
 * code starts, with the main looper driven while the network answers.
 */
public class AppHost {

    static {
        try {
            server.Main.start(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("mivazo.baseUrl", server.Main.baseUrl());
        System.setProperty("mivazo.placeSearchUrl", server.Main.placeSearchUrl());
    }

    /**
     * A host for one test: the server stand-in's store starts again from its seed, and the app's
     * static preferences handle (PrefsHelper), request queue and event buses start empty, as in a new process.
     */
    public AppHost() {
        try {
            server.Main.reset();
            // a phone under a finger is in touch mode: no list selects its load-more footer and scrolls to it
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
            // a fresh process: PrefsHelper holds no preferences of an earlier test
            java.lang.reflect.Field prefs = com.mivazo.util.PrefsHelper.class.getDeclaredField("prefs");
            prefs.setAccessible(true);
            prefs.set(null, null);
            // the chat stand-in's accounts go with the server's: seeded users get their seeded chat passwords
            java.lang.reflect.Field chatPasswords = com.hyphenate.chat.EMClient.class.getDeclaredField("passwords");
            chatPasswords.setAccessible(true);
            ((java.util.Map<?, ?>) chatPasswords.get(com.hyphenate.chat.EMClient.getInstance())).clear();
            com.hyphenate.chat.EMClient.getInstance().logout(false, null);
            // a fresh process: no request queue of an earlier test, whose unfinished requests would hold back
            // later ones to the same URL (their answers went to that test's main looper, which is gone)
            java.lang.reflect.Field volley = com.mivazo.networks.VolleyQueueController.class.getDeclaredField("instance");
            volley.setAccessible(true);
            Object controller = volley.get(null);
            if (controller != null) {
                java.lang.reflect.Field queue = com.mivazo.networks.VolleyQueueController.class.getDeclaredField("requestQueue");
                queue.setAccessible(true);
                com.android.volley.RequestQueue old = (com.android.volley.RequestQueue) queue.get(controller);
                if (old != null) {
                    old.cancelAll((com.android.volley.RequestQueue.RequestFilter) request -> true); // no answer reaches a gone screen
                    old.stop();
                }
                volley.set(null, null);
            }
            // a fresh process: no screen of an earlier test still hears the event buses
            for (de.greenrobot.event.EventBus bus : new de.greenrobot.event.EventBus[] {com.mivazo.event.EventBusHelper.getBus(), de.greenrobot.event.EventBus.getDefault()}) {
                for (String name : new String[] {"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
                    java.lang.reflect.Field subscribers = de.greenrobot.event.EventBus.class.getDeclaredField(name);
                    subscribers.setAccessible(true);
                    ((java.util.Map<?, ?>) subscribers.get(bus)).clear();
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs while the server stand-in is down, as when the network fails; then starts it again, from its seed, on its port. */
    public static void whileServerIsDown(Runnable during) {
        int port = java.net.URI.create(server.Main.baseUrl()).getPort();
        server.Main.stop();
        try {
            during.run();
        } finally {
            try {
                server.Main.start(port);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    /** Activities started for a result: the child, its caller and the request code. */
    private final List<Object[]> forResult = new ArrayList<>();
    private Activity top;
    private final List<org.robolectric.shadows.ShadowActivity.IntentForResult> asks = new ArrayList<>();

    public Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Sends the launcher intent that the manifest declares. */
    public Activity launch() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return start(launcher);
    }

    /** Starts the activity that an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in through the app's own login screen, as a user would; true once the session is stored. */
    public boolean login(String phone, String password) {
        Activity login = start(new Intent().setClassName(app(), "com.mivazo.activity.LoginActivity"));
        ((TextView) login.findViewById(com.mivazo.R.id.et_login_phone)).setText(phone);
        ((TextView) login.findViewById(com.mivazo.R.id.et_login_password)).setText(password);
        touch(login.findViewById(com.mivazo.R.id.btn_login));
        return runUntil(() -> !com.mivazo.util.PrefsHelper.getString(app(), "TOKEN").isEmpty(), 20000);
    }

    /**
     * Launched from the launcher and signed in, as a user does it: the splash starts the main screen
     * late, so it comes first and the login goes on top of it; returns the main screen, on top again.
     */
    public com.mivazo.activity.CctvMainActivity signedIn(String phone) {
        launch();
        if (!runUntil(() -> current() instanceof com.mivazo.activity.CctvMainActivity, 20000)) throw new AssertionError("main screen");
        if (!login(phone, "123456")) throw new AssertionError("login " + phone);
        if (!runUntil(() -> current() instanceof com.mivazo.activity.CctvMainActivity, 20000)) throw new AssertionError("main screen after login");
        return (com.mivazo.activity.CctvMainActivity) current();
    }

    /** Signed in, the Mine tab, then one of its rows tapped; returns the screen that the row opens. */
    public Activity mineRow(String phone, int rowId, Class<? extends Activity> expected) {
        Activity main = signedIn(phone);
        touch(main.findViewById(com.mivazo.R.id.tab_mine_layout));
        if (!runUntil(() -> main.findViewById(rowId) != null && main.findViewById(rowId).isShown() && main.findViewById(rowId).isLaidOut(), 20000)) throw new AssertionError("mine tab");
        touch(onScreen(main.findViewById(rowId)));
        if (!runUntil(() -> expected.isInstance(current()), 20000)) throw new AssertionError(expected.getSimpleName());
        return current();
    }

    /** The main screen's "+" touched, then an entry of each menu that it opens in turn. */
    public void plusMenu(Activity main, int... entries) {
        touch(main.findViewById(com.mivazo.R.id.tab_add_layout_image));
        for (int id : entries) menuEntry(id);
    }

    /** Touches an entry of the menu on top (the latest popup) once it shows. */
    public void menuEntry(int id) {
        if (!runUntil(() -> {
            android.widget.PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
            View entry = menu == null ? null : menu.getContentView().findViewById(id);
            return entry != null && entry.isShown() && entry.isLaidOut();
        }, 5000)) throw new AssertionError("menu entry " + id);
        touch(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(id));
    }

    /**
     * Scanning a code, as a user does it: the phone on silent (no beep), the view that opens the
     * scanner tapped, then the scanner's camera gives one frame (NV21) that shows the text; true
     * once the scanner has closed with it.
     */
    public boolean scan(View opener, String text) throws Exception {
        ((android.media.AudioManager) app().getSystemService(android.content.Context.AUDIO_SERVICE))
                .setRingerMode(android.media.AudioManager.RINGER_MODE_SILENT);
        opener.performClick();
        if (!runUntil(() -> current() instanceof com.mivazo.activity.MipcaActivityCapture, 10000)) throw new AssertionError("scanner");
        Activity capture = current();
        android.view.SurfaceView preview = (android.view.SurfaceView) capture.findViewById(com.mivazo.R.id.preview_view);
        for (android.view.SurfaceHolder.Callback c : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(preview.getHolder());
        java.lang.reflect.Field field = com.mivazo.zx.camera.CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        android.hardware.Camera camera = (android.hardware.Camera) field.get(com.mivazo.zx.camera.CameraManager.getInstance());
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        int side = Math.min(size.width, size.height);
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter().encode(text, com.google.zxing.BarcodeFormat.QR_CODE, side, side);
        byte[] yuv = new byte[size.width * size.height * 3 / 2]; // the code's modules as luminance
        java.util.Arrays.fill(yuv, (byte) 255);
        for (int y = 0; y < side; y++) for (int x = 0; x < side; x++) if (m.get(x, y)) yuv[y * size.width + x] = 0;
        shadowOf(camera).invokePreviewCallback(yuv);
        return runUntil(capture::isFinishing, 10000);
    }

    /** Pulls a pull-to-refresh frame down with a finger and lets go. */
    public static void pull(View frame) {
        drag(frame, 0.25f, 400);
    }

    /**
     * A finger down on a view at a height (a fraction of the view's), moved by dy in ten steps, then
     * lifted: dy > 0 pulls down, dy < 0 scrolls the content on.
     */
    public static void drag(View view, float from, int dy) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() * from;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y + i * dy / 10f, 0));
        }
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Scrolls a list's content on, a few rows a drag and at most five drags, until done holds; whether it does. */
    public boolean dragUntil(View view, BooleanSupplier done) {
        for (int i = 0; i < 5 && !done.getAsBoolean(); i++) {
            drag(view, 0.8f, -300);
            runUntil(done, 4000);
        }
        return done.getAsBoolean();
    }

    /**
     * A finger's tap: down and up at the view's centre, sent through its window as a device does, so a
     * view of no size, or one that another covers, is not what gets it.
     */
    public static void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A view of a list that scrolls, brought on screen as a finger's scroll would; returns it. */
    public static View onScreen(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view;
    }

    /** A list's row at a position, the list scrolled to it first where it lies outside the shown rows. */
    public static View row(android.widget.ListView list, int position) {
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            list.setSelection(position);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The first shown view of a type under a root, depth first. */
    public static <T> T find(View view, Class<T> type) {
        if (!view.isShown()) return null;
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown view whose text this is, or its nearest clickable parent. */
    public static void tap(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no view shows " + text + " in " + visibleTexts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** The shown text view whose text is exactly this, or null. */
    public static View withText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The activity on top: the last one started that has not finished. */
    public Activity current() {
        for (int i = started.size() - 1; i >= 0; i--) {
            if (!started.get(i).get().isFinishing()) {
                return started.get(i).get();
            }
        }
        return null;
    }

    /**
     * Runs the main looper, 100 ms of clock at a time, while the network answers; starts each
     * activity that the app starts; stops once the condition holds or the time is up.
     */
    public boolean runUntil(BooleanSupplier done, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            // 100 ms of clock in 10 ms frames; a task that posts itself again at the same time (a
            // scroller waiting for the clock to move) runs at most 1000 times a frame, as a frame would
            for (int frame = 0; frame < 10; frame++) {
                org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(10));
                for (int n = 0; n < 1000 && !shadowOf(Looper.getMainLooper()).isIdle(); n++) shadowOf(Looper.getMainLooper()).runOneTask();
            }
            Intent next = shadowOf(app()).getNextStartedActivity();
            for (org.robolectric.shadows.ShadowActivity.IntentForResult a; current() != null
                    && (a = shadowOf(current()).getNextStartedActivityForResult()) != null; ) {
                asks.add(a);
            }
            org.robolectric.shadows.ShadowActivity.IntentForResult asked = null;
            for (org.robolectric.shadows.ShadowActivity.IntentForResult a : asks) {
                if (next != null && a.intent.filterEquals(next)) { asked = a; break; }
            }
            asks.remove(asked);
            if (next != null && next.getComponent() != null && (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                    && current() != null && current().getClass().getName().equals(next.getComponent().getClassName())) {
                for (ActivityController<? extends Activity> c : started) if (c.get() == current()) c.newIntent(next); // single top: the top one gets it
            } else if (next != null && next.getComponent() != null) {
                Activity caller = current();
                Activity child = start(next);
                if (asked != null && asked.requestCode >= 0 && caller != null) {
                    forResult.add(new Object[] {child, caller, asked.requestCode});
                }
            }
            Intent service = shadowOf(app()).getNextStartedService();
            if (service != null && service.getComponent() != null) { // each service the app starts runs its start command
                try {
                    Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            // a finished child's result goes back to its caller, and a caller that finishes with it passes
            // its own on at once: every result arrives before the screen below resumes, as on a device
            for (boolean delivered = true; delivered; ) {
                delivered = false;
                for (Object[] r : new ArrayList<>(forResult)) {
                    Activity child = (Activity) r[0];
                    if (child.isFinishing()) {
                        forResult.remove(r);
                        shadowOf((Activity) r[1]).callOnActivityResult((Integer) r[2], shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
                        delivered = true;
                    }
                }
            }
            Activity now = current();
            if (top != null && now != null && now != top && top.isFinishing()) { // back on the screen below: it resumes
                for (ActivityController<? extends Activity> c : started) if (c.get() == now) c.pause().resume();
            }
            top = now;
            if (done.getAsBoolean()) {
                return true;
            }
            if (now instanceof com.mivazo.activity.SplaneActivity) passGuide(now); // a first run's guide, passed as a user does
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /**
     * The first-run guide, as a user passes it: its pager set to the last page, then (once that page
     * is laid out) the page's start button tapped.
     */
    private static void passGuide(Activity guide) {
        android.support.v4.view.ViewPager pager = guide.findViewById(com.mivazo.R.id.viewpager);
        View start = pager.findViewById(com.mivazo.R.id.btn_start);
        if (pager.getCurrentItem() != pager.getAdapter().getCount() - 1) pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        else if (start != null && start.isShown() && start.getWidth() > 0) touch(start);
    }

    /** The texts that show on the current screen, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Whether the screen on top shows a text view whose text is exactly this. */
    public boolean shows(String text) {
        return visibleTexts(current().getWindow().getDecorView()).contains(text);
    }

    /** The texts that show on a screen, joined by "|". */
    public static String texts(Activity activity) {
        return String.join("|", visibleTexts(activity.getWindow().getDecorView()));
    }

    /** The text of the latest toast, or "null". */
    public static String toast() {
        return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
