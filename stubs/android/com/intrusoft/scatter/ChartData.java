// Stand-in for ChartData of the Scatter chart library (com.intrusoft.scatter), which no registry
// here serves: one slice of a PieChart. The app passes no label, so text and its color are unused.
package com.intrusoft.scatter;

public class ChartData {
    final float partInPercent;
    final int backgroundColor;

    public ChartData(String displayText, float partInPercent, int textColor, int backgroundColor) {
        this.partInPercent = partInPercent;
        this.backgroundColor = backgroundColor;
    }
}
