package edu.valvinor.cs.openome_model.diagram.view.factories;

import edu.valvinor.cs.openome_model.diagram.edit.parts.Task3EditPart;
import edu.valvinor.cs.openome_model.diagram.part.Openome_modelVisualIDRegistry;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.AbstractShapeViewFactory;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class Task3ViewFactory extends AbstractShapeViewFactory {

	/** 
	 * @generated
	 */
	protected List createStyles(View view) {
		List styles = new ArrayList();
		styles.add(NotationFactory.eINSTANCE.createShapeStyle());
		return styles;
	}

	/**
	 * @generated
	 */
	protected void decorateView(View containerView, View view,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		if (semanticHint == null) {
			semanticHint = Openome_modelVisualIDRegistry
					.getType(Task3EditPart.VISUAL_ID);
			view.setType(semanticHint);
		}
		super.decorateView(containerView, view, semanticAdapter, semanticHint,
				index, persisted);
		EObjectAdapter labelSemanticAdapter = null;
		EObject domainElement = (EObject) semanticAdapter
				.getAdapter(EObject.class);
		if (domainElement != null) {
			labelSemanticAdapter = new EObjectAdapter(domainElement);
		}
		getViewService().createNode(
				labelSemanticAdapter,
				view,
				Openome_modelVisualIDRegistry
						.getType(4016), -1, true,
				getPreferencesHint());
		getViewService().createNode(labelSemanticAdapter, view, Openome_modelVisualIDRegistry.getType(4017), -1, true, getPreferencesHint());
	}

}
