package edu.valvinor.cs.openome_model.diagram.edit.parts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.AbstractBorderedShapeEditPart;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The edit part of an Agent node: a plain node at the default size.
 */
public class AgentEditPart extends AbstractBorderedShapeEditPart {

	public static final int VISUAL_ID = 1002;

	public AgentEditPart(View view) {
		super(view);
	}

	protected NodeFigure createMainFigure() {
		return new DefaultSizeNodeFigure(40, 40);
	}
}
