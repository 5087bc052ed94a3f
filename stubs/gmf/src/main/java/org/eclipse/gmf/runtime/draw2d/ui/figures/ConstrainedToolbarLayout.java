// Stand-in for the host's GMF toolbar layout (the diagram host and its renderer are not rebuilt here).
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Stacks the children from the top, each as wide as the container and as high as it is, with spacing between.
 */
public class ConstrainedToolbarLayout implements LayoutManager {

	private int spacing;

	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	public void layout(IFigure container) {
		Rectangle r = container.getBounds();
		int y = r.y;
		for (Object o : container.getChildren()) {
			IFigure child = (IFigure) o;
			int height = child.getBounds().height;
			child.setBounds(new Rectangle(r.x, y, r.width, height));
			y += height + spacing;
		}
	}
}
