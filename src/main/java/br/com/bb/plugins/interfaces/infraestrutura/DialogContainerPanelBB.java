package br.com.bb.plugins.interfaces.infraestrutura;

import java.awt.Frame;

/**
 * Diálogo que hospeda uma interface PanelBB aberta como diálogo:
 * oculta-se ou fecha-se junto com o painel.
 */
public class DialogContainerPanelBB extends DialogBB implements IInterfacePluginListener {

public DialogContainerPanelBB(Frame owner) {
	super(owner);
}
/**
 * Showing needs nothing here; only hiding and closing are mirrored.
 */
public void exibirInterfacePlugin(InterfacePluginEvent ipe) {
}
public void fecharInterfacePlugin(InterfacePluginEvent ipe) {
	// Closing the panel also closes this dialog, so no empty dialog is left open.
	fechar();
}
public void ocultarInterfacePlugin(InterfacePluginEvent ipe) {
	setVisible(false);
}
}
