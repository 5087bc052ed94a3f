// Stand-in for the host's draw2d geometry (the diagram host is not rebuilt here).
package org.eclipse.draw2d.geometry;

/**
 * A rectangle in diagram coordinates.
 */
public class Rectangle {

	public int x;
	public int y;
	public int width;
	public int height;

	public Rectangle(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public Point getCenter() {
		return new Point(x + width / 2, y + height / 2);
	}

	public boolean equals(Object o) {
		if (!(o instanceof Rectangle)) {
			return false;
		}
		Rectangle r = (Rectangle) o;
		return r.x == x && r.y == y && r.width == width && r.height == height;
	}

	public int hashCode() {
		return ((x * 31 + y) * 31 + width) * 31 + height;
	}

	public String toString() {
		return "Rectangle(" + x + ", " + y + ", " + width + ", " + height + ")";
	}
}
