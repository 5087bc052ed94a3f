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
		for (Object provider : providers) {
			Node node = ((AbstractViewProvider) provider).createNode(semanticAdapter,
					containerView, semanticHint, index, persisted, preferencesHint);
			if (node != null) {
				return node;
			}
		}
		return null;
	}

	/** The new edge, or null if no provider serves the hint. */
	public Edge createEdge(IAdaptable semanticAdapter, View containerView,
			String semanticHint, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		for (Object provider : providers) {
			Edge edge = ((AbstractViewProvider) provider).createEdge(semanticAdapter,
					containerView, semanticHint, index, persisted, preferencesHint);
			if (edge != null) {
				return edge;
			}
		}
		return null;
	}
}
