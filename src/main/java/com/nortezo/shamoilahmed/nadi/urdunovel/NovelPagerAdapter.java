/*
 * Supplies one full-size page image per file in an asset folder, in reverse of the listing order.
 * The pager asks for each page view when it needs it. Glide loads the image asynchronously from
 * the asset URI, with the launcher icon as a placeholder, and the view is tinted to match the mode
 * and text color. destroyItem removes the view again.
 */
package com.nortezo.shamoilahmed.nadi.urdunovel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class NovelPagerAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<String> files;
    private boolean nightModeEnabled = false;
    private int textColor;
    private String folderName;

    public NovelPagerAdapter(Context context, String folderName, boolean nightModeEnabled) {
        this.mContext = context;
        this.nightModeEnabled = nightModeEnabled;
        this.folderName = folderName;

        try {
            String[] fileNames = mContext.getAssets().list(folderName);
            files = new ArrayList<String>(Arrays.asList(fileNames));
            // Reversed so the last listed file comes first; NovelDisplayActivity counts page
            // numbers down from the end to match.
            Collections.reverse(files);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public View instantiateItem(@NonNull ViewGroup parent, int position) {
        MagnifyImageView imgPage = new MagnifyImageView(parent.getContext());
        imgPage.setScaleType(ImageView.ScaleType.FIT_XY);

        String absoluteFileName = "file:///android_asset/" + folderName + "/" + files.get(position);
        Glide.with(mContext)
                .load(absoluteFileName)
                .placeholder(R.mipmap.ic_launcher)
                .into(imgPage);
        // Night mode paints every opaque pixel white. Otherwise a tint is applied only when the
        // chosen color is not black, so black leaves the images untouched.
        if (nightModeEnabled) {
            imgPage.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        } else if (textColor != Color.BLACK) {
            imgPage.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        }

        parent.addView(imgPage, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        return imgPage;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
