package br.com.bb.plugins.interfaces.infraestrutura;

/**
 * Ouvinte do ciclo de vida de uma interface de plugin.
 */
public interface IInterfacePluginListener extends java.util.EventListener {
	public void exibirInterfacePlugin(InterfacePluginEvent ipe);
	public void fecharInterfacePlugin(InterfacePluginEvent ipe);
	public void ocultarInterfacePlugin(InterfacePluginEvent ipe);
}
