package com.calbero.agency;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Layout;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import android.widget.Toast;

import com.calbero.agency.widgets.bottombar.BottomBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Starts the app in its host (not part of the test run: surefire runs *Test classes only). The
 * launcher comes up against the server's stand-in, then the user's part runs from -Dsteps, one step
 * a ';': "page N" (a pager's page), "type ID TEXT" (into the first field with that id that shows; no
 * TEXT empties it), "click ID [N]" (a finger's tap on the Nth view with that id that shows), "tap TEXT
 * [N]" (on TEXT in the Nth text that shows it), "tab N" (on the bottom bar's Nth tab), "swipe up|down"
 * (a finger's drag over the window), "back" (the back key, down and up). A second passes after each
 * step and when a screen comes in, and before a screen is drawn another while an animation has not
 * ended (three at most); a start that leaves the app is printed and the run goes on.
 * Every screen reached is written to target/screens (emptied first) as a PNG and its visible texts
 * are printed, and so is each toast the app shows. As on a phone, a dialog or pop-up over the screen
 * is the window on top and takes the steps while it shows; a screen covered by a new one is paused
 * and stopped; one that closes is dropped ("(Name closed)") and the one under it gets its result and
 * is resumed and reached again; a singleTask screen already open takes a new start; when none is
 * left open, the app has closed, and when it crashes, no further step runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    static final String PATH = "page 1;page 2;click btn_next;type et_username zhangsan;type et_password 123456;"
            + "click btn_login;click iv_guide;click iv_guide;click iv_guide;click iv_guide;click iv_guide;"
            + "tab 1;tab 2;click iv_guide;tab 3;tab 4";

    private Activity current;
    /** The screens shown that are still open, the one on top last. */
    private final List<Activity> open = new ArrayList<>();
    /** The request code each open screen was started with (negative: not for a result). */
    private final Map<Activity, Integer> requests = new HashMap<>();
    /** What a covered screen gets when it comes back: the result of the one that closed over it, a new intent. */
    private final Map<Activity, Runnable> results = new HashMap<>();
    private final Map<Activity, Intent> intents = new HashMap<>();
    private Throwable crash;
    private int shot;
    private int toasts;

    @Test
    public void start() throws Exception {
        Host.server();
        Host.device();
        for (File old : Host.shots().listFiles()) {
            old.delete();
        }
        // a view's animation runs as its frames are drawn, and the view hears when it ends
        ShadowView.setUseRealViewAnimations(true);
        // the media player gets the length a device reads from the file: the WAV header's data size over its byte rate
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(length(ReflectionHelpers.getField(source, "dataSource")), 0));
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash = crash == null ? e : crash);
        act(() -> {
            enter(Host.launch(), -1);
            land(true);
        });
        for (String step : System.getProperty("steps", PATH).split(";")) {
            if (!step.trim().isEmpty() && !open.isEmpty() && crash == null) {
                run(step.trim().split(" ", 3));
            }
        }
        if (crash != null) {
            throw new AssertionError("the app has crashed", crash);
        }
    }

    private void run(String[] s) throws Exception {
        System.out.println("> " + String.join(" ", s));
        List<View> windows = windows();
        Step step = null;
        switch (s[0]) {
            case "page":
                List<View> pagers = new ArrayList<>();
                collect(ViewPager.class::isInstance, windows.get(0), pagers);
                if (pagers.isEmpty()) {
                    throw new IllegalArgumentException("no pager is on " + name(windows.get(0)));
                }
                step = () -> ((ViewPager) pagers.get(0)).setCurrentItem(Integer.parseInt(s[1]));
                break;
            case "type":
                View field = nth(shown(views(s[1], windows)), 1, s[1]);
                if (field != null) {
                    step = () -> ((TextView) field).setText(s.length > 2 ? s[2] : "");
                }
                break;
            case "click":
                View target = nth(shown(views(s[1], windows)), s.length > 2 ? Integer.parseInt(s[2]) : 1, s[1]);
                // a disabled view takes the touch and does nothing with it; a disabled group passes it on
                if (target != null && !target.isEnabled() && target.isClickable()) {
                    System.out.println("(" + s[1] + " is not enabled)");
                } else if (target != null) {
                    step = () -> tap(target);
                }
                break;
            case "tap":
                View text = nth(shown(within(v -> v instanceof TextView && ((TextView) v).getText().toString().contains(s[1]), windows)),
                        s.length > 2 ? Integer.parseInt(s[2]) : 1, s[1]);
                if (text != null) {
                    step = () -> tap((TextView) text, s[1]);
                }
                break;
            case "tab":
                int index = Integer.parseInt(s[1]);
                List<View> bars = within(BottomBar.class::isInstance, windows);
                View tab = nth(shown(bars.isEmpty() || index >= ((ViewGroup) bars.get(0)).getChildCount() ? Collections.emptyList()
                        : Collections.singletonList(((ViewGroup) bars.get(0)).getChildAt(index))), 1, "tab " + index);
                if (tab != null) {
                    step = () -> tap(tab);
                }
                break;
            case "swipe":
                View over = windows.get(windows.size() - 1);
                boolean up = "up".equals(s[1]);
                if (!up && !"down".equals(s[1])) {
                    throw new IllegalArgumentException("swipe up or down, not " + s[1]);
                }
                step = () -> swipe(over, up);
                break;
            case "back":
                View keys = windows.get(0);
                for (View w : windows) {
                    if (focusable(w)) {
                        keys = w;
                    }
                }
                View window = keys;
                step = () -> {
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                };
                break;
            default:
                throw new IllegalArgumentException("unknown step " + s[0]);
        }
        if (step != null) {
            Step taken = step;
            act(() -> {
                taken.run();
                Host.settle();
                moment();
                Host.settle();
                land(false);
            });
        }
    }

    /**
     * A second passes, as between a user's steps, with a frame drawn before it and two after it
     * (a view animation reports its end on the frame after its last): animations start and end, a
     * list's item click follows its row's press.
     */
    private void moment() {
        Canvas frame = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        draw(frame);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        draw(frame);
        draw(frame);
    }

    /** A recording's length in ms, from its WAV header: the data size over the byte rate. */
    private static int length(String path) {
        byte[] header = new byte[44];
        try (RandomAccessFile f = new RandomAccessFile(path, "r")) {
            f.readFully(header);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ByteBuffer b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        return (int) (b.getInt(40) * 1000L / b.getInt(28));
    }

    private interface Step {
        void run() throws Exception;
    }

    /**
     * Runs a step and what follows from it; the first uncaught error (also one handed to the main
     * thread's handler) crashes the app: printed after the step, and no further step runs.
     */
    private void act(Step step) {
        try {
            step.run();
        } catch (Throwable e) {
            crash = crash == null ? e : crash;
        }
        toasts();
        if (crash != null) {
            crash.printStackTrace(System.out);
            System.out.println("(the app has crashed)");
        }
    }

    /**
     * After the start or a step: follows the screens it started, drops the closed ones and goes on
     * with the one on top, resumed (with the result of one started for it, or a new intent) and
     * drawn when it comes back; else the window on top is drawn when nothing new was shown.
     */
    private void land(boolean shown) throws Exception {
        shown = follow() || shown;
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity a = open.get(i);
            if (a.isFinishing()) {
                if (a == current) {
                    Host.controller(a).pause().stop();
                }
                Host.controller(a).destroy();
                open.remove(a);
                int request = requests.remove(a);
                if (request >= 0 && i > 0) {
                    Activity caller = open.get(i - 1);
                    results.put(caller, () -> shadowOf(caller).callOnActivityResult(request,
                            shadowOf(a).getResultCode(), shadowOf(a).getResultIntent()));
                }
                System.out.println("(" + a.getClass().getSimpleName() + " closed)");
            }
        }
        Activity top = open.isEmpty() ? null : open.get(open.size() - 1);
        if (top == null) {
            System.out.println("(the app has closed)");
        } else if (top != current || intents.containsKey(top)) {
            if (top == current) {
                Host.controller(top).pause();
            } else {
                Host.controller(top).restart();
            }
            Runnable result = results.remove(top);
            if (result != null) {
                result.run();
            }
            Intent intent = intents.remove(top);
            if (intent != null) {
                androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(top, intent);
            }
            current = top;
            Host.controller(top).resume();
            Host.settle();
            moment();
            land(false);
        } else if (!shown) {
            show();
        }
    }

    /** Prints the toasts shown since the last look, as the user read them. */
    private void toasts() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (Toast t : shown.subList(toasts, shown.size())) {
            System.out.println("toast: " + ReflectionHelpers.getField(Shadow.extract(t), "text"));
        }
        toasts = shown.size();
    }

    /**
     * Goes on to the screens the app started; true when one was shown. As the manifest says, a
     * singleTask screen already open gets the intent when the screens above it have closed, and a
     * start that clears the task closes every open screen first.
     */
    private boolean follow() throws Exception {
        boolean moved = false;
        for (IntentForResult r = shadowOf(current).getNextStartedActivityForResult(); r != null;
                r = shadowOf(current).getNextStartedActivityForResult()) {
            shadowOf(current).getNextStartedActivity();
            if (r.intent.getComponent() == null) {
                System.out.println("(leaves the app: " + r.intent.getAction() + (r.intent.getData() == null ? "" : " " + r.intent.getData()) + ")");
                continue;
            }
            boolean clear = (r.intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0;
            Activity task = null;
            for (Activity a : open) {
                if (clear || task != null) {
                    a.finish();
                } else if (!a.isFinishing() && Host.takesAsSingleTask(a, r.intent)) {
                    task = a;
                }
            }
            if (task != null) {
                intents.put(task, r.intent);
            } else {
                enter(Host.start(r.intent), r.requestCode);
                moved = true;
            }
        }
        return moved;
    }

    /** A screen just started goes on top, and is drawn once it has come in; the one it covers is paused and stopped. */
    private void enter(Activity a, int request) throws Exception {
        if (!open.isEmpty()) {
            Host.controller(current).pause().stop();
        }
        open.add(a);
        requests.put(a, request);
        current = a;
        moment();
        show();
    }

    /** The windows of the screen on top, its own first, then the dialogs and pop-ups shown over it. */
    @SuppressWarnings("unchecked")
    private List<View> windows() {
        List<View> out = new ArrayList<>();
        out.add(current.getWindow().getDecorView());
        for (View v : new ArrayList<>((List<View>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews"))) {
            Context c = v.getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (c == current && v != out.get(0) && v.isShown()) {
                out.add(v);
            }
        }
        return out;
    }

    /**
     * The views with that id (the app's, else the platform's) in the window on top, else in the
     * ones under it that a pop-up which takes no focus lets taps through to; none when none shows.
     */
    private List<View> views(String idName, List<View> windows) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        int wanted = id != 0 ? id : current.getResources().getIdentifier(idName, "id", "android");
        if (wanted == 0) {
            throw new IllegalArgumentException("no view is named " + idName);
        }
        return within(v -> v.getId() == wanted, windows);
    }

    /** The views that match in the window on top, else in the ones under it that a pop-up which takes no focus lets taps through to. */
    private static List<View> within(Predicate<View> match, List<View> windows) {
        List<View> found = new ArrayList<>();
        for (int i = windows.size() - 1; i >= 0 && found.isEmpty(); i--) {
            collect(match, windows.get(i), found);
            if (focusable(windows.get(i))) {
                break;
            }
        }
        return found;
    }

    /** The Nth of the views (from 1); null, printed as "(WHAT is not shown)", when there are fewer. */
    private static View nth(List<View> views, int n, String what) {
        if (views.size() < n) {
            System.out.println("(" + what + " is not shown)");
            return null;
        }
        return views.get(n - 1);
    }

    /** Those of the views that show: shown, and some of them on screen. */
    private static List<View> shown(List<View> views) {
        List<View> out = new ArrayList<>();
        for (View v : views) {
            if (v.isShown() && !shows(v).isEmpty()) {
                out.add(v);
            }
        }
        return out;
    }

    /** Where the view shows on screen: a group with no background of its own shows only its shown children. */
    private static Rect shows(View v) {
        Rect r = new Rect();
        if (v instanceof ViewGroup && v.getBackground() == null) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    r.union(shows(child));
                }
            }
        } else if (!v.getGlobalVisibleRect(r)) {
            r.setEmpty();
        }
        return r;
    }

    /** Whether a window takes key input (and so all taps): a pop-up that takes no focus lets them through. */
    private static boolean focusable(View window) {
        return (((WindowManager.LayoutParams) window.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0;
    }

    /** The views in the tree that match, in order. */
    private static void collect(Predicate<View> match, View v, List<View> out) {
        if (match.test(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(match, ((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A finger's tap, down and up, at the middle of what shows of the view, sent to its window. */
    private static void tap(View v) {
        Rect r = shows(v);
        tap(v.getRootView(), r.exactCenterX(), r.exactCenterY());
    }

    /** A finger's tap at the middle of the text in the view, where its layout puts it. */
    private static void tap(TextView v, String text) {
        Layout l = v.getLayout();
        int start = v.getText().toString().indexOf(text), end = start + text.length(), line = l.getLineForOffset(start);
        float right = l.getLineForOffset(end) == line ? l.getPrimaryHorizontal(end) : l.getLineRight(line);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        tap(v.getRootView(), at[0] + v.getTotalPaddingLeft() - v.getScrollX() + (l.getPrimaryHorizontal(start) + right) / 2,
                at[1] + v.getTotalPaddingTop() - v.getScrollY() + (l.getLineTop(line) + l.getLineBottom(line)) / 2f);
    }

    private static void tap(View window, float x, float y) {
        long t = SystemClock.uptimeMillis();
        touch(window, t, MotionEvent.ACTION_DOWN, x, y);
        touch(window, t, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * A finger's drag over the middle of the window, from three quarters of its height to one quarter
     * (up) or back; it rests at the end before it lifts, so what it dragged stops there and does not fling on.
     */
    private static void swipe(View window, boolean up) {
        float x = window.getWidth() / 2f, from = window.getHeight() * (up ? 0.75f : 0.25f), to = window.getHeight() * (up ? 0.25f : 0.75f);
        long t = SystemClock.uptimeMillis();
        touch(window, t, MotionEvent.ACTION_DOWN, x, from);
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            touch(window, t, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 10);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        touch(window, t, MotionEvent.ACTION_MOVE, x, to);
        touch(window, t, MotionEvent.ACTION_UP, x, to);
    }

    /** One touch event at that point, sent to the window; down is when the finger went down. */
    private static void touch(View window, long down, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        window.dispatchTouchEvent(e);
        e.recycle();
    }

    /** The name a window is shown under: its screen's, its dialog's, or PopupWindow. */
    private String name(View window) {
        if (window == current.getWindow().getDecorView()) {
            return current.getClass().getSimpleName();
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.getWindow().getDecorView() == window) {
                return d.getClass().getSimpleName().isEmpty() ? d.getClass().getName() : d.getClass().getSimpleName();
            }
        }
        return "PopupWindow";
    }

    /** Draws the screen and its windows, the top one's texts printed. */
    private void show() throws Exception {
        // an animation not yet ended (a guide page's fade-in, begun as the last one's fade-out ended) gets
        // more seconds, a few at most, as a spinner turns for ever
        for (int i = 0; i < 3 && animating(); i++) {
            moment();
        }
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        List<View> windows = draw(new Canvas(b));
        View top = windows.get(windows.size() - 1);
        File f = new File(Host.shots(), String.format("%02d-%s.png", ++shot, name(top)));
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + name(top) + " (" + f + ")");
        System.out.println("   " + String.join(" | ", Host.texts(top)));
    }

    /** Whether a view of the windows shown holds an animation that has not ended. */
    private boolean animating() {
        List<View> found = new ArrayList<>();
        for (View window : windows()) {
            collect(v -> v.getAnimation() != null && !v.getAnimation().hasEnded(), window, found);
        }
        return !found.isEmpty();
    }

    /** Draws the screen with the windows over it, each where its gravity puts it, as a frame now. */
    private List<View> draw(Canvas canvas) {
        int w = canvas.getWidth(), h = canvas.getHeight();
        List<View> windows = windows();
        for (View root : windows) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) root.getLayoutParams();
            root.measure(spec(lp.width, w), spec(lp.height, h));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            Rect at = new Rect();
            Gravity.apply(lp.gravity, root.getMeasuredWidth(), root.getMeasuredHeight(), new Rect(0, 0, w, h), lp.x, lp.y, at);
            if ((lp.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb((int) (lp.dimAmount * 255), 0, 0, 0));
            }
            // the time its animations are drawn at: now (the window's last frame may be older)
            ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        return windows;
    }

    private static int spec(int size, int screen) {
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(screen, size == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY);
    }
}
