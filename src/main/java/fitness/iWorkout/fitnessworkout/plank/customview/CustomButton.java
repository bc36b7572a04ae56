/*
 * Button that picks one of the Roboto typefaces held on BaseActivity from the customFont attribute
 * of the RobotoStyle styleable.
 */
package fitness.iWorkout.fitnessworkout.plank.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import fitness.iWorkout.fitnessworkout.plank.BaseActivity;
import fitness.iWorkout.fitnessworkout.plank.R;

//change font for button
public class CustomButton extends Button {

    /**
     * Built without attributes, so no custom font is applied here.
     */
    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomFont(this, context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);
        setCustomFont(this, context, attrs);
    }

    private void setCustomFont(TextView textView, Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RobotoStyle);
        String customFont = array.getString(R.styleable.RobotoStyle_customFont);
        // A missing customFont falls back to light; bold, medium and light map to their own faces,
        // and any other value gets regular Roboto.
        if (customFont == null) {
            setTypeface(BaseActivity.sTypefaceRobotoLight);
        } else if (customFont.equals("bold")) {
            setTypeface(BaseActivity.sTypefaceRobotoBold);
        } else if (customFont.equals("medium")) {
            setTypeface(BaseActivity.sTypefaceRobotoMedium);
        } else if (customFont.equals("light")) {
            setTypeface(BaseActivity.sTypefaceRobotoLight);
        } else
            setTypeface(BaseActivity.sTypefaceRoboto);

        // Returns the TypedArray for reuse once the value has been read.
        array.recycle();
    }

}
