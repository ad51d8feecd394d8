/*
 * A tooltip window that shows one line of text at a fixed point on a pale yellow background.
 * Showing it first shrinks it to 1x1 pixels. The first paint then measures the text and resizes
 * the window, and later paints draw the border and the text.
 */
package br.com.bb.plugins.grafico;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Window;

class JanelaToolTip extends Window 
{
	final BBToolTip		tooltip;               
    private	final String	toolTipText;           
    private final Point		posicao;              
    /**
     * Set by the first paint once the window has been sized to the text.
     */
    boolean indicadorTamanhoOK;
	int contador;

    JanelaToolTip(BBToolTip toolTip, Frame mainForm, Point posicao, String texto) 
    {
        super(mainForm);
    	tooltip		= toolTip;
        this.posicao  		= posicao;
        this.toolTipText	= texto;
        indicadorTamanhoOK = false;
        contador = 1;
	}

	public void setVisible(boolean parm1) { 
    	setBounds(this.posicao.x, this.posicao.y, 1, 1);
    	setBackground(new Color(255, 255, 200));
	    super.setVisible(parm1);
	}
	
    public void paint(Graphics g)
    {
    	// primeira pintura apenas ajusta o tamanho da janela ao texto
    	if (!indicadorTamanhoOK){
    		// The width is the text width plus 6, leaving 3 pixels on each side to match the x
    		// offset of 3 in drawString. For example, text 100 pixels wide gives a 106x16 window.
    		setBounds(posicao.x, posicao.y, g.getFontMetrics().stringWidth(this.toolTipText)+6, 16);
    		indicadorTamanhoOK = true;
    	} else {
        	g.setColor(Color.black);
        	g.drawRect(0, 0, getBounds().width-1, getBounds().height-1);
            g.drawString(toolTipText, 3, 12);
    	}
    }
}
