package com.sylaren.soundrecord;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import unnamed.BinderMapper;

public class DataBinderMapperImpl extends BinderMapper {

  static {
    SparseIntArray sparseIntArray = new SparseIntArray(0);
  }

  @Override
  public final List<BinderMapper> dependencyMappers() {
    ArrayList<BinderMapper> c = new ArrayList<>(1);
    c.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return c;
  }
}
