package br.com.bb.plugins.interfaces.infraestrutura;

/**
 * Tela de cadastro de um objeto de negócio: inclusão, alteração, detalhamento ou exclusão.
 */
public interface IInterfacePluginCadastro extends IInterfacePlugin {
	public void alterar(Object objetoNegocio);
	public void detalhar(Object objetoNegocio);
	public void excluir(Object objetoNegocio);
	public void incluir(Object objetoNegocio);
}
