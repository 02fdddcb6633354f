/*
 * Declares a pipeline step with one hook per space operation: inject, remove and update take and
 * return a compiled LSA, while read takes and returns an LSA identifier.
 */
package it.telvovik.sapere.api.space.core.strategy;

import it.telvovik.sapere.api.SAPEREException;
import it.telvovik.sapere.api.lsas.LSAid;
import it.telvovik.sapere.api.space.core.CompiledLSA;

public interface CustomStrategyPipelineStep<T> {

	CompiledLSA<T> handleInject(CompiledLSA<T> compiledLSA) throws SAPEREException;

	LSAid handleRead(LSAid lsaID) throws SAPEREException;

	CompiledLSA<T> handleRemove(CompiledLSA<T> compiledLSA) throws SAPEREException;

	CompiledLSA<T> handleUpdate(CompiledLSA<T> compiledLSA) throws SAPEREException;

}
