/*
 * Feeds a ViewPager: for each position it inflates item_intro, fills its three views from the
 * matching IntroModel, attaches the page to the container and returns the page itself as the key
 * object. The pager later passes that object back to isViewFromObject and destroyItem, and both
 * rely on key and view being the same object. The list is read live, so after changing it the
 * pager needs notifyDataSetChanged.
 */
package helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bravorix.foralldvd.dvdremotecontrol.devices.R;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.model.IntroModel;

import java.util.ArrayList;

/**
 * One intro page per model: its image, title and description.
 */
public class IntroAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<IntroModel> introModels;

    public IntroAdapter(Context context, ArrayList<IntroModel> introModels) {
        this.context = context;
        this.introModels = introModels;
    }

    @Override
    public int getCount() {
        // A null list throws here, and an empty list shows no pages.
        return introModels.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        IntroModel model = introModels.get(position);
        // attachToRoot false lets the container supply the layout parameters, while the addView
        // call below does the attaching.
        View page = LayoutInflater.from(context).inflate(R.layout.item_intro, container, false);
        ((ImageView) page.findViewById(R.id.iv_intro)).setImageResource(model.image);
        ((TextView) page.findViewById(R.id.tv_intro_title)).setText(model.title);
        ((TextView) page.findViewById(R.id.tv_intro_description)).setText(model.description);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the page that instantiateItem returned, so the cast holds and that same
        // view is detached.
        container.removeView((View) object);
    }
}
