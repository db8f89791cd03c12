// Stand-in for LitePal 1.x: only what this app calls.
package org.litepal.crud.callback;

public interface SaveCallback {
    void onFinish(boolean success);
}
