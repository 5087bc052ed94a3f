package openome_model.figures;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

/**
 * The primary drag policy of a shape, bound to its host edit part from the start.
 */
public class ConstrainedResizeShapeEditPolicy extends AbstractEditPolicy {

	public ConstrainedResizeShapeEditPolicy(GraphicalEditPart host) {
		setHost(host);
	}
}
