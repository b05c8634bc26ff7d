/*
 * Callback that receives a PAN string and a position.
 */
package app.callback;

public interface ItemActionListener {
    void onItemAction(String pan, int pos);
}
