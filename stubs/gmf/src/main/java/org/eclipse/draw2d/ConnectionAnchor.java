// Stand-in for the host's draw2d connection anchor (the diagram host is not rebuilt here).
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.Point;

/**
 * Where a connection meets the figure that owns the anchor.
 */
public interface ConnectionAnchor {

	/** The end point of a connection whose other end lies toward the reference point. */
	Point getLocation(Point reference);
}
