package edu.valvinor.cs.openome_model.diagram.view.factories;

import edu.valvinor.cs.openome_model.diagram.edit.parts.TaskEditPart;
import edu.valvinor.cs.openome_model.diagram.part.Openome_modelVisualIDRegistry;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.AbstractShapeViewFactory;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class TaskViewFactory extends AbstractShapeViewFactory {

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
					.getType(TaskEditPart.VISUAL_ID);
			view.setType(semanticHint);
		}
		super.decorateView(containerView, view, semanticAdapter, semanticHint,
				index, persisted);
		if (!"openome_model".equals(Openome_modelVisualIDRegistry
				.getModelID(containerView))) {
			EAnnotation shortcutAnnotation = EcoreFactory.eINSTANCE
					.createEAnnotation();
			shortcutAnnotation.setSource("Shortcut"); //$NON-NLS-1$
			shortcutAnnotation.getDetails().put("modelID", "openome_model"); //$NON-NLS-1$ //$NON-NLS-2$
			view.getEAnnotations().add(shortcutAnnotation);
		}
		EObjectAdapter elementAdapter = null;
		EObject domainSemanticElement = (EObject) semanticAdapter
				.getAdapter(EObject.class);
		if (domainSemanticElement != null) {
			elementAdapter = new EObjectAdapter(domainSemanticElement);
		}
		getViewService()
				.createNode(
						elementAdapter,
						view,
						Openome_modelVisualIDRegistry
								.getType(4041),
						-1, true, getPreferencesHint());
		getViewService()
				.createNode(
						elementAdapter,
						view,
						Openome_modelVisualIDRegistry
								.getType(4042),
						-1, true, getPreferencesHint());

	}
}
