/*
 * Focusable popup that shows a list of strings in a height-capped RecyclerView and passes item
 * picks to the given listener through a StringListAdapter. The constructor sizes the window from
 * the screen and sets touch, focus, background, animation and dismiss behaviour. It wires the list
 * last, after the layout manager is set.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sylaren.soundrecord.voiceedit.R;
import com.sylaren.soundrecord.widget.MaxHeightRecyclerView;

import java.util.ArrayList;

public final class PickerPopupWindow extends PopupWindow {

    public final Activity activity;

    public final StringListAdapter.ItemListener listener;

    public final StringListAdapter adapter;

    public PickerPopupWindow(Activity activity, ArrayList<String> data, StringListAdapter.ItemListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        final int screenWidth = ScreenUtils.getScreenWidth(activity);
        final int screenHeight = ScreenUtils.getScreenHeight(activity);
        final LayoutInflater inflater = LayoutInflater.from(activity);
        final TagPickerBinding binding = TagPickerBinding.inflate(inflater);
        setContentView(binding.rootView);
        // Leaves a 24dp margin on each side. For example, a 1080px-wide screen where 24dp is 72px
        // gives 1080 - 144 = 936px.
        setWidth(screenWidth - ScreenUtils.dpToPx(activity, 24.0d) * 2);
        setHeight(-2);
        setTouchable(true);
        setFocusable(true);
        // With focusable and outside-touchable both set, a tap outside the popup dismisses it,
        // which then runs the dismiss listener.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.gi)));
        setAnimationStyle(android.R.style.Animation_Dialog);
        setOnDismissListener(new PopupDismissListener2(this));
        final MaxHeightRecyclerView recyclerView = binding.recyclerView;
        // Caps the list at 60% of screen height, so long lists scroll inside the popup. For
        // example, 2400px gives 1440px.
        recyclerView.setMaxHeight((int) (screenHeight * 0.6));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        this.adapter = new StringListAdapter(activity, data);
        // The listener is set on the adapter, which forwards item picks to it.
        adapter.setListener(listener);
        recyclerView.setAdapter(adapter);
    }
}
