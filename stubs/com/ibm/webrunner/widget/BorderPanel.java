/*
 * Stand-in for com.ibm.webrunner.widget.BorderPanel of IBM's VisualAge "WebRunner" widget
 * library, which no registry serves. Written from the project's calls: a Panel that draws a
 * 3-D border around its contents.
 */
package com.ibm.webrunner.widget;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

public class BorderPanel extends Panel {
	private BorderPanelStyle style;

public BorderPanel() {
	this(BorderPanelStyle.IN);
}
public BorderPanel(BorderPanelStyle style) {
	super();
	this.style = style;
}
/**
 * Os componentes ficam dentro da borda de 2 pixels.
 */
public Insets getInsets() {
	return new Insets(2, 2, 2, 2);
}
public void paint(Graphics g) {
	Dimension d = getSize();
	boolean saliente = style == BorderPanelStyle.OUT;
	g.setColor(getBackground());
	g.draw3DRect(0, 0, d.width - 1, d.height - 1, saliente);
	g.draw3DRect(1, 1, d.width - 3, d.height - 3, saliente);
	super.paint(g);
}
}
