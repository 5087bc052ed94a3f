// Stand-in for the host's GEF edit policy base (the diagram host is not rebuilt here).
package org.eclipse.gef.editpolicies;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;

/**
 * An edit policy that knows its host edit part.
 */
public abstract class AbstractEditPolicy implements EditPolicy {

	private EditPart host;

	public EditPart getHost() {
		return host;
	}

	public void setHost(EditPart host) {
		this.host = host;
	}
}
