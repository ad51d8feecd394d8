/*
 * Stand-in for the column description of IBM's WebRunner MultiColumnListbox,
 * which no registry serves: title, width in pixels, alignment, visibility, and
 * whether a click on its title sorts the rows by it.
 */
package com.ibm.webrunner.widget;

public class ColumnInfo {
	private String label;
	private int width;
	private Alignment alignment;
	private boolean visible;
	private boolean sortable;

public ColumnInfo(String label, int width, Alignment alignment, boolean visible, boolean sortable) {
	this.label = label;
	this.width = width;
	this.alignment = alignment;
	this.visible = visible;
	this.sortable = sortable;
}
public Alignment getAlignment() {
	return alignment;
}
public String getLabel() {
	return label;
}
public int getWidth() {
	return width;
}
public boolean isSortable() {
	return sortable;
}
public boolean isVisible() {
	return visible;
}
}
