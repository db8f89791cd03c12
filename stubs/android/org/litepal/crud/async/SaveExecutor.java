// Stand-in for LitePal 1.x: only what this app calls.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import org.litepal.crud.callback.SaveCallback;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs a save on LitePal's background thread and hands the result to the listener on the main thread. */
public class SaveExecutor {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private SaveCallback cb;

    public void listen(SaveCallback callback) {
        cb = callback;
    }

    public SaveExecutor submit(final Callable<Boolean> task) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            boolean success;
            try {
                success = task.call();
            } catch (Exception e) {
                success = false;
            }
            final boolean result = success;
            main.post(() -> {
                if (cb != null) cb.onFinish(result);
            });
        });
        return this;
    }
}
