/*
 * Stand-in for IBM's WebRunner MultiColumnListbox (a multi-column list), which no
 * registry serves. A small AWT component that paints a header with the column titles
 * and the rows in columns of fixed pixel width, with a vertical scrollbar.
 * It holds the rows and columns and gives a real single or multiple selection
 * (a click selects a row; in multiple mode a click toggles it); a click on the title
 * of a sortable column sorts the rows by it.
 */
package com.ibm.webrunner.widget;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public class MultiColumnListbox extends Panel implements AdjustmentListener {
	private Vector columns = new Vector();
	private Vector rows = new Vector();
	private Vector selection = new Vector();
	private boolean multipleSelections = false;
	private Scrollbar scrollbar = new Scrollbar(Scrollbar.VERTICAL);

public MultiColumnListbox() {
	super(new BorderLayout());
	setFont(new Font("Dialog", Font.PLAIN, 12));
	setBackground(Color.white);
	scrollbar.addAdjustmentListener(this);
	add(scrollbar, "East");
	enableEvents(java.awt.AWTEvent.MOUSE_EVENT_MASK);
}
public void addColumn(ColumnInfo column) {
	columns.addElement(column);
	repaint();
}
public void addRow(Object[] row) {
	rows.addElement(row);
	refresh();
}
public void adjustmentValueChanged(AdjustmentEvent e) {
	repaint();
}
private int columnAt(int x) {
	for (int i = 0; i < getColumnCount(); i++) {
		if (getColumnInfo(i).isVisible()) {
			x -= getColumnInfo(i).getWidth();
			if (x < 0)
				return i;
		}
	}
	return -1;
}
public void deselectAll() {
	selection.removeAllElements();
	repaint();
}
public void doLayout() {
	super.doLayout();
	refresh();
}
public int getColumnCount() {
	return columns.size();
}
public ColumnInfo getColumnInfo(int column) {
	return (ColumnInfo)columns.elementAt(column);
}
public Object[] getRow(int row) {
	return (Object[])rows.elementAt(row);
}
public int getRowCount() {
	return rows.size();
}
private int getRowHeight() {
	return getFontMetrics(getFont()).getHeight() + 2;
}
public int[] getSelectedRows() {
	int[] selected = new int[selection.size()];
	int n = 0;
	for (int i = 0; i < rows.size(); i++) {
		if (selection.contains(rows.elementAt(i)))
			selected[n++] = i;
	}
	return selected;
}
/**
 * Título na primeira faixa e, abaixo, as linhas a partir da posição da barra de rolagem.
 */
public void paint(Graphics g) {
	Object[] labels = new Object[getColumnCount()];
	for (int i = 0; i < labels.length; i++)
		labels[i] = getColumnInfo(i).getLabel();
	g.setColor(Color.lightGray);
	g.fillRect(0, 0, getSize().width, getRowHeight());
	g.setColor(Color.black);
	paintCells(g, labels, 0);
	for (int i = scrollbar.getValue(), y = getRowHeight(); i < rows.size() && y < getSize().height; i++, y += getRowHeight()) {
		g.setColor(SystemColor.textText);
		if (selection.contains(rows.elementAt(i))) {
			g.setColor(SystemColor.textHighlight);
			g.fillRect(0, y, getSize().width, getRowHeight());
			g.setColor(SystemColor.textHighlightText);
		}
		paintCells(g, getRow(i), y);
	}
}
/**
 * Células das colunas visíveis, cada uma cortada na largura e no alinhamento da sua coluna.
 */
private void paintCells(Graphics g, Object[] cells, int y) {
	int x = 0;
	for (int i = 0; i < getColumnCount(); i++) {
		ColumnInfo column = getColumnInfo(i);
		if (column.isVisible()) {
			String text = cells[i] == null ? "" : cells[i].toString();
			Graphics cell = g.create(x, y, column.getWidth() - 2, getRowHeight());
			int tx = column.getAlignment().isRight() ? Math.max(column.getWidth() - 4 - cell.getFontMetrics().stringWidth(text), 2) : 2;
			cell.drawString(text, tx, cell.getFontMetrics().getAscent() + 1);
			cell.dispose();
			x += column.getWidth();
		}
	}
}
/**
 * Clique no título ordena pela coluna; clique numa linha a seleciona.
 */
protected void processMouseEvent(MouseEvent e) {
	if (e.getID() == MouseEvent.MOUSE_PRESSED) {
		int row = e.getY() / getRowHeight() - 1 + scrollbar.getValue();
		if (e.getY() < getRowHeight())
			sort(columnAt(e.getX()));
		else if (row < rows.size()) {
			if (multipleSelections && selection.contains(rows.elementAt(row)))
				selection.removeElement(rows.elementAt(row));
			else {
				if (!multipleSelections)
					selection.removeAllElements();
				selection.addElement(rows.elementAt(row));
			}
			repaint();
		}
	}
	super.processMouseEvent(e);
}
/**
 * Ajusta a barra de rolagem às linhas e ao espaço visível.
 */
private void refresh() {
	int visible = Math.max(getSize().height / getRowHeight() - 1, 1);
	scrollbar.setValues(Math.min(scrollbar.getValue(), Math.max(rows.size() - visible, 0)), visible, 0, Math.max(rows.size(), visible));
	repaint();
}
public void removeAllRows() {
	rows.removeAllElements();
	selection.removeAllElements();
	refresh();
}
public void removeRow(int row) {
	selection.removeElement(rows.elementAt(row));
	rows.removeElementAt(row);
	refresh();
}
public void selectAll() {
	selection = (Vector)rows.clone();
	repaint();
}
public void setMultipleSelections(boolean multiple) {
	multipleSelections = multiple;
}
public void setRow(int row, Object[] cells) {
	if (selection.removeElement(rows.elementAt(row)))
		selection.addElement(cells);
	rows.setElementAt(cells, row);
	repaint();
}
/**
 * Ordena as linhas pela coluna, se ela for ordenável.
 */
private void sort(final int column) {
	if (column < 0 || !getColumnInfo(column).isSortable())
		return;
	Collections.sort(rows, new Comparator() {
		public int compare(Object a, Object b) {
			return String.valueOf(((Object[])a)[column]).compareTo(String.valueOf(((Object[])b)[column]));
		}
	});
	repaint();
}
}
