/*
 * A base panel for plugin screens. exibir, fechar and ocultar each notify the registered
 * listeners, passing an event that holds this panel and its InterfacePlugin. The lifecycle and
 * popular hooks are empty. The presentation flags are false until a subclass overrides them.
 */
package br.com.bb.plugins.interfaces.infraestrutura;

import br.com.bb.plugins.controle.infraestrutura.Roteador;
import br.com.bb.plugins.negocio.infraestrutura.InterfacePlugin;

import java.awt.Panel;
import java.util.Vector;

/**
 * Base das interfaces exibidas no painel central da janela principal.
 * As subclasses redefinem isCentralizado, isBorda e isModal conforme a sua apresentação.
 */
public class PanelBB extends Panel implements IInterfacePlugin {
	private Roteador roteador = null;
	private InterfacePlugin interfacePlugin = null;
	private Vector listeners = new Vector();

public void addInterfacePluginListener(IInterfacePluginListener listener) {
	listeners.addElement(listener);
}
public void ativado() {
}
public void desativado() {
}
public void exibir() {
	// Goes from the last listener to the first, so the most recently added listener hears first. A
	// listener that removes itself during the call does not shift the entries still to be visited.
	// Each listener gets its own new event.
	for (int i = listeners.size() - 1; i >= 0; i--)
		((IInterfacePluginListener)listeners.elementAt(i)).exibirInterfacePlugin(new InterfacePluginEvent(this, getInterfacePlugin()));
}
public void fechar() {
	for (int i = listeners.size() - 1; i >= 0; i--)
		((IInterfacePluginListener)listeners.elementAt(i)).fecharInterfacePlugin(new InterfacePluginEvent(this, getInterfacePlugin()));
}
public InterfacePlugin getInterfacePlugin() {
	return interfacePlugin;
}
public Roteador getRoteador() {
	return roteador;
}
/**
 * All three flags return false here. Subclasses override these defaults.
 */
public boolean isBorda() {
	return false;
}
public boolean isCentralizado() {
	return false;
}
public boolean isModal() {
	return false;
}
public void ocultar() {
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
