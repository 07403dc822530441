/*
 * Draws the text itself, without calling the superclass onDraw, filled with a two-color horizontal
 * gradient spanning the measured width and centred in the view by its text bounds.
 */
package com.jalvomex.videoeditor.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class GradientColorTextView extends AppCompatTextView {

    private LinearGradient mLinearGradient;

    private Paint mPaint;
    private int mViewWidth = 0;
    private Rect mTextBound = new Rect();

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {

        mViewWidth = getMeasuredWidth();
        //获得view的画笔
        mPaint = getPaint();
        //获得要显示的字符串
        String text = getText().toString();
        //获取画笔绘制text组成的矩形的范围
        mPaint.getTextBounds(text, 0, text.length(), mTextBound);

        // A new gradient is built on each draw so it follows the current width; REPEAT tiles it
        // beyond 0..width.
        mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0,
                new int[]{0xffffc05b, 0xfff29024},
                null, Shader.TileMode.REPEAT);
        //设置着色器
        mPaint.setShader(mLinearGradient);
        // Integer division centres by whole pixels, and the baseline is set half the text height
        // below the middle.
        float x = getMeasuredWidth() / 2 - mTextBound.width() / 2;
        int y = getMeasuredHeight() / 2;
        //实现view中文字的居中
        canvas.drawText(text, x, y + mTextBound.height() / 2, mPaint);

    }

}
