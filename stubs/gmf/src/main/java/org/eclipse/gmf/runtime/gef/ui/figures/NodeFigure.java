// Stand-in for the host's GMF node figure (the diagram host and its renderer are not rebuilt here).
package org.eclipse.gmf.runtime.gef.ui.figures;

import org.eclipse.draw2d.Figure;

/**
 * The figure of a diagram node.
 */
public class NodeFigure extends Figure {
}
