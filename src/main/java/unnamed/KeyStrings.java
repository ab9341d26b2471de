package unnamed;

/**
 * Ad and promotion settings. The ad ids and keys are empty: the ad services stand in and fill
 * nothing. serverUrl is where the cross-promotion lists are fetched from; the "promo.server.url"
 * system property points it at a server on this machine.
 */
public class KeyStrings {
    public static boolean adsEnabled = true;
    public static boolean showAds = true;
    public static boolean showSplashAds = false;
    public static String showExitAd = "YES";

    public static String apiKeyPrimary1 = "";
    public static String apiKeySecondary1 = "";
    public static String apiKeyPrimary2 = "";
    public static String apiKeySecondary2 = "";
    public static String apiKeyPrimary3 = "";
    public static String apiKeySecondary3 = "";
    public static String apiKeyPrimary4 = "";
    public static String apiKeySecondary4 = "";
    public static String facebookPlacementId = "";
    public static String interstitialAdUnitId = "";
    public static String nativeAdUnitId = "";
    public static String startAppId = "";
    public static String startAppKey = "";

    public static String serverUrl = System.getProperty("promo.server.url", "http://localhost:8089/");
}
