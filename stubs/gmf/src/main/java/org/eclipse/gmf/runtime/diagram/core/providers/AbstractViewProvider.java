// Stand-in for the host's GMF view provider (the diagram host is not rebuilt here).
package org.eclipse.gmf.runtime.diagram.core.providers;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.AbstractViewFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates views with the factory class that a subclass names for a hint.
 */
public abstract class AbstractViewProvider {

	/** The factory class for a node view, or null if this provider does not serve the hint. */
	protected Class getNodeViewClass(IAdaptable semanticAdapter, View containerView, String semanticHint) {
		return null;
	}

	/** The factory class for an edge view, or null if this provider does not serve the hint. */
	protected Class getEdgeViewClass(IAdaptable semanticAdapter, View containerView, String semanticHint) {
		return null;
	}

	/** The new edge or node view, or null if this provider does not serve the hint. */
	public View createView(boolean edge, IAdaptable semanticAdapter, View containerView,
			String semanticHint, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		Class factory = edge ? getEdgeViewClass(semanticAdapter, containerView, semanticHint)
				: getNodeViewClass(semanticAdapter, containerView, semanticHint);
		if (factory == null) {
			return null;
		}
		try {
			return ((AbstractViewFactory) factory.getDeclaredConstructor().newInstance()).createView(
					semanticAdapter, containerView, semanticHint, index, persisted, preferencesHint);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("cannot create view factory " + factory.getName(), e);
		}
	}
}
