package br.com.bb.plugins.beans;

import java.awt.Panel;

/**
 * Painel do rodapé da janela principal.
 */
public class PanelRodape extends Panel {
}
