/*
 * Deprecated empty subclass that adds no members to sb.c_2.
 */
package app.legacy;

@Deprecated
public final class LegacyAliasTwo extends sb.c_2 {}
