/*
 * Renders a print preview on an AWT canvas in one of two modes chosen by isGrafico. In text mode,
 * loadStrings splits the job's Linha list into pages and draws the optional header, the page's
 * lines and a footer with the page number. In graphic mode, loadGrafico draws the current
 * PaginaImpressao's vectors of blocks, images, strings, lines, dotted lines and barcodes, scaling
 * each coordinate by fatorZoom. Text drawing shares one pen through posicaoX, posicaoY and
 * indicadorNovaLinha, which print, println and tab update. paint dispatches between the two modes,
 * which means a JobImpressao must be set first. fatorZoom is 0.0 until setFatorZoom is called, and
 * every scaled coordinate and font size is multiplied by it.
 */
package br.com.bb.plugins.controle.impressao;

import br.com.bb.plugins.controle.infraestrutura.ControleAplicacao;
import br.com.bb.plugins.negocio.infraestrutura.PaginaImpressao;
import br.com.bb.plugins.persistencia.infraestrutura.ImagemBD;
import br.com.bb.plugins.utilitarios.Util;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.util.Vector;

public class CanvasVisualizacao 
			extends Canvas 
			implements ComponentListener {
		
	/**
	 * One-based index of the page being shown; the code reads its entry with elementAt(paginaAtual
	 * - 1).
	 */
	private int paginaAtual = 1; 
	/**
	 * Set on each draw: true when paginaAtual equals the page count.
	 */
	private boolean fim = false; 
	private JobImpressao jobImpressao;
	/**
	 * Lines per page. paginar starts a new page once the counted lines exceed limiteLinhas-2 (63
	 * with the default 65). The footer pads blank lines up to limiteLinhas-2, or up to
	 * limiteLinhas-4 for the plugins that print two extra contact lines.
	 */
	private int limiteLinhas = 65; 
	/**
	 * Incremented once for every body line loadStrings draws, across all pages and repaints; only
	 * setLinhasTratadas resets it.
	 */
	private int linhasTratadas = 0;
	private int posicaoX = 0; 
	/**
	 * Baseline y of the pen. It only moves down by font heights, and loadStrings and loadCabec
	 * reset it to 0.
	 */
	private int posicaoY; 
	/**
	 * In text mode it holds, for each page, the Integer index into getVLinhas where that page
	 * starts. After numeroPaginasGuia it holds the job's own page list instead.
	 */
	private Vector paginas = null; 
	/**
	 * Printed page numbers, one per page and parallel to paginas; the footer reads the entry at
	 * paginaAtual-1.
	 */
	private Vector numeracaoPaginas = null; 
	/**
	 * Count of completed (salto) lines on the current page, including the header's; the footer
	 * pads from this value.
	 */
	private int linhaAtual = 0; 
	/**
	 * Width in characters of the footer's separator and of the padded page-number line.
	 */
	private int limiteColunas = 80; 
	/**
	 * Scale applied to each Linha font size in text mode, on top of fatorZoom; for example 10pt
	 * becomes 13pt.
	 */
	private double multiplicadorFonte = 1.3; 
	/**
	 * Guards paginar, which appends to paginas and numeracaoPaginas and so must run only once per
	 * job.
	 */
	private boolean paginado = false;
	/**
	 * Pending line break: println sets it, and the next print or println first moves posicaoY down
	 * by the height of the font active at that moment, then draws.
	 */
	private boolean indicadorNovaLinha = false;
	public boolean isGrafico = false;
	public Vector desenhaString = null;
	public Vector desenhaLinha  = null;
	public Vector desenhaImagem = null;
	public Vector desenhaLinhaPontilhada = null;
	public Vector desenhaBlocoHachurado = null;
	public String nomeImagem = null;

	/**
	 * Alignment codes read by alinhamento from element 5 of each string entry; the values are 0
	 * for right, 1 for center and 2 for left.
	 */
	public static int DIREITO = 0;
	public static int ESQUERDO= 2;
	public static int CENTRO = 1;

	/**
	 * Zoom applied to every graphic-mode coordinate and to font sizes in both modes.
	 */
	private double fatorZoom;
	/**
	 * Created lazily by getCodeBar2de5 and reused for every barcode on every page.
	 */
	private CodBarras codeBar2de5;

	/**
	 * Cached logo image; getLogoBB loads it on first use.
	 */
	private Image logoBB = null;
	
	public FrameVisualizacao FrameVisualizacao;

/**
 * The initial size of 1024x2160 holds only until setFatorZoom resizes the canvas to 775x1200
 * scaled by the zoom.
 */
public CanvasVisualizacao()
{
	addComponentListener(this);

	setSize(1024, 2160);
	setIsGrafico(false);
}
/**
 * Same as the no-argument constructor, except that the caller picks graphic or text mode.
 */
public CanvasVisualizacao(boolean grafico)
{
	addComponentListener(this);

	setSize(1024, 2160);
	setIsGrafico(grafico);
}
/**
 * Returns the x at which the text must start so that posicao is its left edge, right edge or
 * centre. Example with a width of 40 and posicao 100: left gives 100, right gives 60, centre gives
 * 80. If the text is wider than posicao (or than twice posicao when centring), the result stays 0
 * so nothing starts left of the canvas; an unknown code also gives 0.
 */
private int alinhamento(String nome, int posicao, FontMetrics fonte, int alinhamento){
	int x=0;

	int tam = fonte.stringWidth(nome); 

	if(alinhamento == ESQUERDO){
		x = posicao;
	} else if(alinhamento == DIREITO){
		if(posicao > tam)
			x = posicao - tam;
	} else if(alinhamento == CENTRO){
		if(posicao > tam/2)
			x = posicao - tam/2;
	}
	return x;

}
/**
 * All four ComponentListener callbacks are empty, so the registration in the constructors triggers
 * no action in this class.
 */
public void componentHidden(ComponentEvent e) {}

public void componentMoved(ComponentEvent e) {}

public void componentResized(ComponentEvent e) {}

public void componentShown(ComponentEvent e) {}

/*
 * Desenha o logo BB para os plugins CLT e PAG
 */
public void desenhaLogoBB(Graphics g) {
	// Drawn only for plugin codes CLT and PAG, at (35,17) with size 135x16 in unzoomed units; at
	// zoom 1.5 that is (52,25) with size 202x24.
	if( ControleAplicacao.getPlugin().getCodigoPlugin().equalsIgnoreCase("CLT") ||
		ControleAplicacao.getPlugin().getCodigoPlugin().equalsIgnoreCase("PAG") ) {
		
		g.drawImage(this.getLogoBB(), 
				(int)(35 * this.getFatorZoom()), (int)(17 * this.getFatorZoom()), 
				(int)(135 * this.getFatorZoom()), (int)(16 * this.getFatorZoom()), null);
	}
}

public CodBarras getCodeBar2de5() {
	// A single instance is reused, so its font and text are overwritten before each barcode is
	// drawn.
	if (codeBar2de5 == null)
		this.codeBar2de5 = new CodBarras();
	
	return codeBar2de5;
}

public double getFatorZoom()
{
	return fatorZoom;
}

public FrameVisualizacao getFrameVisualizacao() {
	// The frame is created on first access if none was injected through the public field or the
	// setter.
	if (FrameVisualizacao == null)
		FrameVisualizacao = new FrameVisualizacao();
	return FrameVisualizacao;
}

public JobImpressao getJobImpressao()
{
	return jobImpressao;
}

public int getLimiteColunas() {
    return limiteColunas;
}

public int getLimiteLinhas() {
	return limiteLinhas;
}
private int getLinhaAtual() {
    return linhaAtual;
}

public int getLinhasTratadas() {
	return linhasTratadas;
}

/*
 * Metodo para pegar imagem do logo BB
 */
public Image getLogoBB() {
	// The image is fetched from ImagemBD only once; later calls return the cached one.
	if (logoBB==null){
		logoBB = ImagemBD.obter("infra", "BBSimbolo4.jpg");
	}
	this.setLogoBB(logoBB);
	return logoBB;
}

public double getMultiplicadorFonte() {
	return multiplicadorFonte;
}
public String getNomeImagem() {
	return nomeImagem;
}
private Vector getNumeracaoPaginas() {

	if(numeracaoPaginas == null)
		numeracaoPaginas = new Vector();

	return numeracaoPaginas;
}
/**
 * Recupera o numero de paginas, fazendo antes a paginacao
 * caso ela ainda nao tenha sido feita
 */
public int getNumeroPaginas(){
	// Paginating first means the count reflects paginas as built by paginar, or as replaced by
	// numeroPaginasGuia.
	if (!paginado){
		paginar();
	}
	return getPaginas().size();
}
public int getPaginaAtual() {
    return paginaAtual;
}
private Vector getPaginas() {

    if(paginas == null)
		paginas = new Vector();

    return paginas;
}
private int getPosicaoX() {
    return posicaoX;
}
private int getPosicaoY() {
	return posicaoY;
}
/**
 * Tamanho da fonte da linha; a linha sem fonte (mantém a da anterior) não tem a menor.
 */
private int tamanhoFonte(int linha) {
	// Throws ArrayIndexOutOfBoundsException when linha is not a valid index of getVLinhas.
	Font f = ((Linha)jobImpressao.getVLinhas().elementAt(linha)).getFonte();
	return f == null ? Integer.MAX_VALUE : f.getSize();
}
/**
 * Pads the page with blank lines and then prints the separator and page number. The six plugin
 * codes PAG, DBT, TRI, DARF, CHQ and GARE stop padding two lines earlier to leave room for two
 * contact lines. With limiteLinhas 65, other plugins pad until linhaAtual is 63 and those six
 * until it is 61.
 */
private void imprimirRodape(Graphics g) {

	int count = 0;
	
	if (!ControleAplicacao.getPlugin().getCodigoPlugin().equals("PAG") &&
		!ControleAplicacao.getPlugin().getCodigoPlugin().equals("DBT") &&
		!ControleAplicacao.getPlugin().getCodigoPlugin().equals("TRI") &&
		!ControleAplicacao.getPlugin().getCodigoPlugin().equals("DARF")&& 
		!ControleAplicacao.getPlugin().getCodigoPlugin().equals("CHQ")&&
		!ControleAplicacao.getPlugin().getCodigoPlugin().equals("GARE"))
	{
		while (linhaAtual < (limiteLinhas - 2)) {
			// Sets the font only before the first padding line, so every blank line uses the same
			// height as the body. The font is the smallest among the first three lines, scaled by
			// multiplicadorFonte and then by zoom. Example: sizes 10, 12 and none select 10;
			// 10*1.3 gives 13, and zoom 1.5 gives 19.
			if(count==0) {
				if(((Linha)jobImpressao.getVLinhas().elementAt(0)).getFonte() != null) {
					Font f;
	
					// escolhe a menor fonte entre as primeiras linhas
					switch(jobImpressao.getVLinhas().size()) {
					case 1:
						f = ((Linha)jobImpressao.getVLinhas().elementAt(0)).getFonte();
						g.setFont(new Font(f.getName(), f.getStyle(),
								   (int)(f.getSize() * multiplicadorFonte)));
						break;
					case 2:
						if (((Linha)jobImpressao.getVLinhas().elementAt(0)).getFonte().getSize() <= 
								tamanhoFonte(1))
							f = ((Linha)jobImpressao.getVLinhas().elementAt(0)).getFonte();
						else 
							f = ((Linha)jobImpressao.getVLinhas().elementAt(1)).getFonte();
						g.setFont(new Font(f.getName(), f.getStyle(),
								   (int)(f.getSize() * multiplicadorFonte)));
						break;
					default:
						if (((Linha)jobImpressao.getVLinhas().elementAt(0)).getFonte().getSize() <= 
								tamanhoFonte(1) &&
							((Linha)jobImpressao.getVLinhas().elementAt(0)).getFonte().getSize() <= 
								tamanhoFonte(2))
							f = ((Linha)jobImpressao.getVLinhas().elementAt(0)).getFonte();
						else if (tamanhoFonte(1) <= 
									((Linha)jobImpressao.getVLinhas().elementAt(0)).getFonte().getSize() &&
								 tamanhoFonte(1) <= 
								 	tamanhoFonte(2)) 
							f = ((Linha)jobImpressao.getVLinhas().elementAt(1)).getFonte();
						else 
							f = ((Linha)jobImpressao.getVLinhas().elementAt(2)).getFonte();
						g.setFont(new Font(f.getName(), f.getStyle(),
								   (int)(f.getSize() * multiplicadorFonte)));
						break;
					} //switch
	
					// Zoom is applied after the multiplier, and each step truncates to int, so the
					// order changes the final size by up to a point.
					g.setFont(new Font(g.getFont().getName(),
									   g.getFont().getStyle(),
									   (int) (g.getFont().getSize() * this.getFatorZoom())));
				}
			}
				
			// An empty println draws nothing visible but queues a line advance at the current font
			// height.
			println(g, "");
	
			linhaAtual++;
			count++;
		}
	}
	else {
		while (linhaAtual < (limiteLinhas - 4)) {
			// Aplicar o formato ao primeiro dado impresso
			if(count==0) {
				if(((Linha)jobImpressao.getVLinhas().elementAt(0)).getFonte() != null) {
					Font f;
	
					// escolhe a menor fonte entre as primeiras linhas
					switch(jobImpressao.getVLinhas().size()) {
					case 1:
						f = ((Linha)jobImpressao.getVLinhas().elementAt(0)).getFonte();
						g.setFont(new Font(f.getName(), f.getStyle(),
								   (int)(f.getSize() * multiplicadorFonte)));
						break;
					case 2:
						if (((Linha)jobImpressao.getVLinhas().elementAt(0)).getFonte().getSize() <= 
								tamanhoFonte(1))
							f = ((Linha)jobImpressao.getVLinhas().elementAt(0)).getFonte();
						else 
							f = ((Linha)jobImpressao.getVLinhas().elementAt(1)).getFonte();
						g.setFont(new Font(f.getName(), f.getStyle(),
								   (int)(f.getSize() * multiplicadorFonte)));
						break;
					default:
						if (((Linha)jobImpressao.getVLinhas().elementAt(0)).getFonte().getSize() <= 
								tamanhoFonte(1) &&
							((Linha)jobImpressao.getVLinhas().elementAt(0)).getFonte().getSize() <= 
								tamanhoFonte(2))
							f = ((Linha)jobImpressao.getVLinhas().elementAt(0)).getFonte();
						else if (tamanhoFonte(1) <= 
									((Linha)jobImpressao.getVLinhas().elementAt(0)).getFonte().getSize() &&
								 tamanhoFonte(1) <= 
								 	tamanhoFonte(2)) 
							f = ((Linha)jobImpressao.getVLinhas().elementAt(1)).getFonte();
						else 
							f = ((Linha)jobImpressao.getVLinhas().elementAt(2)).getFonte();
						g.setFont(new Font(f.getName(), f.getStyle(),
								   (int)(f.getSize() * multiplicadorFonte)));
						break;
					} //switch
	
					g.setFont(new Font(g.getFont().getName(),
									   g.getFont().getStyle(),
									   (int) (g.getFont().getSize() * this.getFatorZoom())));
				}
			}
				
			println(g, "");
	
			linhaAtual++;
			count++;
		}
	}
	try {

		//imprime tracejado
		int tamFonte = (int)(11 * multiplicadorFonte);
		g.setFont(new Font("monospaced", Font.BOLD, (int)(tamFonte * this.getFatorZoom())));
		println(g, "     " + Util.padR("", limiteColunas, "_"));

		// Uses the printed number recorded by paginar, which can differ from paginaAtual when
		// lines carry their own page numbers.
		println(g, "     " + Util.padR(String.valueOf(((Integer)getNumeracaoPaginas().elementAt(paginaAtual-1)).intValue()), limiteColunas));

		// For plugins outside the six codes, the footer ends after the page number.
		if (!ControleAplicacao.getPlugin().getCodigoPlugin().equals("PAG") &&
				!ControleAplicacao.getPlugin().getCodigoPlugin().equals("DBT") &&
				!ControleAplicacao.getPlugin().getCodigoPlugin().equals("TRI") &&
				!ControleAplicacao.getPlugin().getCodigoPlugin().equals("DARF")&&
				!ControleAplicacao.getPlugin().getCodigoPlugin().equals("CHQ")&&
				!ControleAplicacao.getPlugin().getCodigoPlugin().equals("GARE")) 
			return; // telefones de atendimento so sao impressos para os plugins acima
		// The contact lines use a smaller font: 8*1.3 = 10.4 truncates to 10, then zoom is
		// applied.
		tamFonte = (int)(8 * multiplicadorFonte);
		g.setFont(new Font("monospaced", Font.PLAIN, (int)(tamFonte * this.getFatorZoom())));	

		println(g, "         Suporte Técnico: 0000-0000 (capitais e regiões metropolitanas) e 0800-000-0001 (demais localidades)");
		println(g, "                                  SAC 0800-000-0002 / Ouvidoria 0800-000-0003");
	} catch(Throwable e) {

	}
}
public boolean isFim()
{
	return fim;
}
private boolean isIndicadorNovaLinha()
{
	return indicadorNovaLinha;
}
public boolean isIsGrafico()
{
	return isGrafico;
}
/**
 * Resets the pen and line count, leaves two blank lines and then draws the header lines in order.
 * The font is zoomed first and then multiplied. For non-monospaced fonts, a fractional result is
 * rounded up. Example: 11pt at zoom 1 gives 14.3, which becomes 15; 10pt gives exactly 13 and
 * stays 13. Only salto lines advance linhaAtual, which matches how paginar counts header lines.
 */
public void loadCabec(Graphics g) {
	
	setLinhaAtual(0);
	setPosicaoY(0); 
	setPosicaoX(0); 

	// These blank lines use whatever font the Graphics holds before the header fonts are set.
	println(g, ""); 
	println(g, "");

	for(int i = 0; i < jobImpressao.getVLinhasCabecalho().size(); i++) {
		Font f = ((Linha) jobImpressao.getVLinhasCabecalho().elementAt(i)).getFonte(); 

		f = new Font(f.getName(), f.getStyle(), (int) (f.getSize() * this.getFatorZoom()));
		int tamFonte = (int) (f.getSize() * multiplicadorFonte);

		if (tamFonte < (f.getSize() * multiplicadorFonte)) {
			if (!f.getName().equalsIgnoreCase("Monospaced")){
				tamFonte += 1;
			}
		}

		g.setFont(new Font(f.getName(), f.getStyle(), tamFonte));

		// tab sets an absolute x rather than adding to it.
		if (((Linha) jobImpressao.getVLinhasCabecalho().elementAt(i)).getTab() > 0)
			this.tab(g, ((Linha) jobImpressao.getVLinhasCabecalho().elementAt(i)).getTab());
		if (((Linha) jobImpressao.getVLinhasCabecalho().elementAt(i)).isSalto()) {
			println(g, ((Linha) jobImpressao.getVLinhasCabecalho().elementAt(i)).getTexto());
			setLinhaAtual(getLinhaAtual() + 1);
		} else
			print(g, ((Linha) jobImpressao.getVLinhasCabecalho().elementAt(i)).getTexto());
	}
}
/**
 * Draws page paginaAtual of the job's PaginaImpressao list in fixed layers: the background layer
 * (hatched blocks, images, strings, lines, dotted lines), then the same five kinds in the
 * foreground, then barcodes. Later layers paint over earlier ones. Each entry is a Vector with
 * positional fields, and its coordinates are Strings that are parsed with Integer.parseInt and
 * multiplied by fatorZoom. A non-numeric coordinate throws NumberFormatException, which paint
 * catches.
 */
public void loadGrafico(Graphics g)
{
	int x1plc;
	int y1plc;
	int x2plc;
	int y2plc;

	int tam;
	String s;

	// This local list is the job's list and shadows the field of the same name; the fim check
	// below uses the field through getPaginas.
	Vector paginas = getJobImpressao().getPaginasImpressao();
	Vector aux = new Vector();

	Color cor;
	PaginaImpressao pi = null;

	if (paginaAtual == getPaginas().size()) {
		setFim(true);
	} else {
		setFim(false);
	}

	// verifica se tem painel obj para desenhar
	if (paginas.size() > 0) {
		pi = (PaginaImpressao)paginas.elementAt(this.getPaginaAtual() - 1);
		//Desenha Blocos Hachurados sob o fundo
		for (int i1 = 0; ((pi.getDesenhaBlocosHachuradoFundo() != null) && ( i1 < pi.getDesenhaBlocosHachuradoFundo().size())); 
				i1++) {
			// Hatched-block entry: 0 x1, 1 y1, 2 x2, 3 y2, 4 Color, 5 Font, 6 mode ("0" for a dot
			// pattern, anything else for a solid block).
			aux = (Vector)pi.getDesenhaBlocosHachuradoFundo().elementAt(i1);
	
			g.setFont (new Font(((Font) aux.elementAt(5)).getName(),
					((Font) aux.elementAt(5)).getStyle(),
					(int) (((Font) aux.elementAt(5)).getSize() * this.getFatorZoom()))); 							
			
			g.setColor(((Color) aux.elementAt(4))); //cor
			
			FontMetrics f = g.getFontMetrics();
			s = "";
			tam = f.charWidth('.');
			
			//larguraLinha
			int larguraLinha = (int)(this.getFatorZoom() * 
											((Integer.parseInt((String) aux.elementAt(2)) - 
											Integer.parseInt((String) aux.elementAt(0)))));
			
			// In dot mode each step appends two characters, ". ", so halving the width keeps the
			// string close to the block width. Example at zoom 1 with x from 100 to 300 and a dot
			// width of 4: the width 200 becomes 100, the loop runs 26 times, and the string has 52
			// characters.
			if ( Integer.parseInt((String) aux.elementAt(6)) == 0){
				larguraLinha = Math.round(larguraLinha/2);
			}
			
			//inicioLinha
			int inicioLinha = (int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(1)));	
			
			//alturaLinha
			int alturaLinha = (int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(3)) - inicioLinha);
			
			//finalLinha
			int finalLinha = alturaLinha + inicioLinha;
			
			if ( Integer.parseInt((String) aux.elementAt(6)) == 0){
				//pontos intercalados com espacos simulam o hachurado
				for (int y = 0; y <= larguraLinha; y = y+tam) {
					s = s + ". ";
				}
				
				// The string is drawn on every pixel row from y1 to y2 with an x offset that
				// alternates 1, 0, 1, 0. Consecutive rows shift by one pixel to form the hatch.
				int desloc = 1;
				for (int linha2 = inicioLinha; linha2 <= finalLinha; linha2++){
					g.drawString(s,(int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(0)) + desloc) ,linha2);	
					desloc++;
					if ( desloc > 1 )
						desloc = 0;
				}
				
			} else {
				//desenha o bloco com preenchimento total
				
				//borda
				g.drawRect((int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(0))),
						   (int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(1))),
						   larguraLinha,
						   alturaLinha); 
				
				//preenchimento
				g.fillRect((int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(0)) + 1),
						   (int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(1)) + 1),
						   larguraLinha - 1,
						   alturaLinha  - 1);
					
				
			}
		}
	
		//Desenha imagens sob o fundo
		for (int i2 = 0; ((pi.getDesenhaImagensFundo() != null) && ( i2 < pi.getDesenhaImagensFundo().size())); i2++) {
			// Image entry: 0 Image, 1 x, 2 y, 3 width, 4 height, 5 background Color. Passing the
			// canvas as ImageObserver lets AWT repaint it when the image finishes loading.
			aux = (Vector)pi.getDesenhaImagensFundo().elementAt(i2);
	
			//cor
			cor =(Color)aux.elementAt(5);
	
	
			g.drawImage((Image)aux.elementAt(0), 
						(int)(this.getFatorZoom() * Integer.parseInt((String)aux.elementAt(1))), 
						(int)(this.getFatorZoom() * Integer.parseInt((String)aux.elementAt(2))),
						(int)(this.getFatorZoom() * Integer.parseInt((String)aux.elementAt(3))),
						(int)(this.getFatorZoom() * Integer.parseInt((String)aux.elementAt(4))),
						 cor, this);
					
	
		}
	
		//Desenha Strings sob o Fundo
		for (int i = 0; ((pi.getDesenhaStringsFundo() != null) && ( i < pi.getDesenhaStringsFundo().size())); i++) {
			// String entry: 0 text, 1 x, 2 baseline y, 3 Font, 4 Color, 5 alignment code. The x
			// passed to alinhamento is the zoomed anchor, and the text is measured in the zoomed
			// font.
			aux = (Vector)pi.getDesenhaStringsFundo().elementAt(i);
			g.setFont (new Font(((Font) aux.elementAt(3)).getName(),
								((Font) aux.elementAt(3)).getStyle(),
								(int) (((Font) aux.elementAt(3)).getSize() * this.getFatorZoom()))); 
			//alinhamento de texto
			FontMetrics fontMetrics = g.getFontMetrics();
			g.setColor(((Color) aux.elementAt(4))); //cor
	
		    g.drawString(	(String) aux.elementAt(0),
							alinhamento((String) aux.elementAt(0), 
										(int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(1))),
										fontMetrics, Integer.parseInt((String) aux.elementAt(5))),
										(int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(2))));  //posicao vertical
	
		}
	
			
		//Desenha Linhas sob o fundo
		for (int i = 0;		((pi.getDesenhaLinhasFundo() != null) && 
							( i < pi.getDesenhaLinhasFundo().size())); i++) {
			// Line entry: 0 x1, 1 y1, 2 x2, 3 y2, 4 Color.
			aux = (Vector)pi.getDesenhaLinhasFundo().elementAt(i);
			g.setColor(((Color) aux.elementAt(4))); //cor
	
			x1plc = (int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(0)));
			y1plc = (int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(1)));
			x2plc = (int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(2)));
			y2plc = (int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(3)));
	
			g.drawLine(x1plc, y1plc, x2plc, y2plc);	
		}
		//Desenha Linhas Pontilhadas sob o fundo
		for (int i = 0; ((pi.getDesenhaLinhasPontilhadaFundo() != null) && 
							( i < pi.getDesenhaLinhasPontilhadaFundo().size())); i++) {
			// Dotted-line entry: 0 x1, 1 y, 2 x2, 4 Font, 5 Color. The dot count is the width
			// divided by the dot width, plus one. For example, a width of 100 with dots 4 wide
			// gives 26 dots.
			aux = (Vector)pi.getDesenhaLinhasPontilhadaFundo().elementAt(i);
	 		s = "";
	 		
			//Fonte do texto
	 		g.setFont(new Font(((Font)aux.elementAt(4)).getName(), 
		    				((Font)aux.elementAt(4)).getStyle(),
							(int)(((Font)aux.elementAt(4)).getSize() * this.getFatorZoom()))); 
	
		    
	 		//cor
			g.setColor(((Color) aux.elementAt(5))); 
	
			FontMetrics f = g.getFontMetrics();
			tam = f.charWidth('.');
			
			//larguraLinha
			int larguraLinha = (int)(this.getFatorZoom() * 
											(Integer.parseInt((String) aux.elementAt(2)) - 
													Integer.parseInt((String) aux.elementAt(0))));
			
			//preenche com pontos a largura da linha
			for (int y = 0; y <= larguraLinha; y = y+tam) {
	 			s = s + '.';
			}
					
			g.drawString(s, (int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(0))),
							(int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(1)))); 
		}
		//FIMLINHAPONTILHADA
	
		//Desenha Blocos Hachurados
		for (int i = 0; ((pi.getDesenhaBlocosHachurado() != null) && ( i < pi.getDesenhaBlocosHachurado().size())); i++) {
			aux = (Vector)pi.getDesenhaBlocosHachurado().elementAt(i);
			g.setFont (new Font(((Font) aux.elementAt(5)).getName(),
					((Font) aux.elementAt(5)).getStyle(),
					(int) (((Font) aux.elementAt(5)).getSize() * this.getFatorZoom()))); 							
			
			g.setColor(((Color) aux.elementAt(4))); //cor
			
			FontMetrics f = g.getFontMetrics();
			s = "";
			tam = f.charWidth('.');
			
			//larguraLinha
			int larguraLinha = (int)(this.getFatorZoom() * 
											((Integer.parseInt((String) aux.elementAt(2)) - 
											Integer.parseInt((String) aux.elementAt(0)))));
			
			if ( Integer.parseInt((String) aux.elementAt(6)) == 0){
				larguraLinha = Math.round(larguraLinha/2);
			}
			
			//inicioLinha
			int inicioLinha = (int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(1)));	
			
			//alturaLinha
			int alturaLinha = (int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(3)) - inicioLinha);
			
			//finalLinha
			int finalLinha = alturaLinha + inicioLinha;
			
			if ( Integer.parseInt((String) aux.elementAt(6)) == 0){
				//pontos intercalados com espacos simulam o hachurado
				for (int y = 0; y <= larguraLinha; y = y+tam) {
					s = s + ". ";
				}
				
				int desloc = 1;
				for (int linha2 = inicioLinha; linha2 <= finalLinha; linha2++){
					g.drawString(s,(int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(0)) + desloc) ,linha2);	
					desloc++;
					if ( desloc > 1 )
						desloc = 0;
				}
				
			} else {
				//desenha o bloco com preenchimento total
				
				//borda
				g.drawRect((int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(0))),
						   (int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(1))),
						   larguraLinha,
						   alturaLinha); 
				
				//preenchimento
				g.fillRect((int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(0)) + 1),
						   (int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(1)) + 1),
						   larguraLinha - 1,
						   alturaLinha  - 1);
					
				
			}
		}
		
		//Desenha imagens
		for (int i = 0; ((pi.getDesenhaImagens() != null) && ( i < pi.getDesenhaImagens().size())); i++) {
			aux = (Vector)pi.getDesenhaImagens().elementAt(i);
	
			//cor
			cor =(Color)aux.elementAt(5);
	
	
			g.drawImage((Image)aux.elementAt(0), 
						(int)(this.getFatorZoom() * Integer.parseInt((String)aux.elementAt(1))), 
						(int)(this.getFatorZoom() * Integer.parseInt((String)aux.elementAt(2))),
						(int)(this.getFatorZoom() * Integer.parseInt((String)aux.elementAt(3))),
						(int)(this.getFatorZoom() * Integer.parseInt((String)aux.elementAt(4))),
						 cor, this);
					
	
		}
		
		//Desenha Strings 
		for (int i = 0; ((pi.getDesenhaStrings() != null) && ( i < pi.getDesenhaStrings().size())); i++) {
			aux = (Vector)pi.getDesenhaStrings().elementAt(i);
			g.setFont (new Font(((Font) aux.elementAt(3)).getName(),
			                    ((Font) aux.elementAt(3)).getStyle(),
			                    (int) (((Font) aux.elementAt(3)).getSize() * this.getFatorZoom()))); 
			//alinhamento de texto
			FontMetrics fontMetrics = g.getFontMetrics();
			g.setColor(((Color) aux.elementAt(4))); //cor
	
		    g.drawString(	(String) aux.elementAt(0),
							//Vetor Posicao X e Alinhamento
			                alinhamento((String) aux.elementAt(0), 
										(int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(1))),
			                        	fontMetrics, Integer.parseInt((String) aux.elementAt(5))),
			                        	//Vetor Posicao Y
			                        	(int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(2))));  //posicao vertical
	
		}
	
		//Desenha Linhas
		for (int i = 0; ((pi.getDesenhaLinhas() != null) && ( i < pi.getDesenhaLinhas().size())); i++) {
			aux = (Vector)pi.getDesenhaLinhas().elementAt(i);
			g.setColor(((Color) aux.elementAt(4))); //cor
	
			x1plc = (int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(0)));
			y1plc = (int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(1)));
			x2plc = (int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(2)));
			y2plc = (int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(3)));
	
			g.drawLine(x1plc, y1plc, x2plc, y2plc);	
		}
	
		//Desenha Linhas Pontilhadas sem zoom (com zoom, só o desenho ajustado a ele, abaixo)
		for (int i = 0; ((this.getFatorZoom() == 1) && (pi.getDesenhaLinhasPontilhada() != null) && 
							( i < pi.getDesenhaLinhasPontilhada().size())); i++) {
			aux = (Vector)pi.getDesenhaLinhasPontilhada().elementAt(i);
	 		s = "";
	 		
	 		g.setFont((Font)aux.elementAt(4));
	        
	 		//cor
			g.setColor(((Color) aux.elementAt(5))); 
	
			FontMetrics f = g.getFontMetrics();
			tam = f.charWidth('.');
			
			//larguraLinha
			int larguraLinha = (Integer.parseInt((String) aux.elementAt(2)) - 
								Integer.parseInt((String) aux.elementAt(0)));
			
			//preenche com pontos a largura da linha
			for (int y = 0; y <= larguraLinha; y = y+tam) {
	 			s = s + '.';
			}
					
			g.drawString(s, Integer.parseInt((String) aux.elementAt(0)),
							Integer.parseInt((String) aux.elementAt(1))); 
		}
		
		//Desenha Linhas Pontilhadas
		for (int i = 0; ((pi.getDesenhaLinhasPontilhada() != null) && 
							( i < pi.getDesenhaLinhasPontilhada().size())); i++) {
			aux = (Vector)pi.getDesenhaLinhasPontilhada().elementAt(i);
	 		s = "";
	 		
			//Fonte do texto
	 		g.setFont(new Font(((Font)aux.elementAt(4)).getName(), 
		    				((Font)aux.elementAt(4)).getStyle(),
							(int)(((Font)aux.elementAt(4)).getSize() * this.getFatorZoom()))); 
	
		    
	 		//cor
			g.setColor(((Color) aux.elementAt(5))); 
	
			FontMetrics f = g.getFontMetrics();
			tam = f.charWidth('.');
			
			//larguraLinha
			int larguraLinha = (int)(this.getFatorZoom() * 
											(Integer.parseInt((String) aux.elementAt(2)) - 
													Integer.parseInt((String) aux.elementAt(0))));
			
			//preenche com pontos a largura da linha
			for (int y = 0; y <= larguraLinha; y = y+tam) {
	 			s = s + '.';
			}
					
			g.drawString(s, (int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(0))),
							(int)(this.getFatorZoom() * Integer.parseInt((String) aux.elementAt(1)))); 
		}
		//FIMLINHAPONTILHADA
	
	
		//Codigo de Barras
		for (int i = 0; ((pi.getDesenhaCodigoBarras() != null) && 
							( i < pi.getDesenhaCodigoBarras().size())); i++) {
			// Barcode entry: 0 x, 1 y, 2 text, 3 a further integer. x, y and that integer go to
			// montaBarra unscaled, together with fatorZoom, so any scaling of them is done by
			// CodBarras. The 6pt font is zoomed and set both on the Graphics and on the shared
			// CodBarras.
			aux = (Vector)pi.getDesenhaCodigoBarras().elementAt(i);
	
			//verificando qual a fonte adequada. A fonte variara, 
			//porem sua impressao ocorrera sempre de acordo com 
			//o fator de zoom utilizado
			g.setFont(new Font("ArialNarrow", Font.PLAIN, (int)(6 * this.getFatorZoom())));
			this.getCodeBar2de5().setFont(new Font("ArialNarrow", Font.PLAIN, (int)(6 * this.getFatorZoom())));
	
			this.getCodeBar2de5().setTextoCodigo((String) aux.elementAt(2)); 
	
			this.getCodeBar2de5().montaBarra(g,
									Integer.parseInt((String) aux.elementAt(0)), 
									Integer.parseInt((String) aux.elementAt(1)), 
									Integer.parseInt((String) aux.elementAt(3)), 
									this.getFatorZoom());
		}
	
	//se nomeImagem da pagina for nulo ou vazio, gera um nome padrao para o relatorio
		if ((pi.getNomeImagem() == null) || pi.getNomeImagem().trim().length() <= 0) {
			// The default name is the plugin code followed by a fixed suffix. The name is
			// reassigned on every paint, so it always follows the page last drawn.
			setNomeImagem(ControleAplicacao.getPlugin().getCodigoPlugin() + "_Imagem de Relatório");
		} else {
			setNomeImagem(pi.getNomeImagem());
		}
	}

 }

/**
 * desenhaLogoBB checks the plugin code again, so this method can be called for any plugin.
 */
public void loadLogoBB(Graphics g) throws Throwable {
		desenhaLogoBB(g);
}
public void loadStrings(Graphics g) throws Throwable
{     
	linhaAtual = 0;

	if (!paginado)
		paginar();

	setPosicaoY(0); 
	//limita a pagina atual ao numero total de paginas
	if (paginaAtual > getPaginas().size()) {
		paginaAtual = getPaginas().size();
	}
	int inicioPagina = ((Integer) getPaginas().elementAt(paginaAtual - 1)).intValue();  
	int fimPagina;

	if (paginaAtual == getPaginas().size()) {
		fimPagina = jobImpressao.getVLinhas().size();
		setFim(true);
	} else {
		setFim(false);
		fimPagina = ((Integer) getPaginas().elementAt(paginaAtual)).intValue();
	}

	if (paginaAtual == getPaginas().size())
			setFim(true);
	else
		setFim(false);

	// This is the same condition paginar uses to reserve header lines on each page; both must
	// change together or page breaks will not match what is drawn.
	if (jobImpressao.isCabecalhoPadrao() && jobImpressao.getVLinhasCabecalho() != null && jobImpressao.getVLinhasCabecalho().size() > 0)
		loadCabec(g);

	for (int i = inicioPagina;i < fimPagina;i++) {

		// Body fonts are zoomed and then multiplied, without the header's round-up. For example,
		// 10pt at zoom 1.5 gives 15 and then 19. A line without a font keeps the previous one.
		if (((Linha) jobImpressao.getVLinhas().elementAt(i)).getFonte() != null) {
			Font f = ((Linha) jobImpressao.getVLinhas().elementAt(i)).getFonte();
			
			f = new Font(f.getName(), f.getStyle(), (int) (f.getSize() * this.getFatorZoom()));
			g.setFont(new Font(f.getName(), f.getStyle(),
						   (int) (f.getSize() * multiplicadorFonte)));
		}

		if(((Linha)jobImpressao.getVLinhas().elementAt(i)).getTab() > 0)	
			this.tab(g, ((Linha)jobImpressao.getVLinhas().elementAt(i)).getTab());

		// Only salto lines end a line and count toward linhaAtual, and so toward the footer
		// padding.
		if(((Linha)jobImpressao.getVLinhas().elementAt(i)).isSalto()) {
			println(g, ((Linha)jobImpressao.getVLinhas().elementAt(i)).getTexto());
			linhaAtual++;
		} else
			print(g, ((Linha)jobImpressao.getVLinhas().elementAt(i)).getTexto());

		linhasTratadas++;
	}
	
	if ( ControleAplicacao.getPlugin().getCodigoPlugin().equalsIgnoreCase("CLT") ||
		  ControleAplicacao.getPlugin().getCodigoPlugin().equalsIgnoreCase("PAG")  ) {
		  	try{
					// Pauses the calling thread for 300 ms before the footer for CLT and PAG; an
					// interrupt is ignored.
					Thread.sleep(300);
				} catch(InterruptedException ie){ }
	}

	imprimirRodape(g);
} 
/**
 * Replaces the page list with the job's own list, storing the same Vector reference, and marks the
 * job as paginated so paginar never runs. The count returned by getNumeroPaginas is discarded.
 */
public void numeroPaginasGuia(){
	setPaginas(this.getJobImpressao().getPaginasImpressao());
	paginado = true;
	getNumeroPaginas();
}
/**
 * Builds the start index of each page and its printed number. The counter linha starts at the
 * header size and rises with each salto line. A page breaks before a line flagged isNovaPagina, or
 * after the line that pushes linha past limiteLinhas-2 when more lines follow. With 65 lines and
 * no header, a page holds 64 salto lines; a 3-line header leaves 61. An empty line list throws at
 * elementAt(0).
 */
private void paginar() {
	int linha = 0;
	int numeroPagina = 1;
	int pagina = 1;
	int linhasCabecalho = 0;
	
	if (jobImpressao.isCabecalhoPadrao() && jobImpressao.getVLinhasCabecalho() != null && jobImpressao.getVLinhasCabecalho().size() > 0)
		linhasCabecalho = jobImpressao.getVLinhasCabecalho().size();

	linha = linhasCabecalho;
	// The first page always starts at index 0.
	getPaginas().addElement(new Integer(0));
	
	// Printed numbering starts at 1 unless the first line carries its own page number.
	if (((Linha)jobImpressao.getVLinhas().elementAt(0)).getNumeroPaginaAtual() != 0)
		numeroPagina = ((Linha)jobImpressao.getVLinhas().elementAt(0)).getNumeroPaginaAtual();

	for (int i = 0; i < jobImpressao.getVLinhas().size(); i++) {

		// linha != 0 stops a flag from opening an empty page before any line has been counted.
		if( ((Linha)jobImpressao.getVLinhas().elementAt(i)).isNovaPagina() && 
			    (linha != 0 && i != 0) ) { //forca nova pagina
               	                
			// The number is recorded when a page closes, so numeracaoPaginas stays one entry
			// behind paginas until the final append.
			getNumeracaoPaginas().addElement(new Integer(numeroPagina));
			numeroPagina++;
			
			getPaginas().addElement(new Integer(i));
			pagina++;
			linha = linhasCabecalho;
		}

		if (((Linha)jobImpressao.getVLinhas().elementAt(i)).isSalto())
			linha++;

		// The i+1 check prevents a trailing empty page when the overflow happens on the last line.
		if (linha > (limiteLinhas-2) && i + 1 < jobImpressao.getVLinhas().size()) { 

			getNumeracaoPaginas().addElement(new Integer(numeroPagina));
			numeroPagina++;
			pagina++;
			getPaginas().addElement(new Integer(i+1));
			
			linha = linhasCabecalho;
		}

		// A line carrying its own page number resets the counter. The new value applies to the
		// number recorded when the currently open page closes.
		if (((Linha)jobImpressao.getVLinhas().elementAt(i)).getNumeroPaginaAtual() != 0)
			numeroPagina = ((Linha)jobImpressao.getVLinhas().elementAt(i)).getNumeroPaginaAtual();
	}

	// The last page's number is appended here, so numeracaoPaginas ends with exactly one entry per
	// page start.
	getNumeracaoPaginas().addElement(new Integer(numeroPagina));
	paginado = true;
}

/**
 * Every Throwable from drawing is caught and only its message is printed, so a failed page leaves
 * a partial drawing.
 */
public void paint(Graphics g) {
	try{
	    if (isGrafico) 
			loadGrafico(g);
		else
			loadStrings(g);

		// These two fills, in the current color, draw a 2-pixel edge along the right and bottom of
		// the canvas; the parts beyond the bounds are clipped.
		g.fillRect(this.getSize().width-2, 0, this.getSize().width, this.getSize().height);
		g.fillRect(0, this.getSize().height-2, this.getSize().width, this.getSize().height);

		if ( ControleAplicacao.getPlugin().getCodigoPlugin().equalsIgnoreCase("CLT") ||
			  ControleAplicacao.getPlugin().getCodigoPlugin().equalsIgnoreCase("PAG")  ) {
			loadLogoBB(g);   			
		}		

	}catch(Throwable t){
		System.out.println(t.getMessage());
	}
}

/**
 * Draws without ending the line and moves x by the text width in the current font, so the next
 * piece continues on the same baseline. A pending break is applied first and then cleared.
 */
private void print(Graphics g, String texto)
{
	if (isIndicadorNovaLinha()) {
		setPosicaoY(getPosicaoY() + g.getFontMetrics().getHeight());
		setIndicadorNovaLinha(false);
	}

	g.drawString(texto, getPosicaoX(), getPosicaoY()); 
	setPosicaoX(getPosicaoX() + g.getFontMetrics().stringWidth(texto));
}
/**
 * Ends the line: draws at the current pen and resets x to 0. The downward move is deferred through
 * indicadorNovaLinha so that it uses the height of the next line's font.
 */
private void println(Graphics g, String texto)
{
	if (isIndicadorNovaLinha()) 
		setPosicaoY(getPosicaoY() + g.getFontMetrics().getHeight());

	g.drawString(texto, getPosicaoX(), getPosicaoY());
	setPosicaoX(0);
	setIndicadorNovaLinha(true);
}
public void setDesenhaString(Vector vString) {
	desenhaString = vString;
	}
/**
 * Resizes the canvas to the 775x1200 unit page scaled by the zoom, then repaints; zoom 1.5 gives
 * 1162x1800.
 */
public void setFatorZoom(double newFatorZoom)
{
	fatorZoom = newFatorZoom;

	setSize((int) (775 * this.fatorZoom), (int) (1200 * this.fatorZoom));
	this.repaint();
}
public void setFim(boolean newFim)
{
	fim = newFim;
}
public void setFrameVisualizacao(FrameVisualizacao newFrameVisualizacao) {
	FrameVisualizacao = newFrameVisualizacao;
}
private void setIndicadorNovaLinha(boolean newIndicadorNovaLinha) 
{
	indicadorNovaLinha = newIndicadorNovaLinha;
}
public void setIsGrafico(boolean newIsGrafico)
{
	isGrafico = newIsGrafico;
}
public void setJobImpressao(JobImpressao newJobImpressao)
{
	jobImpressao = newJobImpressao;
}

public void setLimiteColunas(int newLimiteColunas) {
	limiteColunas = newLimiteColunas;
}
public void setLimiteLinhas(int newLimiteLinhas) {
	limiteLinhas = newLimiteLinhas;
}
private void setLinhaAtual(int newLinhaAtual) {
	linhaAtual = newLinhaAtual;
}
public void setLinhasTratadas(int newLinhasTratadas) {
	linhasTratadas = newLinhasTratadas;
}
public void setLogoBB(Image newLogoBB) {
	logoBB = newLogoBB;
}

public void setMultiplicadorFonte(double newMultiplicadorFonte) {
	multiplicadorFonte = newMultiplicadorFonte;
}
public void setNomeImagem(String newNomeImagem) {
	nomeImagem = newNomeImagem;
}
private void setNumeracaoPaginas(Vector newNumeracaoPaginas) {
    numeracaoPaginas = newNumeracaoPaginas;
}
public void setPaginaAtual(int newPaginaAtual)
{
	paginaAtual = newPaginaAtual;
}
private void setPaginas(Vector newPaginas) {
	paginas = newPaginas;
}
private void setPosicaoX(int newPosicaoX) {
	posicaoX = newPosicaoX;
}
private void setPosicaoY(int newPosicaoY) {
	posicaoY = newPosicaoY;
}
/**
 * Moves the pen to an absolute x equal to tamanho widths of "M" in a 12pt MonoSpaced font scaled
 * by zoom, whatever font is current. For example, an "M" 7 pixels wide with a tab of 10 gives x =
 * 70.
 */
private void tab(Graphics g, int tamanho) {
	int i = g.getFontMetrics(new Font("MonoSpaced", Font.PLAIN, (int)(12 * this.getFatorZoom()))).stringWidth("M") * tamanho;
	
	setPosicaoX(i);
}
}
