package it.telvovik.sapere.api.space.core;

import it.telvovik.sapere.api.SAPEREException;
import it.telvovik.sapere.api.lsas.LSAid;
import it.telvovik.sapere.api.space.core.strategy.CustomStrategyPipeline;
import it.telvovik.sapere.api.space.match.MatchResult;
import it.telvovik.sapere.api.space.match.MatchingEcolaw;
import it.telvovik.sapere.api.space.observation.LSAObserver;
import it.telvovik.sapere.api.space.observation.SpaceObserver;
import it.telvovik.sapere.api.space.observation.SpaceOperationType;

/**
 * A space of LSAs on which agents inject, read, update and remove LSAs, and ecolaws are matched and applied.
 *
 * @param <T> Type in which the LSAs are stored
 */
public interface LSAspaceCore<T> {

	/** @return The pipeline of custom strategy steps that every agent operation runs through */
	CustomStrategyPipeline<T> getPipeline();

	/** Register an observer that is told of each operation of the given type. */
	void addSpaceObserver(SpaceOperationType type, SpaceObserver observer);

	/** Register an observer that is told of each LSA of each operation of the given type. */
	void addLSAObserver(SpaceOperationType type, LSAObserver observer);

	/** Inject LSAs together, each through the steps of the pipeline. */
	void inject(CompiledLSA<T>... lsas) throws SAPEREException;

	/** @return The LSA with the given identifier; a SAPEREException if there is none */
	CompiledLSA<T> read(LSAid id) throws SAPEREException;

	/** Replace an LSA of the space with its new form; a SAPEREException if there is none. */
	void update(CompiledLSA<T> lsa) throws SAPEREException;

	/** Remove the LSA with the given identifier; a SAPEREException if there is none. */
	void remove(LSAid id) throws SAPEREException;

	/** @return One result for each match of the ecolaw's query against the space */
	MatchResult[] match(CompiledEcolaw ecolaw) throws SAPEREException;

	/** Apply the update of a matched ecolaw to the space. */
	void apply(MatchingEcolaw ecolaw) throws SAPEREException;

}
