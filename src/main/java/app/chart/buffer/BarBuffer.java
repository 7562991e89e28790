/*
 * Turns the entries of a bar data set into rectangles, writing four floats per bar (left, top,
 * right, bottom) into a reusable array. phaseX limits how many entries are drawn and phaseY scales
 * each bar's height.
 */
package app.chart.buffer;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer {
    public final float[] buffer;
    public boolean inverted;
    public float phaseX = 1.f, phaseY = 1.f;
    public int index = 0;
    public float barWidth;
    public boolean stacked;


    public BarBuffer(int size, boolean stacked) {
        buffer = new float[size];
        inverted = false;
        barWidth = 1f;
        this.stacked = stacked;
    }

    public void fillBuffer(IBarDataSet dataSet) {

        final float barWidthHalf = barWidth / 2f;

        // This is a float, so a partial phase rounds up: 10 entries at phaseX 0.55 give 5.5, and
        // the loop runs for i = 0..5, which is six bars.
        final float entryCount = dataSet.getEntryCount() * phaseX;

        for (int i = 0; i < entryCount; i++) {
            BarEntry e = dataSet.getEntryForIndex(i);

            // Null entries write nothing, so the bars after them move up by four floats.
            if (e != null) {

                final float x = e.getX();
                final float y = e.getY();

                final float left = x - barWidthHalf;
                final float right = x + barWidthHalf;
                float bottom, top;

                // Inverted flips which edge holds the value: y = 4 gives top 4 and bottom 0
                // normally, but bottom 4 and top 0 when inverted. For y = -4, top is 0, so the
                // phase scales bottom to -4 * phaseY.
                if (inverted) {
                    bottom = y >= 0 ? y : 0;
                    top = y <= 0 ? y : 0;
                } else {
                    top = y >= 0 ? y : 0;
                    bottom = y <= 0 ? y : 0;
                }

                // multiply the height of the rect with the phase
                if (top > 0)
                    top *= phaseY;
                else
                    bottom *= phaseY;

                addBar(left, top, right, bottom);
            }
        }

        index = 0;
    }

    /**
     * The array needs four slots for each bar written since the last reset, and writing past its
     * end throws ArrayIndexOutOfBoundsException.
     */
    public final void addBar(float left, float top, float right, float bottom) {
        buffer[index++] = left;
        buffer[index++] = top;
        buffer[index++] = right;
        buffer[index++] = bottom;
    }
}
