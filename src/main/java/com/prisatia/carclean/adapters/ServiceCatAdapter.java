/*
 * Binds a list of service Category items to rows with an icon and a title, and opens
 * CatWiseServiceActivity with the tapped category. The list is held by reference and drives
 * getItemCount. Each holder sets up its click listener once when it is created, and the listener
 * picks its category from the holder's position when clicked. It follows the same structure as
 * PackageAdapter, without a price.
 */
package com.prisatia.carclean.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisatia.carclean.R;
import com.prisatia.carclean.act.CatWiseServiceActivity;
import com.prisatia.carclean.rest.pojoClasses.dashbord.Category;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

public class ServiceCatAdapter extends RecyclerView.Adapter<ServiceCatAdapter.MyViewHolder> {

    /**
     * The emptyList initializer is always overwritten by the constructor argument.
     */
    private List<Category> resultList = Collections.emptyList();
    private Context context;

    public ServiceCatAdapter(List<Category> resultList, Context context) {
        this.resultList = resultList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_cat_row_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        Category data = resultList.get(position);
        // The category icon is loaded asynchronously into the row's ImageView, with no placeholder
        // or resize set here.
        Picasso.get().load(data.getServiceCatIconUrl()).into(holder.image);

        holder.title.setText(data.getServiceCategoryTitle());

    }

    @Override
    public int getItemCount() {
        return resultList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView image;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.image);
            // Set once per holder rather than on each bind, so the same listener serves every
            // category this holder later shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CatWiseServiceActivity.class);
                    // Passed as a Parcelable under the "data" key; the position is read at click
                    // time.
                    intent.putExtra("data", resultList.get(getAdapterPosition()));
                    context.startActivity(intent);
                }
            });

        }
    }
}
