package app.remote.ui;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import listeners.ControlListener;
import listeners.PowerListener;

import com.bravorix.foralldvd.dvdremotecontrol.devices.R;

import java.util.ArrayList;

/**
 * Every row shows the same power, next and previous buttons. The contents of items are never read,
 * only its size.
 */
public class PowerAdapter extends RecyclerView.Adapter<PowerAdapter.PowerViewHolder> { // Adapter cho nút nguồn và nút chuyển trước/sau
    public Context context; // context của ứng dụng
    public ArrayList<String> items; // các item trên view
    public PowerListener powerListener; // biến xử lí sự kiện người dùng chọn lựa
    public ControlListener controlListener; // biến xử lí sự kiện người dùng chọn lựa

    public PowerAdapter(PowerListener listener, ControlListener controlListener, Context context) { // hàm khở tạo
        this.powerListener = listener;
        this.controlListener = controlListener;
        this.context = context;
    }

    @NonNull
    @Override
    public PowerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) { // khởi tạo item trên view
        return new PowerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_power, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PowerViewHolder holder, final int position) {
        holder.powerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { // xử lí sự kiện người dùng chọn
                // Gives a 100 ms vibration. API 26 and later take a VibrationEffect, while older
                // versions use vibrate(long). Both need the VIBRATE permission.
                Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    v.vibrate(100);
                }
                powerListener.onPowerClick();
            }
        });

        holder.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { // xử lí sự kiện người dùng chọn
                controlListener.onNext();
            }
        });

        holder.prevButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { // xử lí sự kiện người dùng chọn
                controlListener.onPrevious();
            }
        });
    }

    /**
     * Passing null or an empty list shows no rows.
     */
    public void setItems(ArrayList<String> items) { // nhận mảng item
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() { // trả về số lượng item hiện có trên view
        if (this.items != null) {
            return items.size();
        } else
            return 0;
    }

    public class PowerViewHolder extends RecyclerView.ViewHolder {
        public ImageButton powerButton;
        public ImageView prevButton;
        public ImageView nextButton;

        public PowerViewHolder(View itemView) {
            super(itemView);
            powerButton = itemView.findViewById(R.id.ib_power);
            prevButton = itemView.findViewById(R.id.iv_prev);
            nextButton = itemView.findViewById(R.id.iv_next);
        }
    }
}
