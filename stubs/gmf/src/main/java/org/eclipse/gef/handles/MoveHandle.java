// Stand-in for the host's GEF move handle (the diagram host and its tools are not rebuilt here).
package org.eclipse.gef.handles;

import org.eclipse.draw2d.Figure;
import org.eclipse.gef.GraphicalEditPart;

/**
 * A selection handle that moves its owner.
 */
public class MoveHandle extends Figure {

	/** The stand-in moves nothing, so it does not keep its owner. */
	public MoveHandle(GraphicalEditPart owner) {
	}
}
