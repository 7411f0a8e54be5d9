/*
 * An autocomplete text field whose hint and dropdown adapt to their surroundings. The hint comes
 * from the nearest enclosing TextInputLayout when that layout has hints enabled. When the field
 * takes no typed input and touch exploration is on, a separate modal ListPopupWindow anchored to
 * the field is shown instead of the built-in dropdown. That popup uses the same adapter, and its
 * item clicks go to a DropdownItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Filterable;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.ListPopupWindow;

import com.google.android.material.textfield.TextInputLayout;
import com.sylaren.soundrecord.voiceedit.R;

public final class AutoCompleteDropdown extends AppCompatAutoCompleteTextView {

  public final AccessibilityManager accessibilityManager;

  public final ListPopupWindow popup;

  public
  AutoCompleteDropdown(Context context, AttributeSet attributeSet) {
    super(context, attributeSet, 0);
    // May be null, which showDropDown checks before asking about touch exploration.
    accessibilityManager = (AccessibilityManager)context.getSystemService("accessibility");
    popup = new ListPopupWindow(getContext(), null, R.attr.listPopupWindowStyle, 0);
    popup.setModal(true);
    popup.setAnchorView(this);
    popup.setInputMethodMode(2);
    // Set again in setAdapter, since an adapter given later would otherwise never reach the popup.
    popup.setAdapter(getAdapter());
    popup.setOnItemClickListener(new DropdownItemClickListener(this));
  }

  public static void applySelection(AutoCompleteDropdown view, Object item) {
    // Passing false for filter sets the text without starting a new filtering pass.
    view.setText(view.convertSelectionToString(item), false);
  }

  @Override
  public
  CharSequence getHint() {
    // Use the hint of the enclosing TextInputLayout when it provides one.
    TextInputLayout textInputLayout = null;
    ViewParent viewParent = getParent();
    do {
      if(viewParent == null)
        break;
      if(viewParent instanceof TextInputLayout) {
        textInputLayout = (TextInputLayout)viewParent;
        break;
      }
      viewParent = viewParent.getParent();
    } while(true);


    if(textInputLayout != null && textInputLayout.isHintEnabled())
      return textInputLayout.getHint();
    return super.getHint();
  }


  @Override
  public
  <T extends ListAdapter & Filterable> void setAdapter(T listAdapter) {
    super.setAdapter(listAdapter);
    popup.setAdapter(getAdapter());
  }

  @Override
  public final
  void showDropDown() {
    if(getInputType() == 0 && accessibilityManager != null && accessibilityManager.isTouchExplorationEnabled())
      popup.show();
    else
      super.showDropDown();
  }
}
