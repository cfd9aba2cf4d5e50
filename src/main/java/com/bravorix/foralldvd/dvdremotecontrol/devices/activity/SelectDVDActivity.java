/*
 * Shows a fixed list of DVD player brands in a searchable list with an alphabet index bar, and
 * passes the tapped brand to PowerActivity. onCreate binds the views first. loadBrands then fills
 * brandList and builds the adapter, and only after that does setupSearch attach a watcher that
 * filters that adapter as the user types. Opening a brand hands an intent to an ad controller, and
 * leaving the screen hands this activity to another one. A toolbar menu item opens a feedback
 * dialog, and onResume reloads shared brand data and the interstitial ad when either is missing.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.remote.ui.BrandAdapter;

import base.BaseActivity;

import com.bravorix.foralldvd.dvdremotecontrol.devices.R;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.MyApplication;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.NewAds.AdDialogController;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.NewAds.AdIntentController;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.utils.Constant;

import data.DataLoader;

import listeners.BrandListener;

import remote.control.DividerItemDecoration;
import remote.control.IrHelper;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.util.ArrayList;
import java.util.Collections;

public class SelectDVDActivity extends BaseActivity {


    /**
     * Holds the built-in brand names; loadBrands copies them into brandList, which is what the
     * adapter receives.
     */
    public String[] brandNames;
    /**
     * Starts empty and is only appended to, so each call to loadBrands adds the full set again;
     * onCreate calls it once.
     */
    public ArrayList<String> brandList = new ArrayList<String>();
    public BrandAdapter brandAdapter;
    public EditText searchEditText;
    public IndexFastScrollRecyclerView brandRecyclerView;
    public ImageView backImage;
    public Toolbar toolbar;


    /**
     * Every edit filters the adapter by the whole current text, not just the changed part.
     * brandAdapter must already exist, which is why onCreate calls loadBrands before this.
     */
    public final void setupSearch() {
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                brandAdapter.getFilter().filter(searchEditText.getText());
            }
        });
    }

    /**
     * Must run after setContentView, since the views are looked up in the inflated layout.
     */
    public final void bindViews() {
        searchEditText = findViewById(R.id.et_search_brand);
        brandRecyclerView = findViewById(R.id.rv_brand);
        backImage = findViewById(R.id.iv_back_main);
        toolbar = findViewById(R.id.tb_select_ac);
    }

    /**
     * Styles the index bar of the fast-scroll list; called at the end of setupRecyclerView once
     * the adapter is attached.
     */
    public final void setupIndexBar() {
        brandRecyclerView.setIndexTextSize(10);
        brandRecyclerView.setPreviewVisibility(true);
        brandRecyclerView.setIndexBarTextColor(R.color.alphabet);
        brandRecyclerView.setIndexBarColor(R.color.bg_main);
        brandRecyclerView.setIndexbarHighLightTextColor(R.color.white);
        brandRecyclerView.setIndexbarMargin(0);
        brandRecyclerView.setIndexBarStrokeVisibility(false);
    }

    /**
     * The brand travels as the IrHelper.EXTRA_BRAND extra, and the intent is handed to
     * AdIntentController.showAdOrStart instead of being started here.
     */
    public void openPowerActivity(String brandName) {
        Intent intent = new Intent(this, PowerActivity.class);
        intent.putExtra(IrHelper.EXTRA_BRAND, brandName);

        new AdIntentController().showAdOrStart(SelectDVDActivity.this, intent);

    }

    public void showFeedbackDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_feedback, null);
        dialogBuilder.setView(dialogView);
        ImageButton ibClose;
        LinearLayout llSubmit;

        AlertDialog dialog = dialogBuilder.create();
        // A transparent background inset by 22 on every side lets the layout's own shape show
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), 22));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside are ignored; the close button or a successful submit dismisses the
        // dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        final EditText editDeviceName = dialogView.findViewById(R.id.et_device_name_user);
        final EditText editModelName = dialogView.findViewById(R.id.et_model_name_user);


        ibClose = dialogView.findViewById(R.id.ib_close_feedback);
        ibClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        llSubmit = dialogView.findViewById(R.id.ll_submit);
        llSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // matches("") holds only for empty text, so the warning shows only when both
                // fields are empty and filling either one is enough. For example, device "X" with
                // no model dismisses the dialog with the success toast.
                if (editDeviceName.getText().toString().matches("") && editModelName.getText().toString().matches("")) {
                    Toast.makeText(SelectDVDActivity.this, "enter brand and model", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                    Toast.makeText(SelectDVDActivity.this, "submit successfully", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Wires a tap on a brand to openPowerActivity and lays the list out vertically with dividers
     * between rows.
     */
    public final void setupRecyclerView(ArrayList<String> brandList) {
        brandAdapter = new BrandAdapter(new BrandListener() {
            @Override
            public void onBrandSelected(String brandName) {
                openPowerActivity(brandName);
            }
        }, brandList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(LinearLayoutManager.VERTICAL, this, 13);
        brandRecyclerView.setLayoutManager(linearLayoutManager);
        brandRecyclerView.addItemDecoration(dividerItemDecoration);
        brandRecyclerView.setAdapter(brandAdapter);
        setupIndexBar();
    }

    public final void loadBrands() {
        brandNames = new String[]{
                "Aiwa",
                "Akai",
                "Audiovox",
                "Coby",
                "Cyberhome",
                "Durabrand",
                "Emerson",
                "Fisher",
                "Haier",
                "Hitachi",
                "Hyundai",
                "Insignia",
                "Jensen",
                "JVC",
                "Kenwood",
                "Lexicon",
                "LG",
                "Linn",
                "Magnavox",
                "Majestic",
                "Memorex",
                "Mitsubishi",
                "Onida",
                "OppoDigital",
                "Panasonic",
                "Philco",
                "Philips",
                "Pioneer",
                "RCA",
                "Samsung",
                "Sony",
                "Toshiba",
                "Zenith",
                "LG Blue-Ray"
        };

        // Appends in the array's order; no sorting is done here.
        Collections.addAll(brandList, brandNames);
        setupRecyclerView(brandList);
    }

    /**
     * super.onBackPressed is not called, so leaving the screen is left to
     * AdDialogController.showAdOrFinish. The back image in the layout also routes here.
     */
    @Override
    public void onBackPressed() {
        new AdDialogController().showAdOrFinish(SelectDVDActivity.this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_dvd_activity);
        bindViews();
        loadBrands();
        setupSearch();
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Both paths return false; the feedback item opens the dialog and any other id does
        // nothing.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.mn_feedback:
                        showFeedbackDialog();
                        return false;
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refills shared brand data when it is empty, the same check MyApplication.onCreate makes,
        // and requests an interstitial if none is loaded, so both are ready each time the screen
        // comes back.
        if (Constant.dataList.size() == 0) {
            DataLoader.load();
        }
        if (!MyApplication.getInstance().isInterstitialLoaded()) MyApplication.getInstance().loadInterstitialAd();
    }
}
