/*
 * Holds one downloaded GIF's file and whether it is selected; the flag starts false and changes
 * only through setSelected.
 */
package gif.downloader.model;

import java.io.File;

public class ModelDownloadedGif {

    private File gifPath;
    private boolean isSelected;

    public File getGifPath() {
        return gifPath;
    }

    public void setGifPath(File gifPath) {
        this.gifPath = gifPath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
