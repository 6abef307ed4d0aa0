/*
 * Binds the pay screen's views into the package-private fields of YiClassPayActivity and sends
 * clicks on five views to its onClick method. bind only creates an InnerUnbinder, and that
 * constructor does all the lookups and listener wiring at once. The unbinder also keeps the five
 * clickable views, so unbind can later detach their listeners and null every bound field. bind
 * must run after the layout is inflated, and unbind may be called only once per binding.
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

/**
 * Stateless: each bind call returns a new InnerUnbinder that owns the links for that one target.
 */
public class YiClassPayActivity$$ViewBinder<T extends YiClassPayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus every view that got a click listener, because those listeners capture
   * the target and must be removed in unbind.
   */
  protected static class InnerUnbinder<T extends YiClassPayActivity> implements Unbinder {
    protected T target;

    private View payUseYhqLayoutView;

    private View payUseYeLayoutView;

    private View payEnterView;

    private View payUseZfbLayoutView;

    private View payUseWxLayoutView;

    /**
     * Lookups run in declaration order; a missing view or wrong type fails here, and the
     * description string names the field or method in that failure.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.payHeader = finder.findRequiredViewAsType(source, R.id.pay_header, "field 'payHeader'", ImageView.class);
      target.nickName = finder.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", CustomTypefaceTextView.class);
      target.payDdh = finder.findRequiredViewAsType(source, R.id.pay_ddh, "field 'payDdh'", CustomTypefaceTextView.class);
      target.payZje = finder.findRequiredViewAsType(source, R.id.pay_zje, "field 'payZje'", CustomTypefaceTextView.class);
      target.payUseYhqSelectImage = finder.findRequiredView(source, R.id.pay_use_yhq_select_image, "field 'payUseYhqSelectImage'");
      target.payUseYhqTv = finder.findRequiredViewAsType(source, R.id.pay_use_yhq_tv, "field 'payUseYhqTv'", CustomTypefaceTextView.class);
      // The description mentions both the field and onClick because this one view serves as a
      // bound field and as a click source.
      view = finder.findRequiredView(source, R.id.pay_use_yhq_layout, "field 'payUseYhqLayout' and method 'onClick'");
      target.payUseYhqLayout = finder.castView(view, R.id.pay_use_yhq_layout, "field 'payUseYhqLayout'");
      payUseYhqLayoutView = view;
      // The debouncing base class ignores further clicks until the first has been handled, so a
      // quick double tap gives one onClick call rather than two.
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
      target.ordersSuccess = finder.findRequiredViewAsType(source, R.id.orders_success, "field 'ordersSuccess'", CustomTypefaceTextView.class);
      // The Alipay and WeChat layouts are bound only for clicks, so no target field is set, but
      // the view is still kept so its listener can be removed.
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
      // A second unbind call finds target null and throws, because the end of this method clears
      // it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.payHeader = null;
      target.nickName = null;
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
      target.ordersSuccess = null;

      // Removing each listener drops the anonymous class that refers to target, so the views no
      // longer keep the activity alive.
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

      // Cleared last, after all other cleanup, so the null check above catches a repeated call.
      this.target = null;
    }
  }
}
