/*
 * Checks which Roboto face the custom text views end up with. Also checks that the input views
 * start a shake animation when their input is rejected.
 */
package fitness.iWorkout.fitnessworkout.plank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import fitness.iWorkout.fitnessworkout.plank.customview.MyCustomEditText;
import fitness.iWorkout.fitnessworkout.plank.customview.MyCustomTextView;

import org.junit.Test;

public class CustomViewsTest extends AppTest {

    @Test
    public void theRobotoStyleAttributePicksTheTypeface() {
        MainTabActivity main = launch();
        // assertSame compares the loaded Typeface objects, so this holds only because the statics
        // are created once and shared.
        assertSame(BaseActivity.sTypefaceRobotoMedium, main.<TextView>findViewById(R.id.actionbar_title).getTypeface());
        tapDay(main, 1, 1);
        waitSeconds(120);
        // the complete screen's buttons ask for medium, the plan's progress text for nothing
        assertSame(BaseActivity.sTypefaceRobotoMedium, main.<TextView>findViewById(R.id.complete_like_btn).getTypeface());
        click(main.findViewById(R.id.complete_main_btn));
        TextView progress = main.findViewById(R.id.progressTv);
        assertFalse(progress.getTypeface() == BaseActivity.sTypefaceRobotoMedium
                || progress.getTypeface() == BaseActivity.sTypefaceRobotoLight);
    }

    @Test
    public void anEmptyMandatoryFieldShakes() {
        MainTabActivity main = launch();
        // Built in code with no attributes, the field uses the regular face.
        MyCustomEditText field = new MyCustomEditText(main);
        assertSame(BaseActivity.sTypefaceRoboto, field.getTypeface());
        field.setText("");
        assertFalse(field.checkMandatory());
        assertNotNull(field.getAnimation());

        // A new field, so the animation set by the failed check above cannot affect the next
        // assertion.
        field = new MyCustomEditText(main);
        field.setText("Plank");
        assertTrue(field.checkMandatory());
        assertNull(field.getAnimation());

        MyCustomTextView label = new MyCustomTextView(main);
        // Notifying the label is enough to start its animation; it runs no check of its own here.
        label.notifyInvalidationInput();
        assertNotNull(label.getAnimation());
    }
}
