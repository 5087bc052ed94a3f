// Stand-in for the host's GEF graphical edit part (the diagram host is not rebuilt here).
package org.eclipse.gef;

import org.eclipse.draw2d.IFigure;

/**
 * An edit part shown by a figure; its children's figures go into its content pane.
 */
public interface GraphicalEditPart extends EditPart {

	IFigure getFigure();

	IFigure getContentPane();
}
