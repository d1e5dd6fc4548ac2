/*
 * Supplies the banner slideshow's pages. Each page is inflated from bannerlistitem, filled with an
 * item's name and its image loaded by Glide, and added to the pager's container. Tapping a page's
 * card opens the item's store listing, using its link field as the app id. destroyItem and
 * isViewFromObject take the object returned by instantiateItem, which is the inflated root view
 * itself, and require that root to be a LinearLayout.
 */
package com.dorrira.nameringtone;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class BannerAdapter extends PagerAdapter {

    Context context;
    ArrayList<BannerItem> items;
    LayoutInflater inflater;

    public BannerAdapter(Context context, ArrayList<BannerItem> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {

        // attachToRoot is false, so inflate returns the root without attaching it; the explicit
        // addView below then adds it exactly once.
        View itemView = inflater.inflate(R.layout.bannerlistitem, container,
                false);
        // position lies in 0..getCount()-1, so the item read is the one for the page the pager
        // asked for.
        final BannerItem item = items.get(position);

        // setting thumbnail image
        CardView card = itemView.findViewById(R.id.card_view);
        ImageView thumbnail = itemView.findViewById(R.id.thumbnail);
        TextView title = itemView.findViewById(R.id.title);

        title.setText(item.getName());

        Glide.with(context).load(item.getImg()).into(thumbnail);

        container.addView(itemView);

        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The market: scheme needs an installed app that handles it; when there is none,
                // startActivity throws ActivityNotFoundException and the web store page for the
                // same id is opened instead.
                try {
                    context.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + item.getLink())));
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + item.getLink())));
                } // end catch
            }

        });

        // Returned as the page key; isViewFromObject compares it by identity with the pager's
        // views.
        return itemView;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((LinearLayout) object);
    }
}
