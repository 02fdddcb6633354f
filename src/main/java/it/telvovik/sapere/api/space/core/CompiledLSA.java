/*
 * Pairs an identifier with stored content; the space keys its map by the identifier and queries
 * the content. Both fields are final, but mutable content such as a Jena Model can still be
 * changed in place, which is what apply does.
 */
package it.telvovik.sapere.api.space.core;

import it.telvovik.sapere.api.lsas.LSA;
import it.telvovik.sapere.api.lsas.LSAid;

/**
 * An LSA in the form in which an LSAspace stores it.
 *
 * @param <T> Type of the stored content
 */
public class CompiledLSA<T> implements LSA {

	private final LSAid id;

	private final T content;

	/** LSA with the given identifier and content. */
	public CompiledLSA(LSAid id, T content) {
		this.id = id;
		this.content = content;
	}

	@Override
	public LSAid getLSAid() {
		return id;
	}

	/** @return Content of this LSA */
	public T getContent() {
		return content;
	}

}
