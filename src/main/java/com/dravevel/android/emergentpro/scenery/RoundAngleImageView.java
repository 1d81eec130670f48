/*
 * ImageView that clips its drawing to a rounded rectangle. The 6 dp corner radius is converted to
 * pixels once, in the only constructor, the one used for XML inflation.
 */
package com.dravevel.android.emergentpro.scenery;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import z.com.systemutils.SysUtils;

/**
 * 圆角图片
 */
public class RoundAngleImageView extends ImageView {
    private final Path path = new Path();
    private final float radius;

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = SysUtils.dp2px(context, 6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // Rebuilt on every draw, so the clip follows the view's current width and height.
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // save and restore keep the clip limited to this view's own drawing.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
