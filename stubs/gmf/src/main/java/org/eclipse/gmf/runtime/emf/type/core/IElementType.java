// Stand-in for the host's GMF element type (the diagram host and its type registry are not rebuilt here).
package org.eclipse.gmf.runtime.emf.type.core;

/**
 * A kind of model element that a diagram can create.
 */
public interface IElementType {
}
