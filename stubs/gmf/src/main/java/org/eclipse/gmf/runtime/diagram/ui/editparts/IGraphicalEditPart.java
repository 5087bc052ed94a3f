// Stand-in for the host's GMF graphical edit part (the diagram host is not rebuilt here).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

/**
 * An edit part whose model is a notation view.
 */
public interface IGraphicalEditPart extends org.eclipse.gef.GraphicalEditPart {
}
