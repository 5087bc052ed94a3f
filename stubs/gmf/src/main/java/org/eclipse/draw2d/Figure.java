// Stand-in for the host's draw2d figure (the diagram host and its renderer are not rebuilt here).
package org.eclipse.draw2d;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.Color;

/**
 * A figure with children, bounds, a layout manager and colours. Nothing is painted.
 */
public class Figure implements IFigure {

	private final List children = new ArrayList();
	private IFigure parent;
	private Rectangle bounds = new Rectangle(0, 0, 0, 0);
	private LayoutManager layoutManager;
	private Color foregroundColor;
	private Color backgroundColor;
	private Border border;

	public void add(IFigure figure) {
		add(figure, null, -1);
	}

	public void add(IFigure figure, Object constraint) {
		add(figure, constraint, -1);
	}

	public void add(IFigure figure, int index) {
		add(figure, null, index);
	}

	private void add(IFigure figure, Object constraint, int index) {
		if (figure.getParent() != null) {
			figure.getParent().remove(figure);
		}
		children.add(index == -1 ? children.size() : index, figure);
		figure.setParent(this);
		if (constraint != null && layoutManager != null) {
			layoutManager.setConstraint(figure, constraint);
		}
	}

	public void remove(IFigure figure) {
		if (children.remove(figure)) {
			figure.setParent(null);
		}
	}

	public List getChildren() {
		return children;
	}

	public IFigure getParent() {
		return parent;
	}

	public void setParent(IFigure parent) {
		this.parent = parent;
	}

	public Rectangle getBounds() {
		return bounds;
	}

	public void setBounds(Rectangle bounds) {
		this.bounds = bounds;
	}

	public LayoutManager getLayoutManager() {
		return layoutManager;
	}

	public void setLayoutManager(LayoutManager layoutManager) {
		this.layoutManager = layoutManager;
	}

	public void setForegroundColor(Color color) {
		foregroundColor = color;
	}

	public void setBackgroundColor(Color color) {
		backgroundColor = color;
	}

	public void setBorder(Border border) {
		this.border = border;
	}

	/** Whether children are placed relative to this figure; the stand-in always uses diagram coordinates. */
	protected boolean useLocalCoordinates() {
		return false;
	}

	public void validate() {
		if (layoutManager != null) {
			layoutManager.layout(this);
		}
		for (Object child : children) {
			((IFigure) child).validate();
		}
	}
}
