// Stand-in for the host's draw2d position constants (the diagram host is not rebuilt here).
package org.eclipse.draw2d;

/**
 * Sides of a figure; a corner is the union of its two sides.
 */
public interface PositionConstants {

	int NORTH = 1;
	int SOUTH = 4;
	int WEST = 8;
	int EAST = 16;
	int NORTH_WEST = NORTH | WEST;
}
