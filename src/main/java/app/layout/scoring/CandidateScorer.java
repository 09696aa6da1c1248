package app.layout.scoring;

import android.graphics.Rect;

import gf.Size;

/**
 * Base for scoring candidate sizes; subclasses define both the rating and the resulting bounds.
 */
public abstract class CandidateScorer
{
	/**
	 * Scores a size against another size. Higher scores are better.
	 */
	public abstract float score(Size reference, Size el);

	/**
	 * Returns the bounds to use for a candidate size.
	 */
	public abstract Rect bounds(Size anchor, Size candidate);
}
