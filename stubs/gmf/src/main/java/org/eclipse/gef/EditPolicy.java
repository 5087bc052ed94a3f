// Stand-in for the host's GEF edit policy (the diagram host is not rebuilt here).
package org.eclipse.gef;

/**
 * A piece of editing behaviour installed on an edit part under a role.
 */
public interface EditPolicy {

	String LAYOUT_ROLE = "LayoutEditPolicy";
	String PRIMARY_DRAG_ROLE = "PrimaryDragEditPolicy";

	EditPart getHost();

	void setHost(EditPart host);
}
