package storage;

import android.preference.PreferenceManager;

import com.bravorix.foralldvd.dvdremotecontrol.devices.common.MyApplication;
import com.google.gson.Gson;

/**
 * Typed values stored as JSON in the app's default preferences.
 */
public final class Cache {
    private static final Cache INSTANCE = new Cache();

    public static Cache instance() {
        return INSTANCE;
    }

    /**
     * Returns the value stored under key parsed as typeSpec, or null when nothing is stored.
     */
    public Object get(String key, TypeSpec typeSpec) {
        String json = PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance()).getString(key, null);
        return json == null ? null : new Gson().fromJson(json, typeSpec.type);
    }
}
