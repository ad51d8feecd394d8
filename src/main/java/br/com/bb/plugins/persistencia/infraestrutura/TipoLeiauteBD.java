package br.com.bb.plugins.persistencia.infraestrutura;

import br.com.bb.plugins.negocio.infraestrutura.Leiaute;
import br.com.bb.plugins.persistencia.comum.Persistencia;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Tipos de leiaute que têm leiaute modelo (tabela básica TipoLeiaute com os campos em CampoLeiauteModelo).
 */
public class TipoLeiauteBD extends Persistencia {
	private static TipoLeiauteBD tipoLeiauteBD = null;

private TipoLeiauteBD() {
	super();
}
public static TipoLeiauteBD getTipoLeiauteBD() {
	if (tipoLeiauteBD == null)
		tipoLeiauteBD = new TipoLeiauteBD();
	return tipoLeiauteBD;
}
/**
 * Tipos que têm modelo, cada um como um Leiaute (número 0) com o código e a descrição do tipo
 * e o tamanho de registro do modelo.
 */
public Vector obterLista() throws SQLException {
	Vector lista = new Vector();
	conectar();
	Statement stmt = con.createStatement();
	ResultSet rs = stmt.executeQuery("select t.CodigoTipoLeiaute, t.DescricaoTipoLeiaute, t.TamanhoRegistro from TipoLeiaute t where exists (select 1 from CampoLeiauteModelo c where c.CodigoTipoLeiaute = t.CodigoTipoLeiaute) order by t.DescricaoTipoLeiaute");
	while (rs.next()) {
		Leiaute leiaute = new Leiaute();
		leiaute.setCodigoTipoLeiaute(rs.getString(1));
		leiaute.setDescricaoLeiaute(rs.getString(2));
		leiaute.setTamanhoRegistro(rs.getInt(3));
		lista.addElement(leiaute);
	}
	stmt.close();
	return lista;
}
}
