/*
 * Checks BPActivity's category rule at its boundaries and the four summary modes of the tracker,
 * reusing BPTrackerTest's setup and helpers. Categories run from -1 to 4, and their titles are
 * looked up one place higher.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.bp;

import static org.junit.Assert.assertEquals;
import static velbevik.bpmonitor.bptracker.bloodpressure.ui.bp.BPTrackerTest.insert;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import app.binding.ActivityBPTrackerBinding;

@RunWith(RobolectricTestRunner.class)
public class BPRulesTest {

    @Before
    public void fresh() throws Exception {
        // Runs the same reset as BPTrackerTest, covering the database, the preferences and the
        // file provider cache.
        new BPTrackerTest().fresh();
    }

    @Test
    public void categoryBoundariesAsBPActivityClassifiesThem() throws Exception {
        BPActivity bp = BPTrackerTest.entry(new Intent(RuntimeEnvironment.getApplication(), BPActivity.class));
        // 120/121 is a crisis because of the diastolic alone. 120/80 is already stage 1 while
        // 129/79 is elevated. 125/59 is hypotension, because a diastolic under 60 outranks an
        // elevated systolic.
        int[][] cases = {
                // systolic, diastolic, category
                {181, 70, 4}, {120, 121, 4}, {180, 70, 3}, {140, 70, 3}, {120, 90, 3}, {120, 120, 3},
                {139, 70, 2}, {130, 70, 2}, {120, 80, 2}, {110, 89, 2}, {129, 79, 1}, {120, 60, 1},
                {119, 79, 0}, {90, 60, 0}, {89, 70, -1}, {100, 59, -1}, {125, 59, -1},
        };
        String[] titles = {"Hypotension", "Normal", "Elevated", "Hypertension stage 1", "Hypertension stage 2", "Hypertensive crisis"};
        for (int[] c : cases) {
            bp.systolic = c[0];
            bp.diastolic = c[1];
            // The fields are set directly and the category recomputed, without touching the
            // wheels.
            bp.updateCategory();
            String at = c[0] + "/" + c[1];
            assertEquals(at, c[2], bp.categoryIndex);
            // titles[c + 1] maps category -1 to Hypotension at index 0.
            assertEquals(at, titles[c[2] + 1], bp.categoryTitle.getText().toString());
        }
    }

    @Test
    public void summaryModesOnSeveralReadings() throws Exception {
        insert(120, 80, 61, 2, 1000);
        insert(121, 70, 90, 0, 3000);
        insert(150, 95, 70, 3, 2000);
        BPTrackerActivity activity = BPTrackerTest.tracker();
        ActivityBPTrackerBinding b = (ActivityBPTrackerBinding) activity.binding;
        // Latest is the reading with time 3000, not the last one inserted. Max and Min take each
        // column on its own, so 150/95/90 mixes two readings. Average truncates, e.g. (80 + 70 +
        // 95) / 3 = 81.67 shows as 81.
        String[][] expected = {
                {"Latest", "121", "70", "90"}, {"Max", "150", "95", "90"},
                {"Min", "120", "70", "61"}, {"Average", "130", "81", "73"},
        };
        for (int mode = 0; mode < 4; mode++) {
            activity.showSummary(mode);
            assertEquals(Arrays.asList(expected[mode]), Arrays.asList(b.mTvFilter.getText().toString(),
                    b.mTvSystolicNum.getText().toString(), b.mTVDiastolicNum.getText().toString(), b.mTvPulseNum.getText().toString()));
        }
    }
}
