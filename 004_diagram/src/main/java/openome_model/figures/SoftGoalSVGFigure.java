package openome_model.figures;

import org.eclipse.draw2d.Shape;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * The softgoal's shape: a cloud, drawn as the ellipse that fills the bounds with its
 * outline pulled in between bulges.
 */
public class SoftGoalSVGFigure extends Shape {

	/** The number of bulges around the cloud. */
	private static final int BULGES = 8;

	/** How far the outline dips between two bulges, as a share of the ellipse's radius. */
	private static final double DIP = 0.1;

	/**
	 * The point of the cloud outline that lies from the centre of the bounds in the direction
	 * of angle (radians from the x axis, toward increasing y).
	 */
	public static Point getOutlinePoint(Rectangle bounds, double angle) {
		double a = bounds.width / 2.0;
		double b = bounds.height / 2.0;
		double cos = Math.cos(angle);
		double sin = Math.sin(angle);
		double radius = a * b / Math.sqrt(b * b * cos * cos + a * a * sin * sin);
		radius *= 1 - DIP * (1 - Math.abs(Math.cos(BULGES / 2 * angle)));
		return new Point((int) Math.round(bounds.x + a + radius * cos),
				(int) Math.round(bounds.y + b + radius * sin));
	}
}
