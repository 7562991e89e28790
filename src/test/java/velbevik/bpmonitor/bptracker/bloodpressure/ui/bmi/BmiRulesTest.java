/*
 * Checks the BMI calculator's input rules and its BMI bands, reusing BmiTrackerTest's database
 * helpers. calculate opens a fresh calculator, types both values, taps Calculate and waits for its
 * presenter. A finishing activity means the input was accepted and saved, and count() confirms
 * that rejected input writes nothing. The band test drives the list adapter directly, then the
 * tracker's chart marker with the same values.
 */
package velbevik.bpmonitor.bptracker.bloodpressure.ui.bmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static velbevik.bpmonitor.bptracker.bloodpressure.ui.bmi.BmiTrackerTest.await;
import static velbevik.bpmonitor.bptracker.bloodpressure.ui.bmi.BmiTrackerTest.count;
import static velbevik.bpmonitor.bptracker.bloodpressure.ui.bmi.BmiTrackerTest.insert;
import static velbevik.bpmonitor.bptracker.bloodpressure.ui.bmi.BmiTrackerTest.row;
import static velbevik.bpmonitor.bptracker.bloodpressure.ui.bmi.BmiTrackerTest.tracker;

import android.app.Dialog;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import databinding.ActivityBmiBinding;
import app.data.DatabaseHelper;
import marker.BalloonMarker;
import model.BmiRecord;
import velbevik.bpmonitor.bptracker.bloodpressure.R;

@RunWith(RobolectricTestRunner.class)
public class BmiRulesTest {

    @Before
    public void freshDatabase() {
        // Dropping the shared helper means the next getInstance opens a database for this test
        // rather than carrying one over from an earlier test.
        DatabaseHelper.sInstance = null;
    }

    static BMIActivity calculate(String weight, String height) throws Exception {
        // A new activity per call means errors and dialogs from an earlier call never carry over.
        BMIActivity calc = Robolectric.buildActivity(BMIActivity.class).setup().get();
        calc.weightValue.setText(weight);
        calc.heightValue.setText(height);
        ((ActivityBmiBinding) calc.binding).mTvCalculator.performClick();
        await(calc.presenter);
        return calc;
    }

    @Test
    public void emptyFieldShowsItsErrorAndSavesNothing() throws Exception {
        BMIActivity calc = calculate("", "170");
        assertEquals("Weight must not be empty", calc.weightValue.getError().toString());
        calc = calculate("70", " ");
        // This is a new calculator, so its weight field holds no error from the first call; a
        // height of only blanks still counts as empty.
        assertNull(calc.weightValue.getError());
        assertEquals("Height must not be empty", calc.heightValue.getError().toString());
        assertFalse(calc.isFinishing());
        assertEquals(0, count());
    }

    @Test
    public void valueOutsideOneTo250ShowsAlertAndSavesNothing() throws Exception {
        // Each case is weight, height and the range the alert text must end with. 251 and 0.9 fall
        // outside the weight range, 250.5 and 0 fall outside the height range, and a lone dot gets
        // the same range alert.
        String[][] cases = {{"251", "170", "(1kg - 250kg)"}, {"0.9", "170", "(1kg - 250kg)"},
                {"70", "250.5", "(1cm - 250cm)"}, {"70", "0", "(1cm - 250cm)"},
                {".", "170", "(1kg - 250kg)"}, {"70", ".", "(1cm - 250cm)"}};
        for (String[] c : cases) {
            BMIActivity calc = calculate(c[0], c[1]);
            // The latest dialog is the alert just shown by this case's calculator.
            Dialog dialog = ShadowDialog.getLatestDialog();
            String message = ((TextView) dialog.findViewById(R.id.mEdtContent)).getText().toString();
            assertTrue(message, message.endsWith(c[2]));
            assertEquals("OK", ((TextView) dialog.findViewById(R.id.mTvOK)).getText().toString());
            assertFalse(calc.isFinishing());
        }
        assertEquals(0, count());
    }

    @Test
    public void boundsOneAnd250AreAcceptedAndBmiIsKgOverSquareMetres() throws Exception {
        // Both ends are inclusive: finishing shows each pair was accepted and saved.
        assertTrue(calculate("1", "250").isFinishing());
        assertTrue(calculate("250", "100").isFinishing());
        // Height is given in centimetres and converted to metres: 1 / (2.5 × 2.5) = 0.16, and 250
        // / (1.0 × 1.0) = 250.
        assertEquals(1f / (2.5f * 2.5f), row("weight = 1")[0], 1e-5f);
        assertEquals(250f, row("weight = 250")[0], 1e-3f);
    }

    @Test
    public void bandBoundaries() throws Exception {
        // The values sit on both sides of each band edge. 19.95 and 24.95 stay in the lower band,
        // so the edge is compared against the raw value, not one rounded to a single decimal.
        float[] values = {19.9f, 19.95f, 20f, 24.9f, 24.95f, 25f, 29.9f, 30f, 34.9f, 35f, 39.9f, 40f};
        String[] bands = {"Underweight", "Underweight", "Normal", "Normal", "Normal", "Overweight", "Overweight",
                "Obese class I", "Obese class I", "Obese class II", "Obese class II", "Obese class III"};
        List<BmiRecord> records = new ArrayList<>();
        for (float v : values) {
            BmiRecord record = new BmiRecord();
            record.bmi = v;
            records.add(record);
        }
        BMIAdapter adapter = new BMIAdapter(RuntimeEnvironment.getApplication(), records, null);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < values.length; i++) {
            BMIAdapter.BMIViewHolder holder = (BMIAdapter.BMIViewHolder) adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            // A label reads the band, then the BMI in brackets with no space between, e.g.
            // "Normal(BMI 24.95)".
            assertEquals(bands[i] + "(BMI " + values[i] + ")", holder.bmiText.getText().toString());
        }
        // the tracker's bar labels take the same bands, one per record
        for (float v : values) {
            insert(v, 70f, 170f);
        }
        // The marker keeps one label per inserted record, in insertion order; weight and height
        // play no part in them.
        assertEquals(Arrays.asList(bands), ((BalloonMarker) tracker().barChart.getMarker()).labels);
    }
}
