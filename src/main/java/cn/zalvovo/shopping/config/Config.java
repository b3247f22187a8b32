/*
 * Holds a single mutable global flag, enabled, which starts true.
 */
package cn.zalvovo.shopping.config;

public class Config {
    
    public static boolean enabled = true;

}
