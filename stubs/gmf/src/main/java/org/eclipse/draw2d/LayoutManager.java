// Stand-in for the host's draw2d layout manager (the diagram host is not rebuilt here).
package org.eclipse.draw2d;

/**
 * Sets the bounds of a container's children.
 */
public interface LayoutManager {

	void layout(IFigure container);

	/** Keeps the constraint a child was added with; ignored by layouts that use none. */
	default void setConstraint(IFigure child, Object constraint) {
	}
}
