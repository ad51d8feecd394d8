/*
 * Stand-in for com.ibm.webrunner.widget.BorderPanelStyle of IBM's VisualAge "WebRunner" widget
 * library, which no registry serves. Written from the project's calls: the look of a
 * BorderPanel's border.
 */
package com.ibm.webrunner.widget;

public class BorderPanelStyle {
	/** Borda afundada (o padrão de BorderPanel()). */
	public static final BorderPanelStyle IN = new BorderPanelStyle();
	/** Borda saliente. */
	public static final BorderPanelStyle OUT = new BorderPanelStyle();

private BorderPanelStyle() {
	super();
}
}
