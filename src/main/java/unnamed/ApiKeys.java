/*
 * Stores one integer in a private preferences file and hands out one of two key strings per group
 * at random. storeValue and loadValue share that preferences file and entry. Each pickRandomKey
 * method builds a two-entry list from KeyStrings and picks an index with a new Random.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ApiKeys {


    public static void storeValue(Context context, int value) {
        // Mode 0 is Context.MODE_PRIVATE. apply() updates the in-memory preferences at once and
        // writes to disk in the background, so a loadValue call right after this sees the new
        // value.
        SharedPreferences preferences = context.getSharedPreferences("setapi_key",0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("value", value);
        editor.apply();
    }

    public static int loadValue(Context context) {
        // Any exception, such as a failing getSharedPreferences, leaves pos at 0, which is the
        // same result as when nothing was ever stored.
        int pos = 0;
        try {
            SharedPreferences preferences = context.getSharedPreferences("setapi_key",0);
            pos = preferences.getInt("value", 0);
        } catch (Exception e) {

        }
        return pos;
    }


    public static String pickRandomKey1() {
        List<String> list = new ArrayList<>();
        list.add(KeyStrings.apiKeyPrimary1);
        list.add(KeyStrings.apiKeySecondary1);
        Random random = new Random();
        // nextInt(2) returns 0 or 1, so the primary and secondary strings are each returned with
        // roughly even odds on every call.
        String randomElement = list.get(random.nextInt(list.size()));
        return randomElement;
    }

    public static String pickRandomKey2() {
        List<String> list = new ArrayList<>();
        list.add(KeyStrings.apiKeyPrimary2);
        list.add(KeyStrings.apiKeySecondary2);
        Random random = new Random();
        String randomElement = list.get(random.nextInt(list.size()));
        return randomElement;
    }

    public static String pickRandomKey3() {
        List<String> list = new ArrayList<>();
        list.add(KeyStrings.apiKeyPrimary3);
        list.add(KeyStrings.apiKeySecondary3);
        Random random = new Random();
        String randomElement = list.get(random.nextInt(list.size()));
        return randomElement;
    }

    public static String pickRandomKey4() {
        List<String> list = new ArrayList<>();
        list.add(KeyStrings.apiKeyPrimary4);
        list.add(KeyStrings.apiKeySecondary4);
        Random random = new Random();
        String randomElement = list.get(random.nextInt(list.size()));
        return randomElement;
    }
}
