/*
 * Binds a list of Package items to rows showing an icon, a title and a price with a rupee sign,
 * and opens PackageFullViewActivity for the tapped package. The list is held by reference, so its
 * size at any moment drives getItemCount. Each holder sets up its click listener once when it is
 * created, and the listener finds its item from the holder's position at click time rather than at
 * bind time.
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
import com.prisatia.carclean.act.PackageFullViewActivity;
import com.prisatia.carclean.rest.pojoClasses.dashbord.Package;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.MyViewHolder> {

    /**
     * The emptyList initializer is always overwritten by the constructor argument.
     */
    private List<Package> resultList = Collections.emptyList();
    private Context context;

    public PackageAdapter(List<Package> resultList, Context context) {
        this.resultList = resultList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.package_row_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        Package data = resultList.get(position);
        // The icon URL is loaded asynchronously straight into the row's ImageView.
        Picasso.get().load(data.getPackageIconUrl()).into(holder.image);

        holder.title.setText(data.getPackageTitle());
        // Formats as symbol, space, price; for example, a price of 499 shows as "₹ 499".
        holder.price.setText(String.format("%s %s", "₹", data.getPackagePrice()));

    }

    @Override
    public int getItemCount() {
        return resultList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView image;
        TextView price;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.price);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            // Set once per holder rather than on each bind, so one listener serves every package
            // this holder later shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PackageFullViewActivity.class);
                    // Passed as a Parcelable under the "data" key; the position is read at click
                    // time.
                    intent.putExtra("data", resultList.get(getAdapterPosition()));
                    context.startActivity(intent);
                }
            });

        }
    }
}
