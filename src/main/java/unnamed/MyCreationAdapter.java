/*
 * Binds GifItem objects to card cells that show the saved image via Glide, with no click handling
 * of its own. SavedGifsFragment catches taps with a touch listener on the whole RecyclerView
 * instead. Items arrive as List<Object> and are cast on each bind, so only GifItem elements may be
 * stored. The list is held by reference.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

import garlazo.photomotion.cinemagrapheffect.pearl.R;

public class MyCreationAdapter extends RecyclerView.Adapter<MyCreationAdapter.MyCreationHolder> {
    public List<Object> items;
    Context context;

    public MyCreationAdapter(Context context, List<Object> data) {
        this.items = data;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MyCreationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyCreationHolder holder, int position) {
        bindHolder(holder, position);
    }

    public MyCreationHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_mycreation, parent, false);
        return new MyCreationHolder(view);
    }

    public void bindHolder(MyCreationHolder holder, int position) {
        GifItem gifItem = (GifItem) items.get(position);
        RequestBuilder<Drawable> imageRequest = Glide.with(context).load(gifItem.getPath());
        imageRequest.into(holder.imageView);
    }

    public class MyCreationHolder extends RecyclerView.ViewHolder {

        CardView cardView;
        ImageView imageView;

        public MyCreationHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.menu_item_card_view);
            imageView = itemView.findViewById(R.id.img_mywork_image);
        }

    }


}
