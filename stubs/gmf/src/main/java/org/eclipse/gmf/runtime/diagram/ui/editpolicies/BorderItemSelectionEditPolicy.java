// Stand-in for the host's GMF border item selection policy (the diagram host and its tools are not rebuilt here).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

import org.eclipse.gef.editpolicies.NonResizableEditPolicy;

/**
 * The drag policy of a border item: it moves along its parent's border.
 */
public class BorderItemSelectionEditPolicy extends NonResizableEditPolicy {
}
