// Stand-in for the host's GMF graphical edit part base (the diagram host is not rebuilt here).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gmf.runtime.notation.View;

/**
 * An edit part on a notation view.
 */
public abstract class GraphicalEditPart extends AbstractGraphicalEditPart implements IGraphicalEditPart {

	public GraphicalEditPart(View view) {
		setModel(view);
	}

	protected void createEditPolicies() {
		createDefaultEditPolicies();
	}

	protected void createDefaultEditPolicies() {
	}

	/** The child edit part whose view has the given type, or null. */
	public IGraphicalEditPart getChildBySemanticHint(String semanticHint) {
		for (Object child : getChildren()) {
			if (child instanceof IGraphicalEditPart
					&& semanticHint.equals(((View) ((EditPart) child).getModel()).getType())) {
				return (IGraphicalEditPart) child;
			}
		}
		return null;
	}
}
