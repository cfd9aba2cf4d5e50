/*
 * Shows a list of color strings as swatch buttons, where every row except the last is a swatch and
 * the last row is an add button whatever string it holds. The selection lives in selectedIndex:
 * tapping a swatch passes its color string to the ColorListener, stores the tapped position and
 * rebinds every row so the old mark clears and the new one appears. Tapping the last row calls
 * onAddColor instead.
 */
package app.remote.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import listeners.ColorListener;

import com.bravorix.foralldvd.dvdremotecontrol.devices.R;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> { // Adapter cho danh sách màu
    public List<String> colors; // màu lưu trên view
    public Context context; // context của ứng dụng
    /**
     * Starts at 0, so the first swatch shows as selected before any tap; with a single-entry list,
     * position 0 is the add row and no swatch gets marked.
     */
    public int selectedIndex = 0; // vị trí lựa chọn
    public ColorListener listener; // biến xử lí sự kiện người dùng lựa chọn

    public ColorAdapter(Context context, List<String> colors, ColorListener listener) {
        this.context = context;
        this.colors = colors;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_button_color, parent, false)); // tạo các item cần hiển thị
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageButton colorButton;
        public MaterialCardView cardView;

        public ColorViewHolder(View itemView) {
            super(itemView);
            colorButton = itemView.findViewById(R.id.ib_color);
            cardView = itemView.findViewById(R.id.cv_contain_ib);
        }

        public void applyColor(String color){  // hiển thị màu tại vị trí item
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException on any other string, so each swatch entry must be
            // parseable.
            cardView.setStrokeColor(Color.parseColor(color));
            colorButton.setBackgroundColor(Color.parseColor(color));
            // Clearing the image matters because a recycled holder may still carry the plus or
            // check icon from an earlier binding.
            colorButton.setImageResource(0);
        }

        public void showAddState(){  // hiện chức năng thêm màu
            cardView.setCardBackgroundColor(context.getResources().getColor(R.color.bg_main));
            colorButton.setImageResource(R.drawable.ic_plus_mini);
            cardView.setStrokeWidth(0);
            colorButton.setBackground(context.getResources().getDrawable(R.drawable.shape_view_button_color));
        }

        public void showSelectedState(String color){   // hiện màu đang chọn
            colorButton.setImageResource(R.drawable.ic_click_color);
            colorButton.setBackgroundColor(Color.parseColor(color));
            cardView.setStrokeColor(context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        String color = colors.get(position);
        // The last entry's string is read but never parsed, since the add state does not use it.
        if (position == colors.size() - 1) {
            holder.showAddState();
        } else {
            if (selectedIndex == holder.getAdapterPosition()) {
                holder.showSelectedState(color);
            } else {
                holder.applyColor(color);
            }
        }

        if (position == colors.size() - 1) {
            holder.colorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) { // xử lí sự kiện người dùng chọn chức năng thêm màu
                    listener.onAddColor();
                }
            });
        } else {
            holder.colorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) { // xử lí sự kiện người dùng chọn màu
                    listener.onColorSelected(color);
                    // Stored after the listener runs; notifyDataSetChanged then rebinds all rows
                    // so the previous selection goes back to a plain swatch.
                    selectedIndex = holder.getAdapterPosition();
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (this.colors != null) {
            return colors.size();
        } else
            return 0;
    }
}
