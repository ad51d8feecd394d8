/*
 * An event object that carries the InterfacePlugin that a plugin screen reports about.
 */
package br.com.bb.plugins.interfaces.infraestrutura;

import br.com.bb.plugins.negocio.infraestrutura.InterfacePlugin;

/**
 * Evento disparado por uma interface de plugin aos seus ouvintes.
 */
public class InterfacePluginEvent extends java.util.EventObject {
	private InterfacePlugin interfacePlugin;

public InterfacePluginEvent(IInterfacePlugin source, InterfacePlugin interfacePlugin) {
	super(source);
	this.interfacePlugin = interfacePlugin;
}
public InterfacePlugin getInterfacePlugin() {
	return interfacePlugin;
}
/**
 * The cast cannot fail, because the constructor accepts the source only as an IInterfacePlugin.
 */
public IInterfacePlugin getSource() {
	return (IInterfacePlugin)super.getSource();
}
}
