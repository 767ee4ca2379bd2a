// Stand-in for shimmer-recyclerview-x (com.mikelau.views.shimmer.ShimmerRecyclerViewX): a RecyclerView
// that can show placeholder rows pulsing while the content loads. g() = showShimmerAdapter() puts the
// placeholder rows in place of the adapter the code set; c() = hideShimmerAdapter() brings that adapter back.
package com.mikelau.views.shimmer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerViewX extends RecyclerView {

    private static final int DEMO_CHILD_COUNT = 10;

    private Adapter<?> actualAdapter;
    private boolean shimmering;
    private final ShimmerAdapter shimmerAdapter = new ShimmerAdapter();

    public ShimmerRecyclerViewX(@NonNull Context context) {
        super(context);
    }

    public ShimmerRecyclerViewX(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ShimmerRecyclerViewX(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** showShimmerAdapter() */
    public void g() {
        shimmering = true;
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
        super.setAdapter(shimmerAdapter);
    }

    /** hideShimmerAdapter() */
    public void c() {
        shimmering = false;
        super.setAdapter(actualAdapter);
    }

    public boolean isShimmering() {
        return shimmering;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        actualAdapter = adapter;
        if (!shimmering) {
            super.setAdapter(adapter);
        }
    }

    private static final class ShimmerAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each placeholder row here is a grey 72 dp block whose alpha pulses, unlike the
            // library, whose rows come from a placeholder layout with a moving shimmer.
            View row = new View(parent.getContext());
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72,
                    parent.getResources().getDisplayMetrics());
            int margin = height / 8;
            MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.setMargins(margin, margin, margin, margin);
            row.setLayoutParams(new RecyclerView.LayoutParams(params));
            row.setBackgroundColor(Color.rgb(0xE6, 0xE6, 0xE6));
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ObjectAnimator pulse = ObjectAnimator.ofFloat(holder.itemView, View.ALPHA, 1f, 0.4f);
            pulse.setDuration(800);
            pulse.setRepeatMode(ValueAnimator.REVERSE);
            // The pulse lasts 800 ms each way over 31 runs, so it stops after about 25 s; the
            // library's shimmer keeps running until it is hidden.
            pulse.setRepeatCount(30); // bounded, so a host that runs the clock to its end still ends
            pulse.start();
        }

        @Override
        public int getItemCount() {
            return DEMO_CHILD_COUNT;
        }
    }
}
