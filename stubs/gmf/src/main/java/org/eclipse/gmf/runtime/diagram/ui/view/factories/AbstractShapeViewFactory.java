// Stand-in for the host's GMF shape view factory (the diagram host is not rebuilt here).
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.NotationFactory;

/**
 * Creates a shape's node view, placed by its bounds.
 */
public abstract class AbstractShapeViewFactory extends BasicNodeViewFactory {

	LayoutConstraint createLayoutConstraint() {
		return NotationFactory.eINSTANCE.createBounds();
	}
}
