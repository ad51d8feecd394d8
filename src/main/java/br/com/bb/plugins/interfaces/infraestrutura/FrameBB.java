/*
 * A base window that holds the Roteador, the InterfacePlugin it shows and a list of
 * IInterfacePluginListener. ativado, desativado and both popular methods are empty here, for
 * subclasses to override the ones they need.
 */
package br.com.bb.plugins.interfaces.infraestrutura;

import br.com.bb.plugins.controle.infraestrutura.Roteador;
import br.com.bb.plugins.negocio.infraestrutura.InterfacePlugin;

import java.awt.Frame;
import java.util.Vector;

/**
 * Base das janelas das aplicações: guarda a descrição da interface e os seus ouvintes.
 */
public class FrameBB extends Frame {
	private Roteador roteadorInterface = null;
	private InterfacePlugin interfacePlugin = null;
	/**
	 * addElement accepts the same listener more than once. removeElement takes out only the first
	 * equal entry.
	 */
	private Vector listeners = new Vector();

public FrameBB() {
	super();
}
public FrameBB(String title) {
	super(title);
}
public void addInterfacePluginListener(IInterfacePluginListener listener) {
	listeners.addElement(listener);
}
public void ativado() {
}
public void desativado() {
}
public InterfacePlugin getInterfacePlugin() {
	return interfacePlugin;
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
	roteadorInterface = newRoteador;
}
}
