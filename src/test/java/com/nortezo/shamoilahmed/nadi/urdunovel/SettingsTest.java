/*
 * Checks the settings screen against the shared preferences. It opens with the saved night mode
 * and colours and shows a native ad. Toggling night mode saves at once and hides or shows both
 * colour rows. Swatch picks are saved, shown and later read by the reader. restoreDefaults writes
 * back night mode off, a white background and black text. Each check reads the checkbox, the row
 * visibility and both swatch backgrounds together.
 */
package com.nortezo.shamoilahmed.nadi.urdunovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppTestBase {

    private static int colour(Activity activity, int id) {
        // The screen shows each colour as a plain ColorDrawable background, so the colour can be
        // read back directly.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    private static void assertScreen(Activity settings, boolean night, int background, int text) {
        assertEquals(night, ((CompoundButton) settings.findViewById(R.id.cbNightMode)).isChecked());
        // Both colour rows are GONE in night mode and VISIBLE otherwise.
        assertEquals(night ? View.GONE : View.VISIBLE, settings.findViewById(R.id.layoutBgColor).getVisibility());
        assertEquals(night ? View.GONE : View.VISIBLE, settings.findViewById(R.id.layoutTextColor).getVisibility());
        assertEquals(background, colour(settings, R.id.ivBgColor));
        assertEquals(text, colour(settings, R.id.ivTextColor));
    }

    @Test
    public void opensWithSavedStateAndNativeAd() {
        NovelSettingActivity settings = start(NovelSettingActivity.class, null);
        // With nothing saved: night mode off, a white background and black text.
        assertScreen(settings, false, Color.WHITE, Color.BLACK);
        TextView ad = (TextView) ((ViewGroup) settings.findViewById(R.id.adLayout)).getChildAt(0);
        assertEquals("Test ad", ad.getText().toString());

        prefs().edit().putBoolean("night_mode", true).putInt("bg_color", Color.RED).commit();
        // The saved red background still shows on its swatch even while night mode hides the row.
        assertScreen(start(NovelSettingActivity.class, null), true, Color.RED, Color.BLACK);
    }

    @Test
    public void nightModeIsSavedAtOnceAndHidesColourRows() {
        NovelSettingActivity settings = start(NovelSettingActivity.class, null);
        click(settings, R.id.cbNightMode);
        assertTrue(prefs().getBoolean("night_mode", false));
        // Toggling night mode changes neither colour.
        assertScreen(settings, true, Color.WHITE, Color.BLACK);
        click(settings, R.id.cbNightMode);
        assertFalse(prefs().getBoolean("night_mode", true));
        assertScreen(settings, false, Color.WHITE, Color.BLACK);
    }

    private static void pickSwatch(int index) {
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(index).performClick();
        // A pick must close the picker.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void pickedColoursAreSavedShownAndAppliedByReader() {
        NovelSettingActivity settings = start(NovelSettingActivity.class, null);
        click(settings, R.id.layoutBgColor);
        pickSwatch(9);
        click(settings, R.id.layoutTextColor);
        pickSwatch(2);
        // These are the colours the test expects from swatches 9 and 2.
        int yellow = Color.parseColor("#FFEB3B");
        int red = Color.parseColor("#F44336");
        assertEquals(yellow, prefs().getInt("bg_color", 0));
        assertEquals(red, prefs().getInt("text_color", 0));
        assertScreen(settings, false, yellow, red);

        NovelDisplayActivity reader = start(NovelDisplayActivity.class, new Intent().putExtra("folder", "novel"));
        // The reader, started afterwards, reads the same saved background.
        assertEquals(yellow, colour(reader, R.id.rootLayout));
    }

    @Test
    public void restoreDefaultsSavesAndShowsThem() {
        prefs().edit().putBoolean("night_mode", true).putInt("bg_color", Color.RED).putInt("text_color", Color.RED).commit();
        NovelSettingActivity settings = start(NovelSettingActivity.class, null);
        // Called directly rather than through a button click.
        settings.restoreDefaults(null);
        assertFalse(prefs().getBoolean("night_mode", true));
        assertEquals(Color.WHITE, prefs().getInt("bg_color", 0));
        assertEquals(Color.BLACK, prefs().getInt("text_color", 0));
        // Resetting colours the swatches white and black and shows the colour rows again.
        assertScreen(settings, false, Color.WHITE, Color.BLACK);
    }
}
