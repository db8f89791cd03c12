package com.calbero.agency;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbero.agency.api.NetWorkConstant;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import agencystub.AgencyStubServer;

/**
 * The host's part for tests and the start: the agency server's stand-in on loopback with the app's
 * hosts pointed at it, the device's id and granted permissions, and starting the screens the app
 * asks for as Android would.
 */
public final class Host {

    private static AgencyStubServer server;
    private static Application serverApp;
    /** Each started screen's controller, to take it through the rest of its life. */
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new WeakHashMap<>();

    private Host() {
    }

    /**
     * Starts the stand-in server with its seed data once per test (Robolectric gives each test its
     * own application) and points the app's hosts at it (before the first call).
     */
    public static synchronized AgencyStubServer server() throws Exception {
        if (server == null || serverApp != RuntimeEnvironment.getApplication()) {
            if (server != null) {
                server.stop();
            }
            server = new AgencyStubServer().start();
            serverApp = RuntimeEnvironment.getApplication();
        }
        NetWorkConstant.PORT_URL = server.portUrl();
        NetWorkConstant.GET_VIRTUAL_HOST = server.baseUrl();
        NetWorkConstant.UPLOAD_IMG_HOST = server.baseUrl();
        NetWorkConstant.OUTLINE = server.outlineUrl();
        NetWorkConstant.GET_SEQ_HOST = server.seqUrl();
        NetWorkConstant.HOUSE_TYPE_HOST = server.imageUrl();
        return server;
    }

    /** The device: an IMEI for the log-in and the permissions granted at the splash. */
    public static void device() {
        Application app = RuntimeEnvironment.getApplication();
        freshPreferences(app);
        freshBus();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_CONTACTS);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        downloadService(app);
    }

    /** The file downloader's service (manifest), bound as Android would: its own binder to whoever binds it. */
    private static void downloadService(Application app) {
        Class<com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService> c =
                com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class;
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, c),
                Robolectric.setupService(c).onBind(new Intent(app, c)));
    }

    /**
     * SPUtils keeps the first application's preferences in a static; a later test's application
     * (Robolectric makes one per test) would else inherit the stored log-in and sign in by itself.
     */
    private static void freshPreferences(Application app) {
        setField(com.calbero.agency.utils.SPUtils.class, null, "spf", null);
        com.calbero.agency.utils.SPUtils.init(app);
    }

    /**
     * RxBus is one for the process; a later test's screens would else share it with the screens an
     * earlier test left open (on a phone, a new start is a new process), and those would answer its events too.
     */
    private static void freshBus() {
        setField(com.calbero.agency.utils.RxBus.class, com.calbero.agency.utils.RxBus.getDefault(), "bus",
                io.reactivex.processors.PublishProcessor.create().toSerialized());
    }

    /** Sets a private field of one of the app's classes (owner null for a static one). */
    private static void setField(Class<?> cls, Object owner, String name, Object value) {
        try {
            java.lang.reflect.Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            f.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The launcher activity of the manifest, started. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** From the launcher, each screen started in turn: the screen the user lands on. */
    public static Activity landing() {
        Activity a = launch();
        for (Activity n = next(a); n != null; n = next(a)) {
            a = n;
        }
        return a;
    }

    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            controllers.put(c.get(), c);
            settle();
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The controller of a screen that start gave. */
    public static ActivityController<? extends Activity> controller(Activity a) {
        return controllers.get(a);
    }

    /** Lets the main looper and the network threads run until nothing is left to do for a while. */
    public static void settle() {
        long end = System.currentTimeMillis() + 3000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 5) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle() || networkBusy();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Whether an RxJava io thread is at work (a call under way) or a timer waits to fire; idle ones wait parked. */
    private static boolean networkBusy() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("RxCachedThreadScheduler") && t.getState() == Thread.State.RUNNABLE
                    || t.getName().startsWith("RxComputationThreadPool") && t.getState() == Thread.State.TIMED_WAITING) {
                return true;
            }
        }
        return false;
    }

    /** The screen the given one started last, started in turn; null when it started none. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /**
     * The screen the given one started last, as Android hands it on: to the open screen `open`
     * (onNewIntent) when the manifest makes that screen singleTask, else started anew.
     */
    public static Activity next(Activity from, Activity open) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        if (!takesAsSingleTask(open, intent)) {
            return start(intent);
        }
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(open, intent);
        settle();
        return open;
    }

    /** Whether the open screen is the one the intent starts and the manifest makes it singleTask (it gets the intent). */
    public static boolean takesAsSingleTask(Activity open, Intent intent) throws Exception {
        return open.getClass().getName().equals(intent.getComponent().getClassName())
                && open.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK;
    }

    /** From the launcher through the guide and the log-in screen: the screen the user lands on. */
    public static Activity signIn(String user, String password) throws Exception {
        server();
        device();
        Activity a = landing();
        if (a.findViewById(R.id.btn_next) != null) {
            a = click(a, R.id.btn_next);
        }
        ((TextView) a.findViewById(R.id.et_username)).setText(user);
        ((TextView) a.findViewById(R.id.et_password)).setText(password);
        return click(a, R.id.btn_login);
    }

    /** Taps a view; the screen it opened (started), or the same screen. */
    public static Activity click(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null) {
            throw new IllegalArgumentException(a.getResources().getResourceEntryName(id) + " is not on " + a);
        }
        v.performClick();
        settle();
        Activity n = next(a);
        return n == null ? a : n;
    }

    /** The texts a person sees on the screen, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A folder for the start's pictures. */
    public static File shots() {
        File dir = new File("target/screens");
        dir.mkdirs();
        return dir;
    }
}
