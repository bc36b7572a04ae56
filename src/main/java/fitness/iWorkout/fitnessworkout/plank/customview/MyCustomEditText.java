/*
 * EditText that applies a Roboto typeface from BaseActivity according to its customFont attribute,
 * and can flag itself as an unfilled mandatory field with a shake animation.
 */
package fitness.iWorkout.fitnessworkout.plank.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import fitness.iWorkout.fitnessworkout.plank.BaseActivity;
import fitness.iWorkout.fitnessworkout.plank.R;
import fitness.iWorkout.fitnessworkout.plank.utils.Utils;

public class MyCustomEditText extends EditText {

    public MyCustomEditText(final Context context) {
        super(context);
        // Without attributes it always uses regular Roboto.
        setTypeface(BaseActivity.sTypefaceRoboto);
    }

    public MyCustomEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyCustomEditText(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RobotoStyle);
            // getIndexCount covers only attributes actually set, so without customFont in the XML
            // the loop does nothing and the inherited typeface stays, unlike CustomButton, which
            // falls back to light.
            final int n = a.getIndexCount();
            for (int i = 0; i < n; i++) {
                final int attr = a.getIndex(i);
                switch (attr) {

                    case R.styleable.RobotoStyle_customFont:
                        String customFont = a.getString(attr);
                        // Values map as bold, light and medium to their own faces, with any other
                        // text giving regular Roboto.
                        if (customFont == null) {
                            setTypeface(BaseActivity.sTypefaceRobotoLight);
                        } else if (customFont.equals("bold")) {
                            setTypeface(BaseActivity.sTypefaceRobotoBold);
                        } else if (customFont.equals("light")) {
                            setTypeface(BaseActivity.sTypefaceRobotoLight);
                        } else if (customFont.equals("medium")) {
                            setTypeface(BaseActivity.sTypefaceRobotoMedium);
                        } else
                            setTypeface(BaseActivity.sTypefaceRoboto);
                        break;
                    default:
                        break;
                }
            }
            // Recycled only inside the null check, because the array exists only when attrs was
            // given.
            a.recycle();
        }
    }

    public boolean checkMandatory() {
        // When the text is empty by Utils.isStringNullOrEmpty, the field shakes and reports false;
        // callers decide what to do next.
        if (Utils.isStringNullOrEmpty(this.getText().toString())) {
            this.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
            return false;
        }
        return true;
    }
}
