/*
 * Stand-in for the column alignment type of IBM's WebRunner MultiColumnListbox,
 * which no registry serves. Only left and right are kept.
 */
package com.ibm.webrunner.widget;

public class Alignment {
	public static final Alignment LEFT = new Alignment(false);
	public static final Alignment RIGHT = new Alignment(true);
	private boolean right;

private Alignment(boolean right) {
	this.right = right;
}
public boolean isRight() {
	return right;
}
}
