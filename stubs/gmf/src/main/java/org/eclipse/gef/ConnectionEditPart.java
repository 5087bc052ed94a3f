// Stand-in for the host's GEF connection edit part (the diagram host is not rebuilt here).
package org.eclipse.gef;

/**
 * The edit part of a connection between two edit parts.
 */
public interface ConnectionEditPart extends GraphicalEditPart {
}
