// Stand-in for the host's GEF graphical edit part (the diagram host is not rebuilt here).
package org.eclipse.gef;

import org.eclipse.draw2d.IFigure;

/**
 * An edit part shown by a figure.
 */
public interface GraphicalEditPart extends EditPart {

	IFigure getFigure();
}
