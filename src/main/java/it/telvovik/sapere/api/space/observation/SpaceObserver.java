package it.telvovik.sapere.api.space.observation;

/**
 * An observer of operations over LSAspaces.
 * Implementations may use this as a registering interface
 * for being notified about events on LSAspaces
 * and react. They receive a {@link SpaceEvent} notification whenever
 * one of the SpaceOperations they register for is performed,
 * together with all information required to define the actual operation 
 * and its consequence.
 * 
 *
 */
public interface SpaceObserver {
	
	/**
	 * Invoked when an operation occurs
	 * @param event The event for which an Operation has occurred
	 */
	void eventOccurred(SpaceEvent event);
	
}
