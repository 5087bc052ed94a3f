// Stand-in for the host's draw2d geometry (the diagram host is not rebuilt here).
package org.eclipse.draw2d.geometry;

/**
 * A point in diagram coordinates.
 */
public class Point {

	public int x;
	public int y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public boolean equals(Object o) {
		return o instanceof Point && ((Point) o).x == x && ((Point) o).y == y;
	}

	public int hashCode() {
		return x * 31 + y;
	}

	public String toString() {
		return "Point(" + x + ", " + y + ")";
	}
}
