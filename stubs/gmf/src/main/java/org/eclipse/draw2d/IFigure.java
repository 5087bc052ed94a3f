// Stand-in for the host's draw2d figure API (the diagram host and its renderer are not rebuilt here).
package org.eclipse.draw2d;

import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * A node of the figure tree. Bounds are in diagram coordinates.
 */
public interface IFigure {

	void add(IFigure figure);

	void add(IFigure figure, Object constraint);

	void add(IFigure figure, int index);

	void remove(IFigure figure);

	List getChildren();

	IFigure getParent();

	void setParent(IFigure parent);

	Rectangle getBounds();

	void setBounds(Rectangle bounds);

	LayoutManager getLayoutManager();

	void setLayoutManager(LayoutManager layoutManager);

	void setForegroundColor(Color color);

	void setBackgroundColor(Color color);

	/** Lays out this figure's children, then theirs. */
	void validate();
}
