// Stand-in for the host's GMF default-size node figure (the diagram host and its renderer are not rebuilt here).
package org.eclipse.gmf.runtime.gef.ui.figures;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A node figure that starts at its default size.
 */
public class DefaultSizeNodeFigure extends NodeFigure {

	public DefaultSizeNodeFigure(int width, int height) {
		setBounds(new Rectangle(0, 0, width, height));
	}
}
