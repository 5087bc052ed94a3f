// Stand-in for the host's GMF measurement unit helper (the diagram host and its display are not rebuilt here).
package org.eclipse.gmf.runtime.diagram.ui.util;

import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.gmf.runtime.notation.MeasurementUnit;

/**
 * The map mode of a diagram's measurement unit.
 */
public class MeasurementUnitHelper {

	/** Pixel units are device pixels; HiMetric units are hundredths of a millimetre, at 96 dots per inch. */
	public static IMapMode getMapMode(MeasurementUnit unit) {
		if (unit == MeasurementUnit.PIXEL_LITERAL) {
			return dp -> dp;
		}
		return dp -> dp * 2540 / 96;
	}
}
