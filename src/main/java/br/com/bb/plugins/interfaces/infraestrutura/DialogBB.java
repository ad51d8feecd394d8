/*
 * Base AWT dialog that keeps a router and an InterfacePlugin and notifies registered
 * IInterfacePluginListener objects when it is hidden or closed. Closing goes through dispose,
 * which calls fecharInterfacePlugin at most once per display; exibir rearms that, while ocultar
 * calls ocultarInterfacePlugin on every call.
 */
package br.com.bb.plugins.interfaces.infraestrutura;

import br.com.bb.plugins.controle.infraestrutura.Roteador;
import br.com.bb.plugins.negocio.infraestrutura.InterfacePlugin;

import java.awt.Dialog;
import java.awt.Frame;
import java.util.Vector;

/**
 * Base dos diálogos das aplicações: guarda o roteador e a descrição da interface
 * e avisa os ouvintes quando é ocultado ou fechado.
 */
public class DialogBB extends Dialog implements IInterfacePlugin {
	private Roteador roteador = null;
	private InterfacePlugin interfacePlugin = null;
	private Vector listeners = new Vector();
	/**
	 * Set on the first dispose so that repeated dispose calls do not notify twice; exibir clears
	 * it.
	 */
	private boolean fechado = false;

public DialogBB(Frame owner) {
	super(owner);
}
public DialogBB(Frame owner, String title) {
	super(owner, title);
}
public DialogBB(Frame owner, String title, boolean modal) {
	super(owner, title, modal);
}
public DialogBB(Frame owner, boolean modal) {
	super(owner, modal);
}
public void addInterfacePluginListener(IInterfacePluginListener listener) {
	listeners.addElement(listener);
}
public void ativado() {
}
public void desativado() {
}
/**
 * Fechar com dispose() também avisa os ouvintes, que retiram a interface das abertas.
 */
public void dispose() {
	super.dispose();
	if (!fechado) {
		fechado = true;
		// Listeners are called from last to first, so one that removes itself during the call does
		// not shift those still to be notified.
		for (int i = listeners.size() - 1; i >= 0; i--)
			((IInterfacePluginListener)listeners.elementAt(i)).fecharInterfacePlugin(new InterfacePluginEvent(this, getInterfacePlugin()));
	}
}
public void exibir() {
	fechado = false;
	setVisible(true);
}
public void fechar() {
	// Subclasses close through this, so fechar and dispose notify listeners in the same way.
	dispose();
}
public InterfacePlugin getInterfacePlugin() {
	return interfacePlugin;
}
public Roteador getRoteador() {
	return roteador;
}
public void ocultar() {
	setVisible(false);
	for (int i = listeners.size() - 1; i >= 0; i--)
		((IInterfacePluginListener)listeners.elementAt(i)).ocultarInterfacePlugin(new InterfacePluginEvent(this, getInterfacePlugin()));
}
public void popular() {
}
public void popular(Vector dados) {
}
public void removeInterfacePluginListener(IInterfacePluginListener listener) {
	listeners.removeElement(listener);
}
public void setInterfacePlugin(InterfacePlugin newInterfacePlugin) {
	interfacePlugin = newInterfacePlugin;
}
public void setRoteador(Roteador newRoteador) {
	roteador = newRoteador;
}
}
