/*
 * A data-binding mapper for this module that maps no layouts of its own. It only chains to the
 * base adapters mapper through collectDependencies.
 */
package com.sylaren.soundrecord;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  static {
    SparseIntArray sparseIntArray = new SparseIntArray(0);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Sized for the single dependency added below.
    ArrayList<DataBinderMapper> c = new ArrayList<>(1);
    c.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return c;
  }

  // The app has no data-binding layouts: nothing is looked up here, the dependencies answer.
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 for every tag, meaning no layout is known for it here.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
