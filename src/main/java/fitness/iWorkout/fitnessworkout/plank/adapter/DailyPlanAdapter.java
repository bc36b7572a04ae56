/*
 * Binds a list of DayLevel entries to RecyclerView rows, one item_dailyplan view per day. Entries
 * whose status is 1 show a tick icon; every other entry shows a day icon with its day number. The
 * constructor keeps the list it is given rather than a copy, so the item count and contents follow
 * that list at bind time. Tapping a day icon plays the shared scale animation. If a listener was
 * registered through setClickDayLevelListener, the tap also reports that entry's day number and
 * level.
 */
package fitness.iWorkout.fitnessworkout.plank.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import fitness.iWorkout.fitnessworkout.plank.MyApplication;
import fitness.iWorkout.fitnessworkout.plank.R;
import fitness.iWorkout.fitnessworkout.plank.model.DayLevel;
import fitness.iWorkout.fitnessworkout.plank.tab.ClickDayLevelListener;

import java.util.List;

public class DailyPlanAdapter extends RecyclerView.Adapter<DailyPlanAdapter.ViewHolder> {

    LayoutInflater inflater;

    private Context context;

    private final List<DayLevel> listDays;

    private ClickDayLevelListener clickDayLevelListener;

    private Typeface sTypefaceRobotoBold = Typeface.createFromAsset(MyApplication.getAppContext().getAssets(), "fonts/Roboto-Bold.ttf");


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView dayIcon;

        public TextView dayNoTv;


        public ViewHolder(@NonNull View view) {
            super(view);
            dayIcon = view.findViewById(R.id.dayLevelIcon);
            dayNoTv = view.findViewById(R.id.dayLevelNoTv);
        }

    }

    public DailyPlanAdapter(Context context, List<DayLevel> dayLevels) {
        this.context = context;
        this.listDays = dayLevels;
        inflater = LayoutInflater.from(context);
    }

    public void setClickDayLevelListener(ClickDayLevelListener clickDayLevelListener) {
        this.clickDayLevelListener = clickDayLevelListener;
    }

    @NonNull
    @Override
    public DailyPlanAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_dailyplan, null);
        return new DailyPlanAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {

        final DayLevel dl = listDays.get(pos);
        // Change day icon and day no

        holder.dayIcon.setClickable(true);
        // A new listener is attached on every bind and captures the DayLevel for this position, so
        // a recycled holder always reports the day it currently shows.
        holder.dayIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(MyApplication.scaleAnim);
                if (clickDayLevelListener != null)
                    clickDayLevelListener.onClickDay(dl.dayNo, dl.level);
            }
        });

        // Status 1 swaps in the tick and hides the number with INVISIBLE, which keeps its layout
        // space; every other status shows the plain day icon with the number.
        if (dl.status == 1) {
            holder.dayIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_tick));
            holder.dayNoTv.setVisibility(View.INVISIBLE);
        } else {
            holder.dayIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_day));
            holder.dayNoTv.setVisibility(View.VISIBLE);

        }
        holder.dayNoTv.setText(dl.dayNo + "");
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public int getItemCount() {
        return listDays.size();

    }


}
