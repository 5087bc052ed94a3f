// Stand-in for the host's GMF label view factory (the diagram host is not rebuilt here).
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.NotationFactory;

/**
 * Creates a label's node view, placed by its location.
 */
public abstract class AbstractLabelViewFactory extends BasicNodeViewFactory {

	LayoutConstraint createLayoutConstraint() {
		return NotationFactory.eINSTANCE.createLocation();
	}
}
