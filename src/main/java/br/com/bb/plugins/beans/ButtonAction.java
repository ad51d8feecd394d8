/*
 * Draws a toolbar button from a BBMenuItem: the item's image, loaded through ImagemBD, above its
 * label, on a raised light grey box. A mouse click on an enabled button sends an ActionEvent, with
 * the item's label as its action command, to the listeners chained by addActionListener. Disabling
 * the button repaints its label in grey.
 */
package br.com.bb.plugins.beans;

import br.com.bb.plugins.persistencia.infraestrutura.ImagemBD;

import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Botão da barra de ferramentas: mostra a imagem e o rótulo do item de menu
 * e, quando clicado, faz o mesmo que o item.
 */
public class ButtonAction extends Canvas {
	private BBMenuItem bBMenuItem;
	private Image imagem;
	private ActionListener actionListener = null;

public ButtonAction(BBMenuItem item) {
	super();
	bBMenuItem = item;
	// The image is looked up once, under "infra", by the item's image name. When the lookup gives
	// null, paint draws only the label.
	imagem = ImagemBD.obter("infra", item.getImagem());
	addMouseListener(new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
			// While the button is disabled, or before any listener is added, a click does nothing.
			if (isEnabled() && actionListener != null)
				actionListener.actionPerformed(new ActionEvent(ButtonAction.this, ActionEvent.ACTION_PERFORMED, getBBMenuItem().getLabel()));
		}
	});
}
public void addActionListener(ActionListener listener) {
	actionListener = AWTEventMulticaster.add(actionListener, listener);
}
public BBMenuItem getBBMenuItem() {
	return bBMenuItem;
}
public Dimension getPreferredSize() {
	// The width is the label width plus 10, but never less than 40. A 50-pixel label gives 60 by
	// 36, and a 20-pixel label gives 40 by 36.
	return new Dimension(Math.max(40, getFontMetrics(getFont()).stringWidth(bBMenuItem.getLabel()) + 10), 36);
}
public void paint(Graphics g) {
	g.setColor(Color.lightGray);
	g.fill3DRect(0, 0, getSize().width, getSize().height, true);
	if (imagem != null)
		g.drawImage(imagem, (getSize().width - 16) / 2, 3, 16, 16, this);
	g.setColor(isEnabled() ? Color.black : Color.gray);
	g.drawString(bBMenuItem.getLabel(), (getSize().width - g.getFontMetrics().stringWidth(bBMenuItem.getLabel())) / 2, getSize().height - 5);
}
public void setEnabled(boolean habilitado) {
	super.setEnabled(habilitado);
	// The repaint makes the label switch between black and grey as soon as the state changes.
	repaint();
}
}
