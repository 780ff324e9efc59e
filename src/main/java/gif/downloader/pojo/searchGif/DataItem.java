package gif.downloader.pojo.searchGif;

/**
 * One GIF of a search answer; it has the same shape as a trending GIF.
 */
public class DataItem extends gif.downloader.pojo.trendingGif.DataItem {
}
