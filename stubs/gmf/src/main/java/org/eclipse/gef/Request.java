// Stand-in for the host's GEF request (the diagram host and its tools are not rebuilt here).
package org.eclipse.gef;

/**
 * A request sent by a tool to an edit part.
 */
public class Request {
}
