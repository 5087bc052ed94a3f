// Stand-in for the host's SWT graphics device: the served SWT loads the GTK library and a display even to make a colour.
package org.eclipse.swt.graphics;

/**
 * A drawing device; the stand-in has no display, so colours take none.
 */
public abstract class Device {
}
