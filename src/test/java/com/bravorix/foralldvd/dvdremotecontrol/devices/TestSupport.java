/*
 * Holds FakeIr, a consumer-IR binder that records every transmit call. One shared instance is
 * registered with Robolectric's ServiceManager in a static initializer, so any ConsumerIrManager
 * obtained in a test talks to it. Each test's @Before must call reset() before building screens.
 * reset() turns the emitter back on, empties the recorder, puts the app's static counters, ad
 * flags and IDs back, drops cached singletons, and reloads settings through DataLoader.load().
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices;

import android.content.Context;
import android.hardware.IConsumerIrService;

import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.SaveListRemoteActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.MyApplication;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.NewAds.AdsManager;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.utils.Constant;

import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import data.DataLoader;
import db.DatabaseHelper;
import remote.control.IrHelper;

/**
 * Shared test set-up. The app keeps its state in statics, which outlive one Robolectric test, so
 * reset() puts them back to a fresh start (settings file loaded) before each test.
 */
public final class TestSupport {

    /** A consumer-IR service that records what is transmitted. */
    public static final class FakeIr extends IConsumerIrService.Stub {
        /**
         * Returned by hasIrEmitter; tests set it to false to mimic a phone without an emitter.
         */
        public boolean emitter = true;
        /**
         * The two lists run in parallel: index i of each belongs to the same transmit call.
         */
        public final List<Integer> frequencies = new ArrayList<>();
        public final List<int[]> patterns = new ArrayList<>();

        @Override
        public boolean hasIrEmitter() {
            return emitter;
        }

        @Override
        public void transmit(String packageName, int carrierFrequency, int[] pattern) {
            frequencies.add(carrierFrequency);
            // The pattern array is stored as passed, without a copy.
            patterns.add(pattern);
        }

        @Override
        public int[] getCarrierFrequencies() {
            return new int[]{30000, 60000};
        }
    }

    /**
     * A single shared instance, so its lists outlive each test unless reset() clears them.
     */
    public static final FakeIr IR = new FakeIr();

    static {
        // Runs once, when the class is first used, which is why every test calls reset() rather
        // than registering again.
        ShadowServiceManager.addBinderService(Context.CONSUMER_IR_SERVICE, IConsumerIrService.class, IR);
    }

    private TestSupport() {
    }

    public static void reset() throws Exception {
        IR.emitter = true;
        IR.frequencies.clear();
        IR.patterns.clear();
        Constant.dataList = new ArrayList<>();
        Constant.sessionCount = 1;
        Constant.clickCount = 0;
        Constant.isGoogleAdsOn = false;
        Constant.isFbAdsOn = false;
        // Empty ad IDs and the ads switched off above keep the default start free of ad IDs until
        // DataLoader.load() runs.
        Constant.googleBannerId = Constant.googleInterstitialId = Constant.googleNativeId = Constant.googleAppOpenId = "";
        Constant.fbInterstitialId = Constant.fbNativeId = Constant.fbBannerId = "";
        Constant.exitDialog = null;
        // Dropping the cached AdsManager and its activity stops a screen from an earlier test
        // being used.
        AdsManager.instance = null;
        AdsManager.contextActivity = null;
        MyApplication.adShowing = false;
        SaveListRemoteActivity.savedRemotes = new ArrayList<>();
        // Cleared so a test that needs IR either sets irManager itself or goes through the app's
        // own set-up.
        IrHelper.irManager = null;
        IrHelper.initialized = false;
        // The private static DatabaseHelper field is cleared by reflection, so the next
        // getInstance builds a new helper instead of returning the previous test's one.
        Field db = DatabaseHelper.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        // This runs after all the defaults above, so whatever it loads overrides them.
        DataLoader.load();
    }
}
