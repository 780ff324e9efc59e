/*
 * Callback interface that reports the position of a clicked item.
 */
package gif.downloader.Interface;

public interface ClickListener {
    void onClickListener(int pos);
}
