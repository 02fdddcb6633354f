package it.telvovik.sapere.api.space.observation;

/**
 * Enumeration that collects the possible operation types that might be triggered
 * on the LSAspace by the system.
 * Clients may use this enumerations to register their LSA observers on LSAspace with rules 
 * that states what type of operations trigger the reaction of the observer.
 * The event issued to the observers will refer to one of the operation types in this enumeration
 * in order to state which operation has occurred.
 * 
 *
 */
public enum SpaceOperationType {
	
	/**
	 * Operation triggered when an LSA has been injected by agents
	 */
	AGENT_INJECT,
	
	/**
	 * Operation triggered when an LSA has been updated (internally changed) by agents
	 */
	AGENT_UPDATE,
	
	/**
	 * Operation triggered when an LSA has been removed by agents
	 */
	AGENT_REMOVE,
	
	/**
	 * Operation triggered when an LSA has been read by agent operations
	 */
	AGENT_READ,
	
	/**
	 * Operation triggered when any Agent performs a modification of the LSAspace
	 */
	AGENT_ACTION,
	
	/**
	 * Operation triggered when system operations act onto the LSAspace
	 */
	SYSTEM_ACTION,
	
	/**
	 * Operation triggered when the Diffusion operation acts onto the LSAspace
	 */
	SYSTEM_DIFFUSE,
	
	/**
	 * Operation triggered when the matching operation is performed on the LSAspace
	 */
	SYSTEM_MATCH,
	
	/**
	 * Operation triggered when an Action III is performed onto the LSAspace
	 */
	SYSTEM_APPLY
	
	
}
