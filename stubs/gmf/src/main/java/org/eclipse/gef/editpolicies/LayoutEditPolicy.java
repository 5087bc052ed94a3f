// Stand-in for the host's GEF layout edit policy (the diagram host is not rebuilt here).
package org.eclipse.gef.editpolicies;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateRequest;

/**
 * Lays out the host's children and gives each child its primary drag policy.
 */
public abstract class LayoutEditPolicy extends AbstractEditPolicy {

	/** Installs createChildEditPolicy(child) as the child's primary drag policy. */
	public void decorateChild(EditPart child) {
		child.installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, createChildEditPolicy(child));
	}

	protected abstract EditPolicy createChildEditPolicy(EditPart child);

	protected abstract Command getCreateCommand(CreateRequest request);

	protected abstract Command getMoveChildrenCommand(Request request);
}
