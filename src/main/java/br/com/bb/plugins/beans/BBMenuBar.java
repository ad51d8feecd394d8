package br.com.bb.plugins.beans;

import java.awt.MenuBar;

/**
 * Barra de menus que pode ser habilitada ou desabilitada por inteiro.
 */
public class BBMenuBar extends MenuBar {

public void setEnabled(boolean habilitado) {
	for (int i = 0; i < getMenuCount(); i++)
		getMenu(i).setEnabled(habilitado);
}
}
