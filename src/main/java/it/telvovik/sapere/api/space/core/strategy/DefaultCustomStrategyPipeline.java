/*
 * Ordered list of the steps the space runs front to back for every agent operation; a step is
 * inserted next to an anchor step or at either end.
 */
package it.telvovik.sapere.api.space.core.strategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Pipeline that keeps its steps in a list.
 */
public class DefaultCustomStrategyPipeline<T> implements CustomStrategyPipeline<T> {

	private final List<CustomStrategyPipelineStep<T>> steps = new ArrayList<>();

	@Override
	public CustomStrategyPipelineStep<T>[] getSteps() {
		// A new array on each call, so later insertions don't affect a caller that is iterating.
		return steps.toArray(new CustomStrategyPipelineStep[0]);
	}

	@Override
	public void addStepAfter(CustomStrategyPipelineStep<T> anchor, CustomStrategyPipelineStep<T> step) {
		// indexOf uses the first occurrence of the anchor; a missing anchor gives -1, so the step
		// goes to the front.
		steps.add(steps.indexOf(anchor) + 1, step);
	}

	@Override
	public void addStepBefore(CustomStrategyPipelineStep<T> anchor, CustomStrategyPipelineStep<T> step) {
		// A missing anchor gives index -1, which List.add rejects with IndexOutOfBoundsException.
		steps.add(steps.indexOf(anchor), step);
	}

	@Override
	public void addStepAtTheBeginning(CustomStrategyPipelineStep<T> step) {
		steps.add(0, step);
	}

	@Override
	public void addStepAtTheEnd(CustomStrategyPipelineStep<T> step) {
		steps.add(step);
	}

}
