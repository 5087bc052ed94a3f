package edu.valvinor.cs.openome_model.diagram.view.factories;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.util.MeasurementUnitHelper;
import org.eclipse.gmf.runtime.diagram.ui.view.factories.AbstractLabelViewFactory;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.notation.Location;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.gmf.runtime.notation.View;

/**
 * @generated
 */
public class WrappingLabel3ViewFactory extends AbstractLabelViewFactory {

	/**
	 * @generated NOT
	 */
	public View createView(IAdaptable semanticAdapter, View containerView,
			String semanticHint, int index, boolean persisted,
			PreferencesHint preferencesHint) {
		Node v = (Node) super.createView(semanticAdapter,
				containerView, semanticHint, index, persisted, preferencesHint);

		// Place the label below its owner
		Location layoutConstraint = (Location)v.getLayoutConstraint();
		IMapMode mm = MeasurementUnitHelper.getMapMode(containerView.getDiagram().getMeasurementUnit());
		layoutConstraint.setX(mm.DPtoLP(0));
		layoutConstraint.setY(mm.DPtoLP(40));
		
		return v;
	} //END createView

	/**
	 * @generated
	 */
	protected List createStyles(View view) {
		List styles = new ArrayList();
		return styles;
	}

}
