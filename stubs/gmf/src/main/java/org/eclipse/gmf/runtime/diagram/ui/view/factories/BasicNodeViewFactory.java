// Stand-in for the host's GMF node view factory (the diagram host is not rebuilt here).
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import org.eclipse.gmf.runtime.notation.LayoutConstraint;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates a node view, with no layout constraint.
 */
public class BasicNodeViewFactory extends AbstractViewFactory {

	View newView() {
		Node node = NotationFactory.eINSTANCE.createNode();
		node.setLayoutConstraint(createLayoutConstraint());
		return node;
	}

	LayoutConstraint createLayoutConstraint() {
		return null;
	}

	void insert(View containerView, View view, int index, boolean persisted) {
		if (!persisted) {
			containerView.insertChild(view, false);
		} else if (index == -1) {
			containerView.insertChild(view);
		} else {
			containerView.insertChildAt(view, index);
		}
	}
}
