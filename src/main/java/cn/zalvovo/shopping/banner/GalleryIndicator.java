/*
 * Draws a row of page dots with one marked as selected. Attributes read through Styleable choose
 * the look: style 0 draws two decoded bitmaps, any other style draws circles of a set radius in
 * selected and normal colors, and the dot count and spacing come from attributes as well.
 * BannerPageListener and BannerDataObserver drive it through setCount and setSeletion, each of
 * which redraws. When not given an exact size, onMeasure sizes the view from the radius, count and
 * padding.
 */
package cn.zalvovo.shopping.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.zalvovo.shopping.res.Styleable;

import com.zazaj.travel.sanya.R;

public class GalleryIndicator extends View {

	/**
	 * Static, so setDrawable affects every indicator created afterwards; indicators already built
	 * keep the bitmaps they decoded.
	 */
	private static int normalDrawableId = R.drawable.dot_normal;
	private static int pressedDrawableId = R.drawable.dot_press;

	private int	 style=0;//圆点样式	
	
	private int selection = 0;
	private int count;
	private float space;
	private Bitmap normalBitmap;
	private Bitmap pressedBitmap;

	private Paint paint=new Paint();
	private float pointRadius;
	
	//圆点控件模式1,2 
	private int selectedColor;
	private int normalColor;
	
	public GalleryIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				Styleable.GalleryIndicator);
		//取圆点指示器样式
		style=typedArray.getInt(Styleable.GalleryIndicator_point_style, 0);
		if (style == 0) {// bitmap模式
			normalBitmap = BitmapFactory.decodeResource(context.getResources(),
					normalDrawableId);
			pressedBitmap = BitmapFactory.decodeResource(context.getResources(),
					pressedDrawableId);
			// getHeight() / 2 is integer division, so a 15 px bitmap gives radius 7.
			pointRadius = normalBitmap.getHeight() / 2;
		}else{//圆点模式
			pointRadius = typedArray.getDimension(Styleable.GalleryIndicator_point_radius, 3);
			//圆点选择时的颜色， 
			selectedColor=typedArray.getColor(Styleable.GalleryIndicator_point_seleted_color, Color.BLACK);
			//圆点非选中是的颜色
			normalColor=typedArray.getColor(Styleable.GalleryIndicator_point_normal_color, Color.WHITE);
		}
		count = typedArray.getInteger(Styleable.GalleryIndicator_count, 0);
		space = typedArray.getDimension(Styleable.GalleryIndicator_space, 8);

		typedArray.recycle();
	}

	private int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			// Wrap width gives each gap one radius; e.g. count 5, radius 6, no padding: 60 + 24 +
			// 1 = 85.
			result = (int) (this.getPaddingLeft() + this.getPaddingRight()
					+ 2 * count * pointRadius + (count - 1) * pointRadius + 1);

			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	private int measureHeight(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else {
			// Height fits one dot plus padding, e.g. radius 6 with no padding gives 13.
			result = (int) (2 * pointRadius + this.getPaddingTop()
					+ this.getPaddingBottom() + 1);

			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	public static void setDrawable(int normalId, int pressedId) {
		normalDrawableId = normalId;
		pressedDrawableId = pressedId;
	}

	public int getCount() {
		return count;
	}

	public int getSeletion() {
		return selection;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		paint.setAntiAlias(true);

		// Centers the dot row: width 100, count 3, radius 5, space 8 gives (100 - 30 - 16) / 2 =
		// 27.
		float leftPadding = (this.getWidth() - 2 * count * pointRadius - space
				* (count - 1)) / 2;
		float height = getPaddingTop();
		for (int i = 0; i < count; ++i) {
			// Each dot slot is two radii plus space wide; bitmaps are drawn with their top edge at
			// the top padding.
			float left = getPaddingLeft() + leftPadding + i * (space + pointRadius + pointRadius);
			if(style==0){
				if (i == selection) {
					canvas.drawBitmap(pressedBitmap, left, height, paint);
				} else {
					canvas.drawBitmap(normalBitmap, left, height, paint);
				}				
			}else{
				if(i==selection){
					paint.setColor(selectedColor);
					paint.setStyle(Paint.Style.FILL);
				}else{
					paint.setColor(normalColor);
					// Unselected dots are outlined only in style 1; any other nonzero style fills
					// them.
					if(style==1){
						paint.setStyle(Paint.Style.STROKE);
					}else{
						paint.setStyle(Paint.Style.FILL);
					}
				}
			  float cx=getPaddingLeft()+leftPadding+pointRadius+i*(space+pointRadius+pointRadius);
			  // Circles are centred on the view's height, while bitmaps stay at the top padding.
			  float cy=getHeight()/2;
			  canvas.drawCircle(cx, cy, pointRadius, paint);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	public void setCount(int count) {
		this.count = count;
		// Resetting the selection keeps it in range when the new count is smaller.
		this.selection = 0;
		invalidate();
	}

	public void setSeletion(int index) {
		// Clamps into 0..count-1: count 4 and index 9 give 3; count 0 gives 0.
		selection = Math.max(Math.min(index, count - 1), 0);
		invalidate();
	}

}
