// Stand-in for the host's GMF bordered shape edit part (the diagram host is not rebuilt here).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.figures.BorderedNodeFigure;
import org.eclipse.gmf.runtime.gef.ui.figures.NodeFigure;
import org.eclipse.gmf.runtime.notation.View;

/**
 * A shape whose figure wraps a main figure and a layer of border items.
 */
public abstract class AbstractBorderedShapeEditPart extends GraphicalEditPart {

	public AbstractBorderedShapeEditPart(View view) {
		super(view);
	}

	protected abstract NodeFigure createMainFigure();

	protected IFigure createFigure() {
		return new BorderedNodeFigure(createMainFigure());
	}

	public final BorderedNodeFigure getBorderedFigure() {
		return (BorderedNodeFigure) getFigure();
	}

	public IFigure getMainFigure() {
		return getBorderedFigure().getMainFigure();
	}

	public IFigure getContentPane() {
		return getMainFigure();
	}

	protected void createDefaultEditPolicies() {
		super.createDefaultEditPolicies();
		installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE, getPrimaryDragEditPolicy());
	}

	public EditPolicy getPrimaryDragEditPolicy() {
		return new NonResizableEditPolicy();
	}

	protected IFigure getContentPaneFor(IGraphicalEditPart editPart) {
		return getContentPane();
	}

	/** Border items go to the border item layer, other children to their content pane. */
	protected void addChildVisual(EditPart childEditPart, int index) {
		IGraphicalEditPart child = (IGraphicalEditPart) childEditPart;
		if (child instanceof IBorderItemEditPart) {
			addBorderItem(getBorderedFigure().getBorderItemContainer(), (IBorderItemEditPart) child);
		} else {
			getContentPaneFor(child).add(child.getFigure(), index);
		}
	}

	protected void addBorderItem(IFigure borderItemContainer, IBorderItemEditPart borderItemEditPart) {
		borderItemContainer.add(borderItemEditPart.getFigure());
	}
}
