package br.com.bb.plugins.utilitarios;

/**
 * Rotinas de dígito verificador.
 */
public class DV {

private DV() {
}
/**
 * Confere o dígito verificador (5º caractere) do código de agência do Banco do Brasil:
 * módulo 11 dos 4 dígitos com pesos 5, 4, 3 e 2; o dígito é 11 menos o resto,
 * "X" quando dá 10 e "0" quando dá 11.
 * @param agencia código da agência com 5 caracteres
 * @return true se o dígito confere
 */
public static boolean verificarMod11(String agencia) {
	int soma = 0;
	for (int i = 0; i < 4; i++) {
		if (!Character.isDigit(agencia.charAt(i)))
			return false;
		soma += Character.digit(agencia.charAt(i), 10) * (5 - i);
	}
	int dv = 11 - soma % 11;
	return agencia.substring(4).equalsIgnoreCase(dv == 10 ? "X" : dv == 11 ? "0" : String.valueOf(dv));
}
}
