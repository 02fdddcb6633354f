/*
 * Value identifier for LSAs, compared and hashed only by its string, so two LSAid objects built
 * from equal strings are the same map key in the space.
 */
package it.telvovik.sapere.api.lsas;

/**
 * Identifier of an LSA in an LSAspace.
 */
public final class LSAid {

	private final String id;

	/** @param id String form of this identifier */
	public LSAid(String id) {
		this.id = id;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof LSAid && id.equals(((LSAid) obj).id);
	}

	@Override
	public int hashCode() {
		return id.hashCode();
	}

	@Override
	public String toString() {
		return id;
	}

}
