/*
 * Lists the editor frame's layers in a RecyclerView and lets the user lock or unlock each
 * StickerView, either one at a time or all at once through one icon. mainFrame, itemButton and the
 * layerItems, lockStates and lockStatus values are filled in from outside before the panel is
 * used. Both the row clicks and the lock-all click write the sticker's editable flag and the
 * matching lockStates slot. updateLockStatus then recomputes lockStatus and the lock-all icon from
 * lockStates.
 */
package editor;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirara.photolab.effect.light.editor.photomaker.R;

import java.util.ArrayList;

import app.sticker.StickerView;
import androidx.core.util.Pair;

/**
 * The layers panel: the editor's mainFrame children, top-most first, each with a thumbnail and a
 * lock toggle. ActivityMainEditor fills layerItems, lockStates and lockStatus each time it opens.
 */
public class LayersFragment extends Fragment {

    /**
     * Supplied from outside. The lock-all click reads mainFrame's children directly, so it must be
     * set before that click.
     */
    public FrameLayout mainFrame, itemFrame;
    /**
     * The close button clicks this, so it must be set before the panel can be closed.
     */
    public Button itemButton;
    // Each pair is (child index in mainFrame, child view).
    public ArrayList<Pair<Long, View>> layerItems = new ArrayList<>();
    /**
     * One slot per mainFrame child, true when that child is an editable sticker. Row clicks index
     * it with the pair's first value.
     */
    public boolean[] lockStates;
    /**
     * One of "Lock_All", "UnLock_All" or "Lock_Mixed", as set by updateLockStatus.
     */
    public String lockStatus = "UnLock_All";
    public ImageView lockAllIcon;
    public View emptyView, listContainer;
    public RecyclerView recyclerView;
    public LayerAdapter adapter = new LayerAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.layers_fragment, container, false);
        this.lockAllIcon = (ImageView) root.findViewById(R.id.layersLockAll);
        this.emptyView = root.findViewById(R.id.layersEmpty);
        this.listContainer = root.findViewById(R.id.layersList);
        this.recyclerView = (RecyclerView) root.findViewById(R.id.layersRecycler);
        this.recyclerView.setAdapter(adapter);

        // Locks every sticker, or unlocks them all when all are locked already.
        this.lockAllIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the all-locked state turns the click into an unlock; from UnLock_All or
                // Lock_Mixed it locks every sticker.
                boolean unlock = "Lock_All".equals(lockStatus);
                // Rebuilt at the current child count, so slots of children that are not
                // StickerView stay false.
                lockStates = new boolean[mainFrame.getChildCount()];
                for (int i = 0; i < mainFrame.getChildCount(); i++) {
                    View child = mainFrame.getChildAt(i);
                    if (child instanceof StickerView) {
                        StickerView sticker = (StickerView) child;
                        // The editable flag takes whatever setUnlocked returns, not the requested
                        // value.
                        sticker.editable = sticker.setUnlocked(unlock);
                        lockStates[i] = sticker.editable;
                    }
                }
                updateLockStatus();
                // Every row is rebound so that its lock icon matches the new state.
                adapter.notifyDataSetChanged();
            }
        });

        // The close button is a second tap on the editor's layers button, which slides this out.
        root.findViewById(R.id.layersClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemButton.performClick();
            }
        });
        return root;
    }

    /** The same rule as ActivityMainEditor: none editable is Lock_All, all editable UnLock_All. */
    public void updateLockStatus() {
        // Example: lockStates {true, false, true} counts 2 of 3, so the status is Lock_Mixed. An
        // empty array counts 0 and ends as Lock_All, since that branch is tested first.
        int editable = 0;
        for (boolean state : lockStates) {
            if (state) editable++;
        }
        if (editable == 0) {
            lockStatus = "Lock_All";
            // The chk_true icon marks the all-locked state; both other states show chk_false.
            lockAllIcon.setImageResource(R.drawable.chk_true);
        } else if (editable == lockStates.length) {
            lockStatus = "UnLock_All";
            lockAllIcon.setImageResource(R.drawable.chk_false);
        } else {
            lockStatus = "Lock_Mixed";
            lockAllIcon.setImageResource(R.drawable.chk_false);
        }
    }

    public static class LayerHolder extends RecyclerView.ViewHolder {
        public ImageView thumb, lock;

        public LayerHolder(View itemView) {
            super(itemView);
            thumb = (ImageView) itemView.findViewById(R.id.layerThumb);
            lock = (ImageView) itemView.findViewById(R.id.layerLock);
        }
    }

    public class LayerAdapter extends RecyclerView.Adapter<LayerHolder> {

        @Override
        public LayerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LayerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_row, parent, false));
        }

        @Override
        public void onBindViewHolder(final LayerHolder holder, int position) {
            // Rows come in layerItems order.
            final Pair<Long, View> item = layerItems.get(position);
            View view = item.second;
            // The thumbnail is the view drawn at its own size.
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                // A full-size ARGB_8888 copy is made on every bind, so each bind allocates width
                // times height times four bytes.
                Bitmap thumb = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(thumb));
                holder.thumb.setImageBitmap(thumb);
            } else {
                // Holders are reused, so a view not yet laid out must clear the previous row's
                // image.
                holder.thumb.setImageDrawable(null);
            }
            if (!(view instanceof StickerView)) {
                // A recycled holder may still carry a sticker's listener, so the listener is
                // removed along with hiding the icon.
                holder.lock.setVisibility(View.INVISIBLE);
                holder.lock.setOnClickListener(null);
                return;
            }
            final StickerView sticker = (StickerView) view;
            holder.lock.setVisibility(View.VISIBLE);
            holder.lock.setImageResource(sticker.editable ? R.drawable.chk_false : R.drawable.chk_true);
            holder.lock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sticker.editable = sticker.setUnlocked(!sticker.editable);
                    // item.first must be a valid index into lockStates, which holds only if both
                    // were built for the same child list.
                    lockStates[item.first.intValue()] = sticker.editable;
                    holder.lock.setImageResource(sticker.editable ? R.drawable.chk_false : R.drawable.chk_true);
                    // Only this row's icon is redrawn here; the lock-all icon follows through
                    // updateLockStatus.
                    updateLockStatus();
                }
            });
        }

        @Override
        public int getItemCount() {
            return layerItems.size();
        }
    }
}
