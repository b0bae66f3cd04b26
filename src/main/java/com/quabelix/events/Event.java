/*
 * Abstract event base holding inquilino, datacriacao and tipo; only inquilino has a public setter,
 * the other two are protected.
 */
package com.quabelix.events;

import java.util.Date;

public abstract class Event {
	
	private int inquilino;
	protected Date datacriacao;
	protected String tipo;
	
	public int getInquilino() {
		return inquilino;
	}
	public void setInquilino(int inquilino) {
		this.inquilino = inquilino;
	}
	public Date getDatacriacao() {
		return datacriacao;
	}
	
	public String getTipo() {
		return tipo;
	}
}
