/*
 * Deprecated empty subclass that adds no members to tb.a_2.
 */
package app.legacy;

@Deprecated
public final class LegacyAlias extends tb.a_2 {}
