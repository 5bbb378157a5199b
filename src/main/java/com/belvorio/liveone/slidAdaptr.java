package com.belvorio.liveone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter for three slides built from parallel image and title arrays.
 */
public class slidAdaptr extends PagerAdapter {
    LayoutInflater layoutInflater;
    Context context ;
    slider mviewSlid;
    /**
     * Must have at least as many entries as slideTitleval, since getCount uses the title count to
     * index this array.
     */
    int[] slideImgval = {R.drawable.vt2,R.drawable.vt1,R.drawable.vt5};
    String[] slideTitleval = {"KTV live tv","SportTv HD","Tv Match"};


    slidAdaptr(Context context) {
        this.context = context;
    }
    @Override
    public int getCount() {
        return slideTitleval.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The cast requires slide_layout's root view to be a RelativeLayout; otherwise it throws
        // ClassCastException.
        return view == (RelativeLayout)o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.slide_layout  ,container, false);
        ImageView img=(ImageView)view.findViewById(R.id.slide_img);
        TextView title=(TextView)view.findViewById(R.id.slidetitle);
        final ImageView btnRun = (ImageView) view.findViewById(R.id.btnRun);



        img.setImageResource(slideImgval[position]);
        title.setText(slideTitleval[position]);

        // The page must be added to the container before it is returned.
        container.addView(view);
        btnRun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A listener must be set through onSlidClick before any tap, or this throws
                // NullPointerException.
                mviewSlid.sliderClick(position);
            }
        });


        return view;
    }



    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Uses the same RelativeLayout cast as isViewFromObject.
        container.removeView((RelativeLayout)object);

    }

    public void onSlidClick(slider mviewSlid){
        this.mviewSlid = mviewSlid ;
    }


    interface  slider{
        void sliderClick(int position);
    }
}
