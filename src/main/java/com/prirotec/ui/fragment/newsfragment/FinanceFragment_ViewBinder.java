/*
 * Lets ButterKnife bind a FinanceFragment by building a FinanceFragment_ViewBinding from the
 * target, finder and source.
 */
package com.prirotec.ui.fragment.newsfragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FinanceFragment_ViewBinder implements ViewBinder<FinanceFragment> {
  @Override public Unbinder bind(Finder finder, FinanceFragment target, Object source) {
    return new FinanceFragment_ViewBinding<>(target, finder, source);
  }
}
