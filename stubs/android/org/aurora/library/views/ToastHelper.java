/*
 * Stand-in for org.aurora.library.views.ToastHelper (in-house library, not served): the toast of
 * ToastUtils under the name its callers use.
 */
package org.aurora.library.views;

public class ToastHelper extends ToastUtils {
}
