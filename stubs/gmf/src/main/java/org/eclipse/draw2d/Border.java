// Stand-in for the host's draw2d border (the diagram host and its renderer are not rebuilt here).
package org.eclipse.draw2d;

/**
 * A decoration painted around a figure.
 */
public interface Border {
}
