// Stand-in for the host's GEF creation request (the diagram host and its tools are not rebuilt here).
package org.eclipse.gef.requests;

import org.eclipse.gef.Request;

/**
 * A request to create a new child.
 */
public class CreateRequest extends Request {
}
