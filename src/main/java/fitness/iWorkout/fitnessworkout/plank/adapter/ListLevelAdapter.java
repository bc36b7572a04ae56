/*
 * Supplies level rows for an AdapterView from the R.array.levels strings, each row showing a level
 * name and a star icon. The level list is a static field built once, by the first adapter
 * constructed, using that adapter's context. Every later instance reuses it rather than rereading
 * the resources. getView builds each row from the LevelItem at that position.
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

import java.util.ArrayList;

public class ListLevelAdapter extends BaseAdapter implements View.OnClickListener {

    LayoutInflater inflater;
    private Context context;

    /**
     * Shared by all instances; null only until the first constructor runs initLevelList.
     */
    private static ArrayList<LevelItem> listLevel;

    public ListLevelAdapter(Context c) {
        context = c;
        inflater = LayoutInflater.from(context);
        if (listLevel == null) {
            initLevelList();
        }
    }

    private void initLevelList() {

        listLevel = new ArrayList<>();
        String[] listLv = context.getResources().getStringArray(R.array.levels);
        int pos = 0;
        for (String lv : listLv) {
            LevelItem l = new LevelItem();
            l.name = lv;
            // Icons go in pairs by index: 0 and 1 get star_1, 2 and 3 get star_2, 4 and 5 get
            // star_3.
            if (pos == 0 || pos == 1)
                l.idIcon = R.drawable.star_1;
            if (pos == 2 || pos == 3)
                l.idIcon = R.drawable.star_2;
            if (pos == 4 || pos == 5)
                l.idIcon = R.drawable.star_3;
            // pos is incremented before setLevel, so levels are 1-based: the third string (pos 2)
            // gets star_2 and level 3.
            pos++;
            l.setLevel(pos);
            listLevel.add(l);
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public int getCount() {

        return listLevel.size();
    }

    @Override
    public LevelItem getItem(int pos) {

        return listLevel.get(pos);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, ViewGroup parent) {
        final LevelItem item = getItem(position);
        View view = inflater.inflate(R.layout.item_level, null);

        TextView tvLevel = view.findViewById(R.id.levelName);
        tvLevel.setText(item.getName());

        ImageView imIcon = view.findViewById(R.id.levelIcon);
        imIcon.setImageDrawable(context.getResources().getDrawable(item.getIdIcon()));

        return view;
    }

    /**
     * Holds one row's name, drawable id and 1-based level number.
     */
    public class LevelItem {

        private String name;
        private int idIcon;
        private int level;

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

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
