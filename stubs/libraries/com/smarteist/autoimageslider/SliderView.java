/*
 * Stand-in for the auto image slider library (com.smarteist.autoimageslider), which no registry here
 * serves: one page of a SliderLayout, an image by URL that reports taps to its listener.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public abstract class SliderView {

    public interface OnSliderClickListener {
        void onSliderClick(SliderView sliderView);
    }

    protected final Context context;
    protected String imageUrl;
    protected ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    protected OnSliderClickListener onSliderClickListener;

    protected SliderView(Context context) {
        this.context = context;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setOnSliderClickListener(OnSliderClickListener listener) {
        this.onSliderClickListener = listener;
    }

    /** Builds the page's view. */
    public abstract View getView();
}
