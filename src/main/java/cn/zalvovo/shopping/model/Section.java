/*
 * Groups a title with a list of Detail items and an int position that starts at 0.
 */
package cn.zalvovo.shopping.model;

import java.util.List;

public class Section {

    public String title;
    
    public List<Detail> items;
    
    public int position = 0;
}
