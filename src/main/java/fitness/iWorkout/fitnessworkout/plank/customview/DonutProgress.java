/*
 * Draws a round timer: a light grey ring, an orange arc over it for the progress starting at the
 * top and running clockwise, and bold text in the middle. The setters only store a value and call
 * invalidate, so onDraw works out every size from the view's current width and height.
 */
package fitness.iWorkout.fitnessworkout.plank.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import fitness.iWorkout.fitnessworkout.plank.BaseActivity;

/**
 * The play screen's timer: a grey ring, an arc over it for the progress (0 to 100) drawn clockwise
 * from the top, and the text in the middle.
 */
public class DonutProgress extends View {

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;
    private String mText = "";

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setColor(Color.LTGRAY);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setColor(Color.rgb(255, 87, 34));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // The typeface is read only once, here, from the static that BaseActivity.onCreate loads.
        // A view built before that load gets null, which gives the paint's default face.
        mTextPaint.setTypeface(BaseActivity.sTypefaceRobotoBold);
    }

    /**
     * Expected to be 0 to 100. It is stored as given and turned into degrees only when drawn.
     */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every size comes from the shorter side. For a 300 by 200 view, size is 200 and stroke is
        // about 16.7. The square is inset one stroke, to 16.7..183.3, then shifted 50 right to
        // centre it, giving 66.7..233.3 across.
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        mRingPaint.setStrokeWidth(stroke);
        mArcPaint.setStrokeWidth(stroke);
        mRect.set(stroke, stroke, size - stroke, size - stroke);
        mRect.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        canvas.drawOval(mRect, mRingPaint);
        // A start of -90 degrees is twelve o'clock. Progress 25 sweeps 25 * 360 / 100 = 90
        // degrees, ending at three o'clock.
        canvas.drawArc(mRect, -90, mProgress * 360f / 100, false, mArcPaint);
        mTextPaint.setTextSize(size / 3);
        // The ascent is negative, so subtracting half of descent plus ascent moves the baseline
        // down until the glyphs sit centred on the middle line.
        canvas.drawText(mText, getWidth() / 2f,
                getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
    }
}
