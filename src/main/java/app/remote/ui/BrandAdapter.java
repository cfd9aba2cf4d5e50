package app.remote.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import listeners.BrandListener;

import com.bravorix.foralldvd.dvdremotecontrol.devices.R;

import java.util.ArrayList;

/**
 * Shows the brand list with one letter row before each group and a fixed row of six buttons at the
 * top. Letter rows are the only single-character entries.
 */
public class BrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer, Filterable { // Adapter cho danh sách tên hãng điều khiển
    public boolean filtering = false; // biến kiểm tra xem đang ở chế độ tìm kiếm hay không
    public ArrayList<String> cachedItems, allBrands, filteredItems; // biến bộ nhớ đệm
    public ArrayList<Integer> sectionPositions; // vị trí của chữ cái mỗi nhóm trên view
    public ArrayList<String> sectionLabels; // tên chữ cái mỗi nhóm
    public ArrayList<String> items; // các item trên view
    public static Context appContext; // context của ứng dụng
    public static BrandListener brandListener; // biến xử lí sự kiện người dùng chọn lựa

    /**
     * items and allBrands start as the same list object. brandListener and appContext are static,
     * so the adapter built most recently supplies them to every holder.
     */
    public BrandAdapter(BrandListener listener, ArrayList<String> items, Context appContext) { // hàm khở tạo
        brandListener = listener;
        this.items = items;
        this.allBrands = items;
        BrandAdapter.appContext = appContext;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) { // khởi tạo item trên view theo loại
        // Type 0 is the six-button row. getItemViewType returns it only for position 0 when no
        // search is active.
        if (viewType == 0) {
            return new SpecialViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_special_ac, parent, false));
        } else {
            return new BrandViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_brand, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 1) {
            BrandViewHolder brandViewHolder = (BrandViewHolder) holder;
            String itemName = items.get(position);
            if (itemName != null) {
                brandViewHolder.bind(itemName);
                // Single-character entries are the letter rows built by getSections, and they get
                // no click listener.
                if (itemName.length() != 1) {
                    brandViewHolder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {  // Khởi tạo sự kiện click item trên view
                            // The no-result row is no brand, so it selects nothing.
                            if (!itemName.equals(appContext.getString(R.string.text_not_result)))
                                brandListener.onBrandSelected(itemName);
                        }
                    });
                }
            }
        } else {
            SpecialViewHolder specialViewHolder = (SpecialViewHolder) holder;
            specialViewHolder.setButtonLabels();
            specialViewHolder.setClickListeners();
        }
    }

    @Override
    public int getItemViewType(int position) { // xác định loại item trên view theo vị trí
        int viewType = 1; // brand or group name
        // While a search is active, position 0 is an ordinary result, so the button row is hidden.
        if (position == 0 && !filtering) { // special item
            viewType = 0;
        }
        return viewType;
    }

    @Override
    public int getItemCount() { // trả về số lượng item hiện có trên view
        if (this.items != null) {
            return items.size();
        } else
            return 0;
    }

    @Override
    public Filter getFilter() { // lọc tên hãng sau tìm kiếm trả về danh sách mới lên view
        return new Filter() {

            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                // This runs off the main thread, so the shown list and filtering are left to
                // publishResults.
                String query = constraint.toString();
                if (query.length() >= 0) {
                    filteredItems = new ArrayList<>();
                    // An empty query restores the sectioned list saved in cachedItems, and
                    // publishResults clears filtering, which brings the button row back.
                    if (query.isEmpty()) {
                        filteredItems = cachedItems;
                    } else {
                        ArrayList<String> filterList = new ArrayList<>();
                        // Only allBrands is searched, so letter rows never appear in the results.
                        // Matching is a case-insensitive substring test, so "so" matches "Sony".
                        for (String brandName : allBrands) {
                            if (brandName.toLowerCase().contains(query.toLowerCase())) {
                                filterList.add(brandName);
                            }
                        }
                        filteredItems = filterList;
                    }
                }

                // When nothing matches, a single "no result" text becomes the only row.
                if (filteredItems.size() == 0) {
                    filteredItems.add(appContext.getString(R.string.text_not_result));
                }

                FilterResults results = new FilterResults();
                results.values = filteredItems;

                return results;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                filtering = constraint.length() != 0;
                items = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public static class BrandViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public LinearLayout container;

        public BrandViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_open_test);
            titleView = itemView.findViewById(R.id.tv_title_brand);
        }

        public void bind(String itemName) {
            titleView.setText(itemName);
            // Color and size are reset first so that a recycled holder that last showed a letter
            // row returns to the brand style.
            titleView.setTextColor(appContext.getResources().getColor(R.color.white));
            titleView.setTextSize(18);
            if (itemName.length() == 1) {
                titleView.setTextColor(appContext.getResources().getColor(R.color.white_title));
                titleView.setTextSize(25);
                container.setFocusable(false);
                container.setClickable(false);
            }
        }
    }

    public static class SpecialViewHolder extends RecyclerView.ViewHolder {
        public AppCompatButton button1, button2, button3, button4, button5, button6;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            button1 = itemView.findViewById(R.id.bt_dh1);
            button2 = itemView.findViewById(R.id.bt_dh2);
            button3 = itemView.findViewById(R.id.bt_dh3);
            button4 = itemView.findViewById(R.id.bt_dh4);
            button5 = itemView.findViewById(R.id.bt_dh5);
            button6 = itemView.findViewById(R.id.bt_dh6);
        }

        public void setButtonLabels() {
            button1.setText(R.string.text_dh1);
            button2.setText(R.string.text_dh2);
            button3.setText(R.string.text_dh3);
            button4.setText(R.string.text_dh4);
            button5.setText(R.string.text_dh5);
            button6.setText(R.string.text_dh6);
        }

        public void setClickListeners() {
            button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    brandListener.onBrandSelected(getButtonLabel(button1));
                }
            });

            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    brandListener.onBrandSelected(getButtonLabel(button2));
                }
            });

            button3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    brandListener.onBrandSelected(getButtonLabel(button3));
                }
            });

            button4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    brandListener.onBrandSelected(getButtonLabel(button4));
                }
            });

            button5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    brandListener.onBrandSelected(getButtonLabel(button5));
                }
            });

            button6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    brandListener.onBrandSelected(getButtonLabel(button6));
                }
            });
        }

        /**
         * The trimmed button text is what gets passed on as the brand name, so it comes from the
         * text_dh strings.
         */
        public String getButtonLabel(AppCompatButton button) {
            return button.getText().toString().trim();
        }
    }

    @Override
    public Object[] getSections() { // khởi tạo các chữ cái trên view
        // This is a reference comparison. Sections are built only when both fields point to the
        // same list, and that includes both being null before the first build.
        if (filteredItems != cachedItems) { // không tạo section khi danh sách đang được lọc
            return null;
        }
        // items is rebuilt from allBrands, with a letter row added before the first brand of each
        // new uppercase initial.
        this.items = new ArrayList<>();
        sectionLabels = new ArrayList<>(29);
        sectionPositions = new ArrayList<>(29);
        String str;
        int i = 0;
        while (this.allBrands.size() > i) {
            // Every brand name must be non-empty, because charAt(0) throws on an empty string.
            str = String.valueOf(allBrands.get(i).charAt(0)).toUpperCase();
            // Letter rows are checked in items, not in sectionLabels, because the first group's
            // label is "#" and would otherwise get a second letter row for its second brand.
            if (!items.contains(str)) {
                // The first group is labelled "#" in the section list, but its row in items still
                // shows its letter.
                if (sectionLabels.size() == 0) {
                    sectionLabels.add("#");
                } else {
                    sectionLabels.add(str);
                }
                items.add(str);
                // This records the index of the letter row just added. getPositionForSection
                // returns it so the list can scroll there.
                sectionPositions.add(items.size() - 1);
            }
            items.add(allBrands.get(i));
            i++;
        }
        // Later builds of this adapter replace items but leave cachedItems pointing at the list
        // from its first build.
        if (cachedItems == null) {
            cachedItems = items;
        }
        return sectionLabels.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int i) {
        // getSections must have run first. The index must be below the number of sections,
        // otherwise get throws.
        return sectionPositions.get(i);
    }

    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }
}
