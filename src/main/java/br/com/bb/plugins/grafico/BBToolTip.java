package br.com.bb.plugins.grafico;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Dica (tooltip) dos beans AWT, que não têm dica própria.<br>
 * Depois de uma pausa do ponteiro sobre o componente, exibe a janela JanelaToolTip perto dele;
 * esconde-a quando o ponteiro sai ou quando há clique ou tecla.
 * Os beans chamam BBToolTip.setToolTipText(this, texto).
 */
public class BBToolTip extends MouseAdapter implements KeyListener {
	private static final int PAUSA = 750;
	/**
	 * Daemon timer thread, so a pending pause never keeps the JVM alive. Its tasks only post work
	 * to the event queue, and the window is built there.
	 */
	private static final Timer relogio = new Timer("BBToolTip", true);
	private final Component componente;
	private String texto = null;
	private Point posicao = null;
	private TimerTask espera = null;
	private JanelaToolTip janela = null;

private BBToolTip(Component componente) {
	super();
	this.componente = componente;
	componente.addMouseListener(this);
	componente.addMouseMotionListener(this);
	componente.addKeyListener(this);
}
private void agendar(MouseEvent e) {
	// Cancels any pending pause and closes an open tip first, so each component has at most one
	// waiting task and one tip window.
	esconder();
	if (texto == null || texto.length() == 0)
		return;
	// Screen coordinates of the pointer, 20 px lower so the tip does not cover the cursor.
	posicao = new Point(e.getXOnScreen(), e.getYOnScreen() + 20);
	espera = new TimerTask() {
		public void run() {
			// The task passes itself along so mostrar can drop it if agendar or esconder has since
			// replaced or cleared espera.
			final TimerTask tarefa = this;
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					mostrar(tarefa);
				}
			});
		}
	};
	relogio.schedule(espera, PAUSA);
}
private void esconder() {
	if (espera != null)
		espera.cancel();
	espera = null;
	if (janela != null)
		janela.dispose();
	janela = null;
}
/**
 * A dica já instalada no componente, ou null.
 */
private static BBToolTip obter(Component componente) {
	// Each tip registers itself as a mouse listener, so finding it here keeps one BBToolTip per
	// component and avoids adding the listeners twice.
	MouseListener[] ouvintes = componente.getMouseListeners();
	for (int i = 0; i < ouvintes.length; i++) {
		if (ouvintes[i] instanceof BBToolTip)
			return (BBToolTip) ouvintes[i];
	}
	return null;
}
public static String getToolTipText(Component componente) {
	BBToolTip dica = obter(componente);
	return dica == null ? null : dica.texto;
}
public void keyPressed(KeyEvent e) {
	esconder();
}
public void keyReleased(KeyEvent e) {}
public void keyTyped(KeyEvent e) {}
public void mouseEntered(MouseEvent e) {
	agendar(e);
}
public void mouseExited(MouseEvent e) {
	esconder();
}
public void mouseMoved(MouseEvent e) {
	// a pausa recomeça enquanto o ponteiro anda e a dica ainda não apareceu
	if (janela == null)
		agendar(e);
}
public void mousePressed(MouseEvent e) {
	esconder();
}
private void mostrar(TimerTask tarefa) {
	// o ponteiro já pode estar fora (ex.: na lista aberta de um Choice, que não avisa a saída)
	if (tarefa != espera || !componente.isShowing() || componente.getMousePosition() == null)
		return;
	espera = null;
	Component c = componente;
	// Walks up to the enclosing Frame, which becomes the owner of the tip window.
	while (c != null && !(c instanceof Frame))
		c = c.getParent();
	janela = new JanelaToolTip(this, (Frame) c, posicao, texto);
	// Not focusable, so showing the tip never takes focus or key events away from the component.
	janela.setFocusableWindowState(false);
	// Excluded from modal blocking, so the tip still appears over components inside modal dialogs.
	janela.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
	janela.setVisible(true);
}
/**
 * Define o texto da dica do componente (null ou vazio: sem dica).
 */
public static void setToolTipText(Component componente, String texto) {
	BBToolTip dica = obter(componente);
	if (dica == null)
		dica = new BBToolTip(componente);
	// Null or empty text keeps the listeners installed; agendar then returns without showing
	// anything.
	dica.texto = texto;
}
}
