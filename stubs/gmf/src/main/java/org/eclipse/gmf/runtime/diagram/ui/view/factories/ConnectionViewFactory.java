// Stand-in for the host's GMF connection view factory (the diagram host is not rebuilt here).
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates an edge view, appended to the edges of the container's diagram.
 */
public class ConnectionViewFactory extends AbstractViewFactory {

	View newView() {
		return NotationFactory.eINSTANCE.createEdge();
	}

	void insert(View containerView, View view, int index, boolean persisted) {
		containerView.getDiagram().insertEdge((Edge) view, persisted);
	}
}
