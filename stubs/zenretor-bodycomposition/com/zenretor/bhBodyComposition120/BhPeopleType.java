// Stand-in for the body composition library's people type input: its ordinal is the value passed in.
package com.zenretor.bhBodyComposition120;

public enum BhPeopleType { NORMAL, ATHLETE }
