/*
 * Shows the pages of one asset folder in a swipeable pager backed by NovelPagerAdapter, with a
 * page counter that opens a go-to-page dialog. Pages are held in reverse order, so pager position
 * totalPages is page 1 and position 0 is the last page. Display colors come from shared
 * preferences, and night mode overrides the chosen background and text colors. Each page change
 * saves the position under the folder name; a later visit offers it as a resume point, and a
 * launch with alert false opens the page number passed in the intent.
 */
package com.nortezo.shamoilahmed.nadi.urdunovel;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

public class NovelDisplayActivity extends BaseActivity {

    /**
     * Index of the last pager item, not the page count: a folder with 50 files gives 49.
     */
    private int totalPages;
    private SaeedViewPager psPager;
    private TextView textViewCounter;
    /**
     * Asset folder from the folder extra; it is also the preferences key for the saved position.
     */
    private String folderName;
    private AppCompatImageView ivWatermark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novel_show);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        hideActionBar();

        folderName = getIntent().getStringExtra("folder");
        ivWatermark = findViewById(R.id.ivWatermark);

        textViewCounter = findViewById(R.id.tvCounter);

        textViewCounter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            gotoPage();
            }
        });

        psPager = findViewById(R.id.pager);

        boolean nightModeEnabled = preferences.getBoolean("night_mode", false);
        RelativeLayout rl = findViewById(R.id.rootLayout);
        // Night mode forces black; otherwise the saved bg_color is used, with white as the
        // default.
        rl.setBackgroundColor(nightModeEnabled ? Color.BLACK : preferences.getInt("bg_color", Color.WHITE));

        textViewCounter.setTextColor(nightModeEnabled ? Color.BLACK : Color.WHITE);
        textViewCounter.setBackgroundColor(nightModeEnabled ? Color.WHITE : Color.BLACK);

        int intColor = nightModeEnabled ? getResources().getColor(R.color.lightWatermark) : getResources().getColor(R.color.darkWatermark);
        ivWatermark.setColorFilter(intColor, PorterDuff.Mode.SRC_ATOP);

        NovelPagerAdapter adp = new NovelPagerAdapter(this, folderName, nightModeEnabled);
        adp.setTextColor(preferences.getInt("text_color", Color.BLACK));
        psPager.setAdapter(adp);

        psPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages are stored in reverse order, so the displayed number counts down
                textViewCounter.setText("" + (totalPages - position + 1));

                SharedPreferences.Editor editor = preferences.edit();
                // Stores the raw pager position, not the page number, so the value read back in
                // onCreate can go straight to setCurrentItem.
                editor.putInt(folderName, position);
                editor.apply();
                editor.commit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        totalPages = psPager.getAdapter().getCount() - 1;
        int startPos = totalPages;

        if (getIntent().getBooleanExtra("alert", true)) {
            // With no saved entry the default is totalPages, which is page 1, so no dialog appears
            // on a first read.
            startPos = preferences.getInt(folderName, totalPages);

            if (startPos != totalPages) {
                alertDialogStartOrResume();
            }
        } else {
            int actPageNo = getIntent().getIntExtra("pageNo", totalPages);
            // Converts a 1-based page number to a reversed position: with totalPages 49, page 1
            // gives 49 and page 50 gives 0.
            startPos = totalPages - (actPageNo - 1);
        }

        // The pager is already at the saved position while the dialog is open, so Resume needs no
        // action of its own.
        psPager.setCurrentItem(startPos);

        adsHandler.showBanner(findViewById(R.id.adLayout), getString(R.string.saeed_market_banner_id));
        adsHandler.setInterstitialAdUnitId(getString(R.string.saeed_market_interstitial_id));

    }

    private void gotoPage() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Enter Page no?");

        final EditText input = new EditText(this);
        // The hint shows 1 up to the page count, which is totalPages + 1.
        input.setHint("(" + 1 + "-" + (totalPages + 1) + ")");
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setRawInputType(Configuration.KEYBOARD_12KEY);
        input.setText(textViewCounter.getText());
        dialog.setView(input);

        dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                String val = input.getText().toString();
                if (val.length() > 0) {
                    int actPageNo;
                    try {
                        actPageNo = Integer.parseInt(val);
                    } catch (NumberFormatException e) {
                        // Keypad symbols or a number too long for an int: nothing to go to.
                        return;
                    }
                    // Out-of-range numbers, including 0 and negatives, are ignored and the pager
                    // stays where it is.
                    if (actPageNo > 0 && actPageNo <= totalPages +1) {
                        psPager.setCurrentItem(totalPages - (actPageNo - 1));
                    }
                }
            }
        });
        dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
            }
        });
        dialog.show();

    }

    private void alertDialogStartOrResume() {
        DialogInterface.OnClickListener action = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Start over moves to position totalPages, which is page 1. Resume uses the
                    // same listener and does nothing, so the restored position stays.
                    psPager.setCurrentItem(totalPages);
                }
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Read from beginning or resume?")
                .setPositiveButton("Start over", action).setNegativeButton("Resume", action).show();
    }
}
