package edu.valvinor.cs.openome_model.diagram.edit.parts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IBorderItemEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The edit part of a softgoal's qualitative reasoning label, shown on the border of the softgoal.
 */
public class SoftgoalQualitativeReasoningCom2EditPart extends GraphicalEditPart implements IBorderItemEditPart {

	public static final int VISUAL_ID = 4004;

	public SoftgoalQualitativeReasoningCom2EditPart(View view) {
		super(view);
	}

	protected IFigure createFigure() {
		return new WrappingLabel();
	}
}
