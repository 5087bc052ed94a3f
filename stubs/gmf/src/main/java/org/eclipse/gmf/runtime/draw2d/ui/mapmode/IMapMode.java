// Stand-in for the host's GMF map mode (the diagram host is not rebuilt here).
package org.eclipse.gmf.runtime.draw2d.ui.mapmode;

/**
 * Converts device pixels to the diagram's logical units.
 */
public interface IMapMode {

	int DPtoLP(int deviceUnit);
}
