/*
 * Stand-in for org.aurora.library.views.ToastView (in-house library, not served): the toast of
 * ToastUtils under the name its callers use.
 */
package org.aurora.library.views;

public class ToastView extends ToastUtils {
}
