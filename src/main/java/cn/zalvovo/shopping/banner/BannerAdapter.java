/*
 * Pager adapter that makes a finite list look endless: it reports a huge page count and maps each
 * page position back into the data by modulo. Page views come from createView or from a cache that
 * destroyItem fills, and bindView fills them with the mapped item; subclasses supply those two
 * methods and getTitle.
 */
package cn.zalvovo.shopping.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * 通用的PagerAdapter，覆盖{@link #createView(Context)},{@link #bindView(Object, View, int)}即可实现绑定
 * 数据到PagerItem的功能
 * <p>
 * destroyItem时将View保存到缓存，create时若缓存大小>0则不新建View
 * </p>
 * <p>
 * banner标题由{@link #getTitle(int)}获取
 * </p>
 */
public abstract class BannerAdapter<T> extends PagerAdapter {
	
	protected List<T> data;// Model集合
	private List<View> cachedViews = new LinkedList<View>();// 缓存的view集合

	@Override
	public int getItemPosition(Object object) {
		// Every item reports no position, so notifyDataSetChanged makes the pager destroy and
		// rebuild its live pages with the new data.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup arg0, int arg1) {
		return createItem(arg0, arg1);
	}

	// 移除的View放入缓存
	@Override
	public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
		((ViewPager) arg0).removeView((View) arg2);
		cachedViews.add((View) arg2);
	}

	/**
	 * 填充具体的View
	 * 
	 * @param data
	 *            数据项
	 * @param view
	 *            绑定目标
	 * @param position
	 *            位置信息
	 */
	public abstract void bindView(T data, View view, int position);

	public void setData(List<T> data) {
		// Null or empty lists are ignored: the old data stays and no change is announced.
		if (data == null || data.isEmpty()) {
			return;
		}
		this.data = data;
		notifyDataSetChanged();
	}

	public abstract String getTitle(int position);// 标题获取方法

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public int getCount() {
		return data != null ? Integer.MAX_VALUE : 0;// 重要！实现无限循环
	}

	/**
	 * 创建 View
	 */
	public abstract View createView(Context context);

	/**
	 * 新建PageItem
	 */
	public View createItem(ViewGroup container, int position) {
		int index;
		if (getDataCount() == 0) {
			// With no data the index is 0, and getItem passes null to bindView.
			index = 0;
		} else {
			// With 4 items, position 10 maps to index 2.
			index = position % getDataCount();// 重要！实现包含位置编号的循环
		}
		final View view;
		if (cachedViews.size() == 0) {// 缓存中没有可用缓存
			view = createView(container.getContext());// 新建View
		} else {
			// Views come out in the order destroyItem cached them, oldest first.
			view = cachedViews.remove(0);// 从缓存中取一个
		}

		bindView(getItem(index), view, index);// 绑定数据
		if (view != null)
			container.addView(view);// 添加到容器中
		return view;
	}

	/**
	 * 根据位置信息查找数据
	 * 
	 * @return data中对应位置的对象
	 */
	public T getItem(int position) {
		return data != null ? data.get(position) : null;
	}

	/**
	 * 获取数据集合大小
	 * 
	 * @return data集合大小
	 */
	public int getDataCount() {
		return data != null ? data.size() : 0;
	}
}
