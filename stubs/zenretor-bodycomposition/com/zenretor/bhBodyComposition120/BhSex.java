// Stand-in for the body composition library's sex input: its ordinal is the value passed in.
package com.zenretor.bhBodyComposition120;

public enum BhSex { MALE, FEMALE }
