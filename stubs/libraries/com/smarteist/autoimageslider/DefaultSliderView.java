/*
 * Stand-in for the auto image slider library (com.smarteist.autoimageslider), which no registry here
 * serves: a page that shows its image with Picasso.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class DefaultSliderView extends SliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        ImageView image = new ImageView(context);
        image.setScaleType(scaleType);
        Picasso.get().load(imageUrl).into(image);
        image.setOnClickListener(v -> {
            if (onSliderClickListener != null) {
                onSliderClickListener.onSliderClick(this);
            }
        });
        return image;
    }
}
