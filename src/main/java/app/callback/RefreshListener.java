/*
 * Callback with a single no-argument method, onRefresh.
 */
package app.callback;

public interface RefreshListener {
    void onRefresh();
}
