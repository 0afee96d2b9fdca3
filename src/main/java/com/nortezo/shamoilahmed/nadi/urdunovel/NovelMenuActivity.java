/*
 * Main menu screen. It shows a splash through adsHandler, counts the files in the novel asset
 * folder and shows a native ad. onButtonClick routes taps by view id to reading, page selection,
 * settings, sharing or the promotional view, and the back button opens an exit dialog. Reading and
 * go-to-page both open NovelDisplayActivity for the same folder; the go-to path also passes the
 * page number and turns off the resume prompt.
 */
package com.nortezo.shamoilahmed.nadi.urdunovel;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import java.io.IOException;

public class NovelMenuActivity extends BaseActivity {

    /**
     * Asset folder holding one image per page; the display screen receives it through the folder
     * extra.
     */
    private String folderName = "novel";
    private int totalPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adsHandler.showSplash(R.layout.activity_splash);

        setContentView(R.layout.activity_novel_menu);

        try {
            String files[] = getAssets().list(folderName);
            // Here totalPages is the page count itself, unlike in NovelDisplayActivity where it is
            // the last index. If listing fails it stays 0, and the go-to dialog then accepts no
            // page.
            totalPages = files.length;
        } catch (IOException e) {
            e.printStackTrace();
        }

        adsHandler.showNativeAd(findViewById(R.id.adLayout), getString(R.string.app_native_ad_id), Color.parseColor("#6699bb"), 0, false);
    }

    public void onButtonClick(View v) {
        // One intent serves every case: settings retargets it with setClass, and only btnRead adds
        // the folder extra.
        Intent intent = new Intent(this, NovelDisplayActivity.class);
        switch (v.getId()) {
            case R.id.btnRead:
                intent.putExtra("folder", folderName);
                adsHandler.startActivity(intent);
                break;
            case R.id.btnGoto:
                gotoPage();
                break;
            case R.id.btnSetting:
                intent.setClass(this, NovelSettingActivity.class);
                adsHandler.startActivity(intent);
                break;
            case R.id.btnShare:
                shareAppUrl();
                break;
            case R.id.btnLike:
                promotionalAppView();
                break;
        }
    }

    private void gotoPage() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Enter Page no?");

        final EditText input = new EditText(this);
        input.setHint("(" + 1 + "-" + totalPages + ")");
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setRawInputType(Configuration.KEYBOARD_12KEY);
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
                    if (actPageNo > 0 && actPageNo <= totalPages) {
                        Intent intent = new Intent(NovelMenuActivity.this, NovelDisplayActivity.class);
                        intent.putExtra("folder", folderName);
                        // The page number is sent 1-based; NovelDisplayActivity turns it into a
                        // reversed pager position.
                        intent.putExtra("pageNo", actPageNo);
                        // alert false skips both the saved-position lookup and the resume dialog.
                        intent.putExtra("alert", false);
                        adsHandler.startActivity(intent);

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

    @Override
    public void onBackPressed() {
        showAppExitDialog();
    }
}
