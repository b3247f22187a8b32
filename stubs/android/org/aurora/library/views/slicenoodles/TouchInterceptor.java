// Stands in for the in-house slice-exit library's touch adapter under its other name: the same
// as a.
package org.aurora.library.views.slicenoodles;

public interface TouchInterceptor extends a {
}
