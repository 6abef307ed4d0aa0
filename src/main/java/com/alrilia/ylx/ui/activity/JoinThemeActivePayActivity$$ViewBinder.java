/*
 * Binds the pay screen's views into JoinThemeActivePayActivity and releases them again. bind hands
 * the Finder and source to InnerUnbinder. Its constructor looks up each required view by resource
 * id, stores it in the activity's field, and attaches a debouncing click listener to five views
 * that all forward to the activity's single onClick. The unbinder keeps its own reference to each
 * clickable view so that unbind can remove the listeners after nulling the activity's fields.
 * unbind can succeed only once per bind.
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

public class JoinThemeActivePayActivity$$ViewBinder<T extends com.alrilia.ylx.ui.activity.JoinThemeActivePayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call creates a fresh unbinder, so each bind needs its own unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.alrilia.ylx.ui.activity.JoinThemeActivePayActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared at the end of unbind; null means the bindings were
     * already released.
     */
    protected T target;

    /**
     * The five View fields keep the clickable views apart from the target's fields. Two of them,
     * pay_use_zfb_layout and pay_use_wx_layout, have no target field at all, and unbind needs
     * every one of them to remove its listener.
     */
    private View payUseYhqLayoutView;

    private View payUseYeLayoutView;

    private View payEnterView;

    private View payUseZfbLayoutView;

    private View payUseWxLayoutView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails with an error naming the field if the id is absent or the
      // view has another type, so the layout must contain every id used here.
      target.payHeader = finder.findRequiredViewAsType(source, R.id.pay_header, "field 'payHeader'", ImageView.class);
      target.nickName = finder.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", CustomTypefaceTextView.class);
      target.payDdh = finder.findRequiredViewAsType(source, R.id.pay_ddh, "field 'payDdh'", CustomTypefaceTextView.class);
      target.payZje = finder.findRequiredViewAsType(source, R.id.pay_zje, "field 'payZje'", CustomTypefaceTextView.class);
      target.payUseYhqSelectImage = finder.findRequiredView(source, R.id.pay_use_yhq_select_image, "field 'payUseYhqSelectImage'");
      target.payUseYhqTv = finder.findRequiredViewAsType(source, R.id.pay_use_yhq_tv, "field 'payUseYhqTv'", CustomTypefaceTextView.class);
      // One looked-up view serves as both the field and the click source; the description names
      // both bindings, so a missing id reports everything that needed it.
      View view = finder.findRequiredView(source, R.id.pay_use_yhq_layout, "field 'payUseYhqLayout' and method 'onClick'");
      target.payUseYhqLayout = finder.castView(view, R.id.pay_use_yhq_layout, "field 'payUseYhqLayout'");
      payUseYhqLayoutView = view;
      // DebouncingOnClickListener drops rapid repeat clicks before doClick runs, so a double tap
      // reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      target.payUseYeSelectImage = finder.findRequiredView(source, R.id.pay_use_ye_select_image, "field 'payUseYeSelectImage'");
      target.payUseYeSelectText = finder.findRequiredViewAsType(source, R.id.pay_use_ye_select_text, "field 'payUseYeSelectText'", CustomTypefaceTextView.class);
      view = finder.findRequiredView(source, R.id.pay_use_ye_layout, "field 'payUseYeLayout' and method 'onClick'");
      target.payUseYeLayout = finder.castView(view, R.id.pay_use_ye_layout, "field 'payUseYeLayout'");
      payUseYeLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      target.payUseZfbImage = finder.findRequiredView(source, R.id.pay_use_zfb_image, "field 'payUseZfbImage'");
      target.payUseWxImage = finder.findRequiredView(source, R.id.pay_use_wx_select, "field 'payUseWxImage'");
      view = finder.findRequiredView(source, R.id.pay_enter, "field 'payEnter' and method 'onClick'");
      target.payEnter = finder.castView(view, R.id.pay_enter, "field 'payEnter'");
      payEnterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      target.payDDName = finder.findRequiredViewAsType(source, R.id.pay_dd_name, "field 'payDDName'", CustomTypefaceTextView.class);
      target.ordersSuccess = finder.findRequiredViewAsType(source, R.id.orders_success, "field 'ordersSuccess'", CustomTypefaceTextView.class);
      // These two layouts are looked up only to receive clicks; the activity keeps no field for
      // them.
      view = finder.findRequiredView(source, R.id.pay_use_zfb_layout, "method 'onClick'");
      payUseZfbLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
      view = finder.findRequiredView(source, R.id.pay_use_wx_layout, "method 'onClick'");
      payUseWxLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws here instead of silently doing nothing.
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

      // Removing the listeners stops the views from holding anonymous listeners that reference the
      // target after release.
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

      // Clearing target last makes any later unbind fail the check above.
      this.target = null;
    }
  }
}
