// Stand-in for the body composition library's result codes: NONE is success, the others name the bad input.
package com.zenretor.bhBodyComposition120;

public enum BhErrorType { NONE, AGE, HEIGHT, WEIGHT, SEX, PEOPLE_TYPE, IMPEDANCE }
