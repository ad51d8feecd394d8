/*
 * Stand-in for com.ibm.webrunner.widget.InputDirection of IBM's VisualAge "WebRunner" widget
 * library, which no registry serves. Written from the project's calls: the typing direction
 * of a MaskedTextField.
 */
package com.ibm.webrunner.widget;

public class InputDirection {
	/** Digitação da esquerda para a direita (o padrão). */
	public static final InputDirection LEFT = new InputDirection();
	/** Digitação pela direita, como nas calculadoras: o que já foi digitado anda para a esquerda. */
	public static final InputDirection RIGHT = new InputDirection();

private InputDirection() {
	super();
}
}
