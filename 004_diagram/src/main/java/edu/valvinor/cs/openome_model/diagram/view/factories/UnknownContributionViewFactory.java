package edu.valvinor.cs.openome_model.diagram.view.factories;

import edu.valvinor.cs.openome_model.diagram.part.Openome_modelVisualIDRegistry;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.NotationFactory;
import org.eclipse.gmf.runtime.notation.NotationPackage;
import org.eclipse.gmf.runtime.notation.RoutingStyle;
import org.eclipse.gmf.runtime.notation.Smoothness;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class UnknownContributionViewFactory extends OpenomeConnectionViewFactory {

	/**
	 * @generated
	 */
	protected List createStyles(View view) {
		List styles = new ArrayList();
		styles.add(NotationFactory.eINSTANCE.createConnectorStyle());
		styles.add(NotationFactory.eINSTANCE.createFontStyle());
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
					.getType(3010);
			view.setType(semanticHint);
		}
		super.decorateView(containerView, view, semanticAdapter, semanticHint,
				index, persisted);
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
								.getType(4051),
						-1, true, getPreferencesHint());
		((RoutingStyle) view.getStyle(NotationPackage.eINSTANCE
				.getRoutingStyle())).setSmoothness(Smoothness.NORMAL_LITERAL);
	}
}
