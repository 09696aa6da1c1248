package app.layout.scoring;

import android.graphics.Rect;

import gf.Size;

/**
 * A {@link CandidateScorer} that rates how closely the width, height and
 * aspect ratio of two sizes match.
 *
 * @see #score(Size, Size)
 */
public final class AspectRatioScorer extends CandidateScorer
{
	@Override
	public final float score(final Size reference, final Size other)
	{
		// A reference with no area scores 0, the lowest possible; a zero or negative other side is
		// not guarded here.
		if (reference.width <= 0 || reference.height <= 0) {
			return 0.0f;
		}
		// Every ratio is folded to >= 1 so that larger and smaller sizes are penalised alike
		float widthRatio = reference.width * 1.0f / other.width;
		if (widthRatio < 1.0f) {
			widthRatio = 1.0f / widthRatio;
		}
		float heightRatio = reference.height * 1.0f / other.height;
		if (heightRatio < 1.0f) {
			heightRatio = 1.0f / heightRatio;
		}
		// Always in (0, 1]; equals 1 only when both sides match, e.g. ratios 2 and 1.5 give 1/3.
		final float sizeScore = 1.0f / widthRatio / heightRatio;
		// Ratio of the two aspect ratios; 16:9 against 4:3 gives about 1.33 before folding.
		float aspectRatio = reference.width * 1.0f / reference.height / (other.width * 1.0f / other.height);
		if (aspectRatio < 1.0f) {
			aspectRatio = 1.0f / aspectRatio;
		}
		// An aspect ratio mismatch weighs far more than a size mismatch
		return 1.0f / aspectRatio / aspectRatio / aspectRatio * sizeScore;
	}

	@Override
	public final Rect bounds(final Size reference, final Size other)
	{
		// The reference is ignored; bounds are always anchored at the origin with the candidate's
		// size.
		return new Rect(0, 0, other.width, other.height);
	}
}
