/*
 * Draws a circular progress ring: a grey background arc for the unfinished part, a round-capped
 * gradient arc for the finished part starting at twelve o'clock, the whole-number percentage with
 * a "%" in the centre, and a status line under the ring. progress is a fraction where 1 means a
 * full turn. setProgress stores it and posts a redraw, and onDraw works out the centre, radius,
 * angles and text positions from the view width on each pass. The oval and the gradient are built
 * on the first draw and reused after that, so they keep that draw's geometry.
 */
package cn.obmelor.water.mobilepatrol.activity;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import cn.obmelor.water.R;
import cn.obmelor.water.util.ConvertUtils;

/**
 * 自定义圆形进度条
 *      - 渐变色圆环进度
 *      - 中间显示百分比
 *      - 圆环下方显示状态文字
 *      - 提供Set和Get方法
 */
public class RoundProgressBar extends View {
    public static final int FILL = 1;
    public static final int STROKE = 0;
    public static final String TAG = "RoundProgressBar";

    /**
     * 圆进度条背景色
     */
    private int roundColor;
    /**
     * 圆环进度背景色
     */
    private int roundProgressColor;
    /**
     * 当前进度
     */
    private float progress;
    /**
     * 圆环宽度
     */
    private float roundWidth = 10;
    private int textColor;
    private int textSize;
    /**
     * 是否显示中间进度
     */
    private boolean textIsDisplayable = true;

    /**
     * Status line drawn centred under the ring; it has no setter and is package-private.
     */
    String status = "工单状态";

    /**
     * 画笔，分别画百分号、圆环背景、进度数字、圆环进度、状态文字
     */
    private Paint percentPaint = new Paint();
    private Paint roundPaint = new Paint();
    private Paint valuePaint = new Paint();
    private Paint progressPaint = new Paint();
    private Paint statusPaint = new Paint();
    /**
     * Reused on every draw as out-parameters for getTextBounds, so measuring text allocates no new
     * Rect per frame.
     */
    private Rect valueBounds = new Rect();
    private Rect percentBounds = new Rect();
    private Rect statusBounds = new Rect();

    private LinearGradient gradient;
    private RectF oval;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Default colours come from resources, and the number size is 25 dp converted to pixels;
     * roundWidth keeps its 10-pixel default.
     */
    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        roundColor = getResources().getColor(R.color.gainsboro);
        textColor = getResources().getColor(R.color.dodgerblue);
        textSize = ConvertUtils.dp2px(25);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // One value serves as both the x and y centre, so the ring is laid out from the width
        // alone and the height is never read. Example: width 400 px with dp2px(10) = 30 gives
        // centre 170; with roundWidth 10 the radius is 165, so the stroke spans 0 to 340 on both
        // axes.
        int centerY = getWidth() / 2 - ConvertUtils.dp2px(10);
        int radius = (int) (centerY - roundWidth / 2);// 圆环的半径
        // Progress 0.25 gives a 90-degree sweep. Values above 1 are not clamped: 1.2 gives 432
        // degrees and the text "120".
        float sweepAngle = 360 * progress;
        // 整数形式显示百分比
        int progress1 = (int) (progress * 100);

        // 圆环所在的矩形，只创建一次
        if(oval == null) {
            // Uses the centre and radius of the first draw only. A later change of width or
            // roundWidth leaves the oval as it was, while radius is still recomputed each pass for
            // the status text.
            oval = new RectF(centerY- radius, centerY- radius, centerY+ radius, centerY + radius);
        }

        // *******圆的轮廓颜色*******
        roundPaint.setColor(roundColor);
        // 圆环设置为空心，若此处无setStyle(Style.STROKE)，则圆环进度会涂满整个圆
        roundPaint.setStyle(Paint.Style.STROKE);
        // 设置圆环宽度
        roundPaint.setStrokeWidth(roundWidth);
        // 设置抗锯齿
        roundPaint.setAntiAlias(true);

        // *******圆环内部百分比文字样式*******
        percentPaint.setStrokeWidth(0);
        percentPaint.setColor(getResources().getColor(R.color.dodgerblue));
        percentPaint.setTextSize(30);
        percentPaint.setAntiAlias(true);
        percentPaint.setTypeface(Typeface.SANS_SERIF);
        // 获取文字高度：bounds
        percentPaint.getTextBounds("%",0,"%".length(),percentBounds);

        // *******圆环中间进度数字样式*******
        valuePaint.setStrokeWidth(0);
        valuePaint.setColor(textColor);
        valuePaint.setTextSize(textSize);
        valuePaint.setAntiAlias(true);
        valuePaint.setTypeface(Typeface.SANS_SERIF);
        // 获取文字高度：bounds
        valuePaint.getTextBounds(""+progress1,0,(""+progress1).length(),valueBounds);

        // *******圆环进度样式*******
        progressPaint.setStrokeCap(Paint.Cap.ROUND); // 设置进度圆环为圆角
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(roundWidth);
        progressPaint.setAntiAlias(true);

        // *******圆环下方的文字*******
        statusPaint.setStrokeWidth(0);
        statusPaint.setColor(getResources().getColor(R.color.color13));
        statusPaint.setTextSize(30);
        statusPaint.setAntiAlias(true);
        statusPaint.setTypeface(Typeface.SANS_SERIF);
        statusPaint.getTextBounds(status,0,status.length(),statusBounds);

        // *******百分比文字*******
        // 因为文字是从左下角坐标计算，所以利用y坐标需要加上高度为一半
        if (textIsDisplayable) {
            // Subtracting half the measured width centres the number horizontally. The "%" starts
            // 2 dp right of the number's right edge, on the same baseline.
            canvas.drawText(""+progress1, centerY-valueBounds.width() /2, centerY+valueBounds.height() /2, valuePaint);
            canvas.drawText("%", centerY + valueBounds.width() /2+ ConvertUtils.dp2px(2), centerY+valueBounds.height() /2, percentPaint);
        }
        // Baseline sits 10 dp plus one radius plus half the text height below the centre. With the
        // numbers above, that is 170 + 30 + 165 + h/2.
        canvas.drawText(status, centerY - statusBounds.width() /2, centerY+ ConvertUtils.dp2px(10)+radius+ statusBounds.height() /2, statusPaint);

        // *******绘制圆环背景*******
        canvas.drawArc(oval,sweepAngle-90,360-1*sweepAngle, false, roundPaint);
        // 进度圆环使用竖直方向的渐变色，只创建一次
        if(gradient == null){
             // Vertical gradient from y = 0 to y = 2 × radius at x = radius. The four colours are
             // spaced evenly because positions is null, and MIRROR reflects the pattern past both
             // ends.
             gradient = new LinearGradient(radius, 0.0f, radius,
                     radius*2, new int[] {
                     getResources().getColor(R.color.blue),
                     getResources().getColor(R.color.dodgerblue),
                     getResources().getColor(R.color.cornflowerblue),
                     getResources().getColor(R.color.cyan)
             }, null, Shader.TileMode.MIRROR);
        }

        progressPaint.setShader(gradient);
        canvas.drawArc(oval, -90, sweepAngle, false, progressPaint);
    }

    public synchronized float getProgress() {
        return progress;
    }

    /**
     * Negative values raise IllegalArgumentException, but values above 1 are accepted.
     * postInvalidate lets this be called off the UI thread.
     */
    public synchronized void setProgress(float progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        this.progress = progress;
        this.postInvalidate();
    }

    public int getRoundColor() {
        return roundColor;
    }

    /**
     * Like the other setters below, this only stores the value and does not invalidate, so the
     * change shows at the next redraw, such as the one setProgress posts.
     */
    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
    }

    public int getRoundProgressColor() {
        return roundProgressColor;
    }

    public void setRoundProgressColor(int roundProgressColor) {
        this.roundProgressColor = roundProgressColor;
    }
    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
    public float getRoundWidth() {
        return roundWidth;
    }

    /**
     * Both arcs use the new stroke width from the next draw on. The oval built on the first draw
     * keeps its old size.
     */
    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public boolean isTextIsDisplayable() {
        return textIsDisplayable;
    }
    /**
     * When false, the number and "%" are skipped, but the arcs and the status line are still
     * drawn.
     */
    public void setTextIsDisplayable(boolean textIsDisplayable) {
        this.textIsDisplayable = textIsDisplayable;
    }

}
