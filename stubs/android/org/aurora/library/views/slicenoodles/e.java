// Stands in for the in-house slice-exit library's exit listener (not served anywhere): told when
// the user has slid a SlicedNoodlesLayout's content off the screen.
package org.aurora.library.views.slicenoodles;

public interface e {
    void a(SlicedNoodlesLayout layout);
}
