/*
 * Sorts sizes best-first. Each size is scored against the fixed target with the given scorer, and
 * the scores are compared in reverse, so the higher-scoring size sorts earlier; equal scores
 * compare as equal.
 */
package app.layout.scoring;

import gf.Size;

import java.util.Comparator;

/**
 * Immutable comparator that orders sizes highest-score-first against a
 * target size.
 */
public final class ScorerComparator implements Comparator<Size>
{
	public final CandidateScorer scorer;
	public final Size target;

	public ScorerComparator(final CandidateScorer scorer, final Size target)
	{
		this.scorer = scorer;
		this.target = target;
	}

	@Override
	public final int compare(final Size lhs, final Size rhs)
	{
		final CandidateScorer scorer = this.scorer;
		final Size target = this.target;
		return Float.compare(scorer.score(rhs, target), scorer.score(lhs, target));
	}
}
