/*
 * A serializable entry with name, icon, text and URL strings and a checked flag.
 */
package cn.zalvovo.shopping.model;

import java.io.Serializable;

public class Detail implements Serializable{

    public String name;
    
    public String icon;
    
    public String text;
    
    public String url;
    
    public boolean checked=false;//default is not checked
    
}
