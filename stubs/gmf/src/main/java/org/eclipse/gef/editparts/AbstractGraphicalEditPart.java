// Stand-in for the host's GEF graphical edit part base (the diagram host is not rebuilt here).
package org.eclipse.gef.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;

/**
 * Creates its figure on first use; children's figures go into the content pane.
 */
public abstract class AbstractGraphicalEditPart extends AbstractEditPart implements GraphicalEditPart {

	private IFigure figure;

	public IFigure getFigure() {
		if (figure == null) {
			figure = createFigure();
		}
		return figure;
	}

	protected void setFigure(IFigure figure) {
		this.figure = figure;
	}

	protected abstract IFigure createFigure();

	public IFigure getContentPane() {
		return getFigure();
	}

	protected void addChildVisual(EditPart child, int index) {
		getContentPane().add(((GraphicalEditPart) child).getFigure(), index);
	}

	protected void removeChildVisual(EditPart child) {
		IFigure childFigure = ((GraphicalEditPart) child).getFigure();
		childFigure.getParent().remove(childFigure);
	}
}
