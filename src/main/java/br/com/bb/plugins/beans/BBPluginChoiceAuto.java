package br.com.bb.plugins.beans;

import br.com.bb.plugins.grafico.BBToolTip;
import br.com.bb.plugins.negocio.comum.Banco;

import java.awt.Choice;
import java.util.Vector;

/**
 * Lista de escolha que se preenche com uma lista de objetos de negócio (bancos), mostrando cada um
 * como "código - nome", e devolve o código do escolhido. Um item incluído com add(String) vale
 * como o próprio código.
 */
public class BBPluginChoiceAuto extends Choice {
	private static final String SEPARADOR = " - ";

public BBPluginChoiceAuto() {
	super();
}
/**
 * Inclui os bancos da lista como "código - nome".
 * @param lista Vector de negocio.comum.Banco
 */
public void add(Vector lista) {
	for (int i = 0; i < lista.size(); i++) {
		Banco banco = (Banco) lista.elementAt(i);
		add(banco.getCodigo() + SEPARADOR + banco.getPessoa().getNomePessoa());
	}
}
private static String codigo(String item) {
	int i = item.indexOf(SEPARADOR);
	return i < 0 ? item : item.substring(0, i);
}
/**
 * O código do item escolhido, ou null se nenhum.
 */
public String getSelectedCodigo() {
	String item = getSelectedItem();
	return item == null ? null : codigo(item);
}
/**
 * Escolhe o item do código informado (ou do texto "código - nome").
 */
public void select(String codigo) {
	for (int i = 0; i < getItemCount(); i++) {
		if (codigo(getItem(i)).equals(codigo(codigo))) {
			select(i);
			return;
		}
	}
}
public void setToolTipText(String toolTipText) {
	BBToolTip.setToolTipText(this, toolTipText);
}
}
