/*
 * Grid adapter over RecentItem entries. Each cell loads the item's title field as an image source
 * with Glide, and a tap hands that same title to the host. The constructor casts the context to
 * ImageSelectListener, so the host must implement it. getItemCount treats a null list as an empty
 * grid.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import garlazo.photomotion.cinemagrapheffect.pearl.R;

public class ImageSelectAdapter extends RecyclerView.Adapter<ImageSelectAdapter.ImageHolder> {

    Context context;
    ArrayList<RecentItem> images = null;
    ImageSelectListener listener;

    public ImageSelectAdapter(Context context, ArrayList<RecentItem> images) {
        this.context = context;
        this.images = images;
        this.listener = (ImageSelectListener) context;
    }

    @Override
    public int getItemCount() {
        if (images == null) return 0;
        return images.size();
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        bindHolder(holder, position);
    }

    public ImageHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_view_item_image_select, parent, false);
        return new ImageHolder(view);
    }

    public void bindHolder(ImageHolder holder, int position) {
        // With no explicit transform, Glide picks cropping or fitting from the ImageView's
        // scaleType; the placeholder shows until loading finishes.
        Glide.with(context).load(images.get(position).title).placeholder(R.drawable.image_place_holder).into(holder.imageView);
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image_view_image_select);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click that arrives while the item is being removed or before layout
                    // reports NO_POSITION; such clicks are ignored rather than indexing the list
                    // with -1.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION)
                        listener.onImageSelected(images.get(getAdapterPosition()).title);
                }
            });
        }
    }
}
