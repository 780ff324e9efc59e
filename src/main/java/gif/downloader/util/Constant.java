package gif.downloader.util;

/**
 * Package names of the apps a GIF can be shared to.
 */
public class Constant {

    public static final String PKG_WA = "com.whatsapp";
    public static final String PKG_FB = "com.facebook.katana";
    public static final String PKG_MESSENGER = "com.facebook.orca";
    public static final String PKG_TELEGRAM = "org.telegram.messenger";
    public static final String PKG_TWITTER = "com.twitter.android";
    public static final String PKG_INSTA = "com.instagram.android";
    public static final String PKG_PINTEREST = "com.pinterest";
}
