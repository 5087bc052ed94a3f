// Stand-in for the host's draw2d geometry (the diagram host is not rebuilt here).
package org.eclipse.draw2d.geometry;

/**
 * A width and a height.
 */
public class Dimension {

	public int width;
	public int height;

	public Dimension(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
