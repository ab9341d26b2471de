/*
 * Process-wide static values shared across screens: ad flags, store and policy link prefixes, a
 * product id and the promotional texts. It also holds path, name, link and URI slots that start as
 * null, plus a font file name. Every field is public and non-final, so any screen can overwrite
 * it, and values last only as long as the process.
 */
package unnamed;

import android.net.Uri;

public class AppConstants {

    public static boolean adsAllowed = false;
    public static boolean consentRequired = false;

    /**
     * Ends at an empty id parameter, so an identifier must be appended to form a usable link.
     */
    public static String developerStoreUrl = "https://play.google.com/store/apps/developer?id=";
    public static String privacyPolicyUrl = "https://apps-policy.example/PrivacyPolicy.html";
    public static String appStoreUrl = "https://play.google.com/store/apps/details?id=";
    public static String adFreeProductId = "ad.free";

    public static String selectedPhotoPath = null;
    public static String lastSavedName = null;
    public static String tempPath = null;
    public static String shareMessage = null;
    public static String selectedFile = null;
    public static String outputPath = null;
    public static String selectedUrl = null;

    public static String textLiveMotion = "If you want to change your simple image into amazing live motion picture. Click Here.";
    public static String textCinemagraph = "Click Here to Apply a fantastic Cinema graph Motion - Animation effect to your photo.";

    public static String currentLink = null;
    public static Uri photoUri = null;

    public static String fontFileName = "Roboto-Regular.ttf";

}
