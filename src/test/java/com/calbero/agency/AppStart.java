package com.calbero.agency;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app in its host (not part of the test run: surefire runs *Test classes only). The
 * launcher comes up against the server's stand-in, then the user's part runs from -Dsteps, one step
 * a ';': "page N" (a pager's page), "type ID TEXT" (no TEXT empties the field), "click ID", "tab N"
 * (the bottom bar), "back" (the back key, down and up).
 * Every screen reached is written to target/screens (emptied first) as a PNG and its visible texts
 * are printed, and so is each toast the app shows. As on a phone, a screen covered by a new one is
 * paused and stopped; one that closes is dropped ("(Name closed)") and the one under it is resumed
 * and reached again; when none is left open, the app has closed and no further step runs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    static final String PATH = "page 1;page 2;click btn_next;type et_username zhangsan;type et_password 123456;"
            + "click btn_login;tab 1;tab 2;tab 3;tab 4";

    private Activity current;
    /** The screens shown that are still open, the one on top last. */
    private final List<Activity> open = new ArrayList<>();
    private int shot;
    private int toasts;

    @Test
    public void start() throws Exception {
        Host.server();
        Host.device();
        for (File old : Host.shots().listFiles()) {
            old.delete();
        }
        enter(Host.launch());
        land(true);
        toasts();
        for (String step : System.getProperty("steps", PATH).split(";")) {
            if (!step.trim().isEmpty() && !open.isEmpty()) {
                run(step.trim().split(" ", 3));
            }
        }
    }

    private void run(String[] s) throws Exception {
        System.out.println("> " + String.join(" ", s));
        switch (s[0]) {
            case "page":
                ((ViewPager) find(ViewPager.class, current.getWindow().getDecorView())).setCurrentItem(Integer.parseInt(s[1]));
                break;
            case "type":
                ((TextView) view(s[1])).setText(s.length > 2 ? s[2] : "");
                break;
            case "click":
                view(s[1]).performClick();
                break;
            case "tab":
                ((BottomBar) view("tab")).setCurrentItem(Integer.parseInt(s[1]));
                break;
            case "back":
                current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            default:
                throw new IllegalArgumentException("unknown step " + s[0]);
        }
        Host.settle();
        land(false);
        toasts();
    }

    /**
     * After the start or a step: follows the screens it started, drops the closed ones and goes on
     * with the one on top, resumed and drawn when it comes back (or when nothing new was shown).
     */
    private void land(boolean shown) throws Exception {
        shown = follow() || shown;
        for (Activity a : new ArrayList<>(open)) {
            if (a.isFinishing()) {
                if (a == current) {
                    Host.controller(a).pause().stop();
                }
                Host.controller(a).destroy();
                open.remove(a);
                System.out.println("(" + a.getClass().getSimpleName() + " closed)");
            }
        }
        if (open.isEmpty()) {
            System.out.println("(the app has closed)");
        } else if (open.get(open.size() - 1) != current) {
            current = open.get(open.size() - 1);
            Host.controller(current).restart().resume();
            Host.settle();
            land(false);
        } else if (!shown) {
            show(current);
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

    /** Goes on to the screens the current one started; true when it did. */
    private boolean follow() throws Exception {
        boolean moved = false;
        for (Activity next = Host.next(current); next != null; next = Host.next(current)) {
            enter(next);
            moved = true;
        }
        return moved;
    }

    /** A screen just started goes on top; the one it covers is paused and stopped. */
    private void enter(Activity a) throws Exception {
        if (!open.isEmpty()) {
            Host.controller(current).pause().stop();
        }
        open.add(a);
        show(a);
    }

    private View view(String idName) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        View v = current.findViewById(id);
        if (v == null) {
            throw new IllegalArgumentException(idName + " is not on " + current.getClass().getSimpleName());
        }
        return v;
    }

    private static View find(Class<?> type, View v) {
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(type, ((android.view.ViewGroup) v).getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private void show(Activity a) throws Exception {
        current = a;
        View root = a.getWindow().getDecorView();
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File f = new File(Host.shots(), String.format("%02d-%s.png", ++shot, a.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + a.getClass().getSimpleName() + " (" + f + ")");
        System.out.println("   " + String.join(" | ", Host.texts(root)));
    }
}
