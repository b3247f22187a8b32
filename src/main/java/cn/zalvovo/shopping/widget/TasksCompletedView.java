/*
 * A circular progress indicator: a filled disc, a ring arc sweeping clockwise from the top in
 * proportion to progress out of maxProgress, and the percentage in the centre. The constructor
 * reads sizes and colours from XML attributes and then builds the paints from them. setProgress
 * stores the value and requests a redraw.
 */
package cn.zalvovo.shopping.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.zalvovo.shopping.res.Styleable;

public class TasksCompletedView extends View {
    // 圆环画笔
    private Paint strokePaint;
    private Paint fillPaint;
    private Paint textPaint; //文字画笔
    // 半径
    private float radius;
    // 圆环所占控件的大小
    private float arcRadius;
    // 圆环的宽度
    private float strokeWidth;
    // 中间圈的颜色
    private int fillColor;
    // 圆环的颜色
    private int strokeColor;
    // 当前进度
    private int progress;
    // 最大进度
    private int maxProgress = 100;
    // 中心点的x坐标
    private int centerX;
    // 中心点的y坐标
    private int centerY;
    //  对齐的文字宽度
    private float textWidth;
    //   对齐的文字 的高度
    private float textHeight;

    public TasksCompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // readAttributes must run first, because initPaints copies fillColor, strokeColor,
        // strokeWidth and radius into the paints.
        readAttributes(context, attrs);
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);   // 设置抗锯齿模式
        // 设置画笔的颜色
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);   //设置画笔为空心
        strokePaint.setStrokeWidth(strokeWidth);   //设置边界宽度

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(radius / 2);

        Paint.FontMetrics fm = textPaint.getFontMetrics();  //拿到文字的像素级别尺寸
        // textHeight is the full ascent-to-descent height rounded up. onDraw moves the baseline
        // down by a quarter of it to roughly centre the digits vertically.
        textHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    // 读取/解析自定义属性
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleable.TasksCompletedView, 0, 0);
        // The defaults apply when an attribute is missing. getDimension returns pixels, so 34 and
        // 6 are raw pixel values.
        radius = a.getDimension(Styleable.TasksCompletedView_radius, 34.0f);
        strokeWidth = a.getDimension(Styleable.TasksCompletedView_strokeWidth, 6.0f);
        fillColor = a.getColor(Styleable.TasksCompletedView_circleColor, 0xffffffff);
        strokeColor = a.getColor(Styleable.TasksCompletedView_ringColor, 0xffcdcdcd);
        a.recycle();
        // A stroke is centred on its path, so adding half its width puts the ring just outside the
        // disc: a radius of 34 and a width of 6 give 37, a band from 34 to 40.
        arcRadius = radius + strokeWidth / 2.0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The centre is recomputed on each draw, so it follows the view's current size.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        canvas.drawCircle(centerX, centerY, radius, fillPaint);

        // Negative progress draws only the disc.
        if (progress >= 0) {
            RectF oval = new RectF();
            // 左上角x
            oval.left = (centerX - arcRadius);
            // 左上角y
            oval.top = (centerY - arcRadius);
            // 右下角
            oval.right = centerX - arcRadius + arcRadius * 2.0f;
            // 右下角
            oval.bottom = centerY - arcRadius + arcRadius * 2.0f;

            // 起始角度设成-90，百分比从上面开始
            canvas.drawArc(oval, -90, ((float) progress / (float) maxProgress) * 360, false, strokePaint);
            // With progress 25, the arc above sweeps 25 / 100 × 360 = 90 degrees, from the top
            // round to the right side, and the text reads 25%.
            String txt = progress+"%" ;
            textWidth = textPaint.measureText(txt, 0, txt.length());
            // Subtracting half the measured width centres the text horizontally.
            canvas.drawText(txt, centerX - textWidth / 2, centerY + textHeight / 4, textPaint);    //文字居中绘制
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate allows this to be called from a worker thread.
        postInvalidate();
    }
}
