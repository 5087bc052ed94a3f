// Stand-in for the host's GEF edit part base (the diagram host and its viewer are not rebuilt here).
package org.eclipse.gef.editparts;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editpolicies.LayoutEditPolicy;

/**
 * Holds the model, the children and the edit policies by role.
 * The host's viewer, which is not rebuilt, calls activate and addChild; here the caller does.
 */
public abstract class AbstractEditPart implements EditPart {

	private Object model;
	private final List children = new ArrayList();
	private final Map policies = new LinkedHashMap();
	private boolean active;

	public Object getModel() {
		return model;
	}

	protected void setModel(Object model) {
		this.model = model;
	}

	public List getChildren() {
		return children;
	}

	public EditPolicy getEditPolicy(Object role) {
		return (EditPolicy) policies.get(role);
	}

	public void installEditPolicy(Object role, EditPolicy editPolicy) {
		policies.put(role, editPolicy);
		editPolicy.setHost(this);
	}

	public void removeEditPolicy(Object role) {
		policies.remove(role);
	}

	/** Creates the edit policies, once. */
	public void activate() {
		if (!active) {
			active = true;
			createEditPolicies();
		}
	}

	/**
	 * Adds a child at index (-1 appends), shows its figure and lets the layout policy give it its drag policy.
	 */
	public void addChild(EditPart child, int index) {
		children.add(index == -1 ? children.size() : index, child);
		addChildVisual(child, index);
		EditPolicy layout = getEditPolicy(EditPolicy.LAYOUT_ROLE);
		if (layout instanceof LayoutEditPolicy) {
			((LayoutEditPolicy) layout).decorateChild(child);
		}
	}

	protected abstract void createEditPolicies();

	protected abstract void addChildVisual(EditPart child, int index);
}
