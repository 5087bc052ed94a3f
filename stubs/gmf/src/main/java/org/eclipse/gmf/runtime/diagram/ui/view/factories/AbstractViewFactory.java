// Stand-in for the host's GMF view factory base (the diagram host is not rebuilt here).
package org.eclipse.gmf.runtime.diagram.ui.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.notation.View;

/**
 * Creates a notation view: its styles, its type, its place in the container, its element, then decorateView.
 */
public abstract class AbstractViewFactory {

	private PreferencesHint preferencesHint;

	public View createView(IAdaptable semanticAdapter, View containerView,
			String semanticHint, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		this.preferencesHint = preferencesHint;
		View view = newView();
		view.getStyles().addAll(createStyles(view));
		view.setType(semanticHint);
		insert(containerView, view, index, persisted);
		EObject element = semanticAdapter == null ? null
				: (EObject) semanticAdapter.getAdapter(EObject.class);
		if (element != null && element != containerView.getElement()) {
			view.setElement(element);
		}
		decorateView(containerView, view, semanticAdapter, semanticHint, index, persisted);
		return view;
	}

	/** The new, empty view. */
	abstract View newView();

	/** Puts the view into its container at index (-1 appends). */
	abstract void insert(View containerView, View view, int index, boolean persisted);

	protected List createStyles(View view) {
		return new ArrayList();
	}

	/** Adds what the view needs beyond its styles; the host also applies preferences here, the stand-in has none. */
	protected void decorateView(View containerView, View view,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
	}

	protected static ViewService getViewService() {
		return ViewService.getInstance();
	}

	protected PreferencesHint getPreferencesHint() {
		return preferencesHint;
	}
}
