package edu.valvinor.cs.openome_model.diagram.edit.parts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.diagram.ui.editparts.GraphicalEditPart;
import org.eclipse.gmf.runtime.draw2d.ui.figures.WrappingLabel;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The edit part of a softgoal's name; its figure is the label that the softgoal's figure holds.
 */
public class SoftgoalName2EditPart extends GraphicalEditPart {

	public static final int VISUAL_ID = 4003;

	public SoftgoalName2EditPart(View view) {
		super(view);
	}

	/**
	 * Shows the name in the given label of the parent's figure.
	 */
	public void setLabel(WrappingLabel figure) {
		setFigure(figure);
	}

	/**
	 * None of its own: the parent hands the label in through setLabel.
	 */
	protected IFigure createFigure() {
		return null;
	}
}
