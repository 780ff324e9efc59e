/*
 * Carries a favourite GIF as an id plus three URL strings: a low-quality GIF, a high-quality GIF
 * and a high-quality MP4.
 */
package gif.downloader.model;

public class ModelFavGif {

    /**
     * All four fields start null and keep that value until their setters run; no field is checked
     * or derived from another.
     */
    private String gifId;
    private String lowGifUrl;
    private String highGifUrl;
    private String highGifUrlMp4;

    public String getGifId() {
        return gifId;
    }

    public void setGifId(String gifId) {
        this.gifId = gifId;
    }

    public String getLowGifUrl() {
        return lowGifUrl;
    }

    public void setLowGifUrl(String lowGifUrl) {
        this.lowGifUrl = lowGifUrl;
    }

    public String getHighGifUrl() {
        return highGifUrl;
    }

    public void setHighGifUrl(String highGifUrl) {
        this.highGifUrl = highGifUrl;
    }

    public String getHighGifUrlMp4() {
        return highGifUrlMp4;
    }

    public void setHighGifUrlMp4(String highGifUrlMp4) {
        this.highGifUrlMp4 = highGifUrlMp4;
    }
}
