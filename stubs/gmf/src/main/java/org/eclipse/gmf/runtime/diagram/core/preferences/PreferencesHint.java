// Stand-in for the host's GMF preferences hint (the diagram host and its preference stores are not rebuilt here).
package org.eclipse.gmf.runtime.diagram.core.preferences;

/**
 * Names the preference store that new views take their defaults from; the stand-in has none.
 */
public class PreferencesHint {
}
