// Stand-in for the host's GEF command (the diagram host and its command stack are not rebuilt here).
package org.eclipse.gef.commands;

/**
 * An undoable change that an edit policy answers a request with.
 */
public class Command {
}
