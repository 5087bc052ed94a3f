// Stand-in for the host's SWT colour: the served SWT loads the GTK library and a display even to make a colour.
package org.eclipse.swt.graphics;

/**
 * An RGB colour. The stand-in keeps the three components and needs no device.
 */
public class Color {

	private final int red;
	private final int green;
	private final int blue;

	public Color(Device device, int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
