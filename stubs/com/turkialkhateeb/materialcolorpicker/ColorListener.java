package com.turkialkhateeb.materialcolorpicker;

import android.view.View;

/** Stand-in for the material colour picker's listener: told the colour of the swatch tapped. */
public interface ColorListener {
    void OnColorClick(View v, int color);
}
