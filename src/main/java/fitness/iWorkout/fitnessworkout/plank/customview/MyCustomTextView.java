/*
 * TextView that applies a Roboto typeface from BaseActivity according to its customFont attribute,
 * using the same mapping as MyCustomEditText, and can shake itself to mark bad input.
 */
package fitness.iWorkout.fitnessworkout.plank.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import fitness.iWorkout.fitnessworkout.plank.BaseActivity;
import fitness.iWorkout.fitnessworkout.plank.R;

public class MyCustomTextView extends TextView {

    public MyCustomTextView(final Context context) {
        super(context);
        // The attribute-free constructor uses regular Roboto.
        setTypeface(BaseActivity.sTypefaceRoboto);
    }

    public MyCustomTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyCustomTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(final Context context, final AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RobotoStyle);
            // Only attributes present in the XML are visited, so a view with no customFont keeps
            // the TextView default typeface.
            final int n = a.getIndexCount();
            for (int i = 0; i < n; i++) {
                final int attr = a.getIndex(i);
                switch (attr) {

                    case R.styleable.RobotoStyle_customFont:
                        String customFont = a.getString(attr);
                        // Both a null value and light give the light face; text other than bold,
                        // light or medium gives regular Roboto.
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
            // The TypedArray is recycled after the loop, once every index has been read.
            a.recycle();
        }
    }

    public void notifyInvalidationInput() {
        // Plays the shake animation only; it does not check or change the text.
        startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake));
    }
}
