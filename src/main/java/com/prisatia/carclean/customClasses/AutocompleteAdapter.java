/*
 * Supplies a user's cars as suggestions for an auto-complete field and shows each car's
 * registration number. Callers load the list with setData. The filter never narrows it: for any
 * non-null text it returns the whole stored list. It then tells observers the data changed, or
 * invalidates them when nothing came back, so the suggestions shown are the last list given to
 * setData.
 */
package com.prisatia.carclean.customClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.prisatia.carclean.R;
import com.prisatia.carclean.rest.pojoClasses.searchUserCar.Datum;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteAdapter extends ArrayAdapter implements Filterable {
    Context context;
    /**
     * Serves getCount, getItem and getView in place of ArrayAdapter's internal list.
     */
    private List<Datum> user_cars = new ArrayList<>();


    public AutocompleteAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
        this.context = context;
    }


    /**
     * Replaces the contents in place without notifying observers; the view refreshes when the
     * filter next publishes results.
     */
    public void setData(List<Datum> data) {
        user_cars.clear();
        user_cars.addAll(data);
    }

    @Override
    public int getCount() {
        return user_cars.size();
    }

    @Override
    public Datum getItem(int position) {
        return user_cars.get(position);
    }

    public Datum getObject(int position) {
        return user_cars.get(position);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    filterResults.values = user_cars;
                    filterResults.count = user_cars.size();
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // A null constraint leaves count at 0, so it takes the invalidate branch even when
                // cars are stored.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // A new row view is inflated on each call rather than reusing convertView.
        View view = inflater.inflate(R.layout.auto_complete_layout, parent, false);
        final Datum car = user_cars.get(position);
        TextView nameValue = view.findViewById(R.id.name);

        nameValue.setText(car.getUserCarRegNumber());

        return view;
    }
}
