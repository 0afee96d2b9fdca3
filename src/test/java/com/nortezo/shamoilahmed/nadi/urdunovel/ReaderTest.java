/*
 * Exercises the reader screen with native graphics so that page bitmaps can be sampled. The pages
 * run in reverse pager order, and the counter and the saved position follow the current item. A
 * saved position prompts a start-over-or-resume question. Night mode and the saved colours set the
 * background, the watermark tint and the page tint. The counter dialog accepts only pages in
 * range. Touch events are built by hand to show that a zoomed page takes horizontal drags until it
 * reaches its edge, and only then does the pager turn.
 */
package com.nortezo.shamoilahmed.nadi.urdunovel;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.graphics.PorterDuff.Mode.SRC_ATOP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest extends AppTestBase {

    /**
     * Each event is 20 ms after the previous one, so the gesture detectors see time moving
     * forward.
     */
    private long eventTime;

    private NovelDisplayActivity reader() {
        return start(NovelDisplayActivity.class, new Intent().putExtra("folder", "novel"));
    }

    private static MagnifyImageView shownPage(NovelDisplayActivity reader) {
        SaeedViewPager pager = reader.findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The child whose left edge equals the pager's scroll offset is the one on screen. The
            // other children are neighbours kept off screen.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (MagnifyImageView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Whether the page's image is the file with the given number: each has its block elsewhere. */
    private static boolean showsFile(MagnifyImageView page, int file) throws InterruptedException {
        // Waits up to 500 rounds of about 10 ms until the drawable is taller than it is wide,
        // since the page image loads asynchronously.
        for (int i = 0; i < 500 && !(page.getDrawable().getIntrinsicHeight() > page.getDrawable().getIntrinsicWidth()); i++) {
            idle(0);
            Thread.sleep(10);
        }
        Bitmap image = ((BitmapDrawable) page.getDrawable()).getBitmap();
        // For file 1 this samples the point at 24/120 of the width and 24/180 of the height. For
        // file 2 it samples 42/120 and 56/180. A non-transparent pixel there means that file is
        // shown.
        int x = image.getWidth() * (24 + 18 * (file - 1)) / 120;
        int y = image.getHeight() * (24 + 32 * (file - 1)) / 180;
        return Color.alpha(image.getPixel(x, y)) > 0;
    }

    @Test
    public void pagesGoInReverseWithCounterSavedPositionAndBanner() throws Exception {
        NovelDisplayActivity reader = reader();
        SaeedViewPager pager = reader.findViewById(R.id.pager);
        // Five pages in reverse order: item 4, the last index, is page 1. The counter reads 5
        // minus the item.
        assertEquals(4, pager.getCurrentItem());
        assertEquals("1", text(reader, R.id.tvCounter));
        assertTrue(showsFile(shownPage(reader), 1));

        pager.setCurrentItem(3, false);
        idle(0);
        assertEquals("2", text(reader, R.id.tvCounter));
        // Moving to item 3 shows 2 on the counter and saves the item index 3 under the folder's
        // key.
        assertEquals(3, prefs().getInt("novel", -1));
        assertTrue(showsFile(shownPage(reader), 2));
        assertFalse(showsFile(shownPage(reader), 1));

        assertFalse(reader.getSupportActionBar().isShowing());
        // The banner AdView is the first child of the ad layout. Its own first child carries the
        // test ad text.
        ViewGroup banner = (ViewGroup) ((ViewGroup) reader.findViewById(R.id.adLayout)).getChildAt(0);
        assertEquals("Test ad", ((TextView) banner.getChildAt(0)).getText().toString());
    }

    @Test
    public void savedPositionAsksStartOverOrResume() {
        // A saved index of 2 makes the reader ask. The negative button keeps the saved index at 2,
        // while the positive button goes to page 1.
        prefs().edit().putInt("novel", 2).commit();
        reader();
        assertEquals("Read from beginning or resume?", ((TextView) alert().findViewById(android.R.id.message)).getText().toString());
        press(BUTTON_NEGATIVE);
        assertEquals(2, prefs().getInt("novel", -1));

        NovelDisplayActivity again = reader();
        press(BUTTON_POSITIVE);
        assertEquals("1", text(again, R.id.tvCounter));
    }

    private static void assertColours(NovelDisplayActivity reader, int background, int watermark, int pageTint) {
        assertEquals(background, ((ColorDrawable) reader.findViewById(R.id.rootLayout).getBackground()).getColor());
        // PorterDuffColorFilter compares equal by colour and mode, so a fresh filter can be
        // matched against the view's filter.
        assertEquals(new PorterDuffColorFilter(reader.getColor(watermark), SRC_ATOP),
                ((ImageView) reader.findViewById(R.id.ivWatermark)).getColorFilter());
        assertEquals(new PorterDuffColorFilter(pageTint, SRC_ATOP), shownPage(reader).getColorFilter());
    }

    @Test
    public void nightModeAndColoursFromSettingsAreApplied() {
        prefs().edit().putBoolean("night_mode", true).putInt("text_color", Color.RED).commit();
        // Night mode overrides the saved red text: black background, light watermark, white page
        // tint.
        assertColours(reader(), Color.BLACK, R.color.lightWatermark, Color.WHITE);

        prefs().edit().putBoolean("night_mode", false).putInt("bg_color", Color.YELLOW).commit();
        // Without night mode the saved background and text colours apply, with the dark watermark.
        assertColours(reader(), Color.YELLOW, R.color.darkWatermark, Color.RED);

        prefs().edit().putInt("text_color", Color.BLACK).commit();
        // Black text leaves the page with no colour filter at all.
        assertNull(shownPage(reader()).getColorFilter());
    }

    @Test
    public void counterTapGoesToPageInRangeOnly() {
        NovelDisplayActivity reader = reader();
        click(reader, R.id.tvCounter);
        // The dialog opens filled with the current page number.
        assertEquals("1", input().getText().toString());
        answer("5");
        assertEquals("5", text(reader, R.id.tvCounter));
        for (String page : new String[]{"0", "6", ""}) {
            click(reader, R.id.tvCounter);
            answer(page);
            // Each refused answer leaves the counter at 5.
            assertEquals(page, "5", text(reader, R.id.tvCounter));
        }
    }

    private void touch(View target, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        eventTime += 20;
        // One event carries every pointer given. Pointer ids follow the order of the coordinate
        // pairs.
        target.dispatchTouchEvent(MotionEvent.obtain(0, eventTime, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void dragRight(View target) {
        touch(target, MotionEvent.ACTION_DOWN, 100, 200);
        for (int step = 1; step <= 7; step++) {
            // Seven 20-pixel steps move the finger 140 pixels to the right.
            touch(target, MotionEvent.ACTION_MOVE, 100 + 20 * step, 200);
        }
        touch(target, MotionEvent.ACTION_UP, 240, 200);
    }

    @Test
    public void zoomedPageKeepsDragUntilItsEdgeThenPagerPages() {
        NovelDisplayActivity reader = reader();
        SaeedViewPager pager = reader.findViewById(R.id.pager);
        MagnifyImageView page = shownPage(reader);
        int second = MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(pager, MotionEvent.ACTION_DOWN, 70, 200);
        // The second finger goes down at 250 while the first stays at 70. This POINTER_DOWN
        // reaches the page, which stops the pager from intercepting the pinch.
        touch(pager, MotionEvent.ACTION_POINTER_DOWN | 1 << second, 70, 200, 250, 200);
        for (int step = 1; step <= 6; step++) {
            // The fingers spread 60 pixels each way, ending at 10 and 310, which zooms the page
            // around their midpoint.
            touch(pager, MotionEvent.ACTION_MOVE, 70 - 10 * step, 200, 250 + 10 * step, 200);
        }
        touch(pager, MotionEvent.ACTION_POINTER_UP | 1 << second, 10, 200, 310, 200);
        touch(pager, MotionEvent.ACTION_UP, 10, 200);
        // Zoomed around the middle, the page has room to pan both ways.
        assertTrue(page.canScrollHorizontallyFroyo(-1));
        assertTrue(page.canScrollHorizontallyFroyo(1));

        dragRight(pager);
        assertEquals(4, pager.getCurrentItem());
        // The first drag right is spent panning the page to its left edge, so the pager stays on
        // item 4 and the page can no longer pan left.
        assertFalse(page.canScrollHorizontallyFroyo(-1));
        assertTrue(page.canScrollHorizontallyFroyo(1));

        dragRight(pager);
        // With the page at its edge, the next drag right turns the pager to item 3, the next page
        // in reverse order.
        assertEquals(3, pager.getCurrentItem());
    }
}
