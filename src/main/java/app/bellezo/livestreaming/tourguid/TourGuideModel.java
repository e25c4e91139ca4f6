/*
 * Immutable value for one tour page. Only the picture id is read back, by ViewPagerAdapter; title
 * and description are stored but have no getter.
 */
package app.bellezo.livestreaming.tourguid;

/**
 * One page of the first-run tour: a title, a description (empty for every page the home screen
 * builds) and the drawable resource id of the page's picture.
 */
public class TourGuideModel {

    private final String title;
    private final String description;
    private final int screenImg;

    public TourGuideModel(String title, String description, int screenImg) {
        this.title = title;
        this.description = description;
        this.screenImg = screenImg;
    }

    public int getScreenImg() {
        return screenImg;
    }

}
