/*
 * Drives the menu's buttons and checks what each one starts. Read opens the reader on the novel
 * folder. Go to page opens the reader at a valid page without the resume question and refuses bad
 * input. Settings opens the settings screen. Share offers the store link through a chooser, and
 * like opens the store page. Back asks before finishing the menu. Intents are taken from the
 * started-activity record rather than followed, except where a test starts the reader itself.
 */
package com.nortezo.shamoilahmed.nadi.urdunovel;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

public class MenuTest extends AppTestBase {

    /**
     * Built the same way as BaseActivity's link for this package, so share and like are checked
     * against the exact text.
     */
    private static final String STORE_URL = "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID;

    private NovelMenuActivity menu() {
        return start(NovelMenuActivity.class, null);
    }

    @Test
    public void readOpensReaderWithNovelFolder() {
        click(menu(), R.id.btnRead);
        Intent intent = nextStarted();
        assertEquals(NovelDisplayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("novel", intent.getStringExtra("folder"));
        // Because the default is true, this passes both when the extra is true and when it is
        // absent.
        assertTrue(intent.getBooleanExtra("alert", true));
    }

    @Test
    public void goToPageOpensReaderThereWithoutQuestion() {
        // Saving a position first means the reader would normally ask whether to resume. A jump to
        // page 3 must skip that question.
        prefs().edit().putInt("novel", 1).commit();
        click(menu(), R.id.btnGoto);
        answer("3");
        Intent intent = nextStarted();
        // Here the default of true makes the check fail when the extra is missing, so the intent
        // must carry alert=false.
        assertFalse(intent.getBooleanExtra("alert", true));
        NovelDisplayActivity reader = start(NovelDisplayActivity.class, intent);
        assertEquals("3", text(reader, R.id.tvCounter));
        assertFalse(alert().isShowing());
    }

    @Test
    public void goToPageRefusesZeroPastTheEndEmptyAndNonNumbers() {
        NovelMenuActivity menu = menu();
        // 0 and 6 lie outside the five pages, "" and "#" do not parse, and 99999999999 exceeds the
        // int range. Each must start nothing.
        for (String page : new String[]{"0", "6", "", "#", "99999999999"}) {
            click(menu, R.id.btnGoto);
            answer(page);
            // The page string is the assertion message, so a failure names the input that got
            // through.
            assertNull(page, nextStarted());
        }
    }

    @Test
    public void settingsOpensSettingsScreen() {
        click(menu(), R.id.btnSetting);
        assertEquals(NovelSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void shareOffersStoreLinkInChooser() {
        click(menu(), R.id.btnShare);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STORE_URL, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void likeOpensStorePage() {
        click(menu(), R.id.btnLike);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(STORE_URL, intent.getDataString());
    }

    @Test
    public void backAsksBeforeExit() {
        NovelMenuActivity menu = menu();
        menu.onBackPressed();
        press(BUTTON_NEGATIVE);
        // No only dismisses the dialog, so the menu keeps running. Yes then finishes it.
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        press(BUTTON_POSITIVE);
        assertTrue(menu.isFinishing());
    }
}
