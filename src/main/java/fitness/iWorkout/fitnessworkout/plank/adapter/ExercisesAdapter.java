package fitness.iWorkout.fitnessworkout.plank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import fitness.iWorkout.fitnessworkout.plank.MyApplication;
import fitness.iWorkout.fitnessworkout.plank.R;
import fitness.iWorkout.fitnessworkout.plank.customview.MyCustomTextView;
import fitness.iWorkout.fitnessworkout.plank.model.Exercise;

import java.util.List;

/**
 * ListView adapter for exercises. A null list counts as empty: getCount is 0 and getItem returns
 * null.
 */
public class ExercisesAdapter extends BaseAdapter {

    LayoutInflater inflater;

    public DisplayImageOptions displayImageOptions;
    private Context context;
    private final List<Exercise> listExercises;

    public ExercisesAdapter(Context c, List<Exercise> exercise) {
        this.context = c;
        this.listExercises = exercise;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (listExercises != null)
            return listExercises.size();
        return 0;
    }

    @Override
    public Exercise getItem(int pos) {

        if (listExercises != null)
            return listExercises.get(pos);
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Null only when the list is null, and then getCount is 0, so getView is not reached.
        final Exercise exercise = getItem(position);

        // A ViewHolder keeps references to children views to avoid unneccessary calls
        // to findViewById() on each row.
        ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is no need
        // to re-inflate it. We only inflate a new View when the convertView supplied
        // by ListView is null.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_exercises, null);
            holder.tvName = convertView.findViewById(R.id.exerciseName);
            holder.imIcon = convertView.findViewById(R.id.exerciseIcon);
            // Bind the data efficiently with the holder.
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the TextView
            // and the ImageView.
            holder = (ViewHolder) convertView.getTag();
        }

        // The drawable is looked up by name. For example, imageName "abc" looks up drawable
        // "icon_abc". getIdentifier returns 0 when no drawable has that name.
        int identifier = context.getResources()
                .getIdentifier("icon_" + exercise.imageName, "drawable", MyApplication.getAppContext().getPackageName());

        // Both values are set on every call because a recycled row still shows the previous item's
        // icon and name.
        holder.imIcon.setImageResource(identifier);
        holder.tvName.setText(exercise.fullName);

        return convertView;
    }

    // ViewHolder pattern, it stores the findViewById() results in the Tag of the View object.
    private ViewHolder createViewHolder(View v) {
        ViewHolder holder = new ViewHolder();
        return holder;
    }

    /**
     * Stored in the row's tag when the row is inflated and read back when the row is reused.
     */
    private static class ViewHolder {

        public ImageView imIcon;

        public MyCustomTextView tvName;
    }

}
