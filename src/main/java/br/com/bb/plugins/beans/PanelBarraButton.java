package br.com.bb.plugins.beans;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.MenuComponent;
import java.awt.Panel;

/**
 * Barra de ferramentas da janela principal: os botões dos itens de menu com imagem.
 */
public class PanelBarraButton extends Panel {

public PanelBarraButton() {
	super(new FlowLayout(FlowLayout.LEFT, 2, 2));
}
public void addBotao(ButtonAction botao) {
	add(botao);
}
/**
 * Habilita ou desabilita o botão do item de menu com o nome informado.
 */
public void habilitarBotao(String nomeMenuItem, boolean habilitado) {
	Component[] botoes = getComponents();
	for (int i = 0; i < botoes.length; i++) {
		if (((ButtonAction)botoes[i]).getBBMenuItem().getName().equals(nomeMenuItem))
			botoes[i].setEnabled(habilitado);
	}
}
/**
 * Retira da barra o botão do item de menu informado.
 */
public void remove(MenuComponent item) {
	Component[] botoes = getComponents();
	for (int i = 0; i < botoes.length; i++) {
		if (((ButtonAction)botoes[i]).getBBMenuItem() == item)
			remove(botoes[i]);
	}
	validate();
}
}
