/*
 * Declares an ordered list of pipeline steps over type T, read as an array and extended at either
 * end or beside an existing anchor step.
 */
package it.telvovik.sapere.api.space.core.strategy;

public interface CustomStrategyPipeline<T> {
	
	CustomStrategyPipelineStep<T>[] getSteps();
	
	void addStepAfter(CustomStrategyPipelineStep<T> anchor, CustomStrategyPipelineStep<T> step);
	
	void addStepBefore(CustomStrategyPipelineStep<T> anchor, CustomStrategyPipelineStep<T> step);
	
	void addStepAtTheBeginning(CustomStrategyPipelineStep<T> step);
	
	void addStepAtTheEnd(CustomStrategyPipelineStep<T> step);
	
}
