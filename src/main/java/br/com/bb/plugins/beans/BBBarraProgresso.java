package br.com.bb.plugins.beans;

import br.com.bb.plugins.controle.infraestrutura.IBarraProgresso;

import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Barra de progresso do rodapé: a mensagem e a parte concluída da tarefa.
 */
public class BBBarraProgresso extends Canvas implements IBarraProgresso {
	private String mensagem = "";
	private int valor = 0;
	private int valorMaximo = 0;
	private ActionListener actionListener = null;
	/** Uma barra sem tarefa iniciada não pinta nada, como o rodapé antes de qualquer tarefa. */
	private boolean iniciada = false;

public void addActionListener(ActionListener listener) {
	actionListener = AWTEventMulticaster.add(actionListener, listener);
}
/**
 * Avisa os ouvintes que a tarefa terminou.
 */
public void finalizar() {
	if (actionListener != null)
		actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "finalizar"));
}
public String getMensagem() {
	return mensagem;
}
public void inicializar(String mensagem, int valorMaximo, boolean indeterminado) {
	this.mensagem = mensagem;
	this.valorMaximo = valorMaximo;
	valor = 0;
	iniciada = true;
	repaint();
}
public void paint(Graphics g) {
	if (!iniciada)
		return;
	int largura = getSize().width - 2;
	g.setColor(BBCor.getCorBBAzul());
	if (valorMaximo > 0)
		g.fillRect(1, 1, (int)((long)largura * Math.min(valor, valorMaximo) / valorMaximo), getSize().height - 2);
	g.drawRect(0, 0, largura + 1, getSize().height - 1);
	g.setColor(Color.black);
	g.setXORMode(Color.white);
	g.drawString(mensagem, 4, getSize().height - 5);
}
public void setMensagem(String mensagem) {
	this.mensagem = mensagem;
	repaint();
}
/**
 * Pinta já, a cada 1% a mais: a tarefa pode correr na thread de eventos (um botão), que só atenderia um repaint no fim.
 */
public void setValor(int valor) {
	long antes = this.valor * 100L / Math.max(valorMaximo, 1);
	this.valor = valor;
	Graphics g = antes != valor * 100L / Math.max(valorMaximo, 1) ? getGraphics() : null;
	if (g != null) {
		update(g);
		g.dispose();
		getToolkit().sync();
	}
}
public void setValorMaximo(int valorMaximo) {
	this.valorMaximo = valorMaximo;
	repaint();
}
}
