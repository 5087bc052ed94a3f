// Stand-in for the host's GMF border item edit part (the diagram host is not rebuilt here).
package org.eclipse.gmf.runtime.diagram.ui.editparts;

/**
 * An edit part whose figure sits on the border of its parent's figure.
 */
public interface IBorderItemEditPart extends IGraphicalEditPart {
}
