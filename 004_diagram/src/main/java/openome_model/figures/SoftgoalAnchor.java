package openome_model.figures;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Anchors a connection on the softgoal's cloud outline, where the line from the centre
 * toward the connection's other end crosses it; while the softgoal is collapsed, at its centre.
 */
public class SoftgoalAnchor implements ConnectionAnchor {

	private final IFigure owner;

	private boolean isCollapsed;

	public SoftgoalAnchor(IFigure owner) {
		this.owner = owner;
	}

	public void setIsCollapsed(boolean isCollapsed) {
		this.isCollapsed = isCollapsed;
	}

	public Point getLocation(Point reference) {
		Rectangle r = owner.getBounds();
		if (isCollapsed) {
			return r.getCenter();
		}
		double angle = Math.atan2(reference.y - (r.y + r.height / 2.0),
				reference.x - (r.x + r.width / 2.0));
		return SoftGoalSVGFigure.getOutlinePoint(r, angle);
	}
}
