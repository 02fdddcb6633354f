package it.telvovik.sapere.api.space.observation;

import it.telvovik.sapere.api.lsas.LSA;

/**
 * Per-LSA event for LSAObserver; unlike SpaceEvent it carries one LSA object rather than arrays of
 * ids.
 */
public interface LSAEvent {
	
	/**
	 * @return An identifying String for this kind of event.
	 */
	String getMessage();
	
	/**
	 * @return Returns the LSA on which the observation applies
	 */
	LSA getLSA();
	
	/**
	 * @return Type of operation that occurred, corresponding to the one that was registered for observation
	 * by the {@link LSAObserver}.
	 */
	SpaceOperationType getOperationType();
}
