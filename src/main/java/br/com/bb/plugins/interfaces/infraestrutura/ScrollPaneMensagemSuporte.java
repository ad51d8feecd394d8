package br.com.bb.plugins.interfaces.infraestrutura;

import br.com.bb.plugins.beans.BBCor;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.HeadlessException;
import java.awt.ScrollPane;

/**
 * Classe painel para mostrar os telefones de suporte técnico.
 *
 */
class ScrollPaneMensagemSuporte extends ScrollPane {
final FramePlugin framePlugin;

/**
 * ScrollPaneMensagemSuporte constructor.
 * @param scrollbarsPolicy int
 */
ScrollPaneMensagemSuporte(FramePlugin framePlugin, int scrollbarsPolicy) throws HeadlessException {
	super(scrollbarsPolicy);
	this.framePlugin = framePlugin;
}
/**
 * Method to support the paint method.
 * @return void
 * @param g java.awt.Graphics
 */
public void paint(Graphics g) {
    // The pane has no child component; the fixed text is painted straight onto it, with its
    // baseline 14 px from the top for the 12 pt bold font.
    g.setFont(new Font("SansSerif", Font.BOLD, 12));
	g.setColor(BBCor.getCorBBAzul());
	g.drawString("Suporte Técnico: 4000-0100 (capitais e regiões metropolitanas) e 0800-000-0101 (demais localidades) / SAC 0800-000-0102 / Ouvidoria 0800-000-0103", 5, 14);
}
}
