/*
 * Supplies a ViewPager with its pages. Each page inflates slide_layout, shows the image and title
 * at its position, and passes a tap on its run button, with that position, to the listener set
 * through setSlideClickListener. instantiateItem adds each page to the container and destroyItem
 * removes it. The inflated view is itself the page key, which isViewFromObject compares by
 * identity.
 */
package com.belvorio.liveone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter for three slides built from parallel image and title arrays.
 */
public class SlideAdapter extends PagerAdapter {
    LayoutInflater layoutInflater;
    Context context ;
    SlideClickListener slideClickListener;
    /**
     * Must have at least as many entries as slideTitles, since getCount uses the title count to
     * index this array.
     */
    int[] slideImages = {R.drawable.vt2,R.drawable.vt1,R.drawable.vt5};
    /**
     * Position n shows slideTitles[n] over slideImages[n]; position 2, for example, shows "Tv
     * Match" with vt5.
     */
    String[] slideTitles = {"KTV live tv","SportTv HD","Tv Match"};


    SlideAdapter(Context context) {
        this.context = context;
    }
    @Override
    public int getCount() {
        return slideTitles.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // The inflater is looked up again for every page, and the field holds only the latest one.
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is false, so the inflated page itself is returned, still detached, and the
        // addView below attaches it once.
        View view = layoutInflater.inflate(R.layout.slide_layout  ,container, false);
        ImageView img = view.findViewById(R.id.slide_img);
        TextView title = view.findViewById(R.id.slidetitle);
        final ImageView btnRun = view.findViewById(R.id.btnRun);



        img.setImageResource(slideImages[position]);
        title.setText(slideTitles[position]);

        // The page must be added to the container before it is returned.
        container.addView(view);
        // position is final and captured, so each page's button reports the index that page was
        // built for.
        btnRun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A listener must be set through setSlideClickListener before any tap, or this throws
                // NullPointerException.
                slideClickListener.sliderClick(position);
            }
        });


        return view;
    }



    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);

    }

    /**
     * onClick reads this field at tap time, so a later call also redirects taps from pages that
     * are already built.
     */
    public void setSlideClickListener(SlideClickListener slideClickListener){
        this.slideClickListener = slideClickListener ;
    }


    interface SlideClickListener {
        void sliderClick(int position);
    }
}
