/*
 * Home list of saved remotes with a side drawer. onCreate looks up the views and reads the saved
 * list from shared preferences, stored as Gson JSON, into the static savedRemotes. It then binds
 * that list to a RecyclerView through RemoteListAdapter. The add-remote row opens
 * SelectDVDActivity, and the drawer header rows open the privacy link, the store page for reviews
 * and a share sheet. onResume refreshes the list, loads the shared data if it is empty and shows a
 * native ad.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.NativeAds;
import com.bravorix.foralldvd.dvdremotecontrol.devices.R;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.MyApplication;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.NewAds.AdDialogController;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.NewAds.AdIntentController;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.utils.Constant;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import data.DataLoader;
import remote.control.RemoteItem;
import remote.control.RemoteListAdapter;

import java.util.ArrayList;
import java.util.List;

public class SaveListRemoteActivity extends AppCompatActivity {

    public DrawerLayout drawerLayout;
    public ImageView openDrawerButton;
    public NavigationView navigationView;
    public ConstraintLayout privacyLayout, reviewsLayout, shareLayout;
    /**
     * Static, so one list is shared by every instance of this activity; loadSavedRemotes replaces
     * the reference, and onCreate passes the current list to the adapter.
     */
    public static List<RemoteItem> savedRemotes = new ArrayList<>();
    public List<Object> items = new ArrayList<>();
    public RemoteListAdapter remoteAdapter;
    public RecyclerView remoteList;
    public LinearLayout addRemoteLayout;

    /**
     * Inflating layout_header_nav with navigationView as parent attaches the header rows, so the
     * privacy, reviews and share rows are found in that returned view.
     */
    public final void initViews() {
        remoteList = findViewById(R.id.rv_my_ac);
        addRemoteLayout = findViewById(R.id.ll_add_remote_have);
        navigationView = findViewById(R.id.nav_main);
        drawerLayout = findViewById(R.id.dl_nav);
        View vw = LayoutInflater.from(navigationView.getContext()).inflate(R.layout.layout_header_nav, navigationView);
        privacyLayout = vw.findViewById(R.id.cl_contain_mn_privacy);
        reviewsLayout = vw.findViewById(R.id.cl_contain_mn_reviews);
        shareLayout = vw.findViewById(R.id.cl_contain_mn_share);
        openDrawerButton = findViewById(R.id.iv_open_drawer);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) navigationView.getLayoutParams();
        // The drawer width is 80% of the screen width in pixels, e.g. 1080 px gives 864 px; the
        // cast to int truncates any fraction.
        params.width = (int) (displayMetrics.widthPixels * 0.8);
        navigationView.setLayoutParams(params);
    }

    public final void loadSavedRemotes() {
        Gson gson = new Gson();
        // The file and key names locate the stored remote list and must match whatever code writes
        // that list.
        SharedPreferences sharedPref = getSharedPreferences("sharedPrefIncomeCategoryList", Context.MODE_PRIVATE);
        // With no stored value Gson gets null and returns null, which the check below replaces
        // with an empty list so the adapter always receives a list.
        savedRemotes = gson.fromJson(sharedPref.getString("incomeCategoryList", null), new TypeToken<ArrayList<RemoteItem>>() {
        }.getType());
        if (savedRemotes == null) {
            savedRemotes = new ArrayList<>();
        }
    }

    public final void setupDrawerToggle() {
        openDrawerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });
    }

    public final void setupNavigationClicks() {
        privacyLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Opens the policy link string through Constant.openInChrome.
                Constant.openInChrome(SaveListRemoteActivity.this, Uri.parse(getString(R.string.policylink)));
            }
        });

        reviewsLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // The market scheme opens the store app; when no app handles it, the
                    // ActivityNotFoundException branch opens the web store page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // The share text names the app and its web store page, and any failure while
                    // starting the chooser is logged rather than thrown.
                    String shareBody = "Download " + getString(R.string.app_name) + " App : " + Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(sharingIntent, "Share Application"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void onBackPressed() {
        // Back goes through AdDialogController.showAdOrFinish instead of the default finish.
        new AdDialogController().showAdOrFinish(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_remote);

        // Views must be found before the list is loaded and bound, and the drawer handlers need
        // the header rows that initViews inflates.
        initViews();
        loadSavedRemotes();

        remoteList = findViewById(R.id.rv_my_ac);
        remoteAdapter = new RemoteListAdapter(savedRemotes, this);
        remoteList.setLayoutManager(new LinearLayoutManager(this));
        remoteList.setAdapter(remoteAdapter);

        addRemoteLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(SaveListRemoteActivity.this, SelectDVDActivity.class);
                new AdIntentController().showAdOrStart(SaveListRemoteActivity.this, intent);
            }
        });

        setupDrawerToggle();
        setupNavigationClicks();


    }

    public void onResume() {
        super.onResume();
        // Redraws the list each time the screen returns to the foreground.
        remoteAdapter.notifyDataSetChanged();
        if (Constant.dataList.size() == 0) {
            DataLoader.load();
        }
        // A native ad is shown on each resume, and an interstitial is requested only when none is
        // loaded.
        NativeAds nativeAds = new NativeAds();
        nativeAds.showNative(this, null);
        if (!MyApplication.getInstance().isInterstitialLoaded()) {
            MyApplication.getInstance().loadInterstitialAd();
        }


    }

}
