package openome_model.figures;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Places a border item at a side or a corner (such as NORTH_WEST) of its parent figure.
 * The offset is how far the item reaches into the parent: at the west its right edge lies
 * offset.width inside the parent's left edge, at the north its bottom edge lies offset.height
 * below the parent's top edge, and likewise at the east and south; along an axis with
 * neither side the item is centred.
 */
public class OpenOMEBorderItemLocator implements Locator {

	private final IFigure parentFigure;

	private int side;

	private Dimension offset = new Dimension(0, 0);

	public OpenOMEBorderItemLocator(IFigure parentFigure, int side) {
		this.parentFigure = parentFigure;
		this.side = side;
	}

	public void setCurrentSideOfParent(int side) {
		this.side = side;
	}

	public void setBorderItemOffset(Dimension offset) {
		this.offset = offset;
	}

	public void relocate(IFigure borderItem) {
		Rectangle parent = parentFigure.getBounds();
		Rectangle item = borderItem.getBounds();
		int x = parent.x + (parent.width - item.width) / 2;
		if ((side & PositionConstants.WEST) != 0) {
			x = parent.x - item.width + offset.width;
		} else if ((side & PositionConstants.EAST) != 0) {
			x = parent.x + parent.width - offset.width;
		}
		int y = parent.y + (parent.height - item.height) / 2;
		if ((side & PositionConstants.NORTH) != 0) {
			y = parent.y - item.height + offset.height;
		} else if ((side & PositionConstants.SOUTH) != 0) {
			y = parent.y + parent.height - offset.height;
		}
		borderItem.setBounds(new Rectangle(x, y, item.width, item.height));
	}
}
