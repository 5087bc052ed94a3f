// Stand-in for the host's GMF edit policy roles (the diagram host is not rebuilt here).
package org.eclipse.gmf.runtime.diagram.ui.editpolicies;

/**
 * Roles of the diagram's own edit policies.
 */
public interface EditPolicyRoles {

	String SEMANTIC_ROLE = "SemanticPolicy";
	String CONNECTION_HANDLES_ROLE = "ConnectionHandlesPolicy";
}
