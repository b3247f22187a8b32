/*
 * A 3×3 gesture-pattern input drawn from bitmaps. The first onDraw lays the grid out in a centred
 * square. onTouchEvent then hit-tests each touch against the dots, appends newly touched ones to
 * selectedDots in order, and records the free finger position for a trailing line. On finger up a
 * single dot is dropped, a selection shorter than passwordMinLength is flagged as an error, and a
 * long enough one becomes a comma-separated index string passed to OnLocusCompleteListener, if one
 * is set, with touch disabled. resetAfter can clear the pattern later on a Timer thread through
 * PasswordResetTask.
 */
package cn.zalvovo.shopping.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import cn.zalvovo.shopping.util.GeometryUtils;
import cn.zalvovo.shopping.util.ScreenUtils;
import cn.zalvovo.shopping.util.TouchUtils;

import com.zazaj.travel.sanya.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 手势密码自定义view
 *
 */
public class LocusPassWordView extends View {

    /**
     * This is zero, so resetDelayed takes resetAfter's immediate branch, because a task is
     * scheduled only for delays above 1 ms.
     */
    private static final long WAIT_TIMEOUT_MILLIS = 0;

    private static final int MIN_PASSWORD_LENGTH = 2;

    private float width = 0.0f;
    private float height = 0.0f;
    private boolean initialized = false;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds the grid in row-major order. initDots fills it, so it holds nulls until the first
     * onDraw.
     */
    private PatternDot[][] dots = new PatternDot[3][3];
    private Bitmap normalBitmap;
    private Bitmap pressedBitmap;
    private Bitmap lineBitmap;
    /**
     * Half the dot bitmap's height. It is subtracted from a dot centre to get the bitmap's
     * top-left corner, and findDot also uses it as the touch radius.
     */
    private float dotOffset = 0.0f;
    private OnLocusCompleteListener completeListener;
    /**
     * Holds the dots in the order the finger reached them, and that order is the password.
     */
    private List<PatternDot> selectedDots = new ArrayList<PatternDot>();
    // 手指移动的坐标点
    float touchX, touchY;
    // 手指按下
    private boolean touching = false;
    /**
     * The delay that resetDelayed passes to resetAfter.
     */
    private long delayMillis = WAIT_TIMEOUT_MILLIS;
    private int passwordMinLength = MIN_PASSWORD_LENGTH;
    private boolean enabled = true;
    private Matrix matrix = new Matrix();
    /**
     * Alpha for the connecting lines. resetAfter raises it to 130 while a reset is pending, and
     * drawDots later replaces it with the paint's own alpha.
     */
    private int lineAlpha = 50;
    /**
     * True only while the finger is between dots. Every touch event clears it first, and while it
     * is true drawDots draws a line from the last selected dot to touchX, touchY.
     */
    boolean drawingLine = false;

    private Timer timer = new Timer();
    /**
     * The pending delayed reset. A new resetAfter call or a new touch-down cancels it.
     */
    private TimerTask clearTask = null;

    public LocusPassWordView(Context context) {
        super(context);
    }

    public LocusPassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LocusPassWordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private float degrees(float dx, float dy) {
        return (float) GeometryUtils.angleDegrees(dx, dy);
    }

    /**
     * Classifies a touched dot for onTouchEvent without changing the dot. An unselected dot gives
     * NORMAL. Once more than two dots are selected, a selected dot other than the last gives
     * ERROR. Every other case gives CHECKED, which onTouchEvent ignores. For example, with 0,4,8
     * selected, touching 4 gives ERROR; with only 0,4 selected, touching 0 gives CHECKED.
     */
    private int dotState(PatternDot dot) {
        if (selectedDots.contains(dot)) {
            // 已选中的点：若不是最后一个选中的点，则视为经过该点继续连线
            if (selectedDots.size() > 2) {
                if (selectedDots.get(selectedDots.size() - 1).index != dot.index)
                    return PatternDot.STATE_ERROR;
            }

            return PatternDot.STATE_CHECKED;
        }
        return PatternDot.STATE_NORMAL;
    }

    private void drawDots(Canvas canvas) {
        for (int i = 0; i < dots.length; i++) {
            for (int j = 0; j < dots[i].length; j++) {
                PatternDot dot = dots[i][j];
                if (dot.state == PatternDot.STATE_CHECKED) {
                    canvas.drawBitmap(pressedBitmap, (float) (dot.x - dotOffset),
                            (float) (dot.y - dotOffset), paint);
                } else if (dot.state != PatternDot.STATE_ERROR) {
                    // 正常显示，错误状态的点不绘制
                    canvas.drawBitmap(normalBitmap, (float) (dot.x - dotOffset),
                            (float) (dot.y - dotOffset), paint);
                }
            }
        }
        // Lines join consecutive selected dots at lineAlpha, and the paint's alpha is put back
        // afterwards so later dot bitmaps draw at the paint's own alpha.
        if (selectedDots.size() > 0) {
            int tmpAlpha = paint.getAlpha();
            paint.setAlpha(lineAlpha);
            PatternDot tmpDot = selectedDots.get(0);
            for (int i = 1; i < selectedDots.size(); i++) {
                PatternDot dot = selectedDots.get(i);
                drawLine(canvas, tmpDot, dot);
                tmpDot = dot;
            }
            if (drawingLine) {
                // The trailing line ends at a temporary PatternDot built from the finger
                // coordinates, truncated to int.
                drawLine(canvas, tmpDot, new PatternDot((int) touchX, (int) touchY));
            }
            paint.setAlpha(tmpAlpha);
            // From here on lineAlpha holds the restored paint alpha, so the 130 set by resetAfter
            // lasts only until the next draw that has a selection.
            lineAlpha = paint.getAlpha();
        }
    }

    /**
     * Draws from a toward b by rotating the canvas about a by angle(a, b), laying the bitmap along
     * the x axis and then rotating back. The bitmap is stretched horizontally to the distance
     * minus 10 and centred vertically on a: a distance of 100 with a bitmap 30 px wide gives an x
     * scale of 90 / 30 = 3. Nothing is drawn when a is in the ERROR state, which markError sets on
     * every selected dot.
     */
    private void drawLine(Canvas canvas, PatternDot a, PatternDot b) {
        float line = (float) GeometryUtils.distance(a.x, a.y, b.x, b.y);
        float angle = angle(a, b);  //角度
        canvas.rotate(angle, a.x, a.y);
        if (a.state != PatternDot.STATE_ERROR) {
            matrix.setScale((line - 10) / (lineBitmap.getWidth()), 1);
            matrix.postTranslate(a.x, a.y - lineBitmap.getHeight() / 2.0f);
            canvas.drawBitmap(lineBitmap, matrix, paint);
        }

        // Undoing the rotation keeps later drawing on the same canvas unrotated.
        canvas.rotate(-angle, a.x, a.y);
    }

    /**
     * Returns the first dot, scanning row by row, that TouchUtils.isWithinRadius accepts with
     * dotOffset as the radius. Returns null when the touch falls between dots. The touch
     * coordinates are truncated to int.
     */
    private PatternDot findDot(float x, float y) {
        for (int i = 0; i < dots.length; i++) {
            for (int j = 0; j < dots[i].length; j++) {
                PatternDot dot = dots[i][j];
                if (TouchUtils
                        .isWithinRadius(dot.x, dot.y, dotOffset, (int) x, (int) y)) {
                    return dot;
                }
            }
        }
        return null;
    }

    private void addDot(PatternDot dot) {
        // 添加点
        selectedDots.add(dot);
    }

    /**
     * Lays out the grid once the view has a size, which is why onDraw calls it. The grid is not
     * recomputed after later size changes. The drawing area is a square with the shorter side,
     * centred along the longer one: a 1080×1400 view gives offsetY = 160 and a 1080 square.
     */
    private void initDots() {
        // 宽/高
        width = getWidth();
        height = getHeight();
        // 偏移
        float offsetX = 0, offsetY = 0;
        if (width > height) {
            offsetX = (width - height) / 2;
            width = height;
        } else {
            offsetY = (height - width) / 2;
            height = width;
        }

        // 图片
        normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.locus_round_original);
        pressedBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.locus_round_click);
        lineBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.locus_line);

        // 点的直径为控件边长的1/4
        float dotWidth =
                width / 8 * 2;
        if (width > height)
            dotWidth =
                    height / 8 * 2;
        float r = (float) dotWidth / 2;
        // For a 1080 square, 1080 % 16 = 8 and mr = 4, so the two additions below move the grid 8
        // px to the right.
        float mr = ((width % 16)) / 2;
        // 余量只加在水平方向上
        offsetX += mr;
        offsetX += mr;

        //如果图片太大，进行缩放
        if (normalBitmap.getWidth() > dotWidth) {
            // All three bitmaps get the same factor so they stay in proportion. For example,
            // dotWidth 270 and a bitmap 300 px wide give a factor of 0.9.
            float scale = (1.0f * dotWidth) / normalBitmap.getWidth();
            normalBitmap = ScreenUtils.scaleBitmap(normalBitmap, scale);
            pressedBitmap = ScreenUtils.scaleBitmap(pressedBitmap, scale);
            lineBitmap = ScreenUtils.scaleBitmap(lineBitmap, scale);
            // r is how far the outer dots are inset from the square's sides so their bitmaps touch
            // the edges. The middle row and middle column sit on the centre lines.
            r = normalBitmap.getWidth() / 2;
        }
        // 左上
        dots[0][0] = new PatternDot(0.0f + offsetX + r + 0.0f, 0.0f + offsetY + r);
        // 上中
        dots[0][1] = new PatternDot(width / 2.0f + offsetX, 0.0f + offsetY + r);
        // 右上
        dots[0][2] = new PatternDot(width + offsetX - r, 0.0f + offsetY + r);

        // 左中
        dots[1][0] = new PatternDot(0.0f + offsetX + r, height / 2.0f + offsetY);
        // 中
        dots[1][1] = new PatternDot(width / 2.0f + offsetX, height / 2.0f + offsetY);
        // 右中
        dots[1][2] = new PatternDot(width + offsetX - r, height / 2.0f + offsetY);

        // 左下
        dots[2][0] = new PatternDot(0.0f + offsetX + r, height + offsetY - r);
        // 下中
        dots[2][1] = new PatternDot(width / 2.0f + offsetX, height + offsetY - r);
        // 右下
        dots[2][2] = new PatternDot(width + offsetX - r, height + offsetY - r);

        // 0,1,2,3,4,5,6,7,8
        // 9个点进行编号,方便检验选择情况
        int index = 0;
        // The centre dot [1][1] gets 4 and the bottom-right dot gets 8, and these are the numbers
        // that buildPassword writes.
        for (PatternDot[] innerDots : dots) {
            for (PatternDot dot : innerDots) {
                dot.index = index++;
            }
        }

        // dotOffset is taken from the bitmap after any scaling, so the hit radius and the draw
        // offset match the bitmap as shown.
        dotOffset = normalBitmap.getHeight() / 2;
        // Set last, so onDraw runs this layout only once.
        initialized = true;
    }

    /**
     * Package-private so PasswordResetTask can call it, in which case it runs on the Timer's
     * thread. Each selected dot goes back to NORMAL before the list is cleared, because the states
     * live on the grid's own objects and clearing the list alone would leave them CHECKED. Touch
     * is then re-enabled.
     */
    final void reset() {
        // 清除标记与数据
        for (PatternDot selected : selectedDots) {
            selected.state = PatternDot.STATE_NORMAL;
        }
        selectedDots.clear();
        enableTouch();
    }

    /**
     * Writes each index after a comma and then removes the first comma with deleteCharAt(0): dots
     * 0, 4, 8 give ",0,4,8" and then "0,4,8". Below passwordMinLength it returns "". The removal
     * relies on at least one dot being selected.
     */
    private String buildPassword() {
        // 格式如 0,1,2
        if (selectedDots.size() >= passwordMinLength) {
            StringBuffer sb = new StringBuffer();
            for (PatternDot dot : selectedDots) {
                sb.append(",");
                sb.append(dot.index);
            }
            sb.deleteCharAt(0);
            return sb.toString();
        }
        return "";
    }

    /**
     * ERROR makes drawDots skip these dots and drawLine skip the lines that start at them, until
     * reset.
     */
    private void markError() {
        // 标记为错误
        for (PatternDot dot : selectedDots) {
            dot.state = PatternDot.STATE_ERROR;
        }
    }

    /**
     * Reads the "password" entry from a private preferences file named after the runtime class, so
     * a subclass reads its own file. Returns "" when the entry is missing.
     */
    private String getPassword() {
        SharedPreferences preferences = getContext().getSharedPreferences(this.getClass().getName(),
                Context.MODE_PRIVATE);
        return preferences.getString("password", "");
    }

    /**
     * 计算角度，计算旋转角度
     *
     * @param startDot
     * @param endDot
     * @return
     */
    public float angle(PatternDot startDot, PatternDot endDot) {
        float deltay = 0;
        float deltax = 0;
        float degree = 0;

        float x1 = startDot.x;
        float y1 = startDot.y;
        float x2 = endDot.x;
        float y2 = endDot.y;

        // The axis cases give clockwise degrees from +x in screen coordinates, where y grows
        // downward, matching canvas.rotate in drawLine: straight down is 90, left is 180, up is
        // 270, and equal points give 0. The off-axis cases add or subtract the helper's result
        // from a quadrant base of 0, 360, 90 or 270, with the two deltas swapped in the left-hand
        // quadrants.
        if (x2 == x1) {
            if (y2 > y1) {
                degree = 90;
            } else if (y2 < y1) {
                degree = 270;
            }
        } else if (y2 == y1) {
            if (x2 > x1) {
                degree = 0;
            } else if (x2 < x1) {
                degree = 180;
            }
        } else {
            if (x2 > x1) {
                if (y2 > y1) {
                    deltay = Math.abs(y2 - y1);
                    deltax = Math.abs(x2 - x1);
                    degree = 0 + degrees(deltay, deltax);
                } else if (y2 < y1) {
                    deltay = Math.abs(y2 - y1);
                    deltax = Math.abs(x2 - x1);
                    degree = 360 - degrees(deltay, deltax);
                }
            } else if (x2 < x1) {
                if (y2 > y1) {
                    deltay = Math.abs(x2 - x1);
                    deltax = Math.abs(y2 - y1);
                    degree = 90 + degrees(deltay, deltax);
                } else if (y2 < y1) {
                    deltay = Math.abs(x2 - x1);
                    deltax = Math.abs(y2 - y1);
                    degree = 270 - degrees(deltay, deltax);
                }
            }
        }
        return degree;
    }

    /**
     * 启用触摸
     */
    public void enableTouch() {
        enabled = true;
    }

    /**
     * 多少毫秒后重置
     *
     * @param millis
     */
    public void resetAfter(long millis) {
        // Only delays above 1 ms are scheduled, and 0 or 1 clears at once. A pending task is
        // cancelled first so only the latest one fires, and the lines show at alpha 130 until it
        // runs.
        if (millis > 1) {
            if (clearTask != null)
                clearTask.cancel();

            lineAlpha = 130;
            postInvalidate();
            clearTask = new PasswordResetTask(this);
            timer.schedule(clearTask, millis);
        } else {
            reset();
            postInvalidate();
        }
    }

    /**
     * 禁用触摸
     */
    public void disableTouch() {
        enabled = false;
    }

    /**
     * 一段时间后继续重新绘制
     */
    public void resetDelayed() {
        // With delayMillis left at WAIT_TIMEOUT_MILLIS, this resets immediately.
        resetAfter(delayMillis);
    }

    /**
     * 密码的最小长度
     *
     * @return
     */
    public int getPasswordMinLength() {
        return passwordMinLength;
    }

    /**
     * 接口回调：密码（选线）绘制完成
     *
     * @param listener
     */
    public void setOnCompleteListener(OnLocusCompleteListener listener) {
        completeListener = listener;
    }

    /**
     * 设置密码的最小长度
     *
     * @param length
     */
    public void setPasswordMinLength(int length) {
        this.passwordMinLength = length;
    }


    @Override
    public void onDraw(Canvas canvas) {


        // Layout waits for the first draw, when getWidth and getHeight hold the laid-out size.
        if (!initialized) {
            initDots();
        }
        drawDots(canvas);

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed. This is how touches are ignored after a
        // completed pattern, until enableTouch or reset runs.
        if (!enabled) {
            // 禁用触摸
            return false;
        }
        drawingLine = false;
        float x = event.getX();
        float y = event.getY();
        PatternDot dot = null;
        // 手指抬起时完成本次绘制
        boolean finished = false;

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // A new gesture cancels any pending delayed reset and clears the previous pattern
                // at once.
                if (clearTask != null) {
                    clearTask.cancel();
                    clearTask = null;
                }
                // 重置
                reset();
                dot = findDot(x, y);
                // A gesture that starts between dots never sets touching, so its moves are ignored
                // until the next touch-down.
                if (dot != null)  //找到点
                {
                    touching = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The dot under the lifted finger is not added, because finished skips the
                // selection step below.
                dot = findDot(x, y);
                touching = false;
                finished = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    // Stops any parent view from taking over the gesture while a pattern is being
                    // drawn.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    dot = findDot(x, y);
                    // Between dots, the finger position becomes the end of the trailing line.
                    if (dot == null) {
                        drawingLine = true;
                        touchX = x;
                        touchY = y;
                    }
                }
                break;

            default:
                break;
        }
        // Selection step: an unselected dot is marked CHECKED and appended, and crossing an
        // earlier dot only draws the trailing line to the finger.
        if (!finished && touching && dot != null) {
            int dotState = dotState(dot);
            if (dotState == PatternDot.STATE_ERROR) {

                drawingLine = true;
                touchX = x;
                touchY = y;
            } else if (dotState == PatternDot.STATE_NORMAL) {

                dot.state = PatternDot.STATE_CHECKED;
                addDot(dot);
            }
        }

        if (finished) {
            // A single dot is dropped silently. With the default minimum of 2 the too-short branch
            // cannot be reached. With a minimum of 4, three dots are marked as errors, cleared
            // after delayMillis, and a toast is shown.
            if (selectedDots.size() == 1) {
                reset();
            } else if (selectedDots.size() < passwordMinLength && selectedDots.size() > 0) {

                markError();
                resetDelayed();
                Toast.makeText(getContext(), "密码太短,请重新输入!", Toast.LENGTH_SHORT).show();
            } else {
                // Touch is turned off before the callback and stays off until enableTouch or a
                // reset runs. When no listener is set, nothing happens and touch stays on.
                if (completeListener != null && selectedDots.size() >= passwordMinLength) {
                    disableTouch();
                    completeListener.onPasswordComplete(buildPassword());
                }

            }
        }
        // Every handled event requests a redraw, so the selection and the trailing line follow the
        // finger.
        postInvalidate();
        return true;
    }


}
