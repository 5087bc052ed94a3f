// Stand-in for the host's draw2d shape (the diagram host and its renderer are not rebuilt here).
package org.eclipse.draw2d;

/**
 * A figure drawn as an outline of a given width and style.
 */
public abstract class Shape extends Figure {

	private int lineWidth = 1;
	private int lineStyle;

	public void setLineWidth(int lineWidth) {
		this.lineWidth = lineWidth;
	}

	public void setLineStyle(int lineStyle) {
		this.lineStyle = lineStyle;
	}
}
