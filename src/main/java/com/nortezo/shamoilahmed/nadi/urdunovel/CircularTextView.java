/*
 * Text view that paints a filled circle with a border ring behind its text. draw builds two paints
 * from the current colors and sizes the view to a square based on its larger side. It then draws a
 * stroke-colored disc, then a smaller solid-colored disc inset by strokeWidth, and finally lets
 * the text view draw its text on top.
 */
package com.nortezo.shamoilahmed.nadi.urdunovel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CircularTextView extends AppCompatTextView {

    int strokeColor;
    int solidColor = Color.parseColor("#ff0000");
    /**
     * Border width in pixels, converted from dp by setStrokeWidth; it stays 0, so no ring shows,
     * until that method is called.
     */
    private float strokeWidth;


    public CircularTextView(Context context) {
        super(context);
    }

    public CircularTextView(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public CircularTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void draw(Canvas canvas) {

        Paint mSolidPaint = new Paint();
        mSolidPaint.setColor(solidColor);
        mSolidPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        Paint mStrokePaint = new Paint();
        mStrokePaint.setColor(strokeColor);
        mStrokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

                int h = this.getHeight();
                int w = this.getWidth();
                // Example: a 120 by 80 view gives diameter 120 and radius 60; integer division
                // drops half a pixel when the size is odd.
                int diameter = h;
                if (w > h)
                    diameter = w;

                int radius = diameter/2;
                
                this.setHeight(diameter);
                this.setWidth(diameter);
                canvas.drawCircle(radius,radius,radius,mStrokePaint);
                canvas.drawCircle(radius,radius,radius - strokeWidth,mSolidPaint);
                super.draw(canvas);

    }
    
    public void setStrokeWidth(int dp){
        // Example: 2 dp at density 3.0 gives a 6 px ring.
        float scale = getContext().getResources().getDisplayMetrics().density;
        strokeWidth = dp * scale;
    }

    public void setStrokeColor(int strokeColor){
        this.strokeColor = strokeColor;
    }
    public void setSolidColor(int solidColor){
        this.solidColor = solidColor;
    }
}
