// Stand-in for the host's draw2d locator (the diagram host is not rebuilt here).
package org.eclipse.draw2d;

/**
 * Places a figure, used as the figure's layout constraint.
 */
public interface Locator {

	void relocate(IFigure target);
}
