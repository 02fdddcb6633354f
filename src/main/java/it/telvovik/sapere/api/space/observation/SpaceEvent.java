package it.telvovik.sapere.api.space.observation;

import it.telvovik.sapere.api.RDFFormat;
import it.telvovik.sapere.api.lsas.LSAid;

/**
 * Event for SpaceObserver. It describes LSAs by id and by content in a requested RDFFormat, as
 * arrays, because LSAs injected together for the first time can arrive in one event.
 */
public interface SpaceEvent {
	
	/**
	 * @return An identifying String for this kind of event.
	 */
	String getMessage();
	
	/**
	 * REM: There can be more LSAids when an LSA is injected for
	 * the first time together with other LSAs. Operations which are
	 * performed for the Incarnation must be performed within the 
	 * same block.
	 * 
	 * @return Returns the LSAids on which the observation applies
	 */
	LSAid[] getLSAid();
	
	/**
	 * REM: There can be more LSAids when an LSA is injected for
	 * the first time together with other LSAs. Operations which are
	 * performed for the Incarnation must be performed within the 
	 * same block.
	 * 
	 * @param format RDF Format in which this content must be retrieved. 
	 * @return Returns the contents of the current event in the requested RDF format.
	 */
	String[] getLSAContent(RDFFormat format);
	
	/**
	 * @return Type of operation that occurred, corresponding to the one that was registered for observation
	 * by the {@link SpaceObserver}.
	 */
	SpaceOperationType getOperationType();
}
