/*
 * Holds shared SWT colours, each built once at class load with a null device, for shape fill,
 * outline and text and for link lines and text.
 */
package edu.valvinor.cs.openome_model.diagram.view.factories;

import org.eclipse.swt.graphics.Color;

public class ViewFactoryConstants
{
	
	public static final Color SHAPE_FILL_COLOUR = new Color(null, 205, 255, 204);
	public static final Color SHAPE_LINE_COLOUR = new Color(null, 0, 0, 0);
	public static final Color SHAPE_FONT_COLOUR = new Color(null, 74, 67, 209);

	/**
	 * Both link colours repeat the shape font's RGB values, but each is a separate Color object.
	 */
	public static final Color LINK_LINE_COLOUR = new Color(null, 74, 67, 209);
	public static final Color LINK_FONT_COLOUR = new Color(null, 74, 67, 209);

}
