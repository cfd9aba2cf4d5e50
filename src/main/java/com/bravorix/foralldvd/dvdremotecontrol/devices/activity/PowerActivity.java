/*
 * Shows one IR remote as four swipeable tabs and sends a power-on or power-off code when a page's
 * power button is pressed. All four tabs carry the brand label from the launching intent. onCreate
 * builds the views and then the pager, whose adapter reports power presses and next/previous
 * requests back to this activity, and a tab listener records the selected position and label. Even
 * tab positions send power-on and odd ones power-off, either from a JSON command set through
 * IrHelper or, when IrHelper is not initialized, from a database row sent through the consumer IR
 * manager. Each power press also opens a dialog whose bt_working button leads to the edit screen
 * for the remote.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import app.ads.BannerAds;
import app.remote.ui.PowerAdapter;
import com.bravorix.foralldvd.dvdremotecontrol.devices.R;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.MyApplication;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.NewAds.AdDialogController;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.NewAds.AdIntentController;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.utils.Constant;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import data.DataLoader;
import db.DatabaseHelper;
import db.IrCode;
import listeners.ControlListener;
import listeners.PowerListener;
import remote.control.IrHelper;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PowerActivity extends AppCompatActivity {
    public ArrayList<String> tabList;
    public ImageView iv_back;

    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public String[] tabNames;
    public Toolbar tbPower;

    /**
     * Returns the brand extra of the launching intent, or an empty string when there is no intent;
     * a missing extra gives null from getStringExtra.
     */
    public  String intentName() {
        Intent intent = getIntent();
        if (intent != null) {
            return intent.getStringExtra(IrHelper.EXTRA_BRAND);
        }
        return "";
    }
    /**
     * Label of the selected tab, used as the database category in sendCommand and as the name
     * passed to the edit screen; initViews seeds it from the intent and the tab listener
     * overwrites it.
     */
    public String remoteName = "";
    /**
     * Position of the selected tab; its parity picks power-on (even) or power-off (odd) in
     * sendPowerCommand.
     */
    public int selectedTab = 0;

    public void editCurrentRemote() {
        openEditRemote(remoteName);
    }


    /**
     * Command sets read by findTabIndex and IrHelper.getCommandObject; it starts empty, and in
     * that case findTabIndex yields 0.
     */
    public JSONArray irCodes = new JSONArray();
    public JSONObject currentCode = new JSONObject();
    public int selectedIndex = 0;
    public final  String remoteBasePath = "remotes/ac/";

    /**
     * Tab 2, for example, is even, so it sends power-on: with IrHelper initialized the code comes
     * from irCodes entry findTabIndex(2) = 1, otherwise the database is queried with the power-on
     * and power key names.
     */
    public void sendPowerCommand() {
        if (selectedTab % 2 == 0) {
            if (IrHelper.initialized) {
                selectedIndex = findTabIndex(selectedTab);
                currentCode = IrHelper.getCommandObject(irCodes, selectedIndex);
                sendCommand(IrHelper.POWER_ON_TEXT, null, currentCode, remoteName);

            } else
                sendCommand(IrHelper.POWER_ON_KEY, IrHelper.POWER_KEY, null, remoteName);
        } else {
            if (IrHelper.initialized) {
                selectedIndex = findTabIndex(selectedTab);
                currentCode = IrHelper.getCommandObject(irCodes, selectedIndex);
                sendCommand(IrHelper.POWER_OFF_TEXT, null, currentCode, remoteName);
            } else
                sendCommand(IrHelper.POWER_OFF_KEY, IrHelper.POWER_KEY, null, remoteName);
        }
    }

    public PowerAdapter pagerAdapter;

    /**
     * Called from the adapter's ControlListener.onNext; moves one page forward unless the current
     * index equals the tab count, which is 4 here.
     */
    public void moveToNextPage() {
        int currentItem = viewPager.getCurrentItem();
        if (currentItem != tabList.size()) viewPager.setCurrentItem(currentItem + 1);
    }

    /**
     * Called from ControlListener.onPrevious; stays on the first page so the index never goes
     * below 0.
     */
    public void moveToPreviousPage() {
        int currentItem = viewPager.getCurrentItem();
        if (currentItem != 0) viewPager.setCurrentItem(currentItem - 1);
    }
    /**
     * Registered by setupTabs after the mediator is attached, so selectedTab and remoteName follow
     * the user's tab choice; reselect and unselect events need no action.
     */
    public void addTabListener(TabLayout tabLayout) {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
                // The cast relies on the label being the String that setupTabs set from tabList.
                remoteName = (String) tab.getText();
            }

            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Must run after setContentView, since it looks up views in the inflated layout, and before
     * setupPager, which needs tabList and viewPager.
     */
    public final void initViews() {
        tabList = new ArrayList<>();
        tabLayout = findViewById(R.id.tl_device);
        viewPager = findViewById(R.id.vp2_power);
        iv_back = findViewById(R.id.iv_back_select);
        tbPower = findViewById(R.id.tb_power);
        // Clears IrHelper's initialized flag so sendCommand starts on the database path, and hands
        // IrHelper the device IR service used for transmitting.
        IrHelper.initialized = false;
        IrHelper.irManager = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
        remoteName = intentName();
        // Four tabs with the same label form two even/odd pairs, which findTabIndex maps to code
        // sets 0 and 1.
        this.tabNames = new String[]{remoteName, remoteName, remoteName, remoteName};
        Collections.addAll(tabList, tabNames);

    }

    /**
     * Opened on each power press, just before the code is sent.
     */
    public void showWorkingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = getLayoutInflater().inflate(R.layout.dialog_device_working, null);
        builder.setView(v);

        AlertDialog alert = builder.create();
        // Transparent background inset by 22 pixels on each side, so only the layout's own drawing
        // shows, with a margin around it.
        alert.getWindow().setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 22));
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside the dialog do not close it.
        alert.setCanceledOnTouchOutside(false);
        alert.show();

        // bt_working closes the dialog and opens the edit screen for the current remote label;
        // bt_not_working only closes it.
        AppCompatButton btWorking = v.findViewById(R.id.bt_working);
        btWorking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                editCurrentRemote();
            }
        });

        AppCompatButton btNotWorking = v.findViewById(R.id.bt_not_working);
        btNotWorking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

    }

    /**
     * The remote label travels as the edit-name extra, and the intent is handed to
     * AdIntentController.showAdOrStart rather than started directly.
     */
    public final void openEditRemote(String remoteName) {
        Intent intent = new Intent(this, EditRemoteActivity.class);
        intent.putExtra(IrHelper.EXTRA_DEVICE_NAME_EDIT, remoteName);
        new AdIntentController().showAdOrStart(this, intent);
    }

    @Override
    public void onBackPressed() {
        // Back, from the system or from iv_back, goes through AdDialogController.showAdOrFinish
        // instead of the default finish.
        new AdDialogController().showAdOrFinish(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power);

        initViews();
        setupPager();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Only the IR information item opens a screen, and every item returns false.
        tbPower.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.mn_info_ir) {
                    Intent intent = new Intent(PowerActivity.this, IrInfomationActivity.class);
                    new AdIntentController().showAdOrStart(PowerActivity.this, intent);
                    return false;
                }
                return false;
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The shared data list is loaded only when empty, so returning to this screen does not
        // reload it.
        if (Constant.dataList.size() == 0) {
            DataLoader.load();
        }
        // A banner is shown on each resume, and an interstitial is requested only when none is
        // loaded.
        BannerAds bannerAds = new BannerAds();
        bannerAds.showBanner(this, null);
        if (!MyApplication.getInstance().isInterstitialLoaded()) {
            MyApplication.getInstance().loadInterstitialAd();
        }
        
    }

    /**
     * apiCall names the command, secondApiCall is only used in the database query, jsonCommand is
     * only read when IrHelper is initialized, and category is the remote label.
     */
    public final void sendCommand(final String apiCall, final String secondApiCall, final JSONObject jsonCommand, final String category) {
        if (IrHelper.initialized) {
            try {
                // Falls back to the power-off label key when the command set lacks apiCall; a
                // JSONException from reading or sending is logged and nothing is sent.
                String key = jsonCommand.has(apiCall) ? apiCall : IrHelper.POWER_OFF_LABEL_KEY;
                IrHelper.sendCommand(jsonCommand.getString(key), jsonCommand);
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        
        try {
            // Database path: a missing row sends nothing. The frequency is stored as text, so a
            // non-numeric value throws NumberFormatException, which the broad catch below logs.
            IrCode remote = DatabaseHelper.getInstance(this).getIrCode(category, apiCall, secondApiCall);
            if (remote != null) {
                int frequency = Integer.parseInt(remote.getFrequency());
                int[] pattern = IrHelper.parseIrPattern(remote.getPattern());
                // Transmission is skipped when IrHelper reports no IR emitter available.
                if (IrHelper.isIrAvailable(IrHelper.irManager)) {
                    IrHelper.transmitIr(IrHelper.irManager, frequency, pattern);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs initViews to have run first. A power press shows the dialog before it sends the
     * command.
     */
    public final void setupPager() {
        pagerAdapter = new PowerAdapter(new PowerListener() {
            @Override
            public void onPowerClick() {
                showWorkingDialog();
                sendPowerCommand();
            }
        }, new ControlListener() {
            @Override
            public void onNext() {
                moveToNextPage();
            }

            @Override
            public void onPrevious() {
                moveToPreviousPage();
            }
        }, this);
        
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to 20 pages on each side alive, so all four tab pages stay created while
        // swiping.
        viewPager.setOffscreenPageLimit(20);

        // Items are set after setAdapter, and setupTabs then builds one tab per item.
        pagerAdapter.setItems(tabList);
        setupTabs();
    }

    public final void setupTabs() {
        // The mediator asks for a label per position; the loop matches the tabList entry at that
        // same position, so tab i gets tabList.get(i).
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int i) {
                for (int j = 0; j < tabList.size(); j++) {
                    if (i == j) {
                        tab.setText(tabList.get(j));
                    }
                }
            }
        }).attach();
        addTabListener(tabLayout);
    }


    /**
     * Each code set covers two tabs: tabs 0 and 1 map to index 0, and tabs 2 and 3 to index 1.
     * Returns 0 when irCodes has too few entries, including when it is empty.
     */
    public final int findTabIndex(int selectedTab) {
        for (int i = 0; i < irCodes.length(); i++) {
            if (i * 2 == selectedTab || (i * 2) + 1 == selectedTab) {
                return i;
            }
        }
        return 0;
    }


}
