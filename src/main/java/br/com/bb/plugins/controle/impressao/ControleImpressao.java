package br.com.bb.plugins.controle.impressao;

import br.com.bb.plugins.controle.infraestrutura.ControleAplicacao;
import br.com.bb.plugins.controle.infraestrutura.Roteador;
import br.com.bb.plugins.interfaces.infraestrutura.IInterfacePlugin;
import br.com.bb.plugins.utilitarios.Util;

import com.ibm.webrunner.widget.MultiColumnListbox;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Hashtable;
import java.util.Vector;


public class ControleImpressao extends Roteador {
	private static ControleImpressao controle = null;

	private String tituloPadrao = "";
	public String tituloCliente = "";
	private Font fonte = new Font("MonoSpaced", Font.PLAIN, 10);
	private int linhasPorPagina = 50;
	private JobImpressao jobImpressao = null;
	private String codigoRelatorio;
	private String descricao2;
	private String descricao1;
	private int largura = 80;
	private int[][] colunasMulticolumComTotais;
	private Hashtable totais = new Hashtable();
	private String tituloVisualizacao = "";

	private ControleImpressao() {
		super();
	}

	public void abrirSalvarImagem(Vector dadosImagem) {
		IInterfacePlugin ip = abrirInterface("SalvarImagem", null);
		ip.popular(dadosImagem);
		ip.exibir();
	}

	/**
	 * Each row of the array is {column index, decimal places}. The first match wins, and a column
	 * that is not listed gets 0.
	 */
	public int getCasasDecimaisTotalizador(int coluna) {
		if (colunasMulticolumComTotais != null) {
			for (int i = 0; i < colunasMulticolumComTotais.length; i++) {
				if (coluna == colunasMulticolumComTotais[i][0]) {
					return colunasMulticolumComTotais[i][1];
				}
			}
		} else {
			return 0;
		}
		return 0;
	}

	public String getCodigoRelatorio() {
		return codigoRelatorio;
	}

	/**
	 * One shared instance is created on the first call, and all settings carry over between
	 * prints.
	 */
	public static ControleImpressao getControle() {
		if (controle == null) {
			controle = new ControleImpressao();
		}
		return controle;
	}

	public String getDescricao1() {
		// When descricao1 is unset, the client title is used instead.
		if (descricao1 == null) {
			return getTituloCliente();
		} else {
			return descricao1;
		}
	}

	public String getDescricao2() {
		return descricao2;
	}


	public Font getFonte() {
		return fonte;
	}

	public int getLargura() {
		return largura;
	}

	public int getLinhasPorPagina() {
		return linhasPorPagina;
	}

	public String getTituloCliente() {
		return tituloCliente;
	}

	public String getTituloPadrao() {
		return tituloPadrao;
	}

	public String getTituloVisualizacao() {
		return tituloVisualizacao;
	}

	private void handleException(java.lang.Throwable exception) {
		Util.exibirMensagemErro(exception);
	}

	public boolean imprimir(MultiColumnListbox mclb, String tituloPadrao) {
		this.tituloPadrao = tituloPadrao;
		jobImpressao = new JobImpressao(tituloPadrao, tituloCliente);
		// The DARF plugin uses 66 lines per page. The field keeps this value for every later
		// print.
		if (ControleAplicacao.getPlugin().getCodigoPlugin().equals("DARF")) {
			linhasPorPagina = 66;
		}
		jobImpressao.setNumeroLinhasPagina(linhasPorPagina);
		jobImpressao.setLargura(getLargura());
		tratarMultiColumnListbox(mclb);
		return jobImpressao.visualizar();
	}

	public boolean imprimir(MultiColumnListbox mclb, String tituloPadrao, int tamanhoFonte) {
		if (tamanhoFonte != 0) {
			// The new font replaces the field, so the size also applies to later prints. A size of
			// 0 keeps the current font.
			this.fonte = new Font(this.fonte.getName(), Font.PLAIN, tamanhoFonte);
		}
		return imprimir(mclb, tituloPadrao);
	}

	public boolean imprimir(Vector lista, String tituloPadrao) {
		this.tituloPadrao = tituloPadrao;
		jobImpressao = new JobImpressao(tituloPadrao, tituloCliente);
		jobImpressao.setNumeroLinhasPagina(linhasPorPagina);
		tratarVetorStrings(lista);
		return jobImpressao.visualizar();
	}

	public boolean imprimir(Vector lista, String tituloPadrao, boolean msgFim, boolean cabecalho) {
		this.tituloPadrao = tituloPadrao;
		jobImpressao = new JobImpressao(tituloPadrao, tituloCliente, msgFim, cabecalho);
		jobImpressao.setNumeroLinhasPagina(linhasPorPagina);
		tratarVetorStrings(lista);
		return jobImpressao.visualizar();
	}

	public boolean imprimirLinhas(Vector lista, String tituloPadrao) {
		this.tituloPadrao = tituloPadrao;
		jobImpressao = new JobImpressao(tituloPadrao, tituloCliente);
		jobImpressao.setNumeroLinhasPagina(linhasPorPagina);
		tratarVetorLinhas(lista);
		return jobImpressao.visualizar();
	}

	public boolean imprimirLinhas(Vector lista, String tituloPadrao, boolean msgFim, boolean cabecalho) {
		this.tituloPadrao = tituloPadrao;
		jobImpressao = new JobImpressao(tituloPadrao, tituloCliente, msgFim, cabecalho);
		jobImpressao.setNumeroLinhasPagina(linhasPorPagina);
		tratarVetorLinhas(lista);
		return jobImpressao.visualizar();
	}

	public boolean isTotalizador(int coluna) {
		if (colunasMulticolumComTotais != null) {
			for (int i = 0; i < colunasMulticolumComTotais.length; i++) {
				if (coluna == colunasMulticolumComTotais[i][0]) {
					return true;
				}
			}
		}
		return false;
	}
	public void setCodigoRelatorio(String newCodigoRelatorio) {
		codigoRelatorio = newCodigoRelatorio;
	}

	public void setColunasMulticolumComTotais(int colunas[][]) {
		this.colunasMulticolumComTotais = colunas;
	}
	public void setDescricao1(String newDescricao1) {
		descricao1 = newDescricao1;
	}

	public void setDescricao2(String newDescricao2) {
		descricao2 = newDescricao2;
	}

	public void setFonte(Font newValue) {
		fonte = newValue;
	}

	public void setLargura(int newLargura) {
		largura = newLargura;
	}

	public void setLinhasPorPagina(int newValue) {
		linhasPorPagina = newValue;
	}

	public void setTituloCliente(String newValue) {
		tituloCliente = newValue;
	}
	public void setTituloPadrao(String newValue) {
		tituloPadrao = newValue;
	}

	public void setTituloVisualizacao(String newTituloVisualizacao) {
		tituloVisualizacao = newTituloVisualizacao;
	}

	private void tratarMultiColumnListbox(MultiColumnListbox mcListBox) {
		try {
			int nrLin = mcListBox.getRowCount();
			int nrCol = mcListBox.getColumnCount();
			int primeiraCol = -1;
			int ultCol = 0;
			int tamTotal = 0;
			int[] tamCol = new int[nrCol];
			Object[] o = new Object[nrCol];
			String label = "";
			Font fontePadrao = new Font("MonoSpaced", Font.PLAIN, 11);
			FontMetrics fm = ((Component) mcListBox).getFontMetrics(((Component) mcListBox).getFont());
			int tamMaxCaractere = fm.stringWidth("W");
			Cabec cabec = new Cabec(getCodigoRelatorio(), getTituloPadrao(), getDescricao1(), getDescricao2(), getLargura());
			jobImpressao.setVLinhasCabecalho(cabec.getVLinhas());
			for (int i = 0; i < nrCol; i++) {
				label = (String) mcListBox.getColumnInfo(i).getLabel();
				if (mcListBox.getColumnInfo(i).isVisible()) {
					tamCol[i] = mcListBox.getColumnInfo(i).getWidth();
					// Pixel width becomes a character count by dividing by the width of "W" in the
					// listbox font, then one fifth is added. For example, 120 px with an 8 px "W"
					// gives 15, plus 3, so 18 characters.
					tamCol[i] = Math.round(tamCol[i] / tamMaxCaractere);
					tamCol[i] = tamCol[i] + Math.round(tamCol[i] / 5);
					// A label longer than the computed width widens the column, so headers are
					// never cut.
					if (label.length() > tamCol[i]) {
						tamCol[i] = label.length();
					}
					tamTotal += tamCol[i];
					if (primeiraCol == -1) {
						primeiraCol = i;
					}
					ultCol = i;
				}
			}
			Linha linha;
			linha = new Linha();
			linha.setFonte(new Font(this.fonte.getName(), Font.BOLD, this.fonte.getSize()));
			linha.setTab(5);
			linha.setSalto(true);
			linha.setTexto("");
			// Only columns up to the last visible one are walked. Each visible column adds two
			// spaces plus its padded text, so header and rows line up.
			for (int i = 0; i <= ultCol; i++) {
				if (mcListBox.getColumnInfo(i).isVisible()) {
					if ((mcListBox.getColumnInfo(i)).getAlignment().isRight()) {
						linha.setTexto(linha.getTexto() + "  " + Util.padR((String) (mcListBox.getColumnInfo(i)).getLabel(), tamCol[i]));
					} else {
						linha.setTexto(linha.getTexto() + "  " + Util.padL((String) (mcListBox.getColumnInfo(i)).getLabel(), tamCol[i]));
					}
				}
			}
			jobImpressao.getVLinhasCabecalho().addElement(linha);

			for (int l = 0; l < nrLin; l++) {

				o = mcListBox.getRow(l);

				linha = new Linha();
				linha.setFonte(fonte);
				linha.setSalto(true);
				linha.setTab(5);
				linha.setTexto("");

				for (int c = 0; c <= ultCol; c++) {
					if (mcListBox.getColumnInfo(c).isVisible()) {
						// A null cell is turned into "" before padding and totalling.
						if (o[c] == null) {
							o[c] = "";
						}
						// Sums are kept per column under the key "coluna" plus the column index,
						// and are added up across all rows.
						if (isTotalizador(c)) {
							if ((totais != null) && (totais.get("coluna" + String.valueOf(c)) != null)) {
								totais.put("coluna" + String.valueOf(c), new Double(((Double) totais.get("coluna" + String.valueOf(c))).doubleValue() + Double.valueOf(Util.desformatarValor((String) o[c])).doubleValue()));
							} else {
								totais.put("coluna" + String.valueOf(c), Double.valueOf(Util.desformatarValor((String) o[c])));
							}
						}
						if ((mcListBox.getColumnInfo(c)).getAlignment().isRight()) {
							linha.setTexto(linha.getTexto() + "  " + Util.padR((String) o[c], tamCol[c]));
						} else {
							linha.setTexto(linha.getTexto() + "  " + Util.padL((String) o[c], tamCol[c]));
						}
					}
				}
				jobImpressao.getVLinhas().addElement(linha);
			}
			if (colunasMulticolumComTotais != null) {
				if (colunasMulticolumComTotais.length != 0) {
					// A blank line separates the data rows from the totals row.
					linha = new Linha();
					linha.setFonte(fonte);
					linha.setSalto(true);
					linha.setTab(5);
					linha.setTexto("");
					jobImpressao.getVLinhas().addElement(linha);
					linha = new Linha();
					linha.setFonte(fonte);
					linha.setSalto(true);
					linha.setTab(5);
					linha.setTexto("");
					for (int i = 0; i <= ultCol; i++) {
						if (mcListBox.getColumnInfo(i).isVisible()) {
							if (isTotalizador(i)) {
								// A totalled column that got no rows still prints a zero total.
								if (totais.get("coluna" + String.valueOf(i)) == null) {
									totais.put("coluna" + String.valueOf(i), new Double(0));
								}
								if (mcListBox.getColumnInfo(i).getAlignment().isRight()) {
									// The accumulated sum is divided by 10 to the power of the
									// column's decimal places before formatting. For example, a
									// sum of 12345 with 2 places prints as 123.45.
									linha.setTexto(linha.getTexto() + "  " + Util.padR(Util.formatarValor(((Double) totais.get("coluna" + String.valueOf(i))).doubleValue() / Math.pow(10, getCasasDecimaisTotalizador(i)), getCasasDecimaisTotalizador(i)), tamCol[i]));
								} else {
									linha.setTexto(linha.getTexto() + "  " + Util.padL(Util.formatarValor(((Double) totais.get("coluna" + String.valueOf(i))).doubleValue() / Math.pow(10, getCasasDecimaisTotalizador(i)), getCasasDecimaisTotalizador(i)), tamCol[i]));
								}
							} else {
								linha.setTexto(linha.getTexto() + "  " + Util.padL(" ", tamCol[i]));
							}
						}
					}
					// Totals setup and sums are cleared after each print, so every print that
					// needs totals must call setColunasMulticolumComTotais again. If an exception
					// is thrown earlier, neither is cleared.
					setColunasMulticolumComTotais(null);
					totais.clear();
					jobImpressao.getVLinhas().addElement(linha);
				}
			}
		} catch (Throwable t) {
			handleException(t);
		}
	}

	private void tratarVetorLinhas(Vector vLin) {
		Cabec cabec = new Cabec(getCodigoRelatorio(), getTituloPadrao(), getDescricao1(), getDescricao2(), getLargura());
		jobImpressao.setVLinhasCabecalho(cabec.getVLinhas());
		// The given vector itself becomes the job's line list.
		jobImpressao.setVLinhas(vLin);
	}

	private void tratarVetorStrings(Vector vStr) {
		Cabec cabec = new Cabec(getCodigoRelatorio(), getTituloPadrao(), getDescricao1(), getDescricao2(), getLargura());
		boolean indNovaPagina = false;
		jobImpressao.setVLinhasCabecalho(cabec.getVLinhas());
		for (int i = 0; i < vStr.size(); i++) {
			String texto = (String) vStr.elementAt(i);

			// "/NP", in any case, is never printed. It makes the next printed line start a new
			// page. Repeated markers act as one, and a trailing marker has no effect.
			if (texto.equalsIgnoreCase("/NP")) {
				indNovaPagina = true;
			} else {
				Linha linha = new Linha(texto);
				linha.setSalto(true);
				if (indNovaPagina) {
					linha.setNovaPagina(true);
					indNovaPagina = false;
				}
				jobImpressao.getVLinhas().addElement(linha);
			}

		}
	}
}
