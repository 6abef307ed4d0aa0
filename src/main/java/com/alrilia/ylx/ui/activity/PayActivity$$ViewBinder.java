/*
 * Wires a PayActivity's views to its fields and sends clicks on five views to its onClick, then
 * undoes all of this on unbind. bind passes everything to InnerUnbinder, whose constructor finds
 * each view by id in source through the Finder, stores it on the target and attaches click
 * listeners. It keeps its own references to the five clickable views so that unbind can detach
 * their listeners. unbind can run only once per binding: a second call throws, because target has
 * been cleared.
 */
package com.alrilia.ylx.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alrilia.ylx.R;
import com.alrilia.ylx.view.CustomTypefaceTextView;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups happen at once in the constructor, so a missing required view or a view of the
    // wrong type fails at bind time rather than on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus the five clickable views, so that unbind removes exactly the listeners
   * the constructor added.
   */
  protected static class InnerUnbinder<T extends PayActivity> implements Unbinder {
    protected T target;

    private View payUseYhqLayoutView;

    private View payUseYeLayoutView;

    private View payEnterView;

    /**
     * The zfb and wx layout views are kept only here and never written to the target, because the
     * activity has no fields for them.
     */
    private View payUseZfbLayoutView;

    private View payUseWxLayoutView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each description string appears in the error raised when the id is absent or the view
      // cannot be cast to the requested type.
      target.payHeader = finder.findRequiredViewAsType(source, R.id.pay_header, "field 'payHeader'", ImageView.class);
      target.payDdh = finder.findRequiredViewAsType(source, R.id.pay_ddh, "field 'payDdh'", CustomTypefaceTextView.class);
      target.payZje = finder.findRequiredViewAsType(source, R.id.pay_zje, "field 'payZje'", CustomTypefaceTextView.class);
      target.payUseYhqSelectImage = finder.findRequiredView(source, R.id.pay_use_yhq_select_image, "field 'payUseYhqSelectImage'");
      target.payUseYhqTv = finder.findRequiredViewAsType(source, R.id.pay_use_yhq_tv, "field 'payUseYhqTv'", CustomTypefaceTextView.class);
      View view;
      // A view bound to both a field and the click handler is looked up once, then reused for the
      // cast, the local reference and the listener.
      view = finder.findRequiredView(source, R.id.pay_use_yhq_layout, "field 'payUseYhqLayout' and method 'onClick'");
      target.payUseYhqLayout = finder.castView(view, R.id.pay_use_yhq_layout, "field 'payUseYhqLayout'");
      payUseYhqLayoutView = view;
      // The debouncing listener ignores further clicks on debounced views until the current click
      // has been dispatched, so a rapid double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.payUseYeSelectImage = finder.findRequiredView(source, R.id.pay_use_ye_select_image, "field 'payUseYeSelectImage'");
      target.payUseYeSelectText = finder.findRequiredViewAsType(source, R.id.pay_use_ye_select_text, "field 'payUseYeSelectText'", CustomTypefaceTextView.class);
      view = finder.findRequiredView(source, R.id.pay_use_ye_layout, "field 'payUseYeLayout' and method 'onClick'");
      target.payUseYeLayout = finder.castView(view, R.id.pay_use_ye_layout, "field 'payUseYeLayout'");
      payUseYeLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.payUseZfbImage = finder.findRequiredView(source, R.id.pay_use_zfb_image, "field 'payUseZfbImage'");
      target.payUseWxImage = finder.findRequiredView(source, R.id.pay_use_wx_select, "field 'payUseWxImage'");
      view = finder.findRequiredView(source, R.id.pay_enter, "field 'payEnter' and method 'onClick'");
      target.payEnter = finder.castView(view, R.id.pay_enter, "field 'payEnter'");
      payEnterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.payDDName = finder.findRequiredViewAsType(source, R.id.pay_dd_name, "field 'payDDName'", CustomTypefaceTextView.class);
      target.nickName = finder.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", CustomTypefaceTextView.class);
      target.ordersSuccess = finder.findRequiredViewAsType(source, R.id.orders_success, "field 'ordersSuccess'", CustomTypefaceTextView.class);
      // These two layouts get only a click handler, so nothing is assigned on the target for them.
      view = finder.findRequiredView(source, R.id.pay_use_zfb_layout, "method 'onClick'");
      payUseZfbLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.pay_use_wx_layout, "method 'onClick'");
      payUseWxLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated unbind fails loudly instead of doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing the fields drops the activity's references to its views.
      target.payHeader = null;
      target.payDdh = null;
      target.payZje = null;
      target.payUseYhqSelectImage = null;
      target.payUseYhqTv = null;
      target.payUseYhqLayout = null;
      target.payUseYeSelectImage = null;
      target.payUseYeSelectText = null;
      target.payUseYeLayout = null;
      target.payUseZfbImage = null;
      target.payUseWxImage = null;
      target.payEnter = null;
      target.payDDName = null;
      target.nickName = null;
      target.ordersSuccess = null;

      // Each of these views was assigned in the constructor, so none is null here, and its
      // listener is removed before the reference is dropped.
      payUseYhqLayoutView.setOnClickListener(null);
      payUseYhqLayoutView = null;
      payUseYeLayoutView.setOnClickListener(null);
      payUseYeLayoutView = null;
      payEnterView.setOnClickListener(null);
      payEnterView = null;
      payUseZfbLayoutView.setOnClickListener(null);
      payUseZfbLayoutView = null;
      payUseWxLayoutView.setOnClickListener(null);
      payUseWxLayoutView = null;

      // Nulling target last is what makes a second unbind hit the check above.
      this.target = null;
    }
  }
}
