// Stand-in for the host's GMF bordered node figure (the diagram host and its renderer are not rebuilt here).
package org.eclipse.gmf.runtime.diagram.ui.figures;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutManager;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A main figure with a layer above it for border items, each placed by the locator it was added with.
 */
public class BorderedNodeFigure extends Figure {

	private final IFigure mainFigure;
	private final IFigure borderItemContainer = new Figure();

	public BorderedNodeFigure(IFigure mainFigure) {
		this.mainFigure = mainFigure;
		Rectangle r = mainFigure.getBounds();
		setBounds(new Rectangle(r.x, r.y, r.width, r.height));
		setLayoutManager(new StackLayout());
		add(mainFigure);
		add(borderItemContainer);
		borderItemContainer.setLayoutManager(new LayoutManager() {

			private final Map locators = new HashMap();

			public void setConstraint(IFigure child, Object constraint) {
				locators.put(child, constraint);
			}

			public void layout(IFigure container) {
				for (Object child : container.getChildren()) {
					Object locator = locators.get(child);
					if (locator instanceof Locator) {
						((Locator) locator).relocate((IFigure) child);
					}
				}
			}
		});
	}

	public IFigure getMainFigure() {
		return mainFigure;
	}

	public IFigure getBorderItemContainer() {
		return borderItemContainer;
	}
}
