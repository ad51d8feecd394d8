/*
 * Drives the report preview end to end. Each test fills the print controller or a print job, waits
 * for the FrameVisualizacao window, and then checks one of three things: the page counter text,
 * the job's Linha list, or the PNG pages written through the save dialog. Saved pages are checked
 * by drawing the expected text in the same font and looking for an exact pixel match. Bar widths
 * are read as runs of dark and light pixels along one row. After each test, every showing window
 * except the plugin frame is disposed, so the next test waits for a fresh preview.
 */
package br.com.bb.plugins.controle.impressao;

import static org.junit.Assert.*;

import br.com.bb.plugins.Apoio;
import br.com.bb.plugins.controle.infraestrutura.ControleAplicacao;
import br.com.bb.plugins.interfaces.infraestrutura.DialogGerenciadorListas;
import br.com.bb.plugins.interfaces.infraestrutura.DialogSalvarImagem;
import br.com.bb.plugins.negocio.infraestrutura.PaginaImpressao;
import br.com.bb.plugins.utilitarios.Util;

import com.ibm.webrunner.widget.Alignment;
import com.ibm.webrunner.widget.ColumnInfo;
import com.ibm.webrunner.widget.MultiColumnListbox;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.TextField;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Relatórios: visualização paginada, lista com totais, página gráfica com código de barras
 * e as páginas salvas como imagem, vistas nos arquivos gravados.
 */
public class ControleImpressaoTest {
	// fontes com que a visualização (zoom 100%) desenha o texto, o título e o rodapé
	private static final Font TEXTO = new Font("MonoSpaced", Font.PLAIN, 13);
	/**
	 * These fonts must match the preview's drawing exactly in family, style and size, because
	 * mostra compares every pixel of the text box. The footer is bold at 14 points, one size above
	 * the title.
	 */
	private static final Font TITULO = new Font("MonoSpaced", Font.BOLD, 13);
	private static final Font RODAPE = new Font("monospaced", Font.BOLD, 14);

@BeforeClass
public static void iniciar() throws Throwable {
	Apoio.iniciar();
}
/**
 * A window left showing by a failed test would still be on screen when the next test waits for its
 * own preview or dialog. The plugin frame is the one window kept open across tests.
 */
@After
public void fecharJanelas() {
	Window[] janelas = Window.getWindows();
	for (int i = 0; i < janelas.length; i++) {
		if (janelas[i].isShowing() && janelas[i] != ControleAplicacao.getFramePlugin())
			janelas[i].dispose();
	}
}
/**
 * Only the lowest byte, the blue channel, is read. Black (0x000000) gives 0 and is dark, white
 * gives 255 and is light, and an anti-aliased grey of 0x808080 gives 128 and counts as light.
 */
private static boolean escuro(int rgb) {
	return (rgb & 0xff) < 128;
}
/**
 * Diz se a imagem mostra o texto na fonte: procura, ponto a ponto, o desenho do texto.
 */
private static boolean mostra(BufferedImage imagem, String texto, Font fonte) {
	// The metrics come from the searched image's own graphics, so the model box has the size the
	// text takes there. An empty text gives width 0, and the BufferedImage constructor then throws
	// IllegalArgumentException.
	FontMetrics fm = imagem.getGraphics().getFontMetrics(fonte);
	BufferedImage modelo = new BufferedImage(fm.stringWidth(texto), fm.getAscent() + fm.getDescent(), BufferedImage.TYPE_INT_RGB);
	Graphics g = modelo.getGraphics();
	g.setColor(Color.white);
	g.fillRect(0, 0, modelo.getWidth(), modelo.getHeight());
	g.setColor(Color.black);
	g.setFont(fonte);
	// Drawing at the ascent puts the top of the tallest glyphs on row 0 and the descent on the
	// last row, so the box holds exactly one line of text.
	g.drawString(texto, 0, fm.getAscent());
	// os pontos escuros do modelo primeiro: as posições erradas falham logo
	int l = modelo.getWidth(), total = l * modelo.getHeight(), escuros = 0;
	// ordem becomes a permutation of pixel indices, with all dark ones before all light ones.
	// Index i stands for x = i % l and y = i / l, so with l = 3 the index 7 is x 1, y 2.
	int[] ordem = new int[total];
	for (int i = 0; i < total; i++)
		if (escuro(modelo.getRGB(i % l, i / l)))
			ordem[escuros++] = i;
	for (int i = 0, n = escuros; i < total; i++)
		if (!escuro(modelo.getRGB(i % l, i / l)))
			ordem[n++] = i;
	// Every offset where the whole model fits is tried, top to bottom and left to right. If the
	// text is wider or taller than the image, no offset exists and the result is false.
	for (int y = 0; y + modelo.getHeight() <= imagem.getHeight(); y++) {
		for (int x = 0; x + l <= imagem.getWidth(); x++) {
			int i = 0;
			// Pixel i must be dark exactly when it lies among the first escuros entries of ordem,
			// so the light pixels of the box must also be light in the image. A nearby glyph or
			// line reaching into the box makes that offset fail.
			while (i < total && escuro(imagem.getRGB(x + ordem[i] % l, y + ordem[i] / l)) == (i < escuros))
				i++;
			if (i == total)
				return true;
		}
	}
	return false;
}
/**
 * Builds the expected footer: five spaces, then the page number passed through Util.padR with 80.
 * Because mostra also compares the blank part of the box, the spacing must be the one the preview
 * draws.
 */
private static String rodape(int pagina) {
	return "     " + Util.padR(String.valueOf(pagina), 80);
}
/**
 * Salva as páginas pela visualização (botão e diálogo "SalvarImagem", na pasta proposta),
 * confere o nome proposto e devolve as imagens lidas dos arquivos gravados.
 */
private static BufferedImage[] salvar(Window visualizacao, String nome, int paginas) throws Exception {
	Apoio.clicar(visualizacao, "Salvar imagem");
	Window dialogo = Apoio.esperarJanela(DialogSalvarImagem.class);
	assertEquals(nome, ((TextField)Apoio.componente(dialogo, "TextFieldNome")).getText());
	// The folder is read from the proposed path before Ok is clicked, because the dialog closes
	// afterwards.
	File pasta = new File(((TextField)Apoio.componente(dialogo, "TextFieldPasta")).getText());
	Apoio.clicar(dialogo, "Ok");
	// The confirmation message is answered first, and only then is the dialog awaited as closed.
	assertTrue(Apoio.responderMensagem("Ok").indexOf("Imagem do relatório salva em") >= 0);
	Apoio.esperarFechar(dialogo);
	BufferedImage[] imagens = new BufferedImage[paginas];
	for (int i = 0; i < paginas; i++) {
		// A single page is saved as nome.png, while several pages get a 1-based suffix. For
		// example, "Relatório longo" with 3 pages gives "Relatório longo_1.png" to "Relatório
		// longo_3.png".
		File arquivo = new File(pasta, nome + (paginas > 1 ? "_" + (i + 1) : "") + ".png");
		assertTrue("Imagem não gravada: " + arquivo, arquivo.isFile());
		imagens[i] = ImageIO.read(arquivo);
	}
	return imagens;
}
private static void fechar(Window visualizacao) throws Exception {
	Apoio.clicar(visualizacao, "Fechar");
	Apoio.esperarFechar(visualizacao);
}
private static Vector linhas(Window visualizacao) {
	// Reads the report lines from the job the canvas holds, so text and alignment can be checked
	// without rendering.
	return ((CanvasVisualizacao)Apoio.componente(visualizacao, "CanvasVisualizacao")).getJobImpressao().getVLinhas();
}
@Test
public void listaDeBancosImprimeESalvaAPaginaComCabecalhoLinhasERodape() throws Exception {
	// Bank 968 and its person 96801 exist only for this test. The finally block removes the bank
	// before the person it refers to, even when an assertion fails.
	Apoio.sql("insert into Pessoa (CodigoPessoa, NomePessoa) values (96801, 'BANCO DA IMPRESSAO')");
	Apoio.sql("insert into Banco (CodigoBanco, CodigoPessoa) values ('968', 96801)");
	try {
		Apoio.emParalelo(new Apoio.Acao() {
			public void executar() {
				Apoio.roteador().abrirManutencaoBanco();
			}
		});
		Window lista = Apoio.esperarJanela(DialogGerenciadorListas.class);
		Apoio.clicar(lista, "Imprimir");
		Window visualizacao = Apoio.esperarJanela(FrameVisualizacao.class);
		assertEquals("Relação de bancos", ((Frame)visualizacao).getTitle());
		assertTrue(Apoio.textos(visualizacao).indexOf("Página 1 de 1") >= 0);
		BufferedImage pagina = salvar(visualizacao, "Relação de bancos", 1)[0];
		// The page header shows the current convenente above the bold title.
		assertTrue(mostra(pagina, "EMPRESA DEMONSTRACAO LTDA", TEXTO));
		assertTrue(mostra(pagina, "Relação de bancos", TITULO));
		assertTrue(mostra(pagina, "BANCO DA IMPRESSAO", TEXTO));
		// The end marker is drawn in the bold title font, not the body font.
		assertTrue(mostra(pagina, "*** Fim do relatório ***", TITULO));
		assertTrue(mostra(pagina, rodape(1), RODAPE));
		fechar(visualizacao);
		Apoio.clicar(lista, "Sair");
		Apoio.esperarFechar(lista);
	} finally {
		Apoio.sql("delete from Banco where CodigoBanco = '968'");
		Apoio.sql("delete from Pessoa where CodigoPessoa = 96801");
	}
}
@Test
public void relatorioLongoEPaginadoComNovaPaginaForcadaENumeroNoRodape() throws Exception {
	Vector texto = new Vector();
	// The "/NP" element goes in before Linha 021 and forces a page break there. The pages
	// therefore hold 001-020, then 021-063 (43 body lines), then 064-100, which is why the counter
	// reads 1 de 3.
	for (int i = 1; i <= 100; i++) {
		if (i == 21)
			texto.addElement("/NP");
		texto.addElement("Linha " + Util.strZero(String.valueOf(i), 3));
	}
	ControleImpressao.getControle().setLinhasPorPagina(50);
	ControleImpressao.getControle().setTituloVisualizacao("Relatório longo");
	assertTrue(ControleImpressao.getControle().imprimir(texto, "Relatório longo"));
	Window visualizacao = Apoio.esperarJanela(FrameVisualizacao.class);
	// 50 linhas por página: 6 de cabeçalho, até 43 do corpo e o rodapé
	assertTrue(Apoio.textos(visualizacao).indexOf("Página 1 de 3") >= 0);
	Apoio.clicar(visualizacao, "Próxima >");
	// Running an empty task on the event thread and waiting for it lets the page change from the
	// click be processed before the label is read.
	EventQueue.invokeAndWait(new Runnable() { public void run() {} });
	assertTrue(Apoio.textos(visualizacao).indexOf("Página 2 de 3") >= 0);
	BufferedImage[] paginas = salvar(visualizacao, "Relatório longo", 3);
	assertTrue(mostra(paginas[0], "Linha 020", TEXTO));
	// The assertFalse checks pin each break to an exact line rather than only to the page count.
	assertFalse(mostra(paginas[0], "Linha 021", TEXTO));
	assertTrue(mostra(paginas[1], "Linha 021", TEXTO));
	assertTrue(mostra(paginas[1], "Linha 063", TEXTO));
	assertFalse(mostra(paginas[1], "Linha 064", TEXTO));
	assertTrue(mostra(paginas[2], "Linha 064", TEXTO));
	assertTrue(mostra(paginas[2], "Linha 100", TEXTO));
	for (int i = 0; i < 3; i++) {
		assertTrue(mostra(paginas[i], "Relatório longo", TITULO));
		assertTrue(mostra(paginas[i], rodape(i + 1), RODAPE));
	}
	fechar(visualizacao);
}
@Test
public void colunaComTotaisGanhaALinhaDeTotalSoNoRelatorioPedido() throws Exception {
	MultiColumnListbox lista = new MultiColumnListbox();
	// The middle column is created with its fourth flag false and does not reach the report, as
	// the indexOf check on "oculto" shows.
	lista.addColumn(new ColumnInfo("Despesa", 100, Alignment.LEFT, true, false));
	lista.addColumn(new ColumnInfo("Oculta", 60, Alignment.LEFT, false, false));
	lista.addColumn(new ColumnInfo("Valor", 100, Alignment.RIGHT, true, false));
	lista.addRow(new Object[] { "Aluguel", "oculto", "1.234,56" });
	lista.addRow(new Object[] { "Luz", "oculto", "10,00" });
	lista.addRow(new Object[] { "Tarifa", "oculto", "0,44" });
	ControleImpressao.getControle().setTituloVisualizacao("Despesas");
	// The first number of each pair is the column index to total: 2 is Valor here, and 0 in the
	// single-column list further down.
	ControleImpressao.getControle().setColunasMulticolumComTotais(new int[][] { { 2, 2 } });
	ControleImpressao.getControle().imprimir(lista, "Despesas");
	Window visualizacao = Apoio.esperarJanela(FrameVisualizacao.class);
	Vector linhas = linhas(visualizacao);
	// as três linhas, uma em branco, o total (alinhado aos valores) e o fim do relatório
	assertEquals(6, linhas.size());
	String aluguel = ((Linha)linhas.elementAt(0)).getTexto();
	String total = ((Linha)linhas.elementAt(4)).getTexto();
	assertTrue(aluguel.startsWith("  Aluguel") && aluguel.endsWith("  1.234,56"));
	assertEquals(-1, aluguel.indexOf("oculto"));
	assertEquals("", ((Linha)linhas.elementAt(3)).getTexto().trim());
	// 1.234,56 + 10,00 + 0,44 = 1.245,00. The total having the same length as the Aluguel line,
	// together with the endsWith check, shows it is right-aligned under the values.
	assertEquals(aluguel.length(), total.length());
	assertEquals("1.245,00", total.trim());
	assertTrue(total.endsWith("1.245,00"));
	fechar(visualizacao);
	// o pedido de totais vale para um relatório só
	ControleImpressao.getControle().imprimir(lista, "Despesas");
	visualizacao = Apoio.esperarJanela(FrameVisualizacao.class);
	// Without the totals request, only the three rows and the end line remain.
	assertEquals(4, linhas(visualizacao).size());
	fechar(visualizacao);
	// sem linhas, o total é zero
	final MultiColumnListbox vazia = new MultiColumnListbox();
	vazia.addColumn(new ColumnInfo("Valor", 100, Alignment.RIGHT, true, false));
	ControleImpressao.getControle().setColunasMulticolumComTotais(new int[][] { { 0, 2 } });
	Apoio.emParalelo(new Apoio.Acao() {
		public void executar() {
			ControleImpressao.getControle().imprimir(vazia, "Despesas");
		}
	});
	visualizacao = Apoio.esperarJanela(FrameVisualizacao.class);
	assertEquals("0,00", ((Linha)linhas(visualizacao).elementAt(1)).getTexto().trim());
	fechar(visualizacao);
}
@Test
public void rodapeSaiComLinhaSemFonteEntreAsPrimeiras() throws Exception {
	Vector linhas = new Vector();
	for (int i = 1; i <= 3; i++) {
		Linha linha = new Linha("Linha " + i);
		linha.setSalto(true);
		// sem fonte, a linha mantém a da anterior
		if (i != 2)
			linha.setFonte(new Font("MonoSpaced", Font.PLAIN, 10));
		linhas.addElement(linha);
	}
	ControleImpressao.getControle().setTituloVisualizacao("Linhas");
	assertTrue(ControleImpressao.getControle().imprimirLinhas(linhas, "Linhas"));
	Window visualizacao = Apoio.esperarJanela(FrameVisualizacao.class);
	BufferedImage pagina = salvar(visualizacao, "Linhas", 1)[0];
	assertTrue(mostra(pagina, "Linha 3", TEXTO));
	// The footer must still be drawn even when a line without a font comes among the first ones.
	assertTrue(mostra(pagina, rodape(1), RODAPE));
	fechar(visualizacao);
}
@Test
public void paginaGraficaDesenhaOCodigoIntercalado2de5() throws Exception {
	JobImpressao job = new JobImpressao("Guia", "");
	PaginaImpressao pagina = new PaginaImpressao();
	Vector codigo = new Vector();
	// The four strings are 50, 100, the code 1234 and 40. The first white run of 50 pixels at zoom
	// 1 matches the leading 50.
	codigo.addElement("50");
	codigo.addElement("100");
	codigo.addElement("1234");
	codigo.addElement("40");
	pagina.getDesenhaCodigoBarras().addElement(codigo);
	Vector pontilhada = new Vector();
	pontilhada.addElement("100");
	pontilhada.addElement("500");
	pontilhada.addElement("300");
	pontilhada.addElement("500");
	pontilhada.addElement(new Font("Dialog", Font.PLAIN, 10));
	pontilhada.addElement(Color.black);
	pagina.getDesenhaLinhasPontilhada().addElement(pontilhada);
	pagina.setNomeImagem("Guia 1234");
	job.getPaginasImpressao().addElement(pagina);
	ControleImpressao.getControle().setTituloVisualizacao("Guia");
	assertTrue(job.visualizar());
	Window visualizacao = Apoio.esperarJanela(FrameVisualizacao.class);
	BufferedImage imagem = salvar(visualizacao, "Guia 1234", 1)[0];
	// larguras, na altura das barras, dos brancos e das barras alternados: margem, início (4 estreitas),
	// "1" nas barras (LEEEL) com "2" nos espaços (ELEEL), "3" (LLEEE) com "4" (EELEL), fim (LEE) e o resto
	String barras = "1 1 1 1 3 1 1 3 1 1 1 1 3 3 3 1 3 1 1 3 1 1 1 3 3 1 1 ";
	// At zoom 1 one module is one pixel: 50 white, 45 modules of bars and spaces (narrow 1, wide
	// 3) and 305 white add up to the 400 pixels that modulos scans.
	assertEquals("50 " + barras + "305 ", modulos(imagem, 120, 1));
	// em 200% a linha pontilhada sai só na posição dobrada
	final CanvasVisualizacao canvas = (CanvasVisualizacao)Apoio.componente(visualizacao, "CanvasVisualizacao");
	final BufferedImage ampliada = new BufferedImage(1550, 2400, BufferedImage.TYPE_INT_RGB);
	// The zoom change and the painting both run on the event thread, and invokeAndWait returns
	// only once the image has been painted.
	EventQueue.invokeAndWait(new Runnable() {
		public void run() {
			canvas.setFatorZoom(2.0);
			Graphics g = ampliada.getGraphics();
			g.setColor(Color.white);
			g.fillRect(0, 0, 1550, 2400);
			canvas.paint(g);
		}
	});
	// The dotted line given from 100,500 to 300,500 must appear just above y 1000 between x 200
	// and 600, with nothing left at its unscaled place.
	assertTrue(pontos(ampliada, 200, 600, 980, 1000) > 0);
	assertEquals(0, pontos(ampliada, 100, 300, 480, 500));
	fechar(visualizacao);
	// na impressão (zoom de uns 0,7, numa resolução maior que a do ponto) as barras estreitas não somem
	imagem = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
	Graphics2D g = imagem.createGraphics();
	g.setColor(Color.white);
	g.fillRect(0, 0, 400, 400);
	g.scale(4, 4);
	CodBarras codBarras = new CodBarras();
	codBarras.setFont(new Font("Dialog", Font.PLAIN, 8));
	codBarras.setTextoCodigo("1234");
	codBarras.montaBarra(g, 50, 100, 40, 0.7);
	// Scale 4 with zoom 0.7 makes one module 4 * 0.7 = 2.8 px. The 50 margin takes 140 px and the
	// 45 modules of bars take 126 px, so the 134 px left up to x 400 round to 48. Each narrow bar
	// still rounds to 1 module.
	assertEquals("50 " + barras + "48 ", modulos(imagem, 300, 2.8));
}
/**
 * Pontos escuros da imagem no retângulo informado.
 */
private static int pontos(BufferedImage imagem, int x1, int x2, int y1, int y2) {
	// Counts pixels with x1 <= x < x2 and y1 <= y < y2, so the upper limits are exclusive.
	int n = 0;
	for (int x = x1; x < x2; x++)
		for (int y = y1; y < y2; y++)
			if (escuro(imagem.getRGB(x, y)))
				n++;
	return n;
}
/**
 * Larguras, na linha y e até x = 400, dos brancos e das barras alternados, em módulos do tamanho informado.
 */
private static String modulos(BufferedImage imagem, int y, double modulo) {
	StringBuffer larguras = new StringBuffer();
	// Runs alternate because each one ends where the darkness changes, and the first run takes
	// whatever colour x 0 has. Each width is divided by the module and rounded, so 140 px / 2.8
	// gives 50. The image must be at least 400 px wide.
	for (int x = 0; x < 400;) {
		int inicio = x;
		boolean barra = escuro(imagem.getRGB(x, y));
		while (x < 400 && escuro(imagem.getRGB(x, y)) == barra)
			x++;
		larguras.append(Math.round((x - inicio) / modulo)).append(' ');
	}
	return larguras.toString();
}
}
