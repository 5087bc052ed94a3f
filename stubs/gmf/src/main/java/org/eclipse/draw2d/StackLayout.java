// Stand-in for the host's draw2d stack layout (the diagram host is not rebuilt here).
package org.eclipse.draw2d;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Gives every child the container's whole bounds, one on top of the other.
 */
public class StackLayout implements LayoutManager {

	public void layout(IFigure container) {
		Rectangle r = container.getBounds();
		for (Object child : container.getChildren()) {
			((IFigure) child).setBounds(new Rectangle(r.x, r.y, r.width, r.height));
		}
	}
}
