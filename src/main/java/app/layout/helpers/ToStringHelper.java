/*
 * Provides static measuring helpers for a LayoutModifier: four intrinsic-size calculations that
 * wrap a measurable, measure it through the modifier in a scope that keeps the layout direction,
 * and read back one dimension, plus a measure step that sizes content, obtains a Placeable and
 * reports the layout. Alongside sit modifier chaining, a kind check limited to 1 through 4,
 * reading a parcel item into a list, string building and a composer call. Instances act as
 * Handlers.Handler and dispose the NavRouteDefs passed to invoke.
 */
package app.layout.helpers;

import android.os.Parcel;
import android.os.Parcelable;

import f9.ResponseHandler;
import f9.TakePhotoClickHandler;

import fs.SortOptions;

import g8.NavRouteDefs;

import i0.g_2;

import java.io.IOException;
import java.util.ArrayList;

import m1.b0_2;
import m1.IntrinsicSizeWrapper;
import m1.IntrinsicScope;
import m1.LayoutModifier;
import m1.l_2;
import m1.MeasureResult;
import m1.MeasureScope;
import m1.Placeable;
import m1.ScopeWithDirection;


import t0.Modifier;

import v9.Handlers;

import w.ContentMeasurer;
import w.PlacementBlock;
import kotlin.jvm.internal.Intrinsics;

public final class ToStringHelper implements Handlers.Handler {

    public static int minIntrinsicHeight(LayoutModifier layoutModifier, IntrinsicScope intrinsicScope, l_2 measurable, int i10) {
        Intrinsics.checkNotNullParameter(intrinsicScope, "<this>");
        Intrinsics.checkNotNullParameter(measurable, "measurable");
        Intrinsics.checkNotNullParameter(layoutModifier, "modifier");
        // The four intrinsic helpers differ only in the two ints given to IntrinsicSizeWrapper
        // (first 2 for min and 1 for max, second 2 for height and 1 for width), in where i10 goes
        // among the h0_2.e arguments, and in which side of the result they return.
        IntrinsicSizeWrapper intrinsicSizeWrapper = new IntrinsicSizeWrapper(measurable, 2, 2);
        ScopeWithDirection fixedHeightWrapperMeasureScope = new ScopeWithDirection(intrinsicScope, intrinsicScope.getLayoutDirection());
        long createConstraints = kotlinx.coroutines.h0_2.e(i10, 0, 13);
        // The height is read from layoutModifier.measure's result, so it is the size the modifier
        // reports, not the bare measurable's.
        return layoutModifier.measure(fixedHeightWrapperMeasureScope, intrinsicSizeWrapper, createConstraints).getHeight();
    }

    public static int minIntrinsicWidth(LayoutModifier layoutModifier, IntrinsicScope intrinsicScope, l_2 measurable, int i10) {
        Intrinsics.checkNotNullParameter(intrinsicScope, "<this>");
        Intrinsics.checkNotNullParameter(measurable, "measurable");
        Intrinsics.checkNotNullParameter(layoutModifier, "modifier");
        IntrinsicSizeWrapper intrinsicSizeWrapper = new IntrinsicSizeWrapper(measurable, 2, 1);
        ScopeWithDirection fixedHeightWrapperMeasureScope = new ScopeWithDirection(intrinsicScope, intrinsicScope.getLayoutDirection());
        long createConstraints = kotlinx.coroutines.h0_2.e(0, i10, 7);
        return layoutModifier.measure(fixedHeightWrapperMeasureScope, intrinsicSizeWrapper, createConstraints).getWidth();
    }

    public static MeasureResult measure(ContentMeasurer contentMeasurer, MeasureScope measureScope, b0_2 constraints, long j10) {
        Intrinsics.checkNotNullParameter(measureScope, "$this$measure");
        // measureSize runs first; its result and j10 go to h0_2.o, whose value is passed to
        // constraints.x to obtain the Placeable, with finishMeasure called in between.
        long measureSize = contentMeasurer.measureSize(measureScope, constraints, j10);
        contentMeasurer.finishMeasure();
        Placeable placeable = constraints.x(kotlinx.coroutines.h0_2.o(j10, measureSize));
        int i10 = placeable.width;
        int i11 = placeable.height;
        // The layout uses the placeable's own width and height, no alignment lines, and a
        // PlacementBlock holding the placeable.
        return measureScope.layout(i10, i11, SortOptions.emptyAlignmentLines, new PlacementBlock(placeable));
    }

    public ToStringHelper(final NavRouteDefs.Action action, final TakePhotoClickHandler takePhotoClickHandler, final ResponseHandler responseHandler, final IOException cause, final boolean z10) {
    }

    public static int maxIntrinsicHeight(LayoutModifier layoutModifier, IntrinsicScope intrinsicScope, l_2 measurable, int i10) {
        Intrinsics.checkNotNullParameter(intrinsicScope, "<this>");
        Intrinsics.checkNotNullParameter(measurable, "measurable");
        Intrinsics.checkNotNullParameter(layoutModifier, "modifier");
        IntrinsicSizeWrapper intrinsicSizeWrapper = new IntrinsicSizeWrapper(measurable, 1, 2);
        ScopeWithDirection fixedHeightWrapperMeasureScope = new ScopeWithDirection(intrinsicScope, intrinsicScope.getLayoutDirection());
        long createConstraints = kotlinx.coroutines.h0_2.e(i10, 0, 13);
        return layoutModifier.measure(fixedHeightWrapperMeasureScope, intrinsicSizeWrapper, createConstraints).getHeight();
    }

    public static int maxIntrinsicWidth(LayoutModifier layoutModifier, IntrinsicScope intrinsicScope, l_2 measurable, int i10) {
        Intrinsics.checkNotNullParameter(intrinsicScope, "<this>");
        Intrinsics.checkNotNullParameter(measurable, "measurable");
        Intrinsics.checkNotNullParameter(layoutModifier, "modifier");
        IntrinsicSizeWrapper intrinsicSizeWrapper = new IntrinsicSizeWrapper(measurable, 1, 1);
        ScopeWithDirection fixedHeightWrapperMeasureScope = new ScopeWithDirection(intrinsicScope, intrinsicScope.getLayoutDirection());
        long createConstraints = kotlinx.coroutines.h0_2.e(0, i10, 7);
        return layoutModifier.measure(fixedHeightWrapperMeasureScope, intrinsicSizeWrapper, createConstraints).getWidth();
    }

    public static Modifier combineWith(Modifier outer, Modifier other) {
        Intrinsics.checkNotNullParameter(other, "other");
        int i10 = Modifier.t_3;
        // Only other is null-checked; when other is the Modifier.a_2.w instance (identity
        // comparison) outer comes back unchanged, otherwise a CombinedModifier is built with outer
        // first.
        return other == Modifier.a_2.w ? outer : new t0.CombinedModifier(outer, other);
    }

    public static int validateKind(int i10) {
        if (i10 == 1) return 1;
        if (i10 == 2) return 2;
        if (i10 == 3) return 3;
        if (i10 == 4) return 4;
        // Values 1 to 4 come back unchanged; any other value, such as 0 or 5, reaches throw null
        // and raises NullPointerException.
        throw null;
    }

    public static int addFromParcel(Parcelable.Creator creator, Parcel parcel, ArrayList list, int i10, int i11) {
        Object obj = creator.createFromParcel(parcel);
        list.add(obj);
        // Returns i10 + i11 after appending the created object, e.g. (3, 1) gives 4, so a caller
        // can advance an index for each item read.
        return i10 + i11;
    }

    public static String concatStrings(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static String appendBoolean(StringBuilder stringBuilder, boolean z10, String str) {
        stringBuilder.append(z10);
        stringBuilder.append(str);
        // The builder is changed in place and keeps the appended text; e.g. a builder holding "a="
        // with true and ";" returns "a=true;".
        return stringBuilder.toString();
    }

    public static void consumeValue(Number number, Modifier modifier, String str, g_2 composer, int i10) {
        // The int value is read and discarded, so a null number throws NullPointerException here,
        // before the modifier check.
        number.intValue();
        Intrinsics.checkNotNullParameter(modifier, str);
        composer.e(i10);
    }

    /**
     * obj must be a NavRouteDefs; any other type makes the cast throw ClassCastException.
     */
    @Override
    public void invoke(Object obj) {
        ((NavRouteDefs) obj).dispose();
    }
}
