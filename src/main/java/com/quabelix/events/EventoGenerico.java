package com.quabelix.events;

import java.util.Date;

/**
 * Evento de uso: o tipo informado, a data de criação e a duração em nanossegundos.
 */
public class EventoGenerico extends Event {

	/**
	 * Nanoseconds; 0 until setDuracao is called.
	 */
	private long duracao;

	public EventoGenerico(String tipo) {
		this.tipo = tipo;
		// Set once, when the event object is built.
		this.datacriacao = new Date();
	}

	public long getDuracao() {
		return duracao;
	}

	public void setDuracao(long duracao) {
		this.duracao = duracao;
	}
}
