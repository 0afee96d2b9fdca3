package com.turkialkhateeb.materialcolorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;

/**
 * Stand-in for the material colour picker's dialog: a grid of colour swatches; tapping one tells
 * the listener its colour and closes the dialog.
 */
public class ColorChooserDialog extends Dialog {

    private static final int[] COLORS = {
            Color.WHITE, Color.BLACK, Color.parseColor("#F44336"), Color.parseColor("#E91E63"),
            Color.parseColor("#9C27B0"), Color.parseColor("#3F51B5"), Color.parseColor("#2196F3"),
            Color.parseColor("#009688"), Color.parseColor("#4CAF50"), Color.parseColor("#FFEB3B"),
            Color.parseColor("#FF9800"), Color.parseColor("#795548")};

    private ColorListener colorListener;

    public ColorChooserDialog(Context context) {
        super(context);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(4);
        // Grey behind the swatches, so the white one shows too.
        grid.setBackgroundColor(Color.GRAY);
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        grid.setPadding(size / 4, size / 4, size / 4, size / 4);
        for (final int color : COLORS) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (colorListener != null) {
                        colorListener.OnColorClick(v, color);
                    }
                    dismiss();
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 8, size / 8, size / 8, size / 8);
            grid.addView(swatch, params);
        }
        setContentView(grid);
    }

    public void setColorListener(ColorListener colorListener) {
        this.colorListener = colorListener;
    }
}
