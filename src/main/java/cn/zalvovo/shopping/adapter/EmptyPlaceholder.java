/*
 * Declares an empty package-private class with no fields or methods.
 */
package cn.zalvovo.shopping.adapter;

class EmptyPlaceholder {
}
