/*
 * Holds, in one eagerly created process-wide instance, the values SplashActivity reads from the
 * database: nine link and icon pairs for the small slides, nine Slide-suffixed pairs for the large
 * slides, and four setting strings. getInstance and getOurInstance return the same object, so
 * every writer and reader shares it. Values are only as current as the last database callback that
 * wrote them. Until then every field is null, apart from ourApp9icon, which starts as an empty
 * string.
 */
package com.teldevan.statusdp.whatsappstatussaver.saveit;

public class StatusHandler {

    /**
     * Created when the class is initialized, so getInstance never returns null and needs no lazy
     * check.
     */
    private static final StatusHandler ourInstance = new StatusHandler();

    public static StatusHandler getInstance() {
        return ourInstance;
    }

    /**
     * Public as well as reachable through getters, so code can read or write these directly
     * without the accessors.
     */
    public String ourApp1Link, ourApp2Link, ourApp3Link, ourApp4Link, ourApp5Link,
            ourApp6Link, ourApp7Link, ourApp8Link, ourApp9Link;
    /**
     * The only field with a start value, so before the slides load it reads as empty rather than
     * null, unlike the other eight icons.
     */
    public String ourApp9icon = "";
    public String ourApp1icon, ourApp2icon, ourApp3icon, ourApp4icon, ourApp5icon,
            ourApp6icon, ourApp7icon, ourApp8icon;
    /**
     * Private, unlike the slide fields, so the four settings go only through their accessors.
     * SplashActivity waits for all four to be non-empty before opening HomeActivity.
     */
    private String enableInterstitials, enableNativeAds, enableOurAppsBanner, ratingFrequency;
    /**
     * Fed from the large slides node by assignOurAppLargeSlides. The activity does not wait for
     * these, so they and the matching icons may still be null when HomeActivity starts.
     */
    public String ourApp1LinkSlide, ourApp2LinkSlide, ourApp3LinkSlide, ourApp4LinkSlide, ourApp5LinkSlide,
            ourApp6LinkSlide, ourApp7LinkSlide, ourApp8LinkSlide, ourApp9LinkSlide;
    public String ourApp1iconSlide, ourApp2iconSlide, ourApp3iconSlide, ourApp4iconSlide, ourApp5iconSlide,
            ourApp6iconSlide, ourApp7iconSlide, ourApp8iconSlide, ourApp9iconSlide;

    /**
     * Second accessor that returns the same instance as getInstance.
     */
    public static StatusHandler getOurInstance() {
        return ourInstance;
    }

    /**
     * Private so the eager instance above stays the only one.
     */
    private StatusHandler() {
    }

    /**
     * Returns null until the small slides have been read, and also when that node has no value for
     * this link.
     */
    public String getOurApp1Link() {
        return ourApp1Link;
    }

    /**
     * Called from assignOurAppSlides with whatever the database object carries, null included, and
     * no check is made.
     */
    public void setOurApp1Link(String ourApp1Link) {
        this.ourApp1Link = ourApp1Link;
    }

    public String getOurApp1icon() {
        return ourApp1icon;
    }

    public void setOurApp1icon(String ourApp1icon) {
        this.ourApp1icon = ourApp1icon;
    }

    public String getOurApp2Link() {
        return ourApp2Link;
    }

    public void setOurApp2Link(String ourApp2Link) {
        this.ourApp2Link = ourApp2Link;
    }

    public String getOurApp2icon() {
        return ourApp2icon;
    }

    public void setOurApp2icon(String ourApp2icon) {
        this.ourApp2icon = ourApp2icon;
    }

    public String getOurApp3Link() {
        return ourApp3Link;
    }

    public void setOurApp3Link(String ourApp3Link) {
        this.ourApp3Link = ourApp3Link;
    }

    public String getOurApp3icon() {
        return ourApp3icon;
    }

    public void setOurApp3icon(String ourApp3icon) {
        this.ourApp3icon = ourApp3icon;
    }

    public String getOurApp4Link() {
        return ourApp4Link;
    }

    public void setOurApp4Link(String ourApp4Link) {
        this.ourApp4Link = ourApp4Link;
    }

    public String getOurApp4icon() {
        return ourApp4icon;
    }

    public void setOurApp4icon(String ourApp4icon) {
        this.ourApp4icon = ourApp4icon;
    }

    public String getOurApp5Link() {
        return ourApp5Link;
    }

    public void setOurApp5Link(String ourApp5Link) {
        this.ourApp5Link = ourApp5Link;
    }

    public String getOurApp5icon() {
        return ourApp5icon;
    }

    public void setOurApp5icon(String ourApp5icon) {
        this.ourApp5icon = ourApp5icon;
    }

    public String getOurApp6Link() {
        return ourApp6Link;
    }

    public void setOurApp6Link(String ourApp6Link) {
        this.ourApp6Link = ourApp6Link;
    }

    public String getOurApp6icon() {
        return ourApp6icon;
    }

    public void setOurApp6icon(String ourApp6icon) {
        this.ourApp6icon = ourApp6icon;
    }

    public String getOurApp7Link() {
        return ourApp7Link;
    }

    public void setOurApp7Link(String ourApp7Link) {
        this.ourApp7Link = ourApp7Link;
    }

    public String getOurApp7icon() {
        return ourApp7icon;
    }

    public void setOurApp7icon(String ourApp7icon) {
        this.ourApp7icon = ourApp7icon;
    }

    public String getOurApp8Link() {
        return ourApp8Link;
    }

    public void setOurApp8Link(String ourApp8Link) {
        this.ourApp8Link = ourApp8Link;
    }

    public String getOurApp8icon() {
        return ourApp8icon;
    }

    public void setOurApp8icon(String ourApp8icon) {
        this.ourApp8icon = ourApp8icon;
    }

    public String getOurApp9Link() {
        return ourApp9Link;
    }

    public void setOurApp9Link(String ourApp9Link) {
        this.ourApp9Link = ourApp9Link;
    }

    /**
     * Returns the empty string rather than null until a value is set, because of the field's start
     * value; once set from the database it may become null.
     */
    public String getOurApp9icon() {
        return ourApp9icon;
    }

    public void setOurApp9icon(String ourApp9icon) {
        this.ourApp9icon = ourApp9icon;
    }

    public String getEnableInterstitials() {
        return enableInterstitials;
    }

    /**
     * Written again on every change of the node, because the activity's listener stays attached.
     */
    public void setEnableInterstitials(String enableInterstitials) {
        this.enableInterstitials = enableInterstitials;
    }

    /**
     * SplashActivity compares this with "true" to decide whether native ads load, and any other
     * value, null included, leaves them off.
     */
    public String getEnableNativeAds() {
        return enableNativeAds;
    }

    public void setEnableNativeAds(String enableNativeAds) {
        this.enableNativeAds = enableNativeAds;
    }

    public String getEnableOurAppsBanner() {
        return enableOurAppsBanner;
    }

    /**
     * Stored as given, so an empty string here keeps the splash polling just like null.
     */
    public void setEnableOurAppsBanner(String enableOurAppsBanner) {
        this.enableOurAppsBanner = enableOurAppsBanner;
    }

    /**
     * Kept as the raw string from the database, and no parsing to a number happens here.
     */
    public String getRatingFrequency() {
        return ratingFrequency;
    }

    public void setRatingFrequency(String ratingFrequency) {
        this.ratingFrequency = ratingFrequency;
    }

    /**
     * Null until the large slides node has been read, and also when that node has no value for
     * this link.
     */
    public String getOurApp1LinkSlide() {
        return ourApp1LinkSlide;
    }

    /**
     * Called from assignOurAppLargeSlides, which writes all eighteen Slide fields in one pass on
     * the main thread.
     */
    public void setOurApp1LinkSlide(String ourApp1LinkSlide) {
        this.ourApp1LinkSlide = ourApp1LinkSlide;
    }

    public String getOurApp1iconSlide() {
        return ourApp1iconSlide;
    }

    public void setOurApp1iconSlide(String ourApp1iconSlide) {
        this.ourApp1iconSlide = ourApp1iconSlide;
    }

    public String getOurApp2LinkSlide() {
        return ourApp2LinkSlide;
    }

    public void setOurApp2LinkSlide(String ourApp2LinkSlide) {
        this.ourApp2LinkSlide = ourApp2LinkSlide;
    }

    public String getOurApp2iconSlide() {
        return ourApp2iconSlide;
    }

    public void setOurApp2iconSlide(String ourApp2iconSlide) {
        this.ourApp2iconSlide = ourApp2iconSlide;
    }

    public String getOurApp3LinkSlide() {
        return ourApp3LinkSlide;
    }

    public void setOurApp3LinkSlide(String ourApp3LinkSlide) {
        this.ourApp3LinkSlide = ourApp3LinkSlide;
    }

    public String getOurApp3iconSlide() {
        return ourApp3iconSlide;
    }

    public void setOurApp3iconSlide(String ourApp3iconSlide) {
        this.ourApp3iconSlide = ourApp3iconSlide;
    }

    public String getOurApp4LinkSlide() {
        return ourApp4LinkSlide;
    }

    public void setOurApp4LinkSlide(String ourApp4LinkSlide) {
        this.ourApp4LinkSlide = ourApp4LinkSlide;
    }

    public String getOurApp4iconSlide() {
        return ourApp4iconSlide;
    }

    public void setOurApp4iconSlide(String ourApp4iconSlide) {
        this.ourApp4iconSlide = ourApp4iconSlide;
    }

    public String getOurApp5LinkSlide() {
        return ourApp5LinkSlide;
    }

    public void setOurApp5LinkSlide(String ourApp5LinkSlide) {
        this.ourApp5LinkSlide = ourApp5LinkSlide;
    }

    public String getOurApp5iconSlide() {
        return ourApp5iconSlide;
    }

    public void setOurApp5iconSlide(String ourApp5iconSlide) {
        this.ourApp5iconSlide = ourApp5iconSlide;
    }

    public String getOurApp6LinkSlide() {
        return ourApp6LinkSlide;
    }

    public void setOurApp6LinkSlide(String ourApp6LinkSlide) {
        this.ourApp6LinkSlide = ourApp6LinkSlide;
    }

    public String getOurApp6iconSlide() {
        return ourApp6iconSlide;
    }

    public void setOurApp6iconSlide(String ourApp6iconSlide) {
        this.ourApp6iconSlide = ourApp6iconSlide;
    }

    public String getOurApp7LinkSlide() {
        return ourApp7LinkSlide;
    }

    public void setOurApp7LinkSlide(String ourApp7LinkSlide) {
        this.ourApp7LinkSlide = ourApp7LinkSlide;
    }

    public String getOurApp7iconSlide() {
        return ourApp7iconSlide;
    }

    public void setOurApp7iconSlide(String ourApp7iconSlide) {
        this.ourApp7iconSlide = ourApp7iconSlide;
    }

    public String getOurApp8LinkSlide() {
        return ourApp8LinkSlide;
    }

    public void setOurApp8LinkSlide(String ourApp8LinkSlide) {
        this.ourApp8LinkSlide = ourApp8LinkSlide;
    }

    public String getOurApp8iconSlide() {
        return ourApp8iconSlide;
    }

    public void setOurApp8iconSlide(String ourApp8iconSlide) {
        this.ourApp8iconSlide = ourApp8iconSlide;
    }

    public String getOurApp9LinkSlide() {
        return ourApp9LinkSlide;
    }

    public void setOurApp9LinkSlide(String ourApp9LinkSlide) {
        this.ourApp9LinkSlide = ourApp9LinkSlide;
    }

    public String getOurApp9iconSlide() {
        return ourApp9iconSlide;
    }

    /**
     * Last write made by assignOurAppLargeSlides, so once this is set every large slide field has
     * been written.
     */
    public void setOurApp9iconSlide(String ourApp9iconSlide) {
        this.ourApp9iconSlide = ourApp9iconSlide;
    }
}
