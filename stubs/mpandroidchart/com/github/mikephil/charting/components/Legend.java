// Stand-in for MPAndroidChart's Legend: accepted settings, nothing drawn.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
