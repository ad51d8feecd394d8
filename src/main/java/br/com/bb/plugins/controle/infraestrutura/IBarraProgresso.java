package br.com.bb.plugins.controle.infraestrutura;

import java.awt.event.ActionListener;

/**
 * Barra de progresso exibida no rodapé da janela principal durante as tarefas longas.
 * Ao ser finalizada, avisa os ouvintes para que seja retirada do rodapé.
 */
public interface IBarraProgresso {
	public void addActionListener(ActionListener listener);
	public void finalizar();
	public String getMensagem();
	public void inicializar(String mensagem, int valorMaximo, boolean indeterminado);
	public void setMensagem(String mensagem);
	public void setValor(int valor);
	public void setValorMaximo(int valorMaximo);
}
