// Stand-in for the host's GEF edit part API (the diagram host is not rebuilt here).
package org.eclipse.gef;

import java.util.List;

/**
 * A controller between a model object and its figure; it holds edit policies by role.
 */
public interface EditPart {

	Object getModel();

	List getChildren();

	EditPolicy getEditPolicy(Object role);

	void installEditPolicy(Object role, EditPolicy editPolicy);

	void removeEditPolicy(Object role);
}
