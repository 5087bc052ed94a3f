// Stand-in for the host's GMF view service (the diagram host and its extension registry are not rebuilt here).
package org.eclipse.gmf.runtime.diagram.core.services;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.providers.AbstractViewProvider;
import org.eclipse.gmf.runtime.notation.Edge;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates views through the first registered view provider that serves the hint.
 * The host registers providers from plug-in declarations; here they are added by addProvider.
 */
public class ViewService {

	private static final ViewService INSTANCE = new ViewService();

	private final List providers = new ArrayList();

	public static ViewService getInstance() {
		return INSTANCE;
	}

	public void addProvider(AbstractViewProvider provider) {
		providers.add(provider);
	}

	/** The new node, or null if no provider serves the hint. */
	public Node createNode(IAdaptable semanticAdapter, View containerView,
			String semanticHint, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		return (Node) createView(false, semanticAdapter, containerView, semanticHint,
				index, persisted, preferencesHint);
	}

	/** The new edge, or null if no provider serves the hint. */
	public Edge createEdge(IAdaptable semanticAdapter, View containerView,
			String semanticHint, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		return (Edge) createView(true, semanticAdapter, containerView, semanticHint,
				index, persisted, preferencesHint);
	}

	private View createView(boolean edge, IAdaptable semanticAdapter, View containerView,
			String semanticHint, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		for (Object provider : providers) {
			View view = ((AbstractViewProvider) provider).createView(edge, semanticAdapter,
					containerView, semanticHint, index, persisted, preferencesHint);
			if (view != null) {
				return view;
			}
		}
		return null;
	}
}
