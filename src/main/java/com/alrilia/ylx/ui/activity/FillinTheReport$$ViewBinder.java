/*
 * Connects the report screen's views to the fields of a FillinTheReport activity and wires its
 * submit button to onFillReport. bind creates an InnerUnbinder, whose constructor looks up every
 * view by id and stores it on the target. The button click is forwarded through ButterKnife's
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind reverses this by nulling the
 * target's view fields and detaching the click listener, and it can run only once per binding.
 */
package com.alrilia.ylx.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CustomTypefaceEditText;
import com.alrilia.ylx.view.CustomTypefaceTextView;
import com.alrilia.ylx.view.ReportFlexboxLayout;

/**
 * Entry point ButterKnife calls for a FillinTheReport; all lookups happen in the InnerUnbinder
 * constructor, so the returned object must be kept to undo the binding.
 */
public class FillinTheReport$$ViewBinder<T extends FillinTheReport> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target and the button view so unbind can clear both; target becomes null after
   * unbinding and marks the binding as spent.
   */
  protected static class InnerUnbinder<T extends FillinTheReport> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener; the activity itself has no field for this
     * button.
     */
    private View fillReportButtonView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws if the id is absent from source or the view has the wrong
      // class, so the layout must contain all nine ids with matching types.
      target.cardView = finder.findRequiredViewAsType(source, R.id.card_view,
          "field 'cardView'", FrameLayout.class);
      target.myOrderListItemImageview = finder.findRequiredViewAsType(source,
          R.id.my_order_list_item_imageview, "field 'myOrderListItemImageview'", ImageView.class);
      target.myOrderListItemName = finder.findRequiredViewAsType(source,
          R.id.my_order_list_item_name, "field 'myOrderListItemName'", CustomTypefaceTextView.class);
      target.myOrderListItemDdNum = finder.findRequiredViewAsType(source,
          R.id.my_order_list_item_dd_num, "field 'myOrderListItemDdNum'", CustomTypefaceTextView.class);
      target.myOrderListItemCreatetime = finder.findRequiredViewAsType(source,
          R.id.my_order_list_item_createtime, "field 'myOrderListItemCreatetime'", CustomTypefaceTextView.class);
      target.myOrderListItemStatus = finder.findRequiredViewAsType(source,
          R.id.my_order_list_item_status, "field 'myOrderListItemStatus'", CustomTypefaceTextView.class);
      target.myOrderListItemPrice = finder.findRequiredViewAsType(source,
          R.id.my_order_list_item_price, "field 'myOrderListItemPrice'", CustomTypefaceTextView.class);
      target.myFlexboxLayout = finder.findRequiredViewAsType(source,
          R.id.my_flexbox_layout, "field 'myFlexboxLayout'", ReportFlexboxLayout.class);
      target.content = finder.findRequiredViewAsType(source,
          R.id.content, "field 'content'", CustomTypefaceEditText.class);
      View view;
      // The description names the method rather than a field, which is what appears in the error
      // if the button id is missing.
      view = finder.findRequiredView(source, R.id.fill_in_the_report_button, "method 'onFillReport'");
      fillReportButtonView = view;
      // The listener captures target, so it must be detached in unbind for the view to stop
      // referring to the activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onFillReport();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds target already null and fails here instead of touching views
      // that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.cardView = null;
      target.myOrderListItemImageview = null;
      target.myOrderListItemName = null;
      target.myOrderListItemDdNum = null;
      target.myOrderListItemCreatetime = null;
      target.myOrderListItemStatus = null;
      target.myOrderListItemPrice = null;
      target.myFlexboxLayout = null;
      target.content = null;

      // Removing the listener before dropping the reference stops later clicks from reaching a
      // target whose fields are now null.
      fillReportButtonView.setOnClickListener(null);
      fillReportButtonView = null;

      // Clearing target last makes this binding unusable and arms the check above against repeat
      // calls.
      this.target = null;
    }
  }
}
