package br.com.bb.plugins.interfaces.infraestrutura;

import br.com.bb.plugins.persistencia.comum.Persistencia;

import java.sql.SQLException;
import java.util.Vector;

/**
 * Gerenciador de listas: exibe objetos de negócio em colunas e avisa os ouvintes
 * dos botões acionados (incluir, alterar, detalhar, excluir, imprimir...).
 */
public interface IInterfaceGerenciadorListas extends IInterfacePlugin {
	public void addColuna(String titulo, int largura, boolean visivel, boolean ordenavel);
	public void addColuna(String titulo, int largura, int alinhamento, boolean visivel, boolean ordenavel);
	public void addGerenciadorListasListener(GerenciadorListasListener listener);
	public void alterado(Object objetoNegocio);
	public void excluido(Object objetoNegocio);
	public void habilitarMultiplaSelecao(boolean multipla);
	public void incluido(Object objetoNegocio);
	public void listar(Persistencia persistencia, int quantidade) throws SQLException;
	public void listar(Vector objetosNegocio);
	public void setLayout(int layout);
	public void setTitulo(String titulo);
	public void setTituloRelatorio(String titulo);
}
