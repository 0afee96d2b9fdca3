/*
 * Checks the cold start and one custom view. The launcher intent opens the menu behind a splash
 * that closes when no app open ad is ready yet. The menu's buttons and its coloured native ad then
 * show, and CircularTextView paints a filled disc inside a ring.
 */
package com.nortezo.shamoilahmed.nadi.urdunovel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

public class AppStartTest extends AppTestBase {

    @Test
    public void launcherShowsSplashThenMenuWithNativeAd() throws Exception {
        // launch uses create, not start, so the posted app open request has not run yet. idle(0)
        // then runs it.
        Activity menu = launch();
        idle(0);
        // The splash was shown, then closed when the manager had no app open ad yet.
        Dialog splash = ShadowDialog.getLatestDialog();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The first child of the splash layout's root is its title, which shows the app name.
        TextView title = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(menu.getString(R.string.app_name), title.getText().toString());
        assertFalse(splash.isShowing());
        for (int id : new int[]{R.id.btnRead, R.id.btnGoto, R.id.btnSetting, R.id.btnShare, R.id.btnLike}) {
            assertTrue(menu.findViewById(id).isShown());
        }
        TextView ad = (TextView) ((LinearLayout) menu.findViewById(R.id.adLayout)).getChildAt(0);
        assertEquals("Test ad", ad.getText().toString());
        // The menu passes a non-zero background colour to showNativeAd, so the headline carries it
        // as a ColorDrawable.
        assertEquals(Color.parseColor("#6699bb"), ((ColorDrawable) ad.getBackground()).getColor());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void circularTextViewDrawsFillInsideRing() {
        CircularTextView view = new CircularTextView(app());
        view.setStrokeColor(Color.RED);
        view.setSolidColor(Color.BLUE);
        view.setStrokeWidth(4);
        // The view is measured and laid out at exactly 40 by 40 so the drawing has a known size.
        view.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 40, 40);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));

        // The centre (20,20) is the solid fill. (20,1) lies within the 4-pixel ring at the top
        // edge. The corner (0,0) falls outside the circle and stays transparent.
        assertEquals(Color.BLUE, bitmap.getPixel(20, 20));
        assertEquals(Color.RED, bitmap.getPixel(20, 1));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
    }
}
