/*
 * An empty final class with no fields or methods, which cannot be subclassed.
 */
package cn.zalvovo.shopping.res;

public final class Reserved {

}
