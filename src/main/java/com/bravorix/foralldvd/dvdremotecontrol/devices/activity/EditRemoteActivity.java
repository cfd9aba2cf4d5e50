/*
 * Lets the user name a new remote, pick a room and a color, then save it. A tap on the pair button
 * appends a RemoteItem to the static SaveListRemoteActivity.savedRemotes list and writes the whole
 * list as Gson JSON to shared preferences. It then passes the name to onNameSaved, which either
 * returns the name as an activity result or opens ControlActivity. bindViews must run before
 * setupColorList, and both must run before the room listeners act, because highlightSelected and
 * the color listener rely on selectedButton and selectedColor, which those two set.
 */
package com.bravorix.foralldvd.dvdremotecontrol.devices.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.remote.ui.ColorAdapter;
import app.ads.BannerAds;
import com.bravorix.foralldvd.dvdremotecontrol.devices.R;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.MyApplication;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.NewAds.AdDialogController;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.NewAds.AdIntentController;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.utils.Constant;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import base.BaseActivity;
import data.DataLoader;
import listeners.ColorListener;
import model.ColorItem;
import remote.control.IrHelper;
import remote.control.RemoteItem;
import remote.control.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class EditRemoteActivity extends BaseActivity {
    /**
     * Together with returnResult, this flag picks what onNameSaved does. With the defaults (true,
     * false), saving opens ControlActivity.
     */
    public boolean launchControl = true;
    public boolean returnResult = false;
    public AppCompatButton pairedButton;
    public EditText nameEditText;
    public Toolbar toolbar;
    public ImageView backButton;
    public ImageView deleteTextButton;

    public JSONObject jsonData = new JSONObject();
    public String savedName = "";
    public String initialName = "";
    public ArrayList<ColorItem> colorItems = new ArrayList<>();
    public int colorIndex = 0;


    public MaterialCardView defaultCard;
    public MaterialCardView livingRoomCard;
    public MaterialCardView bedRoomCard;
    public MaterialCardView diningCard;
    public MaterialCardView officeCard;

    public ImageButton defaultButton;
    public ImageButton livingRoomButton;
    public ImageButton bedRoomButton;
    public ImageButton diningButton;
    public ImageButton officeButton;

    public ImageButton selectedButton;

    /**
     * These hold color resource IDs, not colors; highlightSelected resolves them with
     * getResources().getColor each time it runs.
     */
    public int backgroundColorRes;
    public int outlineColorRes;
    public int whiteColorRes;
    /**
     * Drawable ID of the chosen room. It starts as the default icon in bindViews and is replaced
     * by each room button.
     */
    public int selectedIconRes;

    public ColorAdapter colorAdapter;
    /**
     * Hex color strings that back colorAdapter; replaceColor adds a null entry after each picked
     * color.
     */
    public List<String> colors;
    public RecyclerView colorList;
    /**
     * Fill for the highlighted room button. It starts as the first list entry and then follows
     * each adapter selection.
     */
    public String selectedColor;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_remote);

        // Order matters: bindViews binds the views and sets selectedButton, which setupColorList
        // and the listeners below use.
        bindViews();
        setupColorList();

        // Handle Paired Button Click

        pairedButton.setOnClickListener(view -> {
            // The name is trimmed, so a name of only spaces counts as empty and shows the toast
            // instead of saving.
            String name = nameEditText.getText().toString().trim();
            if (name.isEmpty()) {
                Toast.makeText(this, R.string.text_not_empty, Toast.LENGTH_SHORT).show();
            } else {
                // Adding at index size() is the same as appending. The item uses the name twice
                // and the fixed type "DVD".
                SaveListRemoteActivity.savedRemotes.add(SaveListRemoteActivity.savedRemotes.size(), new RemoteItem(name, name, "DVD"));
                SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefIncomeCategoryList", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                Gson gson = new Gson();
                // The whole list is serialized each time, so the stored JSON replaces the earlier
                // value under that key. apply() writes it in the background.
                String json = gson.toJson(SaveListRemoteActivity.savedRemotes);
                editor.putString("incomeCategoryList", json);
                editor.apply();
                onNameSaved(name);

            }
        });
        backButton.setOnClickListener(view -> onBackPressed());
        // Setting empty text also fires the name watcher, which keeps the delete button hidden.
        deleteTextButton.setOnClickListener(view -> {
            deleteTextButton.setVisibility(View.INVISIBLE);
            nameEditText.setText("");
        });


        setupNameWatcher();

        setupRoomButtons();


    }

    @Override
    public void onBackPressed() {
        new AdDialogController().showAdOrFinish(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // On every resume the shared data is refilled if empty, a banner is shown, and an
        // interstitial is requested if none is loaded.
        if (Constant.dataList.size() == 0) {
            DataLoader.load();
        }
        BannerAds bannerAds = new BannerAds();
        bannerAds.showBanner(this, null);

        if (!MyApplication.getInstance().isInterstitialLoaded()) {
            MyApplication.getInstance().loadInterstitialAd();
        }

    }

    public final void setupNameWatcher() {
        nameEditText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field, trimmed, rather than charSequence, so text of only spaces hides
                // the delete button. The text set in bindViews comes before this watcher is
                // attached, so it doesn't change the button.
                String nameText = nameEditText.getText().toString().trim();

                deleteTextButton.setVisibility(
                        nameText.equals("") ? View.INVISIBLE : View.VISIBLE
                );
            }

            @Override
            public void afterTextChanged(android.text.Editable editable) {
            }
        });
    }
    public final void setupRoomButtons() {
        // The default room changes only the highlight and the icon. The other rooms also rewrite
        // the name as the intent name plus a room suffix, so "Player" becomes "Player Living
        // Room".
        defaultButton.setOnClickListener(view -> {
            highlightSelected(defaultCard, defaultButton);
            selectedButton = defaultButton;
            selectedIconRes = R.drawable.ic_dh_default;

        });

        livingRoomButton.setOnClickListener(view -> {
            highlightSelected(livingRoomCard, livingRoomButton);
            selectedButton = livingRoomButton;
            selectedIconRes = R.drawable.ic_living_room;

            // setText fires the name watcher, so the delete button appears for the new text.
            nameEditText.setText(getIntentName() + " Living Room");
        });

        diningButton.setOnClickListener(view -> {

            highlightSelected(diningCard, diningButton);
            selectedButton = diningButton;
            selectedIconRes = R.drawable.ic_dinning_room;

            nameEditText.setText(getIntentName()  + " Dining Room");
        });

        bedRoomButton.setOnClickListener(view -> {

            highlightSelected(bedRoomCard, bedRoomButton);
            selectedButton = bedRoomButton;
            selectedIconRes = R.drawable.ic_bedroom;

            nameEditText.setText(getIntentName() + " Bed Room");
        });

        officeButton.setOnClickListener(view -> {
            highlightSelected(officeCard, officeButton);
            selectedButton = officeButton;
            selectedIconRes = R.drawable.ic_office;

            nameEditText.setText(getIntentName() + " Office");
        });

    }

    /**
     * Returns the extra stored under IrHelper.EXTRA_DEVICE_NAME_EDIT, or an empty string when
     * there is no intent.
     */
    public String getIntentName() {
        Intent activityThatCalled = getIntent();
        if (activityThatCalled != null) {
            return activityThatCalled.getStringExtra(IrHelper.EXTRA_DEVICE_NAME_EDIT);
        } else {
            return "";
        }
    }


    /**
     * Besides finding views, this fills the name field and makes the default room the starting
     * selection. A color chosen before any room tap therefore colors the default button.
     */
    public final void bindViews() {
        nameEditText = findViewById(R.id.et_device_name);
        String editedName = getIntentName();
        nameEditText.setText(editedName);


        pairedButton = findViewById(R.id.bt_paired);
        toolbar = findViewById(R.id.tb_edit_remote);
        backButton = findViewById(R.id.iv_back_edit);
        deleteTextButton = findViewById(R.id.iv_delete_text);

        defaultButton = findViewById(R.id.ib_default);
        livingRoomButton = findViewById(R.id.ib_living_room);
        diningButton = findViewById(R.id.ib_dinning_room);
        bedRoomButton = findViewById(R.id.ib_bed_room);
        officeButton = findViewById(R.id.ib_office);

        colorList = findViewById(R.id.rv_color);

        defaultCard = findViewById(R.id.cv_contain_ib_default);
        livingRoomCard = findViewById(R.id.cv_contain_ib_livingR);
        diningCard = findViewById(R.id.cv_contain_ib_DinningR);
        bedRoomCard = findViewById(R.id.cv_contain_ib_BedR);
        officeCard = findViewById(R.id.cv_contain_ib_Office);

        backgroundColorRes = R.color.color_background_ac;
        outlineColorRes = R.color.color_outline_ac;
        whiteColorRes = R.color.white;

        selectedIconRes = R.drawable.ic_dh_default;
        selectedButton = defaultButton;
    }

    /**
     * Four cases: both flags set sends the name back with RESULT_OK and finishes; launchControl
     * alone starts ControlActivity with a "NAME" extra through AdIntentController; returnResult
     * alone sends the result; with neither flag, nothing follows the save.
     */
    public void onNameSaved(String name) {
        if (launchControl) {
            if (returnResult) {
                Intent intent = new Intent();
                intent.putExtra(IrHelper.EXTRA_DEVICE_NAME, name);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent(this, ControlActivity.class);
                intent.putExtra("NAME", name);
                new AdIntentController().showAdOrStart(this, intent);

            }
        } else {
                if (returnResult) {
                Intent intent = new Intent();
                intent.putExtra(IrHelper.EXTRA_DEVICE_NAME, name);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }


    /**
     * Resets all five cards to the outline stroke at 0.8 alpha and all five buttons to the
     * background color. Then it marks only the given pair with a white stroke, full alpha and
     * selectedColor as fill. Color.parseColor throws if selectedColor isn't a valid color string.
     */
    public final void highlightSelected(MaterialCardView card, ImageButton button) {
        defaultCard.setStrokeColor(getResources().getColor(outlineColorRes));
        livingRoomCard.setStrokeColor(getResources().getColor(outlineColorRes));
        bedRoomCard.setStrokeColor(getResources().getColor(outlineColorRes));
        diningCard.setStrokeColor(getResources().getColor(outlineColorRes));
        officeCard.setStrokeColor(getResources().getColor(outlineColorRes));

        defaultCard.setAlpha(0.8f);
        livingRoomCard.setAlpha(0.8f);
        bedRoomCard.setAlpha(0.8f);
        diningCard.setAlpha(0.8f);
        officeCard.setAlpha(0.8f);


        defaultButton.setBackgroundColor(getResources().getColor(backgroundColorRes));
        livingRoomButton.setBackgroundColor(getResources().getColor(backgroundColorRes));
        bedRoomButton.setBackgroundColor(getResources().getColor(backgroundColorRes));
        diningButton.setBackgroundColor(getResources().getColor(backgroundColorRes));
        officeButton.setBackgroundColor(getResources().getColor(backgroundColorRes));

        card.setStrokeColor(getResources().getColor(whiteColorRes));
        button.setBackgroundColor(Color.parseColor(selectedColor));

        card.setAlpha(1f);
    }

    /**
     * Builds "#" plus the hex code. parseColor throws IllegalArgumentException on an invalid
     * string, so a bad value stops here before the list changes. The last list position is the one
     * replaced.
     */
    public void onColorPicked(ColorEnvelope color) {
        String colorStr = "#" + color.getHexCode();
        Color.parseColor(colorStr);
        replaceColor(colorStr, colors.size() - 1);
    }

    /**
     * Removes the entry at positionBefore, then appends the new color and a trailing null. Trace:
     * picking B on [A] removes A, gives [B, null], and notifies a change at 0 and an insert at 1.
     * A later pick C removes the null at 1, gives [B, C, null], and notifies a change at 1 and an
     * insert at 2.
     */
    public final void replaceColor(String color, int positionBefore) {
        colors.remove(positionBefore);
        colors.add(color);
        colors.add(null);
        colorAdapter.notifyItemChanged(colors.size() - 2);
        colorAdapter.notifyItemInserted(colors.size() - 1);
    }

    public final void setupColorList() {
        // The list starts with one color, which also becomes the first selectedColor.
        colors = new ArrayList<>(Arrays.asList("#4575f0"));

        selectedColor = colors.get(0);

        // Selecting a color repaints only the currently selected room button; the add action opens
        // the picker dialog.
        colorAdapter = new ColorAdapter(this, colors, new ColorListener() {
            @Override
            public void onColorSelected(String color) {
                selectedColor = color;
                selectedButton.setBackgroundColor(Color.parseColor(color));
            }

            @Override
            public void onAddColor() {
                showColorPicker();
            }
        });

        colorList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Adds a gap of the _10sdp dimension between the color items in the horizontal list.
        colorList.addItemDecoration(new SpaceItemDecoration(this, R.dimen._10sdp));
        colorList.setAdapter(colorAdapter);
    }

    public void showColorPicker() {
        // Confirm passes the chosen envelope to onColorPicked, which updates the list; cancel only
        // dismisses the dialog.
        new ColorPickerDialog.Builder(this)
                .setTitle(getString(R.string.text_dialog_select_color))
                .setPreferenceName("MyColorPickerDialog")
                .setPositiveButton(getString(R.string.confirm), new ColorEnvelopeListener() {
                    @Override
                    public void onColorSelected(ColorEnvelope color, boolean fromUser) {
                        onColorPicked(color);
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                })
                .attachBrightnessSlideBar(true)
                .setCancelable(true)
                .setBottomSpace(12)
                .show();
    }
}
