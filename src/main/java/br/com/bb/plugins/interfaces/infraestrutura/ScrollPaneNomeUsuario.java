package br.com.bb.plugins.interfaces.infraestrutura;

import br.com.bb.plugins.beans.BBCor;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.HeadlessException;
import java.awt.ScrollPane;

/**
 * Classe painel para mostrar o nome do usuario atual.
 *
 */
class ScrollPaneNomeUsuario extends ScrollPane {
final FramePlugin framePlugin;

/**
 * ScrollPaneNomeUsuario constructor.
 * @param scrollbarsPolicy int
 */
ScrollPaneNomeUsuario(FramePlugin framePlugin, int scrollbarsPolicy) throws HeadlessException {
	super(scrollbarsPolicy);
	this.framePlugin = framePlugin;
}
/**
 * Method to support the paint method.
 * @return void
 * @param g java.awt.Graphics
 */
public void paint(Graphics g) {
	// Nothing is painted while there is no current user. The name is drawn in upper case on a
	// single line, with its baseline 13 px from the top.
	if (framePlugin.getUsuarioAtual() != null) 
	{
		g.setFont(new Font("SansSerif", Font.BOLD, 12));
		g.setColor(BBCor.getCorBBAzul());
		g.drawString(new StringBuffer("Usuário: ").append(framePlugin.getUsuarioAtual().getNomeUsuario().toUpperCase()).toString(), 5, 13);
	}
}
}
