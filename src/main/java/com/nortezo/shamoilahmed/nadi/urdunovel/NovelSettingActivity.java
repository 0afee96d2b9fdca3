/*
 * Settings screen for night mode and custom background and text colors, stored in the inherited
 * `preferences` under three public keys. `onCreate` loads the saved values into the checkbox and
 * two color swatches. Toggling night mode saves the choice and hides the color rows. Tapping a
 * color row records which swatch it targets in `isBgColor` and then opens the picker, whose
 * callback reads that flag to pick the key and swatch to update. `restoreDefaults` writes the
 * defaults and refreshes every view from them.
 */
package com.nortezo.shamoilahmed.nadi.urdunovel;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import com.turkialkhateeb.materialcolorpicker.ColorChooserDialog;
import com.turkialkhateeb.materialcolorpicker.ColorListener;

public class NovelSettingActivity extends BaseActivity {

    /**
     * Preference keys whose defaults, applied on every read here, are false, white and black
     * respectively.
     */
    public static final String NIGTH_MODE = "night_mode";
    public static final String BG_COLOR = "bg_color";
    public static final String TEXT_COLOR = "text_color";

    private AppCompatCheckBox nightModeCheck;
    private AppCompatImageView ivBgColor;
    private AppCompatImageView ivTextColor;
    /**
     * True when the open picker targets the background swatch and false for text; set just before
     * `openColorPicker` runs.
     */
    private boolean isBgColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novel_setting);

        nightModeCheck = findViewById(R.id.cbNightMode);
        ivBgColor = findViewById(R.id.ivBgColor);
        ivTextColor = findViewById(R.id.ivTextColor);

        // Read and applied before the listener is attached, so this initial `setChecked` does not
        // write the value back.
        boolean isNightMode = preferences.getBoolean(NIGTH_MODE, false);
        nightModeCheck.setChecked(isNightMode);

        nightModeCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean(NIGTH_MODE, isChecked);
                editor.apply();
                editor.commit();
                // Turning night mode on hides both color rows, and turning it off shows them
                // again.
                colorLayoutVisibilty(isChecked);
            }
        });

        // The listener only covers later toggles, so the starting visibility is set here.
        colorLayoutVisibilty(isNightMode);
        // With nothing saved yet, the swatches show white and black.
        ivBgColor.setBackgroundColor(preferences.getInt(BG_COLOR, Color.WHITE));
        ivTextColor.setBackgroundColor(preferences.getInt(TEXT_COLOR, Color.BLACK));

        LinearLayout nativeAdContainer = findViewById(R.id.adLayout);
        adsHandler.showNativeAd(nativeAdContainer,getString(R.string.app_native_ad_id),0,0,false);
        adsHandler.setInterstitialAdUnitId(getString(R.string.saeed_market_interstitial_id));
    }

    // Color options are hidden while night mode is on
    private void colorLayoutVisibilty(boolean isNightMode) {
        RelativeLayout layoutBgColor = findViewById(R.id.layoutBgColor);
        RelativeLayout layoutTextColor = findViewById(R.id.layoutTextColor);

        // `GONE` also removes the rows from layout, so no empty space is left behind.
        layoutBgColor.setVisibility(isNightMode ? View.GONE : View.VISIBLE);
        layoutTextColor.setVisibility(isNightMode ? View.GONE : View.VISIBLE);
    }

    private void openColorPicker() {
        ColorChooserDialog dialog = new ColorChooserDialog(this);
        dialog.setTitle("Select a Color");
        dialog.setColorListener(new ColorListener() {
            @Override
            public void OnColorClick(View v, int color) {
                // The flag from the most recent row tap decides the target: true writes `BG_COLOR`
                // and repaints `ivBgColor`, while false does the same for text.
                SharedPreferences.Editor editor = preferences.edit();
                if (isBgColor){
                    ivBgColor.setBackgroundColor(color);
                    editor.putInt(BG_COLOR, color);
                }
                else {
                    ivTextColor.setBackgroundColor(color);
                    editor.putInt(TEXT_COLOR, color);
                }
                editor.apply();
                editor.commit();
            }
        });
        dialog.show();
    }

    public void restoreDefaults(View view) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(NIGTH_MODE, false);
        editor.putInt(BG_COLOR, Color.WHITE);
        editor.putInt(TEXT_COLOR, Color.BLACK);
        editor.apply();
        editor.commit();

        // Views are refreshed from the stored values. If night mode was on, this
        // `setChecked(false)` fires the listener, which writes false again and shows the color
        // rows.
        boolean isNightMode = preferences.getBoolean(NIGTH_MODE, false);
        nightModeCheck.setChecked(isNightMode);
        colorLayoutVisibilty(isNightMode);
        ivBgColor.setBackgroundColor(preferences.getInt(BG_COLOR, Color.WHITE));
        ivTextColor.setBackgroundColor(preferences.getInt(TEXT_COLOR, Color.BLACK));
    }

    public void onColorLayoutClick(View view) {
        // Views other than the two color rows fall through without any effect.
        switch (view.getId()){
            case R.id.layoutBgColor:
                isBgColor = true;
                openColorPicker();
                break;
            case R.id.layoutTextColor:
                isBgColor = false;
                openColorPicker();
                break;
        }
    }
}
