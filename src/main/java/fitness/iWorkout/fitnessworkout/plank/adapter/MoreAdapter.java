/*
 * Feeds the rows of the More list from the R.array.mores strings, pairing each string with an icon
 * chosen by its index. The list is a static field built once by the first adapter constructed and
 * shared by every later instance. A change to Configs.isPro after that first build therefore has
 * no effect on the rows. getView inflates a new item_more row per call and fills in its name and
 * icon.
 */
package fitness.iWorkout.fitnessworkout.plank.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fitness.iWorkout.fitnessworkout.plank.R;
import fitness.iWorkout.fitnessworkout.plank.utils.Configs;

import java.util.ArrayList;

public class MoreAdapter extends BaseAdapter {

    LayoutInflater inflater;
    private Context context;

    /**
     * Static, so it outlives any one adapter; null only before the first constructor call.
     */
    private static ArrayList<MoreItem> moreList;

    public MoreAdapter(Context c) {
        context = c;
        inflater = LayoutInflater.from(context);
        if (moreList == null) {
            initMoreList();
        }
    }

    private void initMoreList() {

        moreList = new ArrayList<>();
        String[] listMore = context.getResources().getStringArray(R.array.mores);
        int idx = 0;
        for (String name : listMore) {
            MoreItem mi = new MoreItem();
            mi.name = name;
            // Indices 0 to 4 map to the info, email, more, rating and share icons; other indices
            // leave idIcon at its default of 0.
            switch (idx) {
                case 0:
                    mi.idIcon = R.drawable.ic_inf;
                    break;
                case 1:
                    mi.idIcon = R.drawable.ic_email;
                    break;
                case 2:
                    mi.idIcon = R.drawable.ic_more;
                    break;
                case 3:
                    mi.idIcon = R.drawable.ic_rating;
                    break;
                case 4:
                    mi.idIcon = R.drawable.ic_share;
                    break;
                default:
                    break;
            }
            // the item at index 5 is left out in the pro version
            if (!Configs.isPro || idx != 5) {
                moreList.add(mi);
            }
            idx++;
        }
    }

    @Override
    public int getCount() {

        return moreList.size();
    }

    @Override
    public MoreItem getItem(int pos) {

        return moreList.get(pos);
    }

    @Override
    public long getItemId(int position) {
        // Positions index the kept items, so with isPro a position after the skipped entry is one
        // less than its index in R.array.mores.
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, ViewGroup parent) {
        final MoreItem item = getItem(position);
        View view = inflater.inflate(R.layout.item_more, null);

        TextView tvMore = view.findViewById(R.id.moreName);
        tvMore.setText(item.getName());

        ImageView imIcon = view.findViewById(R.id.moreIcon);
        imIcon.setImageDrawable(context.getResources().getDrawable(item.getIdIcon()));

        return view;
    }

    public class MoreItem {

        private String name;
        private int idIcon;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIdIcon() {
            return idIcon;
        }

        public void setIdIcon(int idIcon) {
            this.idIcon = idIcon;
        }
    }
}
