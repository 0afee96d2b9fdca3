/*
 * Tests the app open ad manager and AdsHandler through real screens. In this environment an ad
 * appears as a dialog whose message reads "Test ad". The tests check that the application holds
 * the one manager; that a return to the foreground shows the loaded ad and then loads the next
 * one; that the splash waits for the ad; that a refused unit id leaves empty views while
 * navigation goes on; that an interstitial loaded on one screen shows before another screen
 * starts; and that an ad four hours old is replaced rather than shown.
 */
package com.nortezo.shamoilahmed.nadi.urdunovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

public class AdsTest extends AppTestBase {

    private static AppOpenManager manager() {
        return AppOpenManager.getInstance(app());
    }

    /**
     * This passes only when the ad's dialog, not the splash, is the latest dialog shown.
     */
    private static Dialog shownAd() {
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertEquals("Test ad", ((TextView) ad.findViewById(android.R.id.message)).getText().toString());
        return ad;
    }

    @Test
    public void applicationMakesTheOneManager() throws Exception {
        // The application's private static field is read by reflection. assertSame proves
        // getInstance returns that very object rather than making a second one.
        Field made = AppInitialization.class.getDeclaredField("appOpenManager");
        made.setAccessible(true);
        assertSame(made.get(null), manager());
    }

    @Test
    public void returnToForegroundShowsLoadedAdThenLoadsNext() {
        start(NovelMenuActivity.class, null);
        assertTrue(manager().isAdAvailable());
        // Closing every screen sends the process to the background, so the next start counts as a
        // return to the foreground.
        leaveApp();

        start(NovelSettingActivity.class, null);
        Dialog ad = shownAd();
        ad.dismiss();
        // Running the work posted after the dismiss lets the manager load a replacement ad.
        idle(0);
        assertTrue(manager().isAdAvailable());
    }

    @Test
    public void splashStaysOverShownAdUntilItClosesOrFailsToShow() {
        NovelMenuActivity menu = start(NovelMenuActivity.class, null);
        menu.adsHandler.showSplash(R.layout.activity_splash);
        Dialog splash = ShadowDialog.getLatestDialog();
        idle(0);
        Dialog ad = shownAd();
        // The splash is dismissed only from the listener's onAdClosed or onAdNotLoaded, so it
        // stays up behind an ad that is still showing.
        assertTrue(splash.isShowing());
        ad.dismiss();
        idle(0);
        assertFalse(splash.isShowing());

        menu.adsHandler.showSplash(R.layout.activity_splash);
        splash = ShadowDialog.getLatestDialog();
        // This time the screen finishes before the posted ad request runs, and the splash must
        // still end up not showing.
        menu.finish();
        idle(0);
        assertFalse(splash.isShowing());
    }

    @Test
    public void refusedUnitIdShowsNothingAndAppGoesOn() {
        NovelMenuActivity menu = start(NovelMenuActivity.class, null);
        LinearLayout container = new LinearLayout(menu);
        menu.adsHandler.showBanner(container, "no-such-unit");
        menu.adsHandler.showNativeAd(container, "no-such-unit", 0, 0, false);
        menu.adsHandler.setInterstitialAdUnitId("no-such-unit");
        idle(0);
        // The banner AdView is added before its load fails, so the container holds one child. That
        // child is empty, and the native loader adds no headline because nothing loaded.
        assertEquals(1, container.getChildCount());
        assertEquals(0, ((ViewGroup) container.getChildAt(0)).getChildCount());
        // No interstitial was stored, so startActivity starts the screen at once.
        menu.adsHandler.startActivity(new Intent(menu, NovelSettingActivity.class));
        assertNotNull(nextStarted());
    }

    @Test
    public void interstitialLoadedByReaderShowsBeforeMenuStartsNextScreen() {
        NovelMenuActivity menu = start(NovelMenuActivity.class, null);
        // Starting the reader loads the interstitial into AdsHandler's static field, and the
        // menu's handler then uses it.
        start(NovelDisplayActivity.class, new Intent().putExtra("folder", "novel"));
        click(menu, R.id.btnSetting);
        Dialog ad = shownAd();
        // Nothing starts while the ad covers the screen. The start comes from
        // onAdDismissedFullScreenContent once the ad is dismissed.
        assertNull(nextStarted());
        ad.dismiss();
        idle(0);
        assertEquals(NovelSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void adLoadedFourHoursAgoIsNotShownButReplaced() throws Exception {
        start(NovelMenuActivity.class, null);
        Field loadTime = AppOpenManager.class.getDeclaredField("loadTime");
        loadTime.setAccessible(true);
        // 4 * 3600000 ms is four hours. One minute short of that the ad still counts as available,
        // and at exactly four hours it does not.
        loadTime.setLong(manager(), System.currentTimeMillis() - 4 * 3600000 + 60000);
        assertTrue(manager().isAdAvailable());
        loadTime.setLong(manager(), System.currentTimeMillis() - 4 * 3600000);
        assertFalse(manager().isAdAvailable());

        leaveApp();
        start(NovelSettingActivity.class, null);
        // The stale ad is not shown on return, and the manager has loaded a fresh one in its
        // place.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(manager().isAdAvailable());
    }
}
