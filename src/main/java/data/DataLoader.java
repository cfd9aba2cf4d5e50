/*
 * Parses the whole settings asset with Gson first, and writes to Constant only once a non-empty
 * list is in hand, so a failed read changes nothing. Every entry is kept in Constant.dataList, but
 * only the first entry sets the switches, ids and click count. MyApplication.getInstance() must
 * already return an attached application, because its assets are read.
 */
package data;

import com.bravorix.foralldvd.dvdremotecontrol.devices.common.MyApplication;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.model.Datum;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.utils.Constant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Reads the ad settings (assets/ad_settings.json, a list of Datum) into Constant.dataList and
 * applies the first entry to Constant's switches, ids and click count. A file that is missing or
 * unreadable leaves every default as it is.
 */
public class DataLoader {
    public static final String SETTINGS_FILE = "ad_settings.json";
    public static final String SWITCH_ON = "on";

    public static void load() {
        List<Datum> list;
        // Try-with-resources closes the reader on every path. Any exception while opening or
        // parsing, such as a JSON syntax error, ends load before Constant is touched.
        try (Reader reader = new InputStreamReader(MyApplication.getInstance().getAssets().open(SETTINGS_FILE), StandardCharsets.UTF_8)) {
            list = new Gson().fromJson(reader, new TypeToken<List<Datum>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A null result, as for an empty file, and an empty array both leave dataList and every
        // setting as they were.
        if (list == null || list.isEmpty()) {
            return;
        }
        Constant.dataList = list;
        Datum datum = list.get(0);
        try {
            // trim accepts padding such as " 3 ". A null count throws NullPointerException here
            // and is caught just like a non-numeric one.
            Constant.clickCount = Integer.parseInt(datum.getNextCountClick().trim());
        } catch (Exception e) {
            // An absent or non-numeric count keeps the default.
        }
        // Calling equals on the constant is false for null, so only the exact lower-case "on"
        // turns a network on; "ON" or a missing value turns it off.
        Constant.isGoogleAdsOn = SWITCH_ON.equals(datum.getGoogleAdsOnOff());
        Constant.isFbAdsOn = SWITCH_ON.equals(datum.getFbAdsOnOff());
        // Absent ids become empty strings, so none of these seven fields holds null after a
        // successful load.
        Constant.googleBannerId = orEmpty(datum.getGoogleBanner());
        Constant.googleInterstitialId = orEmpty(datum.getGoogleInterstitial());
        Constant.googleNativeId = orEmpty(datum.getGoogleNative());
        Constant.googleAppOpenId = orEmpty(datum.getGoogleAppOpen());
        Constant.fbBannerId = orEmpty(datum.getFbBanner());
        Constant.fbInterstitialId = orEmpty(datum.getFbInterstitial());
        Constant.fbNativeId = orEmpty(datum.getFbNative());
    }

    public static String orEmpty(String id) {
        return id == null ? "" : id;
    }
}
