// Stand-in for the host's GMF wrapping label (the diagram host and its renderer are not rebuilt here).
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.draw2d.Figure;

/**
 * A figure showing a text.
 */
public class WrappingLabel extends Figure {

	private String text = "";

	public void setText(String text) {
		this.text = text;
	}
}
