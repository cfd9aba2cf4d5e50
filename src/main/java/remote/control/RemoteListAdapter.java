/*
 * Shows a list of saved remotes, one inflated row per RemoteItem. Tapping the row or its go button
 * opens ControlActivity, passing the remote's name, through AdIntentController. The delete button
 * opens a non-cancelable bottom sheet. Confirming there removes the item from the shared list and
 * writes the whole remaining list back to SharedPreferences as Gson JSON. The context has to be an
 * Activity, because the click handlers cast it to one.
 */
package remote.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravorix.foralldvd.dvdremotecontrol.devices.R;
import com.bravorix.foralldvd.dvdremotecontrol.devices.activity.ControlActivity;
import com.bravorix.foralldvd.dvdremotecontrol.devices.common.NewAds.AdIntentController;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.google.gson.Gson;

import java.util.List;

public class RemoteListAdapter extends RecyclerView.Adapter<RemoteListAdapter.RemoteViewHolder> {
    public List<RemoteItem> remotes;
    public Context context;

    /**
     * Starts at -1 so position 0 animates on its first bind. It only grows, so scrolling back
     * never replays an animation.
     */
    public int lastAnimatedPosition = -1;
    /**
     * Overwritten on each bind, so it holds the most recently bound row rather than the one the
     * user tapped.
     */
    public RemoteItem selected;

    public class RemoteViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView goButton;
        public ImageView deleteButton;
        public LinearLayout itemLayout;

        public RemoteViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.parent);
            deleteButton = itemView.findViewById(R.id.remote_delete);
            goButton = itemView.findViewById(R.id.go_to_remote);
            nameView = itemView.findViewById(R.id.tv_name_remote_device);
        }


    }

    public RemoteListAdapter(List<RemoteItem> list, Context context) {
        this.remotes = list;
        this.context = context;
    }

    @Override
    public RemoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_ac_remote, parent, false);

        return new RemoteViewHolder(view);
    }

    public void showDeleteDialog(RemoteViewHolder holder, int position) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);
        // With cancel disabled, the dialog can only be closed through its two buttons.
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.dialog_delete);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // This button just dismisses, leaving the list and the stored data unchanged.
        dialog.findViewById(R.id.bt_not_working).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();

            }

        });
        dialog.findViewById(R.id.bt_working).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Uses the position captured when the row was bound. notifyDataSetChanged then
                // rebinds every row, so each listener picks up its new position.
                remotes.remove(position);
                notifyDataSetChanged();
                dialog.dismiss();
                // Persist the updated list
                SharedPreferences sharedPreferences = context.getSharedPreferences("sharedPrefIncomeCategoryList", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // Serializes the entire remaining list and replaces whatever was stored under this
                // key. apply writes in the background without blocking the click.
                edit.putString("incomeCategoryList", new Gson().toJson(remotes));
                edit.apply();
            }

        });
        dialog.show();
    }

    @Override
    public void onBindViewHolder(RemoteViewHolder holder, int position) {
        selected = remotes.get(position);
        holder.nameView.setText(selected.label);
        animateItem(holder.itemLayout, position);

        holder.goButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra carries remoteName, not the label shown in the row.
                Intent i = new Intent(context, ControlActivity.class);
                i.putExtra("NAME", remotes.get(position).remoteName);
                // The intent goes to AdIntentController.showAdOrStart instead of startActivity,
                // with the context cast to Activity.
                new AdIntentController().showAdOrStart((Activity) context, i);
            }
        });
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, ControlActivity.class);
                i.putExtra("NAME", remotes.get(position).remoteName);
                new AdIntentController().showAdOrStart((Activity) context, i);
            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder is passed along, but the dialog only uses the position.
                showDeleteDialog(holder, position);

            }
        });
    }

    // Animates each position only the first time it is shown
    public final void animateItem(View view, int position) {
        // Example: once positions 0 to 5 have animated, rebinding 3 skips the animation, while
        // binding 6 animates and raises the mark to 6.
        if (position > lastAnimatedPosition) {
            view.startAnimation(AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left));
            lastAnimatedPosition = position;
        }
    }


    @Override
    public int getItemCount() {
        return remotes.size();
    }
}
