/*
 * setUp sets every Constant ad setting to a value unlike the bundled file's (count 7, both
 * switches off, empty ids, empty list), so settings() afterwards shows exactly what load changed.
 * One test goes through SecondActivity's lifecycle with the real asset. The other swaps
 * MyApplication.instance for an unattached instance, so reading assets throws.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices;

import static com.bravorix.foralldvd.dvdremotecontrol.devices.common.utils.Constant.*;
import static org.junit.Assert.*;

import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.SecondActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import data.DataLoader;

/** Ad settings file into Constant (DataLoader, run from onResume); a missing file keeps the defaults. */
@RunWith(RobolectricTestRunner.class)
public class DataLoaderTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        dataList = new ArrayList<>();
        clickCount = 7;
        isGoogleAdsOn = isFbAdsOn = false;
        googleBannerId = googleInterstitialId = googleNativeId = googleAppOpenId = fbBannerId = fbInterstitialId = fbNativeId = "";
    }

    private static List<Object> settings() {
        // The values are read in a fixed order, so two snapshots can be compared as lists.
        return Arrays.asList(clickCount, isGoogleAdsOn, isFbAdsOn, googleBannerId, googleInterstitialId,
                googleNativeId, googleAppOpenId, fbBannerId, fbInterstitialId, fbNativeId);
    }

    @Test
    public void resumeLoadsSettingsFile() {
        Robolectric.buildActivity(SecondActivity.class).setup();
        assertEquals(1, dataList.size());
        // The bundled asset holds one entry with a count of 3 and both switches "on".
        assertEquals(Arrays.asList(3, true, true, "google-banner-unit", "google-interstitial-unit",
                "google-native-unit", "google-app-open-unit", "fb-banner-placement",
                "fb-interstitial-placement", "fb-native-placement"), settings());
    }

    @Test
    public void unreadableAssetsKeepDefaults() {
        List<Object> before = settings();
        MyApplication app = MyApplication.instance;
        // Not attached to a context: its getAssets() throws.
        MyApplication.instance = new MyApplication();
        try {
            DataLoader.load();
        } finally {
            // The real instance is restored in finally, so later tests can still load assets.
            MyApplication.instance = app;
        }
        // dataList stays empty and every setting matches its value before the call, because load
        // returns before writing anything.
        assertTrue(dataList.isEmpty());
        assertEquals(before, settings());
    }
}
