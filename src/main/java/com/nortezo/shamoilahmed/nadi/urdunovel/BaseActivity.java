/*
 * Gives each screen the app's private preferences file and an AdsHandler bound to that screen,
 * both set in onCreate, plus helpers the screens call to hide the action bar, ask before exit,
 * share the store link and open the store page. Subclasses must call super.onCreate before using
 * preferences or adsHandler, since both are null until then.
 */
package com.nortezo.shamoilahmed.nadi.urdunovel;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: the app's one preferences file, the screen's ads, and the actions
 * shared by the screens.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * The package name is appended to this prefix, so share and like both point at the same store
     * page for the installed package.
     */
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    protected SharedPreferences preferences;
    protected AdsHandler adsHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Named after the application id, which is the same file AppTestBase.prefs() opens, so
        // every screen and the tests share one set of saved values.
        preferences = getSharedPreferences(BuildConfig.APPLICATION_ID, MODE_PRIVATE);
        adsHandler = new AdsHandler(this);
    }

    protected void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, and then there is
        // nothing to hide.
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    protected void showAppExitDialog() {
        new AlertDialog.Builder(this)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes finishes only this screen. No has no listener, so it just closes the
                        // dialog.
                        finish();
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    protected void shareAppUrl() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, STORE_URL + getPackageName());
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    protected void promotionalAppView() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_URL + getPackageName())));
    }
}
