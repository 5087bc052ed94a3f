// Stand-in for the host's GMF EObject adapter (the diagram host is not rebuilt here).
package org.eclipse.gmf.runtime.emf.core.util;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;

/**
 * Adapts to the model element it wraps.
 */
public class EObjectAdapter implements IAdaptable {

	private final EObject element;

	public EObjectAdapter(EObject element) {
		this.element = element;
	}

	public Object getAdapter(Class adapter) {
		return adapter.isInstance(element) ? element : null;
	}
}
