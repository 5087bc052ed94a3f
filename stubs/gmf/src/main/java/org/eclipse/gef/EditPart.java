// Stand-in for the host's GEF edit part API (the diagram host is not rebuilt here).
package org.eclipse.gef;

/**
 * A controller between a model object and its figure; it holds edit policies by role.
 */
public interface EditPart {

	Object getModel();

	EditPolicy getEditPolicy(Object role);

	void installEditPolicy(Object role, EditPolicy editPolicy);
}
