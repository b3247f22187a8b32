/*
 * Selection callback; ImageGridClickListener passes the selected count minus one.
 */
package cn.zalvovo.shopping.adapter;

public interface SelectionChangeListener {
    public void onSelectionChanged(int changeCount);

}
