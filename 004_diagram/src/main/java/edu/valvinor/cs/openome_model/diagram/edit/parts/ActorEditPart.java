package edu.valvinor.cs.openome_model.diagram.edit.parts;

import org.eclipse.gmf.runtime.diagram.ui.editparts.AbstractBorderedShapeEditPart;
import org.eclipse.gmf.runtime.gef.ui.figures.DefaultSizeNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * The edit part of an Actor node: a plain node at the default size.
 */
public class ActorEditPart extends AbstractBorderedShapeEditPart {

	public static final int VISUAL_ID = 1001;

	public ActorEditPart(View view) {
		super(view);
	}

	protected NodeFigure createMainFigure() {
		return new DefaultSizeNodeFigure(40, 40);
	}
}
