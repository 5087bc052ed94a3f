// Stand-in for the host's GEF drag policy without resizing (the diagram host and its tools are not rebuilt here).
package org.eclipse.gef.editpolicies;

import java.util.Collections;
import java.util.List;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.handles.MoveHandle;

/**
 * Lets the host be selected and moved, not resized.
 */
public class NonResizableEditPolicy extends AbstractEditPolicy {

	/** The handles shown while the host is selected. */
	protected List createSelectionHandles() {
		return Collections.singletonList(new MoveHandle((GraphicalEditPart) getHost()));
	}
}
