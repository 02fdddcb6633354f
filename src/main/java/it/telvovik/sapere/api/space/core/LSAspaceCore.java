package it.telvovik.sapere.api.space.core;

import it.telvovik.sapere.api.SAPEREException;
import it.telvovik.sapere.api.lsas.LSAid;
import it.telvovik.sapere.api.space.core.strategy.CustomStrategyPipeline;
import it.telvovik.sapere.api.space.match.MatchResult;
import it.telvovik.sapere.api.space.match.MatchingEcolaw;
import it.telvovik.sapere.api.space.observation.*;

/**
 * A space of LSAs on which agents inject, read, update and remove LSAs, and ecolaws are matched and applied.
 *
 * @param <T> Type in which the LSAs are stored
 */
public interface LSAspaceCore<T> {

	/** @return The steps that every agent operation runs through */
	CustomStrategyPipeline<T> getPipeline();

	/** Tell the observer of each operation of the given type. */
	void addSpaceObserver(SpaceOperationType type, SpaceObserver observer);

	/** Tell the observer of each LSA of each operation of the given type. */
	void addLSAObserver(SpaceOperationType type, LSAObserver observer);

	/** Inject LSAs together. */
	void inject(CompiledLSA<T>... lsas) throws SAPEREException;

	/** @return The LSA with the given identifier */
	CompiledLSA<T> read(LSAid id) throws SAPEREException;

	/** Replace the LSA that has the same identifier. */
	void update(CompiledLSA<T> lsa) throws SAPEREException;

	/** Remove the LSA with the given identifier. */
	void remove(LSAid id) throws SAPEREException;

	/** @return One result for each solution of the ecolaw's query */
	MatchResult[] match(CompiledEcolaw ecolaw) throws SAPEREException;

	/** Run the update of a matched ecolaw on the space. */
	void apply(MatchingEcolaw ecolaw) throws SAPEREException;

}
