/*
 * Holds the application-wide state as static fields (plugin, frame, plugin router, user,
 * convenente, date) and works out the working folders on disk. Settings are read lazily from
 * cfginfra.bbi in the classes folder into one shared Hashtable of key=value entries, and every
 * change rewrites the whole file. Most folder getters start from user.dir: if it contains
 * "classes" they build on the part before it, otherwise they use a fixed tree under the filesystem
 * root, prefixed with the drive of user.dir on Windows. Several getters read
 * getPlugin().getCodigoPlugin() and may open dialogs or report errors through the router, so
 * setPlugin and setRoteadorPlugins must run before them.
 */
package br.com.bb.plugins.controle.infraestrutura;

import br.com.bb.plugins.interfaces.infraestrutura.FramePlugin;
import br.com.bb.plugins.interfaces.infraestrutura.IInterfacePlugin;
import br.com.bb.plugins.interfaces.infraestrutura.IInterfacePluginCadastro;
import br.com.bb.plugins.negocio.comum.Convenente;
import br.com.bb.plugins.negocio.comum.Plugin;
import br.com.bb.plugins.negocio.infraestrutura.Usuario;
import br.com.bb.plugins.persistencia.comum.ConexaoBancoDados;
import br.com.bb.plugins.persistencia.comum.ConvenenteBD;
import br.com.bb.plugins.persistencia.infraestrutura.InstalacaoBD;
import br.com.bb.plugins.utilitarios.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Vector;

public class ControleAplicacao
{
    private static Plugin plugin;
    private static FramePlugin framePlugin;
    private static RoteadorPlugins roteadorPlugins;
    private static Convenente convenente;
    private static Usuario usuario;
    private static Date dataAtual;
    /**
     * Settings cache, null until the first getConfiguracao call; all parameter reads and writes
     * share this one table.
     */
    private static Hashtable configuracao = null;

    /**
     * Support contact text in three layouts: one screen footer line, two report footer lines and
     * two lines for the about box.
     */
    public static final String mensagemSuporteRodapeTela = "Suporte Técnico: 5555-0101 (capitais e regiões metropolitanas) e 0800-000-0001 (demais localidades) / SAC 0800-000-0002 / Ouvidoria 0800-000-0003";
    public static final String mensagemSuportePrimeiraLinhaRodapeRelatorio = "Suporte Técnico: 5555-0101 (capitais e regiões metropolitanas) e 0800-000-0001 (demais localidades)";
    public static final String mensagemSuporteSegundaLinhaRodapeRelatorio = "SAC 0800-000-0002 / Ouvidoria 0800-000-0003";
    public static final String mensagemSuportePrimeiraLinhaSobre = "Suporte Técnico: Interior: 0800-000-0001 e Capital: 5555-0101";
    public static final String mensagemSuporteSegundaLinhaSobre = "SAC 0800-000-0002 / Ouvidoria 0800-000-0003";


    /**
     * Every member is static, so the class is never instantiated.
     */
    private ControleAplicacao()
    {
    }

    /**
     * Opens a fixed address through the Windows rundll32 URL protocol handler, so it only works on
     * Windows; an IOException is printed to stdout and swallowed, leaving callers no sign of
     * failure.
     */
    public static void abrirOffice()
    {
        try
        {
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler https://portal.example/app?codigoTransacao=IED1");
        }
        catch (java.io.IOException ex)
        {
            System.out.println(ex.getMessage());
            System.out.println();
        }
    }

    /**
     * Fills the office, remessa and retorno settings, either by detecting an installed layout on
     * the first run or by asking the user through the ConfiguracaoOffice dialog.
     */
    public static void configurarOffice()
    {
        // An empty table means cfginfra.bbi was missing, empty or unreadable, because
        // obterConfiguracao returns an empty table rather than null on failure.
        if (getConfiguracao().size() == 0) //primeira vez
        {
            // The path starts with a separator and no drive, so on Windows it resolves against the
            // drive of the current folder.
            File f1 = new File(System.getProperty("file.separator") + "bancobrasil" + System.getProperty("file.separator") + "officeIE" + System.getProperty("file.separator") + "index.html");
            if (f1.exists()) //IE office
            {
                // Each setarParametroConfiguracao call rewrites the whole file, so this branch
                // saves three times.
                setarParametroConfiguracao("office", System.getProperty("file.separator") + "bancobrasil" + System.getProperty("file.separator") + "officeIE" + System.getProperty("file.separator"));
                setarParametroConfiguracao("remessa", System.getProperty("file.separator") + "bancobrasil" + System.getProperty("file.separator") + "bbtransf" + System.getProperty("file.separator") + "remessa" + System.getProperty("file.separator"));
                setarParametroConfiguracao("retorno", System.getProperty("file.separator") + "bancobrasil" + System.getProperty("file.separator") + "bbtransf" + System.getProperty("file.separator") + "retorno" + System.getProperty("file.separator"));
                return;
            }
            else
            {
                // Tried only when the first layout's index.html is absent; if neither exists,
                // control falls through to the dialog.
                File f2 = new File(System.getProperty("file.separator") + "bancobrasil" + System.getProperty("file.separator") + "officeNE" + System.getProperty("file.separator") + "index.html");
                if (f2.exists()) //Netscape office
                {
                    setarParametroConfiguracao("office", System.getProperty("file.separator") + "bancobrasil" + System.getProperty("file.separator") + "officeNE" + System.getProperty("file.separator"));
                    setarParametroConfiguracao("remessa", System.getProperty("file.separator") + "bancobrasil" + System.getProperty("file.separator") + "bbtransf" + System.getProperty("file.separator") + "remessa" + System.getProperty("file.separator"));
                    setarParametroConfiguracao("retorno", System.getProperty("file.separator") + "bancobrasil" + System.getProperty("file.separator") + "bbtransf" + System.getProperty("file.separator") + "retorno" + System.getProperty("file.separator"));
                    return;
                }
            }
        }

        try
        {
            // The cast assumes the router returns a cadastro interface; a ClassCastException lands
            // in the Throwable catch below.
            IInterfacePluginCadastro cfgOffice = (IInterfacePluginCadastro) getRoteadorPlugins().abrirInterface("ConfiguracaoOffice", null);
            // The dialog gets a table freshly read from the file, not the cached one that the loop
            // below checks.
            cfgOffice.alterar(obterConfiguracao());
            cfgOffice.exibir();
            // The dialog keeps reopening until the cached table holds all three keys; only a
            // thrown error ends the loop early.
            while (
                (obterParametroConfiguracao("office") == null)
                || (obterParametroConfiguracao("remessa") == null)
                || (obterParametroConfiguracao("retorno") == null))
            {
            	cfgOffice.alterar(obterConfiguracao());
                cfgOffice.exibir();
            }

            return;
        }
        catch (java.lang.Throwable e)
        {
            // Any failure, including errors raised by the dialog, is shown to the user and the
            // method returns with the settings possibly still incomplete.
            getRoteadorPlugins().exibirMensagemErro(e);
        }
    }

    /**
     * Closes the database connection and then always ends the JVM with status 0, even if
     * disconnecting failed.
     */
    public static void encerrar()
    {
        try {
        	ConexaoBancoDados.desconectar();
        } catch (Exception e) {
            e.printStackTrace();
		}
        System.exit(0);
    }

    private static Hashtable getConfiguracao()
    {
        // Loads at most once; later reads use the cache until setConfiguracao replaces it.
        if (configuracao == null)
        {
            configuracao = obterConfiguracao();
        }
        return configuracao;
    }

    /**
     * Returns a fixed 10-slot array filled from the first ten lines of "leitora." plus the
     * lowercased plugin code in the classes folder. Blank lines still use a slot and leave it
     * null, e.g. lines "A", "", "B" give [A, null, B, null x7]. A missing file gives all nulls.
     */
    public static String[] getConfiguracaoLeitora()
    {
        String linha = null;
        int i = 0;
        String linhas[] = new String[10];
        File nomeArquivoCfg = new File(getDiretorioClasses() + "leitora." + getPlugin().getCodigoPlugin().toLowerCase());
        if (nomeArquivoCfg.exists())
        {
            try (BufferedReader in = new BufferedReader(new FileReader(nomeArquivoCfg)))
            {
                linha = in.readLine();
                // i counts lines read, not non-blank lines, so the position of each value matches
                // its line number.
                while (linha != null && i < 10)
                {
                    if (linha.trim().length() > 0)
                    {
                        linhas[i] = linha.trim();
                    }
                    linha = in.readLine();
                    i++;
                }
            }
            catch (Exception fe)
            {
                // On a read error the lines gathered so far are still returned.
                fe.printStackTrace();
            }
        }
        return linhas;
    }

    public static Convenente getConvenente()
    {
        return convenente;
    }

    public static Date getDataAtual()
    {
        // Each call overwrites dataAtual with the current time, so a value passed to setDataAtual
        // lasts only until the next read.
        setDataAtual(new GregorianCalendar().getTime());
        return dataAtual;
    }

    public static String getDiretorioArquivos()
    {
        // The path is lowercased, so the "classes" branch returns a lowercased path.
        String dirClasses = System.getProperty("user.dir").toLowerCase();
        String so;
        String dir="";
        int x;
        x = dirClasses.indexOf("classes");
        String dirArquivos = "";
        // x > 0 rather than x >= 0, so a user.dir that begins with "classes" falls back to the
        // fixed tree.
        if (x > 0)
        {
            // Example: user.dir "C:\App\Classes" becomes "c:\app\classes", x = 7, and the prefix
            // "c:\app\" plus a separator gives "c:\app\\arquivos\<code>".
            dirArquivos = dirClasses.substring(0,x) + System.getProperty("file.separator") + "arquivos" + System.getProperty("file.separator") + getPlugin().getCodigoPlugin().toLowerCase();
        }
        else
        {
            so=System.getProperty("os.name");
            if (so.length()>2)
            {
                // On Windows the first two characters of user.dir, such as "C:", become the drive
                // prefix; on other systems dir stays empty and the path starts at the root.
                if (so.substring(0,3).equalsIgnoreCase("win"))
                {
                    dir=System.getProperty("user.dir").substring(0,2);
                }
            }
            dirArquivos = dir + System.getProperty("file.separator") + "bancobrasil" + System.getProperty("file.separator") + "aplicativos" + System.getProperty("file.separator") + "arquivos" + System.getProperty("file.separator") + getPlugin().getCodigoPlugin().toLowerCase();
        }
        File f = new File(dirArquivos);
        // mkdirs creates any missing parent folders; its result is ignored, so the path is
        // returned even if creation failed.
        f.mkdirs();
        return dirArquivos+System.getProperty("file.separator");
    }

    public static String getDiretorioBBTransf()
    {
    	// May open the office configuration dialog before the path can be built.
    	if (obterParametroConfiguracao("office") == null)
        {
            configurarOffice();
        }
        // Example: office "\x\officeIE\" gives "\x\officeIE\..\bbtransf\", a sibling of the office
        // folder.
        return obterParametroConfiguracao("office") + ".." + System.getProperty("file.separator") + "bbtransf" + System.getProperty("file.separator");
    }

    public static String getDiretorioClasses()
    {
        String diretorioClasses = null;
        File xmlInfra = new File(System.getProperty("user.dir") + System.getProperty("file.separator") + "xmlinfra.bbz");
        // xmlinfra.bbz in user.dir marks user.dir itself as the classes folder.
        if (xmlInfra.exists())
        {
            diretorioClasses = System.getProperty("user.dir");
        }
        else
        {
        	diretorioClasses = System.getProperty("file.separator") + "bancobrasil" + System.getProperty("file.separator") +
        		"aplicativos" + System.getProperty("file.separator") + "classes";
        	
        	String so = System.getProperty("os.name");
        	if (so.length() > 2)
        	{
        		if (so.substring(0,3).equalsIgnoreCase("win"))
        		{
        			diretorioClasses = System.getProperty("user.dir").substring(0,2) + diretorioClasses;
        		}
        	}
        }
        // Unlike the other getters, this path keeps its case and no folder is created.
        return diretorioClasses + System.getProperty("file.separator");

    }

    public static String getDiretorioCompactador()
    {
    	String dirClasses = System.getProperty("user.dir").toLowerCase();
        String so;
        String dir="";
        int x;
        x = dirClasses.indexOf("classes");
        String dirCompactador = "";
        if (x > 0)
        {
            dirCompactador = dirClasses.substring(0,x) + System.getProperty("file.separator") + "BBCompactadorBD";
        }
        else
        {
            so=System.getProperty("os.name");
            if (so.length()>2)
            {
                if (so.substring(0,3).equalsIgnoreCase("win"))
                {
                    dir=System.getProperty("user.dir").substring(0,2);
                }
            }
            dirCompactador = dir + System.getProperty("file.separator") + "bancobrasil" + System.getProperty("file.separator") + "aplicativos" + System.getProperty("file.separator") + "BBCompactadorBD";
        }
        File f = new File(dirCompactador);
        // mkdir creates only the last level, so it silently does nothing if the parent is missing.
        f.mkdir();
        return dirCompactador+System.getProperty("file.separator");
    }

    public static String getDiretorioContrato()
    {

        // Goes through getDiretorioBBTransf, so it may trigger the office configuration dialog.
        String dir = getDiretorioBBTransf() + "contrato";
        File f = new File(dir);
        f.mkdir();
        return dir+System.getProperty("file.separator");
    }

    public static String getDiretorioDados()
    {
    	String dirDados = InstalacaoBD.getInstalacaoBD().obterCaminhoBD();
        // Keeps the database path up to and including its last separator, e.g. "C:\d\base.mdb"
        // gives "C:\d\"; with no separator x becomes 0 and an empty string is returned.
        int x = dirDados.lastIndexOf(System.getProperty("file.separator"));
        x++;
        return dirDados.substring(0,x);
    }

    public static String getDiretorioDocumentos()
    {
        String dirClasses = System.getProperty("user.dir").toLowerCase();
        String so;
        String dir="";
        int x;
        x = dirClasses.indexOf("classes");
        String dirDocumentos = "";
        if (x > 0)
        {
            dirDocumentos = dirClasses.substring(0,x) + System.getProperty("file.separator") + "documentos" + System.getProperty("file.separator") + getPlugin().getCodigoPlugin().toLowerCase();
        }
        else
        {
            so=System.getProperty("os.name");
            if (so.length()>2)
            {
                if (so.substring(0,3).equalsIgnoreCase("win"))
                {
                    dir=System.getProperty("user.dir").substring(0,2);
                }
            }
            dirDocumentos = dir + System.getProperty("file.separator") + "bancobrasil" + System.getProperty("file.separator") + "aplicativos" + System.getProperty("file.separator") + "documentos" + System.getProperty("file.separator") + getPlugin().getCodigoPlugin().toLowerCase();
        }
        File f = new File(dirDocumentos);
        f.mkdirs();
        return dirDocumentos+System.getProperty("file.separator");
    }

    public static String getDiretorioImportados()
    {
        String dirClasses = System.getProperty("user.dir").toLowerCase();
        String so;
        String dir="";
        int x;
        x = dirClasses.indexOf("classes");
        String dirImportados = "";
        if (x > 0)
        {
            dirImportados = dirClasses.substring(0,x) + System.getProperty("file.separator") + "arquivos" + System.getProperty("file.separator") + getPlugin().getCodigoPlugin().toLowerCase()+ System.getProperty("file.separator") + "importados";
        }
        else
        {
            so=System.getProperty("os.name");
            if (so.length()>2)
            {
                if (so.substring(0,3).equalsIgnoreCase("win"))
                {
                    dir=System.getProperty("user.dir").substring(0,2);
                }
            }
            dirImportados = dir + System.getProperty("file.separator") + "bancobrasil" + System.getProperty("file.separator") + "aplicativos" + System.getProperty("file.separator")  + "arquivos" + System.getProperty("file.separator") + getPlugin().getCodigoPlugin().toLowerCase()+ System.getProperty("file.separator") +"importados";
        }
        File f = new File(dirImportados);
        f.mkdirs();
        return dirImportados+System.getProperty("file.separator");
    }

    /**
     * Looks for "aplicativos" instead of "classes", returns a path ending in bbtransf and creates
     * nothing.
     */
    public static String getDiretorioOffice()
    {
        String dirClasses = System.getProperty("user.dir").toLowerCase();
        String so;
        String dir="";
        int x;
        x = dirClasses.indexOf("aplicativos");
        String dirBBTransf = "";
        if (x > 0)
        {
            dirBBTransf = dirClasses.substring(0,x) + System.getProperty("file.separator") + "bbtransf";
        }
        else
        {
            so=System.getProperty("os.name");
            if (so.length()>2)
            {
                if (so.substring(0,3).equalsIgnoreCase("win"))
                {
                    dir=System.getProperty("user.dir").substring(0,2);
                }
            }
            dirBBTransf = dir + System.getProperty("file.separator") + "bancobrasil" + System.getProperty("file.separator") + "bbtransf";
        }
        return dirBBTransf +System.getProperty("file.separator");
    }

    public static String getDiretorioRemessa()
    {
    	// Makes sure a value exists before new File is built from it.
    	if (obterParametroConfiguracao("remessa") == null)
        {
            configurarOffice();
        }
        String dirRemessa = obterParametroConfiguracao("remessa");
        File f = new File(dirRemessa);
        // If the stored path is not an existing folder, configuration runs once more and the new
        // value is returned without checking it again.
        if (f.isDirectory())
        {
            return dirRemessa;
        }
        else
        {
            configurarOffice();
            return obterParametroConfiguracao("remessa");
        }
    }

    public static String getDiretorioRetorno()
    {
        // Same flow as getDiretorioRemessa, applied to the retorno setting.
        if (obterParametroConfiguracao("retorno") == null)
        {
            configurarOffice();
        }
        String dirRetorno = obterParametroConfiguracao("retorno");
        File f = new File(dirRetorno);
        if (f.isDirectory())
        {
            return dirRetorno;
        }
        else
        {
            configurarOffice();
            return obterParametroConfiguracao("retorno");
        }
    }
    public static String getDiretorioTemp()
     {
       String dirClasses = System.getProperty("user.dir").toLowerCase();
         String so;
         String dir="";
         int x;
         x = dirClasses.indexOf("classes");
         String dirTemp = "";
         if (x > 0)
         {
             // The prefix already ends with a separator, so "temp" is appended directly, e.g.
             // "c:\app\classes" gives "c:\app\temp\".
             dirTemp = dirClasses.substring(0,x) + "temp";
         }
         else
         {
             so=System.getProperty("os.name");
             if (so.length()>2)
             {
                 if (so.substring(0,3).equalsIgnoreCase("win"))
                 {
                     dir=System.getProperty("user.dir").substring(0,2);
                 }
             }
             dirTemp = dir + System.getProperty("file.separator") + "bancobrasil" + System.getProperty("file.separator") + "aplicativos" + System.getProperty("file.separator") + "temp";
         }
         File f = new File(dirTemp);
         f.mkdir();
         return dirTemp+System.getProperty("file.separator");

    }

    /**
     * On Windows, reads the second line of dirinst.bbi in the classes folder. If the system is not
     * Windows or the file is missing, dir stays null and string concatenation returns "null"
     * followed by the separator.
     */
    public static String getDiretorioWindows()
    {
       String so;
       so = System.getProperty("os.name");
       String dir = null;
       if (so.length() > 2)
       {
           if (so.substring(0,3).equalsIgnoreCase("win"))
           {
        	   //Methodo que pega a parte do arquivo que contem o endereço da pasta.
               File nomeArquivoDir = new File(ControleAplicacao.getDiretorioClasses() + "dirinst.bbi");
               if(nomeArquivoDir.exists())
               {
                   try (BufferedReader in = new BufferedReader(new FileReader(nomeArquivoDir)))
                   {
                       dir = in.readLine();
                       // The first readLine result is discarded; only the second line is used.
                       dir = in.readLine();


                       if (dir != null )
                       {
                           if (dir.trim().length()>0)
                           {
                           	// A leading "SET" plus one character is dropped before trimming, e.g.
                           	// "SET C:\WIN" gives "C:\WIN".
                           	if (dir.substring(0,3).equalsIgnoreCase("SET"))
                                   {
                           		dir = dir.substring(4);
                                   }
                               dir = dir.trim();
                           }
                       }
                   }
                   catch (Exception fe)
                   {
                       fe.printStackTrace();
                   }
               }
           }
       }
       return dir+System.getProperty("file.separator");
    }

    /**
     * Same as getDiretorioWindows, but it takes the third line of dirinst.bbi.
     */
    public static String getDiretorioWindowsSystem()
    {
	   String so;
	   so = System.getProperty("os.name");
	   String dir = null;
	   if (so.length() > 2)
	   {
	       if (so.substring(0,3).equalsIgnoreCase("win"))
	       {
	    	   //Methodo que pega a parte do arquivo que contem o endereço da pasta.
	           File nomeArquivoDir = new File(ControleAplicacao.getDiretorioClasses() + "dirinst.bbi");
	           if(nomeArquivoDir.exists())
	           {
	               try (BufferedReader in = new BufferedReader(new FileReader(nomeArquivoDir)))
	               {
	                   dir = in.readLine();
	                   dir = in.readLine();
	                   // The first two lines are read and thrown away.
	                   dir = in.readLine();

	                   if (dir != null )
	                   {
	                       if (dir.trim().length()>0)
	                       {
	                       	if (dir.substring(0,3).equalsIgnoreCase("SET"))
	                               {
	                       		dir = dir.substring(4);
	                               }
	                           dir = dir.trim();
	                       }
	                   }
	               }
	               catch (Exception fe)
	               {
	                   fe.printStackTrace();
	               }
	           }
	       }
	   }
	   return dir+System.getProperty("file.separator");
    }

    public static FramePlugin getFramePlugin()
    {
        return framePlugin;
    }

    public static Plugin getPlugin()
    {
        return plugin;
    }

    public static RoteadorPlugins getRoteadorPlugins()
    {
        return roteadorPlugins;
    }

    public static Usuario getUsuario()
    {
        return usuario;
    }

    public static boolean isDemonstracao()
    {
        try
        {
            // Returns true only when the installation status equals "D", ignoring case; any
            // exception, including one from a null status, gives false.
            if (ControleInstalacao.getInstance().obterStatus().equalsIgnoreCase("D"))
            {
                return true;
            }
            return false;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    private static Hashtable obterConfiguracao()
    {
        // The file is always read from disk here; use getConfiguracao for the cached table.
        File f = new File(getDiretorioClasses() + "cfginfra.bbi");
        Vector arqConfiguracao = new Vector();
        Hashtable tabelaConfiguracao = new Hashtable();
        try
        {
            arqConfiguracao = Util.lerArquivo(f);
        }
        catch (Throwable t)
        {
            // Read errors are reported through the router, so roteadorPlugins must be set; the
            // table then stays empty.
            getRoteadorPlugins().exibirMensagemErro(t);
        }
        if (arqConfiguracao != null)
        {
	        for(int i = 0; i < arqConfiguracao.size(); i++)
	        {
	        	String linha =  (String) arqConfiguracao.elementAt(i);
	        	// The line is split at its first "=", so each line is expected to contain one;
	        	// e.g. "office=\x\o\" gives key "office" and value "\x\o\". Keys are stored as
	        	// read, not lowercased.
	        	tabelaConfiguracao.put(linha.substring(0,linha.indexOf("=")), linha.substring(linha.indexOf("=") + 1));
	        }
	        return tabelaConfiguracao;
        }
        return tabelaConfiguracao;
    }

    public static Vector obterListaConvenentes() throws Exception
    {
        return ConvenenteBD.getConvenenteBD().obterLista();
    }

    public static String obterParametroConfiguracao(String parm)
    {
    	if (getConfiguracao() == null)
    		return null;
    	
    	// parm must be at least three characters long. Names that are "Leitora_" plus exactly
    	// three characters, e.g. "Leitora_abc", return the raw value; every other name is treated
    	// as a folder.
    	if ((parm.substring(0, parm.length() - 3)).equalsIgnoreCase("Leitora_"))
        {
            return (String)getConfiguracao().get(parm.toLowerCase());
        }
        else
        {
            // Adds a trailing separator when the stored value lacks one, e.g. "\x\ret" gives
            // "\x\ret\"; lookups always use the lowercased name.
            if ((getConfiguracao().get(parm.toLowerCase()) != null)&&
               (!((String)getConfiguracao().get(parm.toLowerCase())).substring(((String)getConfiguracao().get(parm.toLowerCase())).length()-1, ((String)getConfiguracao().get(parm.toLowerCase())).length()).equalsIgnoreCase(System.getProperty("file.separator"))))
            {
                return ((String)getConfiguracao().get(parm.toLowerCase()) + System.getProperty("file.separator"));
            }
            else
            {
                return (String)getConfiguracao().get(parm.toLowerCase());
            }
        }
    }

    private static void salvarConfiguracao(Hashtable configuracao)
    {
    	Vector arq = new Vector();
    	Enumeration chaves = configuracao.keys();
    	Enumeration codigos  = configuracao.elements();
    
    	// Hashtable keys() and elements() walk the entries in the same order, so each key pairs
    	// with its own value; the lines come out in hash order, not insertion order.
    	while (chaves.hasMoreElements())
    	{
    		arq.addElement(((String)chaves.nextElement()).toLowerCase() + "=" + codigos.nextElement());
    	}
    	File f = new File(getDiretorioClasses() + "cfginfra.bbi");
        // The old file is deleted first so gravarArquivo writes a fresh one.
        if ((f.exists())&&(f.delete()))
        {
            f = new File(getDiretorioClasses() + "cfginfra.bbi");
        }
        try
        {
            Util.gravarArquivo(f, arq);
        }
        catch (Throwable t)
        {
            getRoteadorPlugins().exibirMensagemErro(t);
        }
    }

    public static void setarParametroConfiguracao(String parm, String conteudo)
    {
        // Keys are lowercased so they match the lowercased lookups in obterParametroConfiguracao.
        getConfiguracao().put(parm.toLowerCase(), conteudo);
        salvarConfiguracao(getConfiguracao());
    }

    public static void setConfiguracao(Hashtable newConfiguracao)
    {
        // Replaces the cache without saving; the file is rewritten with this table on the next
        // setarParametroConfiguracao call.
        configuracao = newConfiguracao;
    }

    public static void setConvenente(Convenente newConvenente)
    {
        convenente = newConvenente;
        // Also pushes the value to the frame, so setFramePlugin must have been called first.
        getFramePlugin().setConvenenteAtual(newConvenente);
    }

    public static void setDataAtual(Date newDataAtual)
    {
        dataAtual = newDataAtual;
    }

    public static void setFramePlugin(FramePlugin newFramePlugin)
    {
        framePlugin = newFramePlugin;
    }

    public static void setPlugin(Plugin newPlugin)
    {
        plugin = newPlugin;
    }

    public static void setRoteadorPlugins(RoteadorPlugins newRoteadorPlugins)
    {
        roteadorPlugins = newRoteadorPlugins;
    }

    public static void setUsuario(Usuario newUsuario)
    {
        usuario = newUsuario;
    }

    public static void substituirConvenente()
    {
        // All open interfaces are closed before the AlteraConvenente interface is opened and
        // shown.
        getFramePlugin().fecharTodasInterfaces();
        IInterfacePlugin ipc = getRoteadorPlugins().abrirInterface("AlteraConvenente", null);
        ipc.exibir();
    }
}
