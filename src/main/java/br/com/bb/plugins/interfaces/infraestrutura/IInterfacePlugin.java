package br.com.bb.plugins.interfaces.infraestrutura;

import br.com.bb.plugins.controle.infraestrutura.Roteador;
import br.com.bb.plugins.negocio.infraestrutura.InterfacePlugin;

/**
 * Contrato de toda interface (tela) de um plugin, aberta pelo roteador através do seu código.
 */
public interface IInterfacePlugin {
	public void addInterfacePluginListener(IInterfacePluginListener listener);
	public void ativado();
	public void desativado();
	public void exibir();
	public void fechar();
	public InterfacePlugin getInterfacePlugin();
	public void ocultar();
	public void popular();
	public void popular(java.util.Vector dados);
	public void removeInterfacePluginListener(IInterfacePluginListener listener);
	public void setInterfacePlugin(InterfacePlugin interfacePlugin);
	public void setRoteador(Roteador roteador);
}
